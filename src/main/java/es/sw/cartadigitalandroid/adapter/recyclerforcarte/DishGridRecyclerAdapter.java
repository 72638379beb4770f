/*
 * Shows a food section's dishes as grid cards and turns card clicks into either adding the dish to
 * the shared basket or opening its detail screen. Language, restaurant and translation are read
 * from MemoryProvider once, in the constructor. Each binding passes them to the holder together
 * with this adapter as click listener. A click on the add button adds the dish directly when it
 * has one price, or opens a price popup whose choice comes back through onMenuItemClick. Each
 * addition is followed by an UpdateBasketCounterEvent on the default EventBus.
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
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder.DishGridViewHolder;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.helper.PopupMenuBuilder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.productprices.Price;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.DishDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DishGridRecyclerAdapter extends RecyclerView.Adapter<DishGridViewHolder> implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private BaseTranslation baseTranslation;
    private String lang;
    private List<Dish> dishList;
    private FoodSection foodSection;
    /**
     * Converter for the dish clicked last; onClick sets it and onMenuItemClick reads it and then
     * clears it, so a popup choice applies to the dish whose button opened it.
     */
    private BasketItemConvert basketItemConvert;
    private Restaurant restaurant;

    public DishGridRecyclerAdapter(FoodSection foodSection) {
        this.foodSection = foodSection;
        // foodSection must not be null; its dish list may be, and getDishList then returns an
        // empty list so the grid shows no items.
        this.dishList = foodSection.getDishList();
        this.lang = MemoryProvider.getInstance().getLanguage().getLang();
        restaurant = MemoryProvider.getInstance().getRestaurant();
        this.baseTranslation = MemoryProvider.getInstance().getAppTranslation();
    }

    @Override
    public DishGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_grid_view_product, parent, false);
        itemView.setOnClickListener(this);
        return new DishGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DishGridViewHolder holder, int position) {

        Dish dish = getDishList().get(position);
        holder.fillCardDish(restaurant, dish, lang, baseTranslation, this);

    }

    @Override
    public int getItemCount() {
        return getDishList().size();
    }

    @Override
    public void onClick(View view) {
        // Requires that the clicked view carries its Dish as tag; the cast fails otherwise.
        Dish dish = (Dish) view.getTag();
        basketItemConvert = new BasketItemConvert(dish);

        // The add button adds the dish to the basket; a click on a view with any other id opens
        // the dish detail.
        switch (view.getId()) {
            case R.id.cvp_add_btn:
                clickOnAddItemToBasket(view, dish);
                break;
            default:
                startDishDetailActivityWith(view.getContext(), dish);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (basketItemConvert != null) {
            // The menu item's id is taken as the price id; for an id that matches no price nothing
            // is added.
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

    private void clickOnAddItemToBasket(View view, Dish dish) {
        if (dish.hasOnlyOnePrice()) {
            addItemToBasket(dish.getBasketItemOnlyOnePrice());
        } else {
            PopupMenuBuilder
                    .build(view, this, dish.getPriceList(), restaurant.getCurrencySymbol())
                    .show();
        }
    }

    // ---|| Start DishDetailActivity ||---------------------------

    private void startDishDetailActivityWith(Context context, Dish dish) {
        context.startActivity(DishDetailActivity.newIntent(context, dish));
    }

    // ---|| Add item to basket ||---------------------------------

    private void addItemToBasket(BasketItem basketItem) {
        if (basketItem == null) {
            return;
        }
        // The basket is updated before the event is posted, so subscribers that read it see the
        // new unit.
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(basketItem);
        EventBus.getDefault().post(new UpdateBasketCounterEvent());
    }

    // ---|| Getter/Setter ||--------------------------------------

    public List<Dish> getDishList() {
        return dishList == null ? new ArrayList<Dish>() : dishList;
    }

}
