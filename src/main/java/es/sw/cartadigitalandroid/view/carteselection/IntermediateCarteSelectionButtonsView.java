/*
 * Shows six to ten carte section buttons in two centred, non-scrolling rows stacked vertically.
 * buildUI sizes each button for five per row and deals sections alternately into the top and
 * bottom row. It then adds both rows to this layout.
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

public class IntermediateCarteSelectionButtonsView extends LinearLayout {

    /**
     * Null unless the two-argument constructor was used; it is handed to every button unchanged.
     */
    private OnCarteSelectionListener listener;

    public IntermediateCarteSelectionButtonsView(Context context) {
        super(context);
    }

    public IntermediateCarteSelectionButtonsView(Context context, OnCarteSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public IntermediateCarteSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildUI(List<CarteSection> selection, int width, int height, String fontFamily) {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        int buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_12);
        // Five buttons per row with two margins each, using integer division: width 1000 and
        // margin 12 give (1000 - 120) / 5 = 176. Unlike the scrolling variant, no extra inset is
        // subtracted.
        int buttonSize = (width - (buttonMargin * 10)) / 5;

        // Top row, with twice the button margin above and below to separate it from the bottom
        // row.
        LinearLayout eventPairContainer = getLinearLayout(buttonMargin * 2, buttonMargin * 2);

        LinearLayout eventOddContainer = getLinearLayout(0, 0);

        for(int e = 0; e < selection.size(); e++) {
            CarteSection carteSection = selection.get(e);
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

            // Even indexes go to the top row and odd ones below, so ten sections fill five and
            // five, and seven give four and three; beyond ten, a row would exceed the five-button
            // width.
            if((e%2) == 0) {
                eventPairContainer.addView(button);
            } else {
                eventOddContainer.addView(button);
            }

        }

        this.addView(eventPairContainer);
        this.addView(eventOddContainer);
    }

    /**
     * Builds one centred horizontal row matching the parent width, with the given vertical
     * margins.
     */
    private LinearLayout getLinearLayout(int marginTop, int marginBottom) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, marginTop, 0, marginBottom);
        linearLayout.setLayoutParams(linearLayoutParams);
        return linearLayout;
    }
}
