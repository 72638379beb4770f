/*
 * Pairs one locale code with an item's translated name, so BasketItem can pick the name for the
 * selected language.
 */
package es.sw.cartadigitalandroid.model.basket;

import com.google.gson.annotations.Expose;

public class BasketItemTranslation {

    @Expose
    String locale;

    @Expose
    String translationName;

    public BasketItemTranslation(String name, String locale) {
        this.translationName = name;
        this.locale = locale;
    }

    /**
     * Uses an exact, case-sensitive String.equals, so "es" does not match "ES".
     */
    public boolean isEqualsLocale(String languageSelected) {
        return locale.equals(languageSelected);
    }

    public String getTranslationName() {
        return translationName==null? "": translationName;
    }

}
