/*
 * Lays out language buttons in a horizontally scrolling pair of rows, sending items to the top and
 * bottom rows in turn so each row holds about half the list. buildUI is meant to be called once
 * after construction. The listener given to the constructor is passed to every button, and the
 * context-only constructors leave it null.
 */
package es.sw.cartadigitalandroid.view.languageselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.view.ButtonLanguageView;

import java.util.List;

public class AdvancedLanguageSelectionButtonsView extends HorizontalScrollView {

    private OnLanguageSelectionListener listener;

    public AdvancedLanguageSelectionButtonsView(Context context) {
        super(context);
    }

    public AdvancedLanguageSelectionButtonsView(Context context, OnLanguageSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdvancedLanguageSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildUI(List<SelectableLocales> locales, int width, int height) {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        int margin = getResources().getDimensionPixelSize(R.dimen.margin_24);

        // Each button uses one fifth of the given height for both its sides, so buttons are
        // square; a height of 1000 px gives 200 px buttons.
        height = height / 5;

        LinearLayout mainLayout = getLinearLayout(LinearLayout.VERTICAL, 0, 0);

        // Buttons alternate between the top and bottom rows
        LinearLayout topLayout = getLinearLayout(LinearLayout.HORIZONTAL, 0, margin * 2);
        // The top row's bottom margin of twice margin_24 is the only gap between the two rows.
        LinearLayout bottomLayout = getLinearLayout(LinearLayout.HORIZONTAL, 0, 0);

        for (int i = 0; i < locales.size(); i++) {
            SelectableLocales item = locales.get(i);
            ButtonLanguageView buttonLanguageView = ButtonLanguageView.builder().build(getContext(), item, height, height, margin, this.listener);

            // Even indexes go to the top row. With 7 locales, the top row gets items 0, 2, 4 and
            // 6, and the bottom row gets 1, 3 and 5.
            if (i % 2 == 0) {
                topLayout.addView(buttonLanguageView);
            } else {
                bottomLayout.addView(buttonLanguageView);
            }
        }

        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(topLayout);
        mainLayout.addView(bottomLayout);

        // A HorizontalScrollView accepts only one direct child, so a second buildUI call on the
        // same view would throw IllegalStateException here.
        addView(mainLayout);
    }

    /**
     * Builds one centered row or column that fills the parent's width, with only top and bottom
     * margins.
     */
    private LinearLayout getLinearLayout(int orientation, int marginTop, int marginBottom) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(orientation);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, marginBottom);

        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }
}
