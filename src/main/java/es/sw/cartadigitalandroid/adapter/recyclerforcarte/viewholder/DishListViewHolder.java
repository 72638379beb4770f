/*
 * Binds one dish to a list row in three modes: a full row with prices and an add button, a menu
 * row with prices hidden, and a selection-menu row that also marks chosen dishes. Unlike the grid
 * card, it uses a single ImageView for both the photo and the logo fallback, shows an HTML
 * description, shows the no-allergen legend in a label of its own, and can list every named price.
 * The whole showDishRL area takes the click listener in all three modes, and the dish is set as
 * the tag of each clickable view.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerallergen.AllergensWithTypeAdapter;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.domain.text.UtilsPath;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Dish;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class DishListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.clvp_name_product_tv)
    TextView titleTV;
    @BindView(R.id.clvp_description_tv)
    TextView descriptionTV;
    @BindView(R.id.clvp_price_tv)
    TextView priceTV;
    @BindView(R.id.clvp_price_starts_text_tv)
    TextView startsPriceTextTV;
    @BindView(R.id.clvp_prominent_tv)
    TextView prominentTV;
    @BindView(R.id.clvp_spicy_tv)
    TextView spicyTV;
    @BindView(R.id.clvp_vegetarian_tv)
    TextView vegetarianTV;
    @BindView(R.id.clvp_product_iv)
    ImageView dishIV;
    @BindView(R.id.clvp_allergen_rv)
    RecyclerView allergenRV;
    @BindView(R.id.clvp_without_allergen_tv)
    TextView withoutAllergenTV;
    @BindView(R.id.clvp_add_btn)
    Button addBTN;
    @BindView(R.id.clvp_selection_view_rl)
    RelativeLayout selectionMenuViewRL;
    @BindView(R.id.clvp_menu_check_tv)
    TextView selectionCheckMenuTV;

    /**
     * This row area takes the click listener and the dish tag in every fill mode.
     */
    @BindView(R.id.clvp_show_product_rl)
    RelativeLayout showDishRL;

    public DishListViewHolder(View itemView) {
        super(itemView);
        // The bind must happen before any fill method, since the helpers dereference the bound
        // fields.
        ButterKnife.bind(this, itemView);
    }

    /**
     * The full row wires both the add button and the row area to the same listener and tags each
     * with the dish.
     */
    public void fillCard(Restaurant restaurant, FoodSection section, Dish dish,
                         String language, BaseTranslation translations, View.OnClickListener onClickListener) {
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showDescription(dish, dish.getTranslationWithLanguage(language));
        showPrices(dish, restaurant, translations);
        showAllergens(itemView.getContext(), dish, restaurant, translations);
        showAdviseExtras(dish, translations);
        addBTN.setOnClickListener(onClickListener);
        showDishRL.setOnClickListener(onClickListener);
        addBTN.setTag(dish);
        showDishRL.setTag(dish);
        itemView.setTag(dish);
    }

    public void fillCardMenu(Restaurant restaurant, Dish dish,
                             String language, BaseTranslation translations, View.OnClickListener onClickListener) {
        // In this class hidePrices also hides the add button, so menu rows never show it.
        hidePrices();
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showDescription(dish, dish.getTranslationWithLanguage(language));
        showAllergens(itemView.getContext(), dish, restaurant, translations);
        showAdviseExtras(dish, translations);
        showDishRL.setOnClickListener(onClickListener);
        showDishRL.setTag(dish);
        itemView.setTag(dish);
    }

    /**
     * selectedDishes must be non-null because showSelectionCheckMenuWith calls isEmpty on it.
     */
    public void fillCardForSelectionMenu(Restaurant restaurant, Dish dish, String language,
                                         BaseTranslation translations, List<Integer> selectedDishes, View.OnClickListener onClickListener) {
        hidePrices();
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showDescription(dish, dish.getTranslationWithLanguage(language));
        showAllergens(itemView.getContext(), dish, restaurant, translations);
        showAdviseExtras(dish, translations);
        showSelectionCheckMenuWith(dish, selectedDishes);
        showDishRL.setOnClickListener(onClickListener);
        showDishRL.setTag(dish);
        itemView.setTag(dish);
    }

    /**
     * Both the dish photo and the restaurant logo load into the same ImageView, so no visibility
     * switch is needed. Only the logo load uses dontAnimate and fitCenter; the photo uses Glide's
     * defaults.
     */
    private void showImage(Context context, Dish dish) {
        if (dish.hasFilename()) {
            String path = UtilsPath.getPathImage(context);

            Glide.with(context)
                    .load(dish.getPhotoPathAndFilename(path))
                    .into(dishIV);
        } else {
            // The MemoryProvider logo photo is dereferenced directly, so it must already be
            // loaded.
            String path = MemoryProvider.getInstance()
                    .getLogoPhotoRestaurant()
                    .getPathWithPhotoFileName(UtilsPath.getPathImage(context));
            Glide.with(context)
                    .load(path)
                    .dontAnimate()
                    .fitCenter()
                    .into(dishIV);

        }
    }

    /**
     * The translated name comes first, then the dish's own name; if neither exists, INVISIBLE
     * keeps the row height.
     */
    private void showName(Dish dish, Translation t) {
        if (t != null && t.getName() != null) {
            titleTV.setText(t.getName());
            titleTV.setVisibility(View.VISIBLE);
        } else if (dish.getName() != null) {
            titleTV.setText(dish.getName());
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The description follows the same fallback order as the name and is parsed as HTML, so markup
     * in the text is rendered rather than shown raw.
     */
    private void showDescription(Dish dish, Translation t) {
        if (t != null && t.getDescription() != null) {
            descriptionTV.setText(Html.fromHtml(t.getDescription()));
            descriptionTV.setVisibility(View.VISIBLE);
        } else if (dish.getDescription() != null) {
            descriptionTV.setText(Html.fromHtml(dish.getDescription()));
            descriptionTV.setVisibility(View.VISIBLE);
        } else {
            descriptionTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The add button shows only when a basket is shown and IS_FAVOUR_TOUCH_AND_EAT is false. With
     * prices, the restaurant either lists every named price or shows only the text from
     * getCheaperPrice.
     */
    private void showPrices(Dish dish, Restaurant restaurant, BaseTranslation t) {
        if (restaurant.showBasket() && !Constants.IS_FAVOUR_TOUCH_AND_EAT) {
            addBTN.setVisibility(View.VISIBLE);
            addBTN.setText(t.getAddButtonText());
        } else {
            addBTN.setVisibility(View.GONE);
        }

        if (restaurant.isShowPrices() && dish.hasPrices()) {
            priceTV.setVisibility(View.VISIBLE);
            if (restaurant.showAllPrices()) {
                // This uses the language stored in MemoryProvider, not the language argument
                // passed to the fill method.
                priceTV.setText(dish.getSpannableWithBreakLinePricesWithNames(MemoryProvider.getInstance().getLanguage().getLang(),
                        restaurant.getCurrencySymbol()));
                priceTV.setTextSize(14);
                // There is one text line per price: a dish with three prices gets a three-line
                // price view, each price on its own line.
                priceTV.setLines(dish.getPriceList().size());
                priceTV.setTypeface(null, Typeface.NORMAL);
            } else {
                priceTV.setText(dish.getCheaperPrice(restaurant.getCurrencySymbol()));
            }

            // The "starts" label shows only when only the cheaper price is shown and more than one
            // price exists. For example, two prices without showAllPrices shows the label; the
            // same dish with showAllPrices hides it.
            if (dish.hasOnlyOnePrice() || restaurant.showAllPrices()) {
                startsPriceTextTV.setVisibility(View.GONE);
            } else {
                startsPriceTextTV.setText(t.getStartsText());
                startsPriceTextTV.setVisibility(View.VISIBLE);
            }
        } else {
            // hidePrices also hides the add button here, so in list rows the add button shows only
            // when prices are shown as well.
            hidePrices();
        }
    }

    /**
     * The adapter is built without a reference set, unlike the grid card, which passes one for
     * each mode. The legend sits in withoutAllergenTV, so the description view is never touched
     * here.
     */
    private void showAllergens(Context context, Dish dish, Restaurant r, BaseTranslation t) {
        if (r.showAllergens()) {
            if (dish.getAllergens().hasAnyAllergen()) {

                AllergensWithTypeAdapter adapter = new AllergensWithTypeAdapter(dish.getAllergens());
                allergenRV.setAdapter(adapter);
                // With a span count of 1 and a horizontal orientation, the icons lay out in a
                // single row; a new adapter and layout manager are created on each bind.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
                allergenRV.setLayoutManager(layoutManager);

                withoutAllergenTV.setVisibility(View.GONE);
                allergenRV.setVisibility(View.VISIBLE);
            } else {
                withoutAllergenTV.setText(t.getLeyendNoAllergen());
                withoutAllergenTV.setVisibility(View.VISIBLE);
                allergenRV.setVisibility(View.GONE);
            }
        } else {
            withoutAllergenTV.setVisibility(View.GONE);
            allergenRV.setVisibility(View.GONE);
        }
    }

    private void showAdviseExtras(Dish dish, BaseTranslation t) {
        // Prominent, chef-suggestion and new dishes all share the chef-suggestion label.
        if (dish.isProminent() || dish.isChefSuggestion() || dish.isNewDish()) {
            prominentTV.setText(t.getLeyendChefSuggestion());
            prominentTV.setVisibility(View.VISIBLE);
        } else {
            prominentTV.setVisibility(View.GONE);
        }

        if (dish.isHotAllowed()) {
            spicyTV.setText(t.getSpicyText());
            spicyTV.setVisibility(View.VISIBLE);
        } else {
            spicyTV.setVisibility(View.GONE);
        }

        if (dish.isVegetariansAllowed()) {
            vegetarianTV.setText(t.getVegetarianText());
            vegetarianTV.setVisibility(View.VISIBLE);
        } else {
            vegetarianTV.setVisibility(View.GONE);
        }
    }

    /**
     * This is a linear search by server id. Each Integer is unboxed for ==, so null entries are
     * not allowed. For example, with selected [4, 7], dish 7 shows the check and dish 5 leaves it
     * INVISIBLE, keeping its space.
     */
    private void showSelectionCheckMenuWith(Dish dish, List<Integer> selectedDishes) {
        selectionMenuViewRL.setVisibility(View.VISIBLE);
        boolean isSelectedDish = false;

        // With an empty list the lookup is skipped and the check stays invisible.
        if (!selectedDishes.isEmpty()) {
            int dishSelectedId = dish.getServerId();
            for (Integer id : selectedDishes) {
                if (dishSelectedId == id) {
                    isSelectedDish = true;
                    break;
                }
            }
        }

        if (isSelectedDish) {
            selectionCheckMenuTV.setVisibility(View.VISIBLE);
        } else {
            selectionCheckMenuTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the add button, the price and the "starts" label together.
     */
    private void hidePrices() {
        addBTN.setVisibility(View.GONE);
        priceTV.setVisibility(View.GONE);
        startsPriceTextTV.setVisibility(View.GONE);
    }
}
