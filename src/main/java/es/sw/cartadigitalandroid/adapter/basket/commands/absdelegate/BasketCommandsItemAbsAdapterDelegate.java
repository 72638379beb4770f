/*
 * Draws the dish and drink rows of the basket list and tracks which of them the user has checked
 * for splitting. The delegate claims rows by type and inflates a row layout. On each bind it
 * restores the checkbox from the shared split list before the holder fills the texts and wires the
 * listeners. Checkbox changes come back through onAddBasketItem and onRemoveBasketItem, which grow
 * and shrink that list. Outside split mode, a row click goes to the order-item listener for each
 * order item with the row's server id.
 */
package es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.interfaces.OnCheckedItemToSplitListener;
import es.sw.cartadigitalandroid.interfaces.OnOrderItemListener;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.DrinkBasketItem;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasketCommandsItemAbsAdapterDelegate extends AbsAdapterDelegate<List<Basketable>> implements
        OnCheckedItemToSplitListener {
    private static final String TAG = BasketCommandsItemAbsAdapterDelegate.class.getSimpleName();

    private Order order;
    private OnOrderItemListener onOrderItemListener;
    /**
     * Read only when a row is bound, so a change shows only after a rebind.
     */
    private boolean showSplitCheckView;

    /**
     * Holds one entry per checked row, so equal items may appear more than once.
     */
    public List<Basketable> basketableListToSplit;

    public BasketCommandsItemAbsAdapterDelegate(int viewType, Order order, OnOrderItemListener onOrderItemListener) {
        super(viewType);
        this.order = order;
        this.onOrderItemListener = onOrderItemListener;
        this.basketableListToSplit = new ArrayList<>();
    }

    @Override
    public boolean isForViewType(@NonNull List<Basketable> items, int position) {
        Basketable basketable = items.get(position);
        return basketable instanceof DishBasketItem || basketable instanceof DrinkBasketItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.basket_commands_item_row, viewGroup, false);
        return new BasketItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Basketable> items,
                                 int position, @NonNull RecyclerView.ViewHolder viewHolder) {

        BasketItemHolder basketItemHolder = (BasketItemHolder) viewHolder;
        Basketable basketItem = items.get(position);
        // The checkbox shows the split list, not what a recycled row showed before. Units of one
        // item are equal rows, so the first ones, as many as the list holds, show checked. The
        // earlier bind's listener is taken off first, so this reports nothing.
        int equalRowsBefore = 0;
        for (int i = 0; i < position; i++) {
            if (items.get(i).equals(basketItem)) equalRowsBefore++;
        }
        basketItemHolder.splitCheckCB.setOnCheckedChangeListener(null);
        // For items [A, B, A] with A listed once, position 0 has 0 equal rows before it, and 1 > 0
        // checks it. Position 2 has 1 before it, and 1 > 1 leaves it clear.
        basketItemHolder.splitCheckCB.setChecked(Collections.frequency(basketableListToSplit, basketItem) > equalRowsBefore);
        // fill sets the new listener only after setChecked, so restoring the state is never
        // reported as a user change.
        basketItemHolder.fill(order, basketItem, showSplitCheckView, this, onOrderItemListener);
    }

    @Override
    public void onAddBasketItem(Basketable basketable) {
        basketableListToSplit.add(basketable);
    }

    @Override
    public void onRemoveBasketItem(Basketable basketable) {
        // Removes only the first equal entry, so unchecking one of several equal rows drops one
        // unit, and a rebind then shows the leading rows checked.
        basketableListToSplit.remove(basketable);
    }

    public void showSplitCheckView(boolean showSplitCheckView) {
        this.showSplitCheckView = showSplitCheckView;
    }

    static class BasketItemHolder extends RecyclerView.ViewHolder {
        TextView kitchenPriorityTV;
        CheckBox splitCheckCB;
        TextView nameItemTV;

        public BasketItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void fill(Order order, Basketable basketItem, boolean showSplitCheckView,
                         OnCheckedItemToSplitListener onCheckedItemToSplitListener,
                         OnOrderItemListener onOrderItemListener) {
            // With a price name P and an item name "Tea", the text reads "- P de tea".
            String basketItemName = "- " + basketItem.getPrice().getName() + " de " + basketItem.getName().toLowerCase();
            nameItemTV.setText(basketItemName);

            if (showSplitCheckView) {
                splitCheckCB.setVisibility(View.VISIBLE);
                // In split mode the priority is GONE, so the checkbox takes its place.
                kitchenPriorityTV.setVisibility(View.GONE);
            } else {
                splitCheckCB.setVisibility(View.GONE);

                if (basketItem instanceof DishBasketItem) {
                    kitchenPriorityTV.setVisibility(View.VISIBLE);
                    kitchenPriorityTV.setText(String.valueOf(basketItem.getKitchenPriority()));
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so drink names line up
                    // with dish names.
                    kitchenPriorityTV.setVisibility(View.INVISIBLE);
                }
            }

            // The flag is set or cleared on every bind because a recycled view keeps the paint
            // flags of its last row.
            if (basketItem.isChecked()) {
                nameItemTV.setPaintFlags(nameItemTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                nameItemTV.setPaintFlags(nameItemTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The listener captures this bind's item and replaces the one from any earlier bind.
            splitCheckCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        onCheckedItemToSplitListener.onAddBasketItem(basketItem);
                    } else {
                        onCheckedItemToSplitListener.onRemoveBasketItem(basketItem);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing if split mode was on at bind time. Otherwise every order
                    // item whose server id matches is reported.
                    if (!showSplitCheckView) {
                        for (OrderItem orderItem : order.getOrderItemList()) {
                            if (orderItem.getServerId() == basketItem.getServerId()) {
                                onOrderItemListener.onOrderItemClick(orderItem);
                            }
                        }
                    }
                }
            });
        }
    }
}
