/*
 * Binds one Drink into a grid card in one of three modes. The priced mode shows an add button. The
 * menu mode shows no prices. The selection-menu mode shows a check mark when the drink's server id
 * is in a given list. The constructor has ButterKnife fill the view fields through
 * DrinkGridViewHolder_ViewBinding, so those fields are ready before any fill method runs. Each
 * mode hides the allergen views, loads an image with Glide, picks translated or default text, and
 * then tags itemView with the drink.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.viewholder;

import android.content.Context;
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

public class DrinkGridViewHolder extends RecyclerView.ViewHolder {
  /**
   * These fields are package-private so DrinkGridViewHolder_ViewBinding, in the same package, can
   * assign them; they stay null until the constructor's bind call.
   */
  TextView titleTV;
  TextView priceTV;
  TextView startsPriceTextTV;
  TextView descriptionTV;
  TextView prominentTV;
  TextView spicyTV;
  TextView vegetarianTV;
  ImageView drinkIV;
  ImageView logoIV;
  Button overAllergenBTN;
  RecyclerView allergenRV;
  Button addBTN;
  LinearLayout priceViewLL;
  RelativeLayout selectionMenuViewRL;
  TextView selectionCheckMenuTV;

  /**
   * CONSTRUCTOR
   */
  public DrinkGridViewHolder(View itemView) {
    super(itemView);
    // ButterKnife.bind runs DrinkGridViewHolder_ViewBinding for this holder; the returned Unbinder
    // is not kept, so the views stay bound for the holder's lifetime.
    ButterKnife.bind(this, itemView);
  }

  /**
   * METHODS
   */
  public void fillCardDrink(Restaurant restaurant, Drink drink, String nameLanguage, BaseTranslation baseTranslation, View.OnClickListener l) {
    // The same listener l can serve many cards, so the drink is set as the tag on addBTN and on
    // itemView; the listener reads the tag to learn which drink was tapped.
    hideAllergens();
    showImage(itemView.getContext(), drink);
    showTitleAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showPrices(drink, restaurant, baseTranslation);
    showAdviseExtras(drink, baseTranslation);
    addBTN.setOnClickListener(l);
    addBTN.setTag(drink);
    itemView.setTag(drink);
  }

  public void fillCardMenu(Drink drink, String nameLanguage, BaseTranslation baseTranslation) {
    hideAllergens();
    hidePrices();
    showImage(itemView.getContext(), drink);
    showTitleAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showAdviseExtras(drink, baseTranslation);
    itemView.setTag(drink);
  }

  public void fillCardForSelectionMenu(Drink drink, String nameLanguage, BaseTranslation baseTranslation, List<Integer> checkList) {
    hideAllergens();
    hidePrices();
    showImage(itemView.getContext(), drink);
    showTitleAndDescription(drink, drink.getTranslationWithLanguage(nameLanguage));
    showAdviseExtras(drink, baseTranslation);
    // checkList must not be null; an empty list just leaves the check mark invisible.
    showSelectionCheckMenuWith(drink, checkList);
    itemView.setTag(drink);
  }

  /**
   * SHOW VIEW METHODS
   */
  private void showImage(Context context, Drink drink) {
    // The drink's path is built before checking for a file name; when there is none, it is
    // replaced by the restaurant logo path held in MemoryProvider.
    String photoPath = drink.getPhotoPathAndFilename(UtilsPath.getPathImage(context));
    if (drink.hasFilename()) {
      Glide.with(context).load(photoPath).into(drinkIV);
    } else {
      photoPath = MemoryProvider.getInstance().getLogoPhotoRestaurant()
          .getPathWithPhotoFileName(UtilsPath.getPathImage(context));
      // The logo fallback is fitted inside the image view and loaded without Glide's animation.
      Glide.with(context).load(photoPath).dontAnimate().fitCenter().into(drinkIV);
    }
  }

  private void showTitleAndDescription(Drink drink, Translation translation) {
    // The title prefers the translation for nameLanguage, then the drink's own name; INVISIBLE
    // rather than GONE keeps the title's space in the card.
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
      // Cleared so the alcohol text below is not appended to an earlier bind's description.
      descriptionTV.setText("");
      descriptionTV.setVisibility(View.GONE);
    }

    // The alcohol text is appended straight after the description with no separator, and it forces
    // the view visible even when there is no description.
    if (drink.getAlcoholWithVol() != null) {
      descriptionTV.append(drink.getAlcoholWithVol());
      descriptionTV.setVisibility(View.VISIBLE);
    }
  }

  private void showPrices(Drink drink, Restaurant restaurant, BaseTranslation baseTranslation) {
    // The row is shown first so that hidePrices below can hide it again when there is nothing to
    // price.
    priceViewLL.setVisibility(View.VISIBLE);
    if (restaurant.showBasket() && !Constants.IS_FAVOUR_TOUCH_AND_EAT) {
      addBTN.setVisibility(View.VISIBLE);
      addBTN.setText(baseTranslation.getAddButtonText());
    } else {
      addBTN.setVisibility(View.GONE);
    }

    // Only the getCheaperPrice text is shown. When the drink has more than one price, the starts
    // text appears beside it; a single price hides that text.
    if (restaurant.isShowPrices() && drink.hasPrices()) {
      priceTV.setText(drink.getCheaperPrice(restaurant.getCurrencySymbol()));
      priceTV.setVisibility(View.VISIBLE);
      if (drink.hasOnlyOnePrice()) {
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
    if (drink.isProminent() || drink.isNewDrink() || drink.isSumilierSuggestion()) {
      prominentTV.setText(baseTranslation.getLeyendChefSuggestion());
      prominentTV.setVisibility(View.VISIBLE);
    } else {
      prominentTV.setVisibility(View.GONE);
    }

    // Drink cards never show the spicy or vegetarian markers.
    spicyTV.setVisibility(View.GONE);
    vegetarianTV.setVisibility(View.GONE);
  }

  private void showSelectionCheckMenuWith(Drink drink, List<Integer> checkList) {
    selectionMenuViewRL.setVisibility(View.VISIBLE);
    // The comparison unboxes checkID to an int, so ids match by value even when they are distinct
    // Integer objects; a null entry would throw NullPointerException.
    if (!checkList.isEmpty()) {
      int drinkServerId = drink.getServerId();
      for (Integer checkID : checkList) {
        if (drinkServerId == checkID) {
          selectionCheckMenuTV.setVisibility(View.VISIBLE);
          return;
        }
      }
    }
    selectionCheckMenuTV.setVisibility(View.INVISIBLE);
  }

  /**
   * HIDE VIEW
   */
  private void hidePrices() {
    priceViewLL.setVisibility(View.GONE);
  }

  private void hideAllergens() {
    // Grid cards hide both allergen views in all three fill modes.
    overAllergenBTN.setVisibility(View.GONE);
    allergenRV.setVisibility(View.GONE);
  }
}
