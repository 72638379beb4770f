/*
 * Draws and handles one common basket line per row: the holder fills the row from the line's first
 * unit and from the shared app state in MemoryProvider, and the delegate itself receives the
 * clicks of every row's buttons. Each button and the row carry their line as a tag, so one onClick
 * serves all rows. It reports remove, add or delete to the OnBasketItemClicked callback and then
 * posts an UpdateBasketCounterEvent. In edit mode the row also shows a comment box, whose edits go
 * straight to the first unit, and a departure order spinner, whose choice is written to every unit
 * of the line.
 */
package es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemClicked;
import es.sw.cartadigitalandroid.model.BaseProduct;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.DishBasketItem;
import es.sw.cartadigitalandroid.model.basket.DrinkBasketItem;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.model.basket.LineCommon;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.CustomSpinnerStringAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasketItemAbsAdapterDelegate extends AbsAdapterDelegate<List<Line>> implements View.OnClickListener {

    private static final String TAG = BasketItemAbsAdapterDelegate.class.getSimpleName();

    /**
     * Set by the adapter's toggle and read only when a row is bound.
     */
    public boolean isEditMode;
    /**
     * Handed to every holder on bind; onClick does nothing when it is null.
     */
    public OnBasketItemClicked onBasketItemClicked;

    static class BasketItemHolder extends RecyclerView.ViewHolder implements TextWatcher {

        private OnBasketItemClicked onBasketItemClicked;
        /**
         * The unit the comment watcher writes to; it is replaced on each fill because holders are
         * reused for other lines.
         */
        private Basketable basketable;

        // VIEWS

        @BindView(R.id.bir_minus_item_basket_btn)
        Button removeOneItemBTN;

        @BindView(R.id.bir_plus_item_basket_btn)
        Button addOneItemBTN;

        @BindView(R.id.bir_delete_item_btn)
        Button deleteItemBTN;

        @BindView(R.id.bir_image_item_iv)
        ImageView imageItemIV;

        @BindView(R.id.bir_quantity_item_basket_tv)
        TextView quantityItemTV;

        @BindView(R.id.bir_name_item_tv)
        TextView nameItemTV;

        @BindView(R.id.bir_price_item_tv)
        TextView priceItemTV;

        @BindView(R.id.bir_comment_et)
        EditText commentET;

        @BindView(R.id.bir_order_sp)
        Spinner orderSP;


        public BasketItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void fill(final Line line, boolean isEditMode, View.OnClickListener onClickListener, OnBasketItemClicked onBasketItemClicked, Context context) {
            // The first unit stands for the whole line in name, price and comment.
            Basketable basketable = line.getFirstUnit();
            this.onBasketItemClicked = onBasketItemClicked;
            this.basketable = basketable;

            BaseTranslation appTranslation = MemoryProvider.getInstance().getAppTranslation();
            Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
            String currency = restaurant.getCurrencySymbol();
            // The formatted total, one space, then the currency symbol.
            String totalPrice = basketable.getTotalPriceFormatted() + " " + currency;
            String currentLocale = MemoryProvider.getInstance().getLanguage().getLang();

            // A quantity of 3 gives "3  X ", with two spaces before the X.
            String quantity = line.getQuantity() + "  X ";
            // Price name and item name, both in the current language, joined by " - ".
            String name = basketable.getPrice().getNameWithTranslation(currentLocale) + " - " + basketable.getNameWithLocale(currentLocale);

            // CONFIGURE ORDER SPINNER
            String departureOrderString = appTranslation.getDepartureOrderText();

            int currentPriorityInt = basketable.getKitchenPriority();
            String orderOneString = departureOrderString + " 1";
            String orderTwoString = departureOrderString + " 2";
            String orderThreeString = departureOrderString + " 3";
            String orderFourString = departureOrderString + " 4";

            // Four choices where position p stands for kitchen priority p + 1.
            String[] orderSpinnerArray = new String[]{orderOneString, orderTwoString, orderThreeString, orderFourString};


            // A new spinner adapter is built on every bind.
            CustomSpinnerStringAdapter customSpinnerAdapter = new CustomSpinnerStringAdapter(context, orderSpinnerArray);

            quantityItemTV.setText(quantity);
            nameItemTV.setText(name);
            priceItemTV.setText(totalPrice);
            orderSP.setAdapter(customSpinnerAdapter);

            // KITCHEN PRIORITY
            if (isEditMode && currentPriorityInt != BaseProduct.NO_KITCHEN_PRIORITY && (currentPriorityInt >= 0 && currentPriorityInt <= 4)) {
                // Shown only in edit mode and only when the unit has a kitchen priority; otherwise
                // the spinner is hidden.
                orderSP.setVisibility(View.VISIBLE);
                // Priority 3, for example, selects position 2, the label ending in " 3".
                orderSP.setSelection(basketable.getKitchenPriority() - 1); // kitchen goes from 1..4 but array is 0..3
            } else {
                orderSP.setVisibility(View.GONE);
            }

            // COMMENT
            // The watcher is taken off while the text is set, so the bind writes no comment and
            // the watcher added below is the only one on this view.
            commentET.removeTextChangedListener(this);
            if (isEditMode) {
                commentET.setVisibility(View.VISIBLE);
                if (basketable.hasComment()) {
                    String commentText = basketable.getComment().getText();
                    commentET.setText(commentText);
                } else {
                    commentET.setText("");
                    commentET.setHint(appTranslation.getMySugestionForQuestionaryText());
                }
            } else {
                commentET.setVisibility(View.GONE);
            }


            // One listener serves all three buttons; onClick tells them apart by view id.
            removeOneItemBTN.setOnClickListener(onClickListener);
            addOneItemBTN.setOnClickListener(onClickListener);
            deleteItemBTN.setOnClickListener(onClickListener);

            // Added back only after the text is set, so only typing by the user reaches
            // onTextChanged.
            commentET.addTextChangedListener(this);

            // A new listener is set on each bind, replacing the one left from this reused
            // spinner's previous line.
            orderSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
                    // The choice goes to every unit of the line, not just the first; position 1
                    // becomes priority 2.
                    for (Basketable basketable : line.getBasketableList()) {
                        basketable.setKitchenPriority(selectedPosition + 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // onClick reads these tags to find the line, so they must be reset on every bind of a
            // reused holder.
            removeOneItemBTN.setTag(line);
            addOneItemBTN.setTag(line);
            deleteItemBTN.setTag(line);
            itemView.setTag(line);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Each keystroke writes the full text to the first unit and reports that unit to the
            // callback at once.
            basketable.setComment(charSequence.toString());
            onBasketItemClicked.onUpdateCommentOfBasketItem(basketable);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public BasketItemAbsAdapterDelegate(int viewType, OnBasketItemClicked onBasketItemClicked) {
        super(viewType);
        this.onBasketItemClicked = onBasketItemClicked;
    }

    @Override
    public boolean isForViewType(List<Line> items, int position) {
        // Only common lines are drawn here; menu lines fail this check and go to the menu
        // delegate.
        return items.get(position) instanceof LineCommon;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.basket_item_row, parent, false);
        // The whole row also sends its clicks to onClick; its tag is the line too, but only the
        // three button ids lead to an action.
        view.setOnClickListener(this);
        return new BasketItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Line> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        BasketItemHolder basketItemHolder = (BasketItemHolder) viewHolder;
        Context context = basketItemHolder.itemView.getContext();
        // The delegate's current edit flag is read at bind time, and the row's context is used to
        // build the spinner adapter.
        basketItemHolder.fill(items.get(position), isEditMode, this, onBasketItemClicked, context);
    }

    ////////////////////////////////////////////////////////////////
    // ON CLICK INTERFACE METHOD
    ////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        // Each clickable view holds its line as a tag, set in fill.
        Line line = (Line) view.getTag();
        Basketable basketable = line.getFirstUnit();

        if (onBasketItemClicked != null) {
            switch (view.getId()) {
                case R.id.bir_minus_item_basket_btn:
                    onBasketItemClicked.onRemoveOneUnit(basketable);
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
                case R.id.bir_plus_item_basket_btn:
                    // While an order is being updated, a new dish or drink item with quantity 1
                    // and the same id, name, translations and price is added instead of the shown
                    // unit; a unit of any other type adds nothing.
                    if (MemoryProvider.getInstance().getBasket().isOrderUpdate()) {
                        if(basketable instanceof DishBasketItem) {
                            DishBasketItem copyOfBasketItem = new DishBasketItem(basketable.getId(), basketable.getName(), basketable.getBasketItemTranslationList(), 1, basketable.getPrice());
                            onBasketItemClicked.onAddOneUnit(copyOfBasketItem);
                        } else if(basketable instanceof DrinkBasketItem) {
                            DrinkBasketItem copyOfBasketItem = new DrinkBasketItem(basketable.getId(), basketable.getName(), basketable.getBasketItemTranslationList(), 1, basketable.getPrice());
                            onBasketItemClicked.onAddOneUnit(copyOfBasketItem);
                        }
                    } else {
                        // Otherwise the shown unit itself is passed.
                        onBasketItemClicked.onAddOneUnit(basketable);
                    }
                    // Each action posts the counter event after the callback has run.
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
                case R.id.bir_delete_item_btn:
                    onBasketItemClicked.onDeleteBasketLine(line);
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
            }
        }
    }
}
