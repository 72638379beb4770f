/*
 * Draws and handles one menu line per row in the basket list, like the single-item delegate but
 * without an order spinner. The holder shows quantity, name, price, the menu's chosen items and,
 * in edit mode, a comment box tied to the first unit. The buttons and the row carry their line as
 * a tag, so one onClick serves every row, calls the OnBasketItemClicked callback and then posts an
 * UpdateBasketCounterEvent.
 */
package es.sw.cartadigitalandroid.adapter.basket.carte.absdelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemClicked;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.model.basket.LineMenu;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasketMenuItemAbsAdapterDelegate extends AbsAdapterDelegate<List<Line>> implements View.OnClickListener{

    private static final String TAG = BasketMenuItemAbsAdapterDelegate.class.getSimpleName();
    /**
     * Flipped by the adapter together with the other delegate's flag and read when rows are bound.
     */
    public boolean isEditMode;
    /**
     * Handed to every holder on bind; onClick does nothing when it is null.
     */
    private OnBasketItemClicked onBasketItemClicked;

    static class BasketMenuItemHolder extends RecyclerView.ViewHolder implements TextWatcher{

        /**
         * The menu item the comment watcher writes to; it is reset on each fill because holders
         * are reused.
         */
        private MenuBasketItem menuBasketItem;
        private OnBasketItemClicked onBasketItemClicked;

        // VIEWS

        @BindView(R.id.bmir_minus_item_basket_btn)
        Button removeOneItemBTN;

        @BindView(R.id.bmir_plus_item_basket_btn)
        Button addOneItemBTN;

        @BindView(R.id.bmir_delete_item_btn)
        Button deleteItemBTN;

        @BindView(R.id.bmir_image_item_iv)
        ImageView imageItemIV;

        @BindView(R.id.bmir_quantity_item_basket_tv)
        TextView quantityItemTV;

        @BindView(R.id.bmir_name_item_tv)
        TextView nameItemTV;

        @BindView(R.id.bmir_price_item_tv)
        TextView priceItemTV;

        @BindView(R.id.bmir_menu_items_tv)
        TextView menuItemsTV;

        @BindView(R.id.bmir_comment_tv)
        EditText commentET;

        public BasketMenuItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void fill(final Line line, boolean isEditMode, View.OnClickListener onClickListener, OnBasketItemClicked onBasketItemClicked) {

            Basketable basketable = line.getFirstUnit();
            // The cast needs the first unit to be a MenuBasketItem; isForViewType sends only
            // LineMenu rows here.
            MenuBasketItem menuBasketItem = (MenuBasketItem) basketable;
            this.onBasketItemClicked = onBasketItemClicked;
            this.menuBasketItem = menuBasketItem;

            BaseTranslation appTranslation = MemoryProvider.getInstance().getAppTranslation();
            Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
            String currency = restaurant.getCurrencySymbol();
            String totalPrice = basketable.getTotalPriceFormatted() + " " + currency;
            String currentLocale = MemoryProvider.getInstance().getLanguage().getLang();

            // A quantity of 2 gives "2  X ", with two spaces before the X.
            String quantityStr = String.valueOf(line.getQuantity()) + "  X ";
            // Menu rows show the item name alone, without a price name.
            String nameStr = basketable.getNameWithLocale(currentLocale);


            quantityItemTV.setText(quantityStr);
            nameItemTV.setText(nameStr);
            priceItemTV.setText(totalPrice);

            // The menu's chosen items as one text, formatted for the current language.
            String editMenuItemText = menuBasketItem.getBasketItemListFormated(currentLocale);
            menuItemsTV.setText(editMenuItemText);

            // COMMENT
            // The watcher is taken off while the text is set, so the bind writes no comment and
            // the watcher added below is the only one on this view.
            commentET.removeTextChangedListener(this);
            if (isEditMode) {
                commentET.setVisibility(View.VISIBLE);
                if (menuBasketItem.hasComment()) {
                    commentET.setText(menuBasketItem.getComment().getText());
                } else {
                    commentET.setText("");
                    commentET.setHint(appTranslation.getMySugestionForQuestionaryText());
                }
            } else {
                commentET.setVisibility(View.GONE);
            }


            // All three buttons share the delegate as listener; onClick tells them apart by id.
            removeOneItemBTN.setOnClickListener(onClickListener);
            addOneItemBTN.setOnClickListener(onClickListener);
            deleteItemBTN.setOnClickListener(onClickListener);

            // Re-added only after the text is set, so only typing by the user reaches
            // onTextChanged.
            commentET.addTextChangedListener(this);

            // onClick reads these tags to find the line, so they are reset on each bind.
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
            // Each keystroke stores the full text on the menu item and reports that item to the
            // callback.
            menuBasketItem.setComment(charSequence.toString());
            onBasketItemClicked.onUpdateCommentOfBasketItem(menuBasketItem);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public BasketMenuItemAbsAdapterDelegate(int viewType, OnBasketItemClicked onBasketItemClicked) {
        super(viewType);
        this.onBasketItemClicked = onBasketItemClicked;
    }

    @Override
    public boolean isForViewType(List<Line> items, int position) {
        // Only menu lines are drawn here; common lines belong to the other delegate.
        return items.get(position) instanceof LineMenu;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.basket_menu_item_row, parent, false);
        // Row clicks go to onClick too, but only the three button ids there lead to an action.
        view.setOnClickListener(this);
        return new BasketMenuItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Line> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        BasketMenuItemHolder basketMenuItemHolder = (BasketMenuItemHolder) viewHolder;
        // No context is passed, since this row builds no spinner adapter.
        basketMenuItemHolder.fill(items.get(position), isEditMode, this, onBasketItemClicked);
    }

    @Override
    public void onClick(View view) {
        // The tag was set to the row's line in fill.
        Line line = (Line) view.getTag();
        Basketable basketable = line.getFirstUnit();

        if (onBasketItemClicked != null) {
            switch (view.getId()) {
                case R.id.bmir_minus_item_basket_btn:
                    onBasketItemClicked.onRemoveOneUnit(basketable);
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
                case R.id.bmir_plus_item_basket_btn:
                    if (MemoryProvider.getInstance().getBasket().isOrderUpdate()) {
                        // While an order is being updated, a new menu item is added instead of the
                        // shown one, with quantity 0, the unit price and the same id, name,
                        // translations and item list.
                        MenuBasketItem copyOfBasketItem = new MenuBasketItem(basketable.getId(), basketable.getName(), basketable.getBasketItemTranslationList(), 0, basketable.getUnitPrice(), ((MenuBasketItem)basketable).getBasketItemList());
                        onBasketItemClicked.onAddOneUnit(copyOfBasketItem);
                    } else {
                        // Otherwise the shown unit itself is passed.
                        onBasketItemClicked.onAddOneUnit(basketable);
                    }

                    // The counter event follows each action, after the callback has run.
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
                case R.id.bmir_delete_item_btn:
                    onBasketItemClicked.onDeleteBasketLine(line);
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    break;
            }
        }
    }
}
