/*
 * Shows a flat list of drinks as list cards and handles taps on them. The constructor reads the
 * language, restaurant and translations from MemoryProvider once. onBindViewHolder passes them,
 * with each Drink and the adapter as click listener, to the view holder. onClick either opens the
 * drink's detail screen or adds the drink to the basket. For drinks with several prices it keeps a
 * BasketItemConvert and shows a price popup, and onMenuItemClick reads and then clears that
 * converter, so a popup choice only counts after the tap that opened it.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import es.sw.cartadigitalandroid.R;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * - Adaptador para RecyclerView carta en modo Lista.
 */
public class DrinkListRecyclerAdapter extends RecyclerView.Adapter<DrinkListViewHolder>
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

  /**************************************************************
   * MODEL OBJECTS
   **************************************************************/

  private List<Drink> drinkList;
  /**
   * Read once in the constructor, so a later change of language or restaurant in MemoryProvider is
   * not seen by an adapter that already exists.
   */
  private String lang;
  private Restaurant restaurant;
  private BaseTranslation baseTranslation;
  /**
   * Set by onClick for the most recently tapped drink and used by onMenuItemClick; null means no
   * price choice is pending.
   */
  private BasketItemConvert basketItemConvert;

  /**************************************************************
   * CONSTRUCTOR
   **************************************************************/

  public DrinkListRecyclerAdapter(List<Drink> drinkList) {
    this.drinkList = drinkList;
    lang = MemoryProvider.getInstance().getLanguage().getLang();
    restaurant= MemoryProvider.getInstance().getRestaurant();
    baseTranslation = MemoryProvider.getInstance().getAppTranslation();
  }

  /**************************************************************
   * ADAPTER METHODS
   **************************************************************/

  @Override public DrinkListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =  LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.card_list_view_product, parent, false);
    // A tap on the card itself reaches onClick and opens the detail screen, because the card
    // root's id is not the add button's id.
    view.setOnClickListener(this);
    return new DrinkListViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull DrinkListViewHolder holder, int position) {
    Drink drink = getDrinkList().get(position);
    holder.fillCardDrink(restaurant, drink, lang, baseTranslation, this);
  }

  @Override public int getItemCount() {
    return getDrinkList().size();
  }

  /**************************************************************
   * GETTERS AND SETTERS
   **************************************************************/

  public List<Drink> getDrinkList() {
    // A null list counts as empty, so getItemCount returns 0 instead of failing; the empty list is
    // not stored, so anything added to it is lost.
    return this.drinkList == null ? new ArrayList<Drink>() : this.drinkList;
  }

  /**************************************************************
   * ON CLICK LISTENER
   **************************************************************/

  @Override public void onClick(View v) {
    // The cast needs every clicked view to carry its Drink as its tag.
    Drink drink = (Drink) v.getTag();
    // Built on every tap, including taps that open the detail screen, so a pending popup always
    // refers to the last tapped drink.
    basketItemConvert = new BasketItemConvert(drink);
    if (v.getId() != R.id.clvp_add_btn) {
      startDrinkDetailActivityWith(v.getContext(), drink);
    } else {
      clickOnAddItemToBasket(v, drink);
    }
  }

  @Override public boolean onMenuItemClick(MenuItem item) {

    if (basketItemConvert != null){
      // The menu item id is looked up as a price id, so the popup items must use the ids of the
      // drink's prices; an unknown id gives null and adds nothing.
      Price price = basketItemConvert.getBaseProduct().getPriceWithId(item.getItemId());

      if (price != null) {
        addItemToBasket(basketItemConvert.getBasketItem(price));
      }
    }
    // Cleared whether or not a price matched, so a repeated menu event with no new tap adds
    // nothing.
    basketItemConvert = null;
    return false;
  }

  //**************************************************************
  // INTERNAL METHODS
  //**************************************************************

  private void clickOnAddItemToBasket(View v, Drink drink) {
    // A drink with one price goes straight into the basket; otherwise the popup lists its prices
    // with the restaurant's currency symbol and the choice returns through onMenuItemClick.
    if (drink.hasOnlyOnePrice()) {
      addItemToBasket(drink.getBasketItemOnlyOnePrice());
    } else {

      PopupMenuBuilder.build(v,
              this,
              drink.getPriceList(),
              restaurant.getCurrencySymbol()).show();
    }
  }

  private void startDrinkDetailActivityWith(Context context, Drink drink) {
    context.startActivity(DrinkDetailActivity.newIntent(
            context,
            drink
    ));
  }

  /**************************************************************
   * BASKET - CART
   **************************************************************/

  private void addItemToBasket(BasketItem basketItem) {
    // A null item is skipped, so no unit is added and no counter event is posted.
    if (basketItem == null) return;
    MemoryProvider.getInstance().getBasket().addOneUnitToBasket(basketItem);
    // Posted after the basket changes so that subscribers refresh the basket counter with the new
    // total.
    EventBus.getDefault().post(new UpdateBasketCounterEvent());
  }

}
