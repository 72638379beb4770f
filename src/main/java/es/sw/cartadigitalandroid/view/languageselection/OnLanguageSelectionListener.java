/*
 * Callback through which the language buttons report the locale that was picked.
 */
package es.sw.cartadigitalandroid.view.languageselection;

import es.sw.cartadigitalandroid.model.SelectableLocales;

public interface OnLanguageSelectionListener {
    void onLanguageSelectionListener(SelectableLocales locale);
}
