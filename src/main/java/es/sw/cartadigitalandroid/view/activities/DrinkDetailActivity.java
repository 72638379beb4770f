/*
 * Shows one drink in the shared product detail layout and lets the user add it to the basket or
 * pick it for a menu. The Intent from newIntent or newIntentForMenu carries the drink, plus a menu
 * flag and section index for the menu case. onCreate binds the views, reads those extras and the
 * language, restaurant and app translation held by MemoryProvider, then fills the screen and hides
 * the parts that do not apply to drinks. The add button then takes one of three paths: it posts
 * StartMenuSelectionEvent, adds the drink's single price, or opens a price popup whose choice
 * comes back through onMenuItemClick. Any basket addition posts UpdateBasketCounterEvent and
 * closes the screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.broadcast.StartMenuSelectionEvent;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.helper.PopupMenuBuilder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.productprices.Price;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import org.greenrobot.eventbus.EventBus;

public class DrinkDetailActivity extends TimerActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
  //Keys for bundle
  private static final String PARAMS_DRINK = "params_drink";
  private static final String PARAMS_IS_MENU = "params_is_menu";
  private static final String PARAMS_MENU_SECTION = "params_menu_section";

  @BindView(R.id.apd_dish_iv) ImageView drinkIV;

  @BindView(R.id.apd_title_section_tv) TextView backTextTV;

  @BindView(R.id.apd_back_btn) ImageButton backIBTN;

  @BindView(R.id.apd_title_tv) TextView itemTitleTV;

  @BindView(R.id.apd_prominent_tv) TextView prominentTV;

  @BindView(R.id.apd_spicy_tv) TextView spicyTV;

  @BindView(R.id.apd_vegetarian_tv) TextView vegetarianTV;

  @BindView(R.id.apd_price_tv) TextView priceTV;

  @BindView(R.id.apd_comment_ll) LinearLayout commentLL;

  @BindView(R.id.apd_comment_title_tv) TextView commentTV;

  @BindView(R.id.apd_comment_et) EditText commentET;

  @BindView(R.id.apd_allergen_ll) LinearLayout allergenViewLL;

  @BindView(R.id.apd_allergens_rv) RecyclerView allergensRV;

  @BindView(R.id.apd_description_ll) LinearLayout itemDescriptionLL;

  @BindView(R.id.apd_price_rl) RelativeLayout priceViewRL;

  @BindView(R.id.apd_item_description_title_tv) TextView descriptionTitleTV;

  @BindView(R.id.apd_item_description_tv) TextView descriptionTV;

  @BindView(R.id.apd_chef_advise_ll) LinearLayout chefAdviseViewLL;

  @BindView(R.id.apd_ingredients_ll) LinearLayout ingredientsViewLL;

  @BindView(R.id.apd_nutritional_info_ll) LinearLayout nutritionalInfoViewLL;

  @BindView(R.id.apd_add_btn) Button addBTN;
  private BaseTranslation baseTranslation;
  private Drink drink;
  private Translation drinkTranslation;
  /**
   * This is false when the activity is started through newIntent, because getBoolean returns false
   * for an absent extra.
   */
  private boolean isMenu;
  private Restaurant restaurant;
  /**
   * This is 0 when the extra is absent, because getInt defaults to 0.
   */
  private int menuSection;

  public static Intent newIntent(Context context, Drink drink) {
    Intent intent = new Intent(context, DrinkDetailActivity.class);
    intent.putExtra(PARAMS_DRINK, drink);
    return intent;
  }

  /**
   * Used when the drink is chosen inside a menu. The add button will then start the selection for
   * menuSection instead of adding to the basket.
   */
  public static Intent newIntentForMenu(Context context, Drink drink, int menuSection) {
    Intent intent = new Intent(context, DrinkDetailActivity.class);
    intent.putExtra(PARAMS_DRINK, drink);
    intent.putExtra(PARAMS_IS_MENU, true);
    intent.putExtra(PARAMS_MENU_SECTION, menuSection);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must come after setContentView, so that the @BindView ids exist in the view
    // hierarchy.
    setContentView(R.layout.activity_product_detail);
    ButterKnife.bind(this);
    // initData has to run before initUI, because every show method dereferences drink, restaurant
    // or baseTranslation.
    initData();
    initUI();
  }

  private void initData() {
    // getExtras() must be non-null, which holds when the activity is started through either
    // factory method.
    drink = getIntent().getExtras().getParcelable(PARAMS_DRINK);
    isMenu = getIntent().getExtras().getBoolean(PARAMS_IS_MENU);
    menuSection = getIntent().getExtras().getInt(PARAMS_MENU_SECTION);
    String langCode = MemoryProvider.getInstance().getLanguage().getLang();
    restaurant = MemoryProvider.getInstance().getRestaurant();
    baseTranslation = MemoryProvider.getInstance().getAppTranslation();
    // This may return null. showTitleAndDescription then falls back to the drink's own name and
    // description.
    drinkTranslation = drink.getTranslationWithLanguage(langCode);
  }

  private void initUI() {
    backTextTV.setText(baseTranslation.getBackDetailButton());
    // These sections of the shared layout hold dish-only content, so they are hidden for drinks.
    spicyTV.setVisibility(View.GONE);
    vegetarianTV.setVisibility(View.GONE);
    allergenViewLL.setVisibility(View.GONE);
    chefAdviseViewLL.setVisibility(View.GONE);
    ingredientsViewLL.setVisibility(View.GONE);
    nutritionalInfoViewLL.setVisibility(View.GONE);
    showImage();
    showTitleAndDescription();
    showPricesView();
    showComments();
    showExtrasAdvise();
  }

  private void showImage() {
    if (drink.hasFilename()) {
      ImageLoader.showImageNoSynch(drink.getPhotoFileName(), drinkIV);
    } else {
      drinkIV.setVisibility(View.GONE);
    }
  }

  private void showTitleAndDescription() {
    String name;
    // The translated name is preferred; the drink's base name is used only when there is no
    // translation or it has no name.
    if (drinkTranslation != null && drinkTranslation.getName() != null) {
      name = drinkTranslation.getName();
    } else {
      name = drink.getName();
    }
    itemTitleTV.setText(name);
    // The translated description wins if it is non-empty, otherwise the base one is used. If
    // neither exists, the view is left untouched. Html.fromHtml renders any markup in the text.
    if (drinkTranslation != null && drinkTranslation.getDescription() != null && !drinkTranslation.getDescription()
      .isEmpty()) {
      descriptionTV.setText(Html.fromHtml(drinkTranslation.getDescription()));
    } else if (drink.getDescription() != null && !drink.getDescription()
      .isEmpty()) {
      descriptionTV.setText(Html.fromHtml(drink.getDescription()));
    }
    // The alcohol text goes after any description, so a drink with only an alcohol value still
    // shows the description block.
    if (!drink.getAlcohol()
      .isEmpty()) {
      descriptionTV.append(drink.getAlcoholWithVol());
    }
    // For example, with no description and an empty alcohol string the whole block is hidden. Its
    // title is set only when the block stays visible.
    if (descriptionTV.getText()
      .toString()
      .isEmpty()) {
      itemDescriptionLL.setVisibility(View.GONE);
    } else {
      descriptionTitleTV.setText(baseTranslation.getDescriptionDetail());
    }
  }

  private void showPricesView() {
    if (!restaurant.showBasket()) {
      // INVISIBLE hides the button but keeps its space in the layout, whereas GONE would let the
      // neighbouring views shift.
      addBTN.setVisibility(View.INVISIBLE);
    }
    // In a menu the price is hidden, but the add button stays and gets the menu label.
    if (isMenu) {
      priceTV.setVisibility(View.GONE);
      addBTN.setText(baseTranslation.getAddMenuButton());
    } else if (restaurant.isShowPrices() && drink.hasPrices()) {
      String language = MemoryProvider.getInstance()
        .getLanguage()
        .getLang();
      String currency = MemoryProvider.getInstance()
        .getRestaurant()
        .getCurrencySymbol();
      SpannableStringBuilder stringBuilder = drink.getSpannablePricesWithNames(language, currency);
      priceTV.setText(stringBuilder);
      addBTN.setText(baseTranslation.getAddToOrder());
    } else {
      // The price row is hidden when prices are switched off for the restaurant or the drink has
      // none.
      priceViewRL.setVisibility(View.GONE);
    }
  }

  private void showComments() {
    if (isMenu) {
      commentLL.setVisibility(View.GONE);
    } else {
      // The title is a fixed string, while the hint comes from the app translation.
      commentTV.setText("Comentarios");
      commentET.setHint(baseTranslation.getMySugestionForQuestionaryText());
    }
  }

  private void showExtrasAdvise() {
    // The advice badge shows only when all three flags are true; any false flag hides it.
    if (drink.isProminent() && drink.isSumilierSuggestion() && drink.isNewDrink()) {
      prominentTV.setText(baseTranslation.getLeyendChefSuggestion());
    } else {
      prominentTV.setVisibility(View.GONE);
    }
  }


  // CLICKS

  @Override
  public void onClick(View view) {
    // The action is chosen by view id; any other id is ignored.
    switch (view.getId()) {
      case R.id.apd_add_btn:
        clickOnAddItemToBasket(view);
        break;
      case R.id.apd_back_btn:
        finish();
        break;
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // The popup's item ids are matched against the drink's price ids. With no match nothing is
    // added and the screen stays open.
    Price priceSelected = drink.getPriceWithId(menuItem.getItemId());
    BasketItemConvert basketItemConvert = new BasketItemConvert(drink);
    if (priceSelected != null) {
      addItemToBasket(basketItemConvert.getBasketItem(priceSelected));
    }
    // Returning false reports the menu click as not consumed.
    return false;
  }

  private void clickOnAddItemToBasket(View view) {
    // The menu path only posts the section to start selection and closes; nothing is added to the
    // basket here.
    if (isMenu) {
      EventBus.getDefault()
        .post(new StartMenuSelectionEvent(menuSection));
      finish();
    } else if (drink.hasOnlyOnePrice()) {
      addItemToBasket(drink.getBasketItemOnlyOnePrice());
    } else {
      // Passing this as the listener routes the popup's chosen price back to onMenuItemClick.
      PopupMenu popupMenu = PopupMenuBuilder.build(view, this, drink.getPriceList(), restaurant.getCurrencySymbol());
      popupMenu.show();
    }
  }

  private void addItemToBasket(BasketItem item) {
    // The basket is the one held by MemoryProvider. The event that follows lets other screens
    // refresh their counters before this one closes.
    MemoryProvider.getInstance()
      .getBasket()
      .addOneUnitToBasket(item);
    EventBus.getDefault()
      .post(new UpdateBasketCounterEvent());
    finish();
  }
}
