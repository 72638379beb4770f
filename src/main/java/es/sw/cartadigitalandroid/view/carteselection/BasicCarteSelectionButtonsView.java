/*
 * Places a small number of carte section buttons in one centred horizontal row. buildUI picks the
 * button size and margin from the number of sections, then builds one ButtonCarteView per section
 * in list order, with the listener given at construction.
 */
package es.sw.cartadigitalandroid.view.carteselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarteSection;
import es.sw.cartadigitalandroid.view.ButtonCarteView;

import java.util.List;

public class BasicCarteSelectionButtonsView extends LinearLayout {
    private OnCarteSelectionListener listener;

    public BasicCarteSelectionButtonsView(Context context) {
        super(context);
    }

    public BasicCarteSelectionButtonsView(Context context, OnCarteSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public BasicCarteSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildUI(List<CarteSection> selection, int width, int height, String fontFamily) {
        int buttonSize;
        int buttonMargin;

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setLayoutParams(
            new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        );

        // One or two sections take a third of the height as their size, independent of width; only
        // the two-section case passes a nonzero margin.
        if(selection.size() == 1) {
            buttonSize = height / 3;
            buttonMargin = 0;
        } else if(selection.size() == 2) {
            buttonSize = height / 3;
            buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_48);
        } else if(selection.size() == 3) {
            // From three sections on, the width is split evenly after reserving two margins per
            // button; with width 1080, margin 24 and four sections, (1080 - 192) / 4 = 222.
            buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_64);
            buttonSize = (width - (selection.size() * 2 * buttonMargin)) / selection.size();
        } else if(selection.size() == 4) {
            buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_24);
            buttonSize = (width - (selection.size() * 2 * buttonMargin)) / selection.size();
        } else {
            buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_12);
            buttonSize = (width - (selection.size() * 2 * buttonMargin)) / selection.size();
        }

        for(CarteSection carteSection : selection) {
            ButtonCarteView button = ButtonCarteView
                    .builder()
                    .build(
                            getContext(),
                            carteSection,
                            buttonSize,
                            buttonSize,
                            buttonMargin,
                            fontFamily,
                            listener
                    );
            this.addView(button);
        }
    }
}
