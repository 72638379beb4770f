/*
 * Puts every language button in a single centered horizontal row. The spacing between buttons
 * shrinks as their number grows. The listener comes only from the constructor and is handed to
 * each button.
 */
package es.sw.cartadigitalandroid.view.languageselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.view.ButtonLanguageView;

import java.util.List;

public class BasicLanguageSelectionButtonsView extends LinearLayout {

    private OnLanguageSelectionListener listener;

    public BasicLanguageSelectionButtonsView(Context context) {
        super(context);
    }

    public BasicLanguageSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicLanguageSelectionButtonsView(Context context, OnLanguageSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public void buildUI(List<SelectableLocales> locales, int width, int height) {
        int margin;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // The margin depends on the count: 1 gives 0, 2 gives margin_48, 3 gives margin_32, 4
        // gives margin_24, and any other count gives margin_12. Every branch divides the height by
        // 5, so a 1000 px height always gives 200 px square buttons.
        if (locales.size() == 1) {
            margin = 0;
            height = height / 5;
        } else if (locales.size() == 2) {
            margin = getResources().getDimensionPixelSize(R.dimen.margin_48);
            height = height / 5;
        } else if (locales.size() == 3) {
            margin = getResources().getDimensionPixelSize(R.dimen.margin_32);
            height = height / 5;
        } else if (locales.size() == 4) {
            margin = getResources().getDimensionPixelSize(R.dimen.margin_24);
            height = height / 5;
        } else {
            margin = getResources().getDimensionPixelSize(R.dimen.margin_12);
            height = height / 5;
        }

        // Buttons are added in list order. This view does not scroll, so the row is limited to its
        // available width.
        for (SelectableLocales localItem : locales) {
            ButtonLanguageView buttonLanguageView = ButtonLanguageView.builder().build(getContext(), localItem, height, height, margin, this.listener);
            addView(buttonLanguageView);
        }
    }
}
