/*
 * Binds one Drink into a list row in one of three modes: a priced row with an add button, a menu
 * row without prices, and a selection-menu row with a check mark for chosen server ids. The
 * constructor has ButterKnife bind the views through DrinkListViewHolder_ViewBinding. Each mode
 * hides the extras block, loads the image with Glide and resolves the translated text. Each mode
 * also tags showDrinkRL and itemView with the drink, so a shared click listener can tell which
 * drink was tapped.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.domain.text.UtilsPath;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Drink;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Translation;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

public class DrinkListViewHolder extends RecyclerView.ViewHolder {
  /**
   * These fields are package-private so DrinkListViewHolder_ViewBinding can assign them from the
   * same package.
   */
  TextView titleTV;
  TextView descriptionTV;
  TextView prominentTV;
  TextView spicyTV;
  TextView vegetarianTV;
  TextView priceTV;
  TextView startsPriceTextTV;
  ImageView drinkIV;
  LinearLayout extrasViewLL;
  RelativeLayout showDrinkRL;
  Button addBTN;
  RelativeLayout selectionMenuViewRL;
  TextView selectionCheckMenuTV;

  /**
   * CONSTRUCTOR
   */
  public DrinkListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * METHODS
   */
  public void fillCardDrink(Restaurant restaurant, Drink drink, String nameLanguage, BaseTranslation baseTranslation, View.OnClickListener l) {
    // addBTN and showDrinkRL get the same listener l and both carry the drink as their tag, so l
    // can read the drink from whichever view was clicked.
    hideAllergens();
    showImage(itemView.getContext(), drink);
    showNameAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showPrices(drink, restaurant, baseTranslation);
    showAdviseExtras(drink, baseTranslation);
    addBTN.setOnClickListener(l);
    showDrinkRL.setOnClickListener(l);
    addBTN.setTag(drink);
    showDrinkRL.setTag(drink);
    itemView.setTag(drink);
  }

  public void fillCardMenu(Drink drink, String nameLanguage, BaseTranslation baseTranslation, View.OnClickListener l) {
    // In this class hidePrices also hides the add button, so menu rows offer only the showDrinkRL
    // tap.
    hidePrices();
    hideAllergens();
    showImage(itemView.getContext(), drink);
    showNameAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showAdviseExtras(drink, baseTranslation);
    showDrinkRL.setOnClickListener(l);
    showDrinkRL.setTag(drink);
    itemView.setTag(drink);
  }

  /**
   * checkList must be non-null; an empty list means no check mark.
   */
  public void fillCardForSelectionMenu(Drink drink, String nameLanguage, BaseTranslation baseTranslation, List<Integer> checkList, View.OnClickListener l) {
    hidePrices();
    hideAllergens();
    showImage(itemView.getContext(), drink);
    showNameAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showAdviseExtras(drink, baseTranslation);
    showSelectionCheckMenuWith(drink, checkList);
    showDrinkRL.setOnClickListener(l);
    showDrinkRL.setTag(drink);
    itemView.setTag(drink);
  }

  /**
   * SHOW METHODS
   */
  private void showImage(Context context, Drink drink) {
    String photoPath = drink.getPhotoPathAndFilename(UtilsPath.getPathImage(context));
    if (drink.hasFilename()) {
      Glide.with(context).load(photoPath).into(drinkIV);
    } else {
      // When there is no file name, the row shows the restaurant logo from MemoryProvider instead,
      // fitted inside the view and without animation.
      photoPath = MemoryProvider.getInstance().getLogoPhotoRestaurant()
          .getPathWithPhotoFileName(UtilsPath.getPathImage(context));
      Glide.with(context).load(photoPath).dontAnimate().fitCenter().into(drinkIV);
    }
  }

  private void showNameAndDescription(Drink drink, Translation translation) {
    // Translated text wins over the drink's own text; a missing title is made INVISIBLE, so the
    // row keeps that space.
    if (translation != null && translation.getName() != null) {
      titleTV.setText(translation.getName());
      titleTV.setVisibility(View.VISIBLE);
    } else if (drink.getName() != null) {
      titleTV.setText(drink.getName());
      titleTV.setVisibility(View.VISIBLE);
    } else {
      titleTV.setVisibility(View.INVISIBLE);
    }

    if (translation != null && translation.getDescription() != null) {
      descriptionTV.setText(Html.fromHtml(translation.getDescription()));
      descriptionTV.setVisibility(View.VISIBLE);
    } else if (drink.getDescription() != null) {
      descriptionTV.setText(Html.fromHtml(drink.getDescription()));
      descriptionTV.setVisibility(View.VISIBLE);
    } else {
      // Without a description the view is made INVISIBLE, not GONE, so the row layout keeps the
      // description's space.
      descriptionTV.setVisibility(View.INVISIBLE);
    }

    // The alcohol text is appended with no separator, and the visibility set above is left
    // unchanged.
    if (drink.getAlcoholWithVol() != null) {
      descriptionTV.append(drink.getAlcoholWithVol());
    }
    // The limit is reapplied on every bind, so a row shows at most four description lines.
    descriptionTV.setMaxLines(4);
  }

  private void showPrices(Drink drink, Restaurant restaurant, BaseTranslation baseTranslation) {
    // The add button needs both a basket-enabled restaurant and Constants.IS_FAVOUR_TOUCH_AND_EAT
    // being false.
    if (restaurant.showBasket() && !Constants.IS_FAVOUR_TOUCH_AND_EAT) {
      addBTN.setVisibility(View.VISIBLE);
      addBTN.setText(baseTranslation.getAddButtonText());
    } else {
      addBTN.setVisibility(View.GONE);
    }

    if (restaurant.isShowPrices() && drink.hasPrices()) {
      priceTV.setVisibility(View.VISIBLE);
      // With showAllPrices, every named price is listed one per line in the current language from
      // MemoryProvider. The line count follows the price list: for example, three prices give a
      // three-line priceTV at 14sp in a normal typeface.
      if (restaurant.showAllPrices()) {
        priceTV.setText(drink.getSpannableWithBreakLinePricesWithNames(MemoryProvider.getInstance().getLanguage().getLang(), restaurant.getCurrencySymbol()));
        priceTV.setTextSize(14f);
        priceTV.setLines(drink.getPriceList().size());
        priceTV.setTypeface(null, Typeface.NORMAL);
      } else {
        priceTV.setText(drink.getCheaperPrice(restaurant.getCurrencySymbol()));
      }
      // The starts text is shown only when several prices are reduced to one figure; it is hidden
      // for a single price or when the full list is shown.
      if (drink.hasOnlyOnePrice() || restaurant.showAllPrices()) {
        startsPriceTextTV.setVisibility(View.GONE);
      } else {
        startsPriceTextTV.setText(baseTranslation.getStartsText());
        startsPriceTextTV.setVisibility(View.VISIBLE);
      }
    } else {
      hidePrices();
    }
  }

  private void showAdviseExtras(Drink drink, BaseTranslation baseTranslation) {
    // Any of the three flags shows the same chef-suggestion legend; the spicy and vegetarian
    // markers below are always hidden for drinks.
    if (drink.isProminent() || drink.isNewDrink() || drink.isSumilierSuggestion()) {
      prominentTV.setText(baseTranslation.getLeyendChefSuggestion());
      prominentTV.setVisibility(View.VISIBLE);
    } else {
      prominentTV.setVisibility(View.GONE);
    }

    spicyTV.setVisibility(View.GONE);
    vegetarianTV.setVisibility(View.GONE);
  }

  private void showSelectionCheckMenuWith(Drink drink, List<Integer> checkList) {
    selectionMenuViewRL.setVisibility(View.VISIBLE);
    if (!checkList.isEmpty()) {
      int drinkServerId = drink.getServerId();
      for (Integer checkID : checkList) {
        // checkID is unboxed to an int, so ids match by value; a null entry would throw
        // NullPointerException.
        if (drinkServerId == checkID) {
          selectionCheckMenuTV.setVisibility(View.VISIBLE);
          return;
        }
      }
    }
    selectionCheckMenuTV.setVisibility(View.INVISIBLE);
  }

  /**
   * HIDE METHODS
   */
  private void hidePrices() {
    // This hides the add button as well as both price texts.
    addBTN.setVisibility(View.GONE);
    priceTV.setVisibility(View.GONE);
    startsPriceTextTV.setVisibility(View.GONE);
  }

  private void hideAllergens() {
    // List rows hide the extras block in all three fill modes.
    extrasViewLL.setVisibility(View.GONE);
  }
}
