/*
 * Draws the menu rows of the basket list, each with one child row per dish or drink in the menu,
 * and tracks which menus are checked for splitting. Binding restores the checkbox from the shared
 * split list. Then fill rebuilds the child rows and wires the checkbox back to onAddBasketItem and
 * onRemoveBasketItem. Clicks on child rows reach onMenuBasketChildItemClick, which looks up the
 * order item for the menu, then its menu item for the child, and passes that to the order-item
 * listener. The menu row itself gets no click listener here.
 */
package es.sw.cartadigitalandroid.adapter.basket.commands.absdelegate;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.interfaces.OnCheckedItemToSplitListener;
import es.sw.cartadigitalandroid.interfaces.OnCommandsMenuChildItemListener;
import es.sw.cartadigitalandroid.interfaces.OnOrderItemListener;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;
import es.sw.cartadigitalandroid.view.CommandsMenuChildItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasketCommandsMenuItemAbsAdapterDelegate extends AbsAdapterDelegate<List<Basketable>> implements
        OnCommandsMenuChildItemListener,
        OnCheckedItemToSplitListener {
    private static final String TAG = BasketCommandsMenuItemAbsAdapterDelegate.class.getSimpleName();

    private Order order;
    private OnOrderItemListener onOrderItemListener;
    /**
     * Read at bind time and passed to the child rows too, so a change shows only after a rebind.
     */
    private boolean showSplitCheckView;

    /**
     * Holds one entry per checked menu row, with repeats for equal menus.
     */
    public List<Basketable> basketableListToSplit;

    public BasketCommandsMenuItemAbsAdapterDelegate(int viewType, Order order, OnOrderItemListener onOrderItemListener) {
        super(viewType);
        this.order = order;
        this.onOrderItemListener = onOrderItemListener;
        basketableListToSplit = new ArrayList<>();
    }

    @Override
    public boolean isForViewType(@NonNull List<Basketable> items, int position) {
        // Only menus are claimed, so the cast to MenuBasketItem in fill holds for every row this
        // delegate binds.
        return items.get(position) instanceof MenuBasketItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.basket_commands_menu_item_row, viewGroup, false);
        return new BasketMenuItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Basketable> items,
                                 int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The row's own context is used to build the child views in fill.
        Context context = viewHolder.itemView.getContext();

        BasketMenuItemHolder basketMenuItemHolder = (BasketMenuItemHolder) viewHolder;
        Basketable basketItem = items.get(position);
        // The checkbox shows the split list, not what a recycled row showed before. Units of one
        // menu are equal rows, so the first ones, as many as the list holds, show checked. The
        // earlier bind's listener is taken off first, so this reports nothing.
        int equalRowsBefore = 0;
        for (int i = 0; i < position; i++) {
            if (items.get(i).equals(basketItem)) equalRowsBefore++;
        }
        basketMenuItemHolder.splitCheckCB.setOnCheckedChangeListener(null);
        // For items [M, M] with M listed once, position 0 counts 0 equal rows before it and shows
        // checked. Position 1 counts 1, and 1 > 1 shows it clear.
        basketMenuItemHolder.splitCheckCB.setChecked(Collections.frequency(basketableListToSplit, basketItem) > equalRowsBefore);
        // This delegate is passed as both the checkbox listener and the child-click listener, so
        // both kinds of event come back to it.
        basketMenuItemHolder.fill(context, basketItem, showSplitCheckView, this, this);
    }

    @Override
    public void onMenuBasketChildItemClick(int orderItemServerId, BasketItem basketItem) {
        // orderItemServerId is the menu's server id, since fill hands menuBasketItem.getServerId()
        // to each child. The order item with that id is searched for a menu item matching the
        // child's server id, and each match is reported.
        for (OrderItem orderItem : order.getOrderItemList()) {
            if (orderItem.getServerId() == orderItemServerId) {
                for (OrderMenuItem orderMenuItem : orderItem.getOrderMenuItemList()) {
                    if (orderMenuItem.getServerId() == basketItem.getServerId()) {
                        onOrderItemListener.onOrderMenuItemClick(orderMenuItem);
                    }
                }
            }
        }
    }

    @Override
    public void onAddBasketItem(Basketable basketable) {
        basketableListToSplit.add(basketable);
    }

    @Override
    public void onRemoveBasketItem(Basketable basketable) {
        // Drops only the first equal entry, so each unchecked row removes one unit.
        basketableListToSplit.remove(basketable);
    }

    public void showSplitCheckView(boolean showSplitCheckView) {
        this.showSplitCheckView = showSplitCheckView;
    }

    static class BasketMenuItemHolder extends RecyclerView.ViewHolder {
        TextView kitchenPriorityTV;
        CheckBox splitCheckCB;
        TextView nameItemTV;
        LinearLayout contentMenuSubItemsLL;

        private BasketMenuItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void fill(Context context, Basketable basketItem, boolean showSplitCheckView,
                          OnCheckedItemToSplitListener onCheckedItemToSplitListener,
                          OnCommandsMenuChildItemListener onCommandsMenuChildItemListener) {

            MenuBasketItem menuBasketItem = (MenuBasketItem) basketItem;
            String basketItemName = "- " + basketItem.getName();

            if (showSplitCheckView) {
                splitCheckCB.setVisibility(View.VISIBLE);
                kitchenPriorityTV.setVisibility(View.GONE);
            } else {
                splitCheckCB.setVisibility(View.GONE);
                // Menus never show a priority, and INVISIBLE keeps the label's space.
                kitchenPriorityTV.setVisibility(View.INVISIBLE);
            }

            nameItemTV.setText(basketItemName);
            // Clears the child rows of the last bind first. Without this, a recycled row would
            // keep them and add the new ones below.
            contentMenuSubItemsLL.removeAllViewsInLayout();
            for (BasketItem subMenuItem : menuBasketItem.getBasketItemList()) {
                contentMenuSubItemsLL.addView(new CommandsMenuChildItem(context,
                        menuBasketItem.getServerId(), subMenuItem,
                        showSplitCheckView, onCommandsMenuChildItemListener));
            }

            // Set or cleared on each bind, since a recycled view keeps its last paint flags.
            if (basketItem.isChecked()) {
                nameItemTV.setPaintFlags(nameItemTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                nameItemTV.setPaintFlags(nameItemTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Attached after setChecked in onBindViewHolder, so only user changes reach the split
            // list.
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
        }
    }
}
