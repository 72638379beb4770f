/*
 * Shows a list of drinks as grid cards and turns card clicks into basket additions or the drink
 * detail screen. Language, restaurant and translation are read from MemoryProvider once, when the
 * adapter is built. Each binding hands them to the holder, along with this adapter as click
 * listener. The add button adds a single-price drink directly; a drink with several prices gets a
 * popup whose choice arrives in onMenuItemClick. After the shared basket gains a unit, an
 * UpdateBasketCounterEvent is posted on the default EventBus.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DrinkGridViewHolder;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrinkGridRecyclerAdapter extends RecyclerView.Adapter<DrinkGridViewHolder> implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private BaseTranslation baseTranslation;
    private String lang;
    private List<Drink> drinkList;
    /**
     * Holds the converter for the last clicked drink between onClick and onMenuItemClick; the menu
     * callback clears it after use.
     */
    private BasketItemConvert basketItemConvert;
    private Restaurant restaurant;

    public DrinkGridRecyclerAdapter(List<Drink> drinkList) {
        // A null list is allowed; getDrinkList returns an empty list in its place.
        this.drinkList = drinkList;
        this.lang = MemoryProvider.getInstance().getLanguage().getLang();
        this.restaurant = MemoryProvider.getInstance().getRestaurant();
        this.baseTranslation = MemoryProvider.getInstance().getAppTranslation();
    }

    @Override
    public DrinkGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_grid_view_product, parent, false);
        itemView.setOnClickListener(this);
        return new DrinkGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DrinkGridViewHolder holder, int position) {
        Drink drink = getDrinkList().get(position);
        holder.fillCardDrink(restaurant, drink, lang, baseTranslation, this);
    }

    @Override
    public int getItemCount() {
        return getDrinkList().size();
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry its Drink as tag; the cast fails otherwise.
        Drink drink = (Drink) view.getTag();
        basketItemConvert = new BasketItemConvert(drink);

        // The add button adds the drink to the basket; a click on a view with any other id opens
        // the drink detail.
        switch (view.getId()) {
            case R.id.cvp_add_btn:
                clickOnAddItemToBasket(view, drink);
                break;
            default:
                startDrinkDetailActivityWith(view.getContext(), drink);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (basketItemConvert != null) {
            // The chosen menu item's id selects the price; when no price matches, nothing is
            // added.
            Price price = basketItemConvert.getBaseProduct().getPriceWithId(item.getItemId());
            if (price != null) {
                addItemToBasket(basketItemConvert.getBasketItem(price));
            }
        }

        basketItemConvert = null;

        // Returning false leaves the menu click marked as not consumed.
        return false;
    }

    // ---|| Click on add button ||--------------------------------

    private void clickOnAddItemToBasket(View view, Drink drink) {
        if (drink.hasOnlyOnePrice()) {
            addItemToBasket(drink.getBasketItemOnlyOnePrice());
        } else {
            PopupMenuBuilder
                    .build(view, this, drink.getPriceList(), restaurant.getCurrencySymbol())
                    .show();
        }
    }

    // ---|| Start DrinkDetailActivity ||--------------------------

    private void startDrinkDetailActivityWith(Context context, Drink drink) {
        context.startActivity(DrinkDetailActivity.newIntent(context, drink));
    }

    // ---|| Add basketItem to basket ||---------------------------

    private void addItemToBasket(BasketItem basketItem) {
        // The unit is added before the event is posted, so counter subscribers read the updated
        // basket.
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(basketItem);
        EventBus.getDefault().post(new UpdateBasketCounterEvent());
    }

    // ---|| Getter/Setter ||--------------------------------------

    public List<Drink> getDrinkList() {
        // With no list, the adapter reports 0 items.
        return drinkList == null ? new ArrayList<Drink>() : drinkList;
    }

}
