/*
 * Draws DrinkViewModel rows inside a sectioned drink list, as list cards or grid cards depending
 * on the card mode given at construction. The card mode decides both the inflated layout and the
 * view holder class, and onBindViewHolder casts to the same class, so both methods must keep
 * agreeing. Taps follow the same path as the flat list adapter. A card tap opens the drink's
 * detail screen. An add button tap adds the drink to the basket straight away, or first asks for a
 * price through a popup whose choice is handled in onMenuItemClick.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkSectionViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkGridViewHolder;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkListViewHolder;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.helper.PopupMenuBuilder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.productprices.Price;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.DrinkDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrinkAbsAdapterDelegate extends AbsAdapterDelegate<List<DrinkSectionViewModel>>
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Compared only with Restaurant.VIEW_CARD_LIST; any other value gives grid cards.
     */
    private int typeViewCard;
    private String lang;
    private Restaurant restaurant;
    private BaseTranslation baseTranslation;
    /**
     * Shared between onClick, which sets it for the last tapped drink, and onMenuItemClick, which
     * uses it once and then clears it.
     */
    private BasketItemConvert basketItemConvert;

    public DrinkAbsAdapterDelegate(int type, int typeViewCard) {
        super(type);
        this.typeViewCard = typeViewCard;
        lang = MemoryProvider.getInstance().getLanguage().getLang();
        restaurant = MemoryProvider.getInstance().getRestaurant();
        baseTranslation = MemoryProvider.getInstance().getAppTranslation();
    }

    @Override
    public boolean isForViewType(@NonNull List<DrinkSectionViewModel> items, int position) {
        // Claims only DrinkViewModel entries, so headers and fillers in the same list go to the
        // other delegates.
        return items.get(position) instanceof DrinkViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view;
        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_list_view_product, parent, false);
            view.setOnClickListener(this);
            // The holder class chosen here must match the cast in onBindViewHolder for the same
            // mode, or binding throws ClassCastException.
            return new DrinkListViewHolder(view);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_grid_view_product, parent, false);
            view.setOnClickListener(this);
            return new DrinkGridViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull List<DrinkSectionViewModel> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Safe to cast because isForViewType accepted this position only for a DrinkViewModel.
        DrinkViewModel drinkViewModel = (DrinkViewModel) items.get(position);
        if (typeViewCard == Restaurant.VIEW_CARD_LIST) {
            DrinkListViewHolder vh = (DrinkListViewHolder) holder;
            vh.fillCardDrink(restaurant, drinkViewModel.getDrink(), lang, baseTranslation, this);
        } else {
            DrinkGridViewHolder vh = (DrinkGridViewHolder) holder;
            vh.fillCardDrink(restaurant, drinkViewModel.getDrink(), lang, baseTranslation, this);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the Drink; every clickable view passed to this listener needs it.
        Drink drink = (Drink) v.getTag();
        basketItemConvert = new BasketItemConvert(drink);
        // Both add button ids are checked because grid and list cards use different ids; a tap on
        // any other view, such as the card root, opens the detail screen.
        if (v.getId() != R.id.cvp_add_btn && v.getId() != R.id.clvp_add_btn) {
            startDrinkDetailActivityWith(v.getContext(), drink);
        } else {
            clickOnAddItemToBasket(v, drink);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (basketItemConvert != null){
            // Menu item ids are treated as price ids; if no price matches, nothing is added.
            Price price = basketItemConvert.getBaseProduct().getPriceWithId(item.getItemId());
            if (price != null) {
                addItemToBasket(basketItemConvert.getBasketItem(price));
            }
        }
        // Cleared after every menu choice, so a stale converter cannot add an item twice.
        basketItemConvert = null;
        return false;
    }

    private void clickOnAddItemToBasket(View v, Drink drink) {
        // With one price no popup is needed; with several, the popup shows them with the
        // restaurant's currency symbol.
        if (drink.hasOnlyOnePrice()) {
            addItemToBasket(drink.getBasketItemOnlyOnePrice());
        } else {
            PopupMenuBuilder.build(v,
                    this,
                    drink.getPriceList(),
                    restaurant.getCurrencySymbol()).show();
        }
    }

    private void addItemToBasket(BasketItem basketItem) {
        // A null item is skipped before the basket changes or the counter event is posted.
        if (basketItem == null) return;
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(basketItem);
        EventBus.getDefault().post(new UpdateBasketCounterEvent());
    }

    private void startDrinkDetailActivityWith(Context context, Drink drink) {
        context.startActivity(DrinkDetailActivity.newIntent(
                context,
                drink
        ));
    }
}
