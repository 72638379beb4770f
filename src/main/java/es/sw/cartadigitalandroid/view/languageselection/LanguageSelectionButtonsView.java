/*
 * Chooses a layout by how many locales there are and adds it as a child of itself. The listener
 * passes through here into the chosen child's constructor and from there to every button.
 */
package es.sw.cartadigitalandroid.view.languageselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import es.sw.cartadigitalandroid.model.SelectableLocales;

import java.util.List;

public class LanguageSelectionButtonsView extends LinearLayout {

    public LanguageSelectionButtonsView(Context context) {
        super(context);
    }

    public LanguageSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildUI(List<SelectableLocales> locales, int width, int height, OnLanguageSelectionListener listener) {

        // An empty list adds no child at all.
        if (locales.isEmpty()) {
            return;
        }

        // One to five locales use the single-row view, and six or more use the scrolling two-row
        // view; for example, 5 gives the basic layout and 6 gives the advanced one.
        if (locales.size() < 6) {
            buildBasicUI(locales, width, height, listener);
        } else {
            buildAdvancedUI(locales, width, height, listener);
        }
    }

    private void buildBasicUI(List<SelectableLocales> locales, int width, int height, OnLanguageSelectionListener listener) {
        BasicLanguageSelectionButtonsView basicLanguageSelectionButtonsView = new BasicLanguageSelectionButtonsView(getContext(), listener);
        basicLanguageSelectionButtonsView.buildUI(locales, width, height);

        // Each call adds another child without removing earlier ones, so repeated calls stack
        // layouts.
        addView(basicLanguageSelectionButtonsView);
    }

    private void buildAdvancedUI(List<SelectableLocales> locales, int width, int height, OnLanguageSelectionListener listener) {
        AdvancedLanguageSelectionButtonsView advancedLanguageSelectionButtonsView = new AdvancedLanguageSelectionButtonsView(getContext(), listener);
        advancedLanguageSelectionButtonsView.buildUI(locales, width, height);

        addView(advancedLanguageSelectionButtonsView);
    }
}
