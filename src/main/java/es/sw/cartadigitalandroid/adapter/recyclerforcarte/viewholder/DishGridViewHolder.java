/*
 * Binds one dish to a grid card in three modes: a regular card with prices and an add button, a
 * menu card with prices hidden, and a selection-menu card that also marks chosen dishes. Each
 * public fill method runs the same private helpers one after another. The helpers choose a
 * visibility in each branch of their checks, so a recycled holder does not keep the previous
 * dish's state for those views. The dish is set as the tag of the clickable views, which lets one
 * shared listener tell which dish was tapped.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class DishGridViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are filled by ButterKnife.bind in the constructor; each id must exist in the
     * item layout, because the binding looks every one up as a required view.
     */
    @BindView(R.id.cvp_item_title_tv)
    TextView titleTV;
    @BindView(R.id.cvp_description_tv)
    TextView descriptionTV;
    @BindView(R.id.cvp_price_tv)
    TextView priceTV;
    @BindView(R.id.cvp_price_starts_text_tv)
    TextView startsPriceTextTV;
    @BindView(R.id.cvp_prominent_tv)
    TextView prominentTV;
    @BindView(R.id.cvp_spicy_tv)
    TextView spicyTV;
    @BindView(R.id.cvp_vegetarian_tv)
    TextView vegetarianTV;
    @BindView(R.id.cvp_item_iv)
    ImageView dishIV;
    @BindView(R.id.cvp_circle_logo_iv)
    ImageView logoIV;
    @BindView(R.id.cvp_allergen_rv)
    RecyclerView allergenRV;
    @BindView(R.id.cvp_over_allergen_btn)
    Button overAllergenBTN;
    @BindView(R.id.cvp_add_btn)
    Button addBTN;
    @BindView(R.id.cvp_price_view_ll)
    LinearLayout priceViewLL;
    @BindView(R.id.cvp_selection_view_rl)
    RelativeLayout selectionMenuViewRL;
    @BindView(R.id.cvp_menu_check_tv)
    TextView selectionCheckMenuTV;

    public DishGridViewHolder(View itemView) {
        super(itemView);
        // This must run before any fill method, since every helper dereferences these fields.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the full card: it loads the image, name, prices, allergens and extras, then wires the
     * allergen button and the add button to the same listener.
     */
    public void fillCardDish(Restaurant restaurant, Dish dish,
                             String language, BaseTranslation translations, View.OnClickListener onClickListener) {
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showPrices(dish, restaurant, translations);
        // The default reference set is passed to the allergen adapter; the menu and selection
        // variants pass MENU_REFERENCES and ALL_REFERENCES instead.
        showAllergens(itemView.getContext(), dish, restaurant, translations, AllergensWithTypeAdapter.DEFAULT_REFERENCES);
        showAdviseExtras(dish, translations);
        overAllergenBTN.setOnClickListener(onClickListener);
        addBTN.setOnClickListener(onClickListener);
        // Tagging both buttons and the item with the dish lets the listener read the dish back
        // from whichever view was clicked.
        overAllergenBTN.setTag(dish);
        addBTN.setTag(dish);
        itemView.setTag(dish);
    }

    /**
     * Menu mode hides the price container first and wires only the allergen button; the add button
     * gets no listener or tag here.
     */
    public void fillCardMenu(Restaurant restaurant, Dish dish,
                             String language, BaseTranslation translations, View.OnClickListener onClickListener) {
        hidePrices();
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showAllergens(itemView.getContext(), dish, restaurant, translations, AllergensWithTypeAdapter.MENU_REFERENCES);
        showAdviseExtras(dish, translations);
        overAllergenBTN.setOnClickListener(onClickListener);
        overAllergenBTN.setTag(dish);
        itemView.setTag(dish);
    }

    /**
     * Selection-menu mode passes selectedDishes on to showSelectionCheckMenuWith, which calls
     * isEmpty on it, so the list must not be null.
     */
    public void fillCardForSelectionMenu(Restaurant restaurant, Dish dish, String language,
                                         BaseTranslation translations, List<Integer> selectedDishes, View.OnClickListener onClickListener) {
        hidePrices();
        showImage(itemView.getContext(), dish);
        showName(dish, dish.getTranslationWithLanguage(language));
        showAllergens(itemView.getContext(), dish, restaurant, translations, AllergensWithTypeAdapter.ALL_REFERENCES);
        showAdviseExtras(dish, translations);
        showSelectionCheckMenuWith(dish, selectedDishes);
        overAllergenBTN.setOnClickListener(onClickListener);
        overAllergenBTN.setTag(dish);
        itemView.setTag(dish);
    }

    /**
     * A dish without a photo file shows the restaurant logo in a separate ImageView instead. Only
     * one of the two ImageViews is visible at a time, so the recycled card never shows both.
     */
    private void showImage(Context context, Dish dish) {
        if (!dish.hasFilename()) {
            logoIV.setVisibility(View.VISIBLE);
            dishIV.setVisibility(View.GONE);
            // The logo comes from the MemoryProvider singleton, and its result is dereferenced
            // directly, so the logo photo must already be loaded there.
            String path = MemoryProvider.getInstance()
                    .getLogoPhotoRestaurant()
                    .getPathWithPhotoFileName(UtilsPath.getPathImage(context));
            Glide.with(context)
                    .load(path)
                    .dontAnimate()
                    .fitCenter()
                    .into(logoIV);
        } else {
            logoIV.setVisibility(View.GONE);
            dishIV.setVisibility(View.VISIBLE);
            String path = dish.getPhotoPathAndFilename(UtilsPath.getPathImage(context));
            Glide.with(context)
                    .load(path)
                    .into(dishIV);
        }
    }

    /**
     * The translated name comes first, then the dish's own name. If both are null, the title
     * becomes INVISIBLE, so it keeps its space in the card layout rather than collapsing.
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
     * The add button appears only when the restaurant shows a basket and the build constant
     * IS_FAVOUR_TOUCH_AND_EAT is false. The price shows the text from getCheaperPrice. For
     * example, a dish with two prices also shows the "starts" label, while a dish with one price
     * hides it.
     */
    private void showPrices(Dish dish, Restaurant restaurant, BaseTranslation t) {
        // The container is made visible again because menu modes, or an earlier binding of this
        // recycled holder, may have hidden it.
        priceViewLL.setVisibility(View.VISIBLE);
        if (restaurant.showBasket() && !Constants.IS_FAVOUR_TOUCH_AND_EAT) {
            addBTN.setVisibility(View.VISIBLE);
            addBTN.setText(t.getAddButtonText());
        } else {
            addBTN.setVisibility(View.GONE);
        }

        if (restaurant.isShowPrices() && dish.hasPrices()) {
            priceTV.setVisibility(View.VISIBLE);
            priceTV.setText(dish.getCheaperPrice(restaurant.getCurrencySymbol()));
            if (dish.hasOnlyOnePrice()) {
                startsPriceTextTV.setVisibility(View.GONE);
            } else {
                startsPriceTextTV.setText(t.getStartsText());
                startsPriceTextTV.setVisibility(View.VISIBLE);
            }
        } else {
            // Here only the price container is hidden; the add button keeps the visibility chosen
            // above.
            hidePrices();
        }
    }

    /**
     * There are three states. With allergens, the allergen list and its button show and the
     * description is hidden. With allergens enabled but none set, the description shows the
     * no-allergen legend. With allergens disabled, all of these are hidden.
     */
    private void showAllergens(Context context, Dish dish, Restaurant r, BaseTranslation t, int menuReferences) {
        if (r.showAllergens()) {
            if (dish.getAllergens().hasAnyAllergen()) {
                AllergensWithTypeAdapter adapter = new AllergensWithTypeAdapter(dish.getAllergens(), menuReferences);
                allergenRV.setAdapter(adapter);
                // With a span count of 1 and a horizontal orientation, the icons lay out in a
                // single scrolling row. A new adapter and layout manager are created on each bind.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
                allergenRV.setLayoutManager(layoutManager);
                // The description view doubles as the no-allergen legend, so it is hidden whenever
                // icons are shown.
                descriptionTV.setVisibility(View.GONE);
                overAllergenBTN.setVisibility(View.VISIBLE);
                allergenRV.setVisibility(View.VISIBLE);
            } else {
                descriptionTV.setText(t.getLeyendNoAllergen());
                descriptionTV.setVisibility(View.VISIBLE);
                hideAllergens();
            }
        } else {
            descriptionTV.setVisibility(View.GONE);
            hideAllergens();
        }
    }

    private void showAdviseExtras(Dish dish, BaseTranslation t) {
        // Prominent, chef-suggestion and new dishes all share the one chef-suggestion label.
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
     * This is a linear search of the selected server ids. Each Integer is unboxed for the ==
     * comparison, so entries must be non-null. For example, with selected [4, 7], a dish with id 7
     * shows the check and a dish with id 5 leaves it INVISIBLE.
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
     * Only the container is hidden here; the add button and the "starts" label are handled
     * elsewhere.
     */
    private void hidePrices() {
        priceViewLL.setVisibility(View.GONE);
    }

    /**
     * This leaves the description view to the caller, which sets it separately in each branch.
     */
    private void hideAllergens() {
        overAllergenBTN.setVisibility(View.GONE);
        allergenRV.setVisibility(View.GONE);
    }
}
