/*
 * Shows the detail screen for one dish. It reads the dish, a menu-mode flag and a menu section
 * from the launching Intent, and takes the restaurant settings, app translation and current
 * language from MemoryProvider. onCreate binds the views, then initData fills the fields, then
 * initUI runs one show method per section. Each show method either fills its views or hides their
 * container, based on the dish data and restaurant flags. The add button either posts a
 * StartMenuSelectionEvent in menu mode, or adds a basket item, through a price popup when there
 * are several prices, and posts UpdateBasketCounterEvent before the screen closes.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerallergen.AllergensAdapter;
import es.sw.cartadigitalandroid.broadcast.StartMenuSelectionEvent;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.helper.PopupMenuBuilder;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.BasketItemConvert;
import es.sw.cartadigitalandroid.model.productprices.Price;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import org.greenrobot.eventbus.EventBus;

public class DishDetailActivity extends TimerActivity implements View.OnClickListener, AllergensAdapter.OnItemClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * newIntent sets only PARAMS_DISH, so initData reads isMenu as false and menuSection as 0 from
     * the Bundle getter defaults.
     */
    private static final String PARAMS_DISH = "params_dish";
    private static final String PARAMS_IS_MENU = "params_is_menu";
    private static final String PARAMS_MENU_SECTION = "params_menu_section";

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.apd_title_tv)
    TextView dishNameTV;
    @BindView(R.id.apd_dish_iv)
    ImageView dishIV;
    @BindView(R.id.apd_item_description_title_tv)
    TextView titleItemDescriptionTV;
    @BindView(R.id.apd_item_description_tv)
    TextView itemDescriptionTV;
    @BindView(R.id.apd_title_section_tv)
    TextView backTextTV;
    @BindView(R.id.apd_ingredients_title_tv)
    TextView titleIngredientsTV;
    @BindView(R.id.apd_ingredients_description_tv)
    TextView ingredientsTV;
    @BindView(R.id.apd_chef_advise_title_tv)
    TextView titleChefAdviseTV;
    @BindView(R.id.apd_chef_advise_tv)
    TextView chefAdviseTV;
    @BindView(R.id.apd_nutritional_title_tv)
    TextView titleNutritionalTV;
    @BindView(R.id.apd_item_allergen_title_tv)
    TextView titleItemAllergenTV;
    @BindView(R.id.apd_prominent_tv)
    TextView prominentTV;
    @BindView(R.id.apd_calories_count_tv)
    TextView caloriesCountTV;
    @BindView(R.id.apd_calories_percent_tv)
    TextView caloriesPercentTV;
    @BindView(R.id.apd_calories_tv)
    TextView caloriesTV;
    @BindView(R.id.apd_sugar_count_tv)
    TextView sugarCountTV;
    @BindView(R.id.apd_sugar_percent_tv)
    TextView sugarPercentTV;
    @BindView(R.id.apd_sugar_tv)
    TextView sugarTV;
    @BindView(R.id.apd_fats_count_tv)
    TextView fatsCountTV;
    @BindView(R.id.apd_fats_percent_tv)
    TextView fatsPercentTV;
    @BindView(R.id.apd_fats_tv)
    TextView fatsTV;
    @BindView(R.id.apd_satured_count_tv)
    TextView saturedFatsCountTV;
    @BindView(R.id.apd_satured_percent_tv)
    TextView saturedFatsPercentTV;
    @BindView(R.id.apd_satured_tv)
    TextView saturedFatsTV;
    @BindView(R.id.apd_sodium_count_tv)
    TextView sodiumCountTV;
    @BindView(R.id.apd_sodium_percent_tv)
    TextView sodiumPercentTV;
    @BindView(R.id.apd_sodium_tv)
    TextView sodiumTV;
    @BindView(R.id.apd_price_tv)
    TextView priceTV;
    @BindView(R.id.apd_price_rl)
    RelativeLayout priceViewRL;
    @BindView(R.id.apd_add_btn)
    Button addBTN;
    @BindView(R.id.apd_nutritional_header_tv)
    TextView headerNutritionalCdrTV;
    @BindView(R.id.apd_nutritional_footer_tv)
    TextView footerNutritionalCdrTV;
    @BindView(R.id.apd_spicy_tv)
    TextView spicyTV;
    @BindView(R.id.apd_vegetarian_tv)
    TextView vegetarianTV;
    @BindView(R.id.apd_without_alergens_info_tv)
    TextView withoutAllergensInfoTV;
    @BindView(R.id.apd_allergens_rv)
    RecyclerView allergensRV;
    @BindView(R.id.apd_allergen_ll)
    LinearLayout allergenViewLL;

    @BindView(R.id.apd_ingredients_ll)
    LinearLayout ingredientsViewLL;
    @BindView(R.id.apd_chef_advise_ll)
    LinearLayout chefAdviseViewLL;
    @BindView(R.id.apd_calories_ll)
    LinearLayout caloriesViewLL;
    @BindView(R.id.apd_nutritional_info_ll)
    LinearLayout nutritionalInfoViewLL;
    @BindView(R.id.apd_sodium_ll)
    LinearLayout sodiumViewLL;
    @BindView(R.id.apd_fats_ll)
    LinearLayout fatsViewLL;
    @BindView(R.id.apd_satured_fats_ll)
    LinearLayout saturedFatsViewLL;
    @BindView(R.id.apd_sugar_ll)
    LinearLayout sugarViewLL;
    @BindView(R.id.apd_description_ll)
    LinearLayout descriptionViewLL;

    @BindView(R.id.apd_comment_et)
    EditText commentET;
    @BindView(R.id.apd_comment_title_tv)
    TextView commentTV;
    @BindView(R.id.apd_comment_ll)
    LinearLayout commentLL;

    /**
     * In menu mode the dish is being picked for a menu rather than ordered, which changes the
     * comment, price and add-button behaviour.
     */
    private boolean isMenu;
    /**
     * Only used to tag the StartMenuSelectionEvent posted when the add button is tapped in menu
     * mode.
     */
    private int menuSection;
    private BaseTranslation baseTranslation;
    private Dish dish;
    /**
     * May be null when the dish has no text for the current language; each show method then falls
     * back to the dish's own fields.
     */
    private Translation dishTranslation;
    private Restaurant restaurant;

    /**
     * Opens the screen in normal ordering mode.
     */
    public static Intent newIntent(Context context, Dish dish) {
        Intent intent = new Intent(context, DishDetailActivity.class);
        intent.putExtra(PARAMS_DISH, dish);

        return intent;
    }

    /**
     * Opens the screen in menu mode; menuSection travels back out in the StartMenuSelectionEvent.
     */
    public static Intent newIntentForMenu(Context context, Dish dish, int menuSection) {
        Intent intent = new Intent(context, DishDetailActivity.class);
        intent.putExtra(PARAMS_DISH, dish);
        intent.putExtra(PARAMS_IS_MENU, true);
        intent.putExtra(PARAMS_MENU_SECTION, menuSection);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Must run before initUI, since every show method writes to bound views.
        ButterKnife.bind(this);

        // initData must precede initUI because the show methods read dish, restaurant,
        // baseTranslation and dishTranslation.
        initData();
        initUI();
    }

    private void initData() {
        // Expects the Activity to be started with an Intent from newIntent or newIntentForMenu,
        // which always put the dish extra.
        this.dish = getIntent().getExtras().getParcelable(PARAMS_DISH);
        this.isMenu = getIntent().getExtras().getBoolean(PARAMS_IS_MENU);
        this.menuSection = getIntent().getExtras().getInt(PARAMS_MENU_SECTION);
        this.restaurant = MemoryProvider.getInstance().getRestaurant();
        this.baseTranslation = MemoryProvider.getInstance().getAppTranslation();

        // The current language code selects the dish translation used for name, description,
        // advice and ingredients.
        String lang = MemoryProvider.getInstance().getLanguage().getLang();
        this.dishTranslation = this.dish.getTranslationWithLanguage(lang);
    }

    private void initUI() {
        backTextTV.setText(baseTranslation.getBackDetailButton());
        showImage();
        showName();
        showComments();
        showAllergenView();
        showPrices();
        showDescription();
        showChefAdviseView();
        showIngredientsView();
        showExtrasAdvise();
        showNutritionalView();
    }

    /**
     * The comment section is hidden in menu mode; otherwise its title is a fixed literal and only
     * the hint comes from baseTranslation.
     */
    private void showComments() {
        if (this.isMenu) {
            commentLL.setVisibility(View.GONE);
        } else {
            commentTV.setText("Comentarios");
            commentET.setHint(baseTranslation.getMySugestionForQuestionaryText());
        }
    }

    /**
     * Three outcomes: the whole allergen block is hidden when the restaurant disables allergens,
     * the icon list shows when the dish has any, and otherwise a no-allergen legend replaces the
     * list.
     */
    private void showAllergenView() {
        if (restaurant.showAllergens()) {
            titleItemAllergenTV.setText(baseTranslation.getLeyendAllergens());
            if (dish.hasAnyAllergen()) {
                withoutAllergensInfoTV.setVisibility(View.GONE);
                allergensRV.setVisibility(View.VISIBLE);
                initAllergenAdapter();
            } else {
                allergensRV.setVisibility(View.GONE);
                withoutAllergensInfoTV.setVisibility(View.VISIBLE);
                withoutAllergensInfoTV.setText(baseTranslation.getLeyendNoAllergen());
            }
        } else {
            allergenViewLL.setVisibility(View.GONE);
        }
    }

    private void initAllergenAdapter() {
        // Passing this as the listener routes item taps to onItemClick, which opens the full
        // allergen screen whichever icon was tapped.
        AllergensAdapter allergensAdapter = new AllergensAdapter(dish.getAllergens(), this);
        // A grid with span count 1 and horizontal orientation lays the allergen icons out as a
        // single horizontal row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayout.HORIZONTAL, false);
        allergensRV.setLayoutManager(layoutManager);
        allergensRV.setAdapter(allergensAdapter);
    }

    private void showExtrasAdvise() {
        // Any of the three flags shows the same chef-suggestion legend; none of them has a label
        // of its own.
        if (dish.isProminent() || dish.isChefSuggestion() || dish.isNewDish()) {
            prominentTV.setText(baseTranslation.getLeyendChefSuggestion());
        } else {
            prominentTV.setVisibility(View.GONE);
        }

        if (dish.isVegetariansAllowed()) {
            vegetarianTV.setText(baseTranslation.getVegetarianText());
        } else {
            vegetarianTV.setVisibility(View.GONE);
        }

        if (dish.isHotAllowed()) {
            spicyTV.setText(baseTranslation.getSpicyText());
        } else {
            spicyTV.setVisibility(View.GONE);
        }
    }

    /**
     * The translated ingredients win when non-null and non-empty, the dish's own text is the
     * fallback, and the block is hidden when both are null or empty. For example, translated ""
     * and dish "rice" shows "rice". The title is set only when the block stays visible.
     */
    private void showIngredientsView() {
        boolean showIngredientsView = true;
        if (this.dishTranslation != null && this.dishTranslation.getIngredients() != null && !this.dishTranslation.getIngredients().equals("")) {
            ingredientsTV.setText(this.dishTranslation.getIngredients());
        } else if (this.dish.getIngredients() != null && !this.dish.getIngredients().equals("")) {
            ingredientsTV.setText(this.dish.getIngredients());
        } else {
            ingredientsViewLL.setVisibility(View.GONE);
            showIngredientsView = false;
        }
        if (showIngredientsView) {
            titleIngredientsTV.setText(baseTranslation.getIngredientsDetail());
        }
    }

    /**
     * Follows the same translation-first, fallback, then hide order as the ingredients section.
     */
    private void showChefAdviseView() {
        boolean showAdviseView = true;
        if (this.dishTranslation != null && this.dishTranslation.getAdvise() != null && !this.dishTranslation.getAdvise().isEmpty()) {
            chefAdviseTV.setText(this.dishTranslation.getAdvise());
        } else if (this.dish.getAdvise() != null && !this.dish.getAdvise().isEmpty()) {
            chefAdviseTV.setText(this.dish.getAdvise());
        } else {
            chefAdviseViewLL.setVisibility(View.GONE);
            showAdviseView = false;
        }
        if (showAdviseView) {
            titleChefAdviseTV.setText(baseTranslation.getAdviseDetail());
        }
    }

    /**
     * The text goes through Html.fromHtml, so markup in the description formats the text instead
     * of appearing literally. It uses the same translation-first fallback as the other sections.
     */
    private void showDescription() {
        boolean showDescription = true;
        if (this.dishTranslation != null && this.dishTranslation.getDescription() != null && !this.dishTranslation.getDescription().isEmpty()) {
            itemDescriptionTV.setText(Html.fromHtml(this.dishTranslation.getDescription()));
        } else if (this.dish.getDescription() != null && !this.dish.getDescription().isEmpty()) {
            itemDescriptionTV.setText(Html.fromHtml(this.dish.getDescription()));
        } else {
            descriptionViewLL.setVisibility(View.GONE);
            showDescription = false;
        }
        if (showDescription) {
            // The title is also parsed as HTML and forced visible, because it is only reached when
            // there is a description to show.
            titleItemDescriptionTV.setText(Html.fromHtml(baseTranslation.getDescriptionDetail()));
            titleItemDescriptionTV.setVisibility(View.VISIBLE);
        }
    }

    private void showPrices() {
        // INVISIBLE rather than GONE keeps the button's space in the layout; the branches below
        // may still set its label.
        if (!restaurant.showBasket()) {
            addBTN.setVisibility(View.INVISIBLE);
        }

        // In menu mode only the price text is hidden and the button is relabelled, since a menu
        // dish is added through menu selection, not by price.
        if (isMenu) {
            priceTV.setVisibility(View.GONE);
            addBTN.setText(baseTranslation.getAddMenuButton());
        } else if (this.restaurant.isShowPrices() && this.dish.hasPrices()) {
            String lang = MemoryProvider.getInstance().getLanguage().getLang();
            String currency = MemoryProvider.getInstance().getRestaurant().getCurrencySymbol();
            SpannableStringBuilder priceSSB = this.dish.getSpannablePricesWithNames(lang, currency);
            priceTV.setText(priceSSB);
            addBTN.setText(baseTranslation.getAddToOrder());
        } else {
            // The whole price row is hidden when there are no prices to show outside menu mode.
            priceViewRL.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other sections, the translated name is used whenever it is non-null, even if
     * empty. When both names are null the view keeps its layout text.
     */
    private void showName() {
        if (this.dishTranslation != null && this.dishTranslation.getName() != null) {
            dishNameTV.setText(this.dishTranslation.getName());
        } else if (this.dish.getName() != null) {
            dishNameTV.setText(this.dish.getName());
        }
    }

    /**
     * The photo is loaded with ImageLoader.showImageNoSynch only when the dish has a filename;
     * otherwise the image view is removed from the layout.
     */
    private void showImage() {
        if (dish.hasFilename()) {
            ImageLoader.showImageNoSynch(this.dish.getPhotoFileName(), dishIV);
        } else {
            dishIV.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the five nutrients fills its row when its value is non-null and hides the row
     * otherwise, and any filled row sets showNutritionalInfo. For example, with only sodium
     * present four rows are hidden, the sodium row shows "value gr" and "percent%", and the title,
     * header and footer are filled. With no value at all the whole block is hidden.
     */
    private void showNutritionalView() {
        boolean showNutritionalInfo = false;
        if (dish.getEnergeticValue() != null) {
            caloriesTV.setText(baseTranslation.getCaloriesDetail());
            // Energy is labelled in kcal; the other four values, sodium included, are labelled in
            // gr.
            caloriesCountTV.setText(dish.getEnergeticValue() + " kcal");
            caloriesPercentTV.setText(dish.getEnergeticValuePercentage() + "%");
            showNutritionalInfo = true;
        } else {
            caloriesViewLL.setVisibility(View.GONE);
        }

        if (dish.getSugarCarbohydrates() != null) {
            sugarTV.setText(baseTranslation.getSugarDetail());
            sugarCountTV.setText(dish.getSugarCarbohydrates() + " gr");
            sugarPercentTV.setText(dish.getSugarCarbohydratesPercentage() + "%");
            showNutritionalInfo = true;
        } else {
            sugarViewLL.setVisibility(View.GONE);
        }

        if (dish.getUnsaturedFats() != null) {
            fatsTV.setText(baseTranslation.getUnsaturedFatsDetail());
            fatsCountTV.setText(dish.getUnsaturedFats() + " gr");
            fatsPercentTV.setText(dish.getUnsaturedFatsPercentage() + "%");
            showNutritionalInfo = true;
        } else {
            fatsViewLL.setVisibility(View.GONE);
        }

        if (dish.getSaturedFats() != null) {
            saturedFatsTV.setText(baseTranslation.getSaturedFatsDetail());
            saturedFatsCountTV.setText(dish.getSaturedFats() + " gr");
            saturedFatsPercentTV.setText(dish.getSaturedFatsPercentage() + "%");
            showNutritionalInfo = true;
        } else {
            saturedFatsViewLL.setVisibility(View.GONE);
        }

        if (dish.getSodium() != null) {
            sodiumTV.setText(baseTranslation.getSodiumDetail());
            sodiumCountTV.setText(dish.getSodium() + " gr");
            sodiumPercentTV.setText(dish.getSodiumPercentage() + "%");
            showNutritionalInfo = true;
        } else {
            sodiumViewLL.setVisibility(View.GONE);
        }

        // Shared title, per-portion header and recommended-daily footer are set only once at least
        // one row is visible.
        if (showNutritionalInfo) {
            titleNutritionalTV.setText(baseTranslation.getNutritionalInfoDetail());
            headerNutritionalCdrTV.setText(baseTranslation.getEachPortionContains());
            footerNutritionalCdrTV.setText(baseTranslation.getDiaryQuantityRecommended());
        } else {
            nutritionalInfoViewLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids other than back and add are ignored.
        switch (view.getId()) {
            case R.id.apd_back_btn:
                finish();
                break;
            case R.id.apd_add_btn:
                clickOnAddItemToBasket(view);
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        showAllergens();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Popup item ids are looked up as price ids; when no price matches, nothing is added and
        // the screen stays open.
        Price price = dish.getPriceWithId(item.getItemId());
        BasketItemConvert basketItemsConvert = new BasketItemConvert(this.dish);
        if (price != null) {
            addItemToBasket(basketItemsConvert.getBasketItem(price));
        }
        // Returning false reports the click as not consumed to PopupMenu.
        return false;
    }

    /**
     * Chooses one of three paths: menu selection, a direct add for a single price, or a price
     * popup anchored to the tapped button.
     */
    private void clickOnAddItemToBasket(View view) {
        if (isMenu) {
            // Menu mode leaves the basket untouched; it hands the section to event subscribers and
            // closes the screen.
            EventBus.getDefault().post(new StartMenuSelectionEvent(menuSection));
            finish();
        } else if (dish.hasOnlyOnePrice()) {
            // With one price the basket item is built without asking the user.
            addItemToBasket(dish.getBasketItemOnlyOnePrice());
        } else {
            // With several prices the user picks from the dish's price list, shown with the
            // currency symbol; the pick comes back by item id to onMenuItemClick.
            PopupMenuBuilder.build(view, this, dish.getPriceList(), restaurant.getCurrencySymbol())
                    .show();
        }
    }

    private void addItemToBasket(BasketItem basketItem) {
        // The basket lives in MemoryProvider, so the added unit is visible to every screen reading
        // it; each call adds exactly one unit.
        MemoryProvider.getInstance().getBasket().addOneUnitToBasket(basketItem);
        // Posted after the add so subscribers that refresh the basket counter already see the new
        // unit.
        EventBus.getDefault().post(new UpdateBasketCounterEvent());
        // Closes the detail screen after each successful add, whichever path led here.
        finish();
    }

    private void showAllergens() {
        // The allergen screen receives the dish photo filename together with its allergen list.
        Intent intent = AllergensActivity.newIntent(this, dish.getPhotoFileName(), dish.getAllergens());
        startActivity(intent);
    }
}
