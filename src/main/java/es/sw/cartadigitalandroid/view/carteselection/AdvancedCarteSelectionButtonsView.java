/*
 * Lays out carte section buttons in two horizontally scrolling rows, for lists too long to fit on
 * screen. buildUI sizes each button from the given width, then deals the sections alternately into
 * a top and a bottom row. Both rows sit in one vertical container, which becomes the single child
 * of this scroll view. The listener set at construction goes to each ButtonCarteView as is.
 */
package es.sw.cartadigitalandroid.view.carteselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarteSection;
import es.sw.cartadigitalandroid.view.ButtonCarteView;

import java.util.List;

public class AdvancedCarteSelectionButtonsView extends HorizontalScrollView {
    /**
     * Null unless the two-argument constructor was used; buildUI hands it to each button
     * unchanged.
     */
    private OnCarteSelectionListener listener;

    public AdvancedCarteSelectionButtonsView(Context context) {
        super(context);
    }

    public AdvancedCarteSelectionButtonsView(Context context, OnCarteSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdvancedCarteSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call once per instance: a HorizontalScrollView accepts only one direct child, so a second
     * call's addView throws IllegalStateException.
     */
    public void buildUI(List<CarteSection> selection, int width, int height, String fontFamily) {
        this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);

        int buttonMargin = getResources().getDimensionPixelSize(R.dimen.margin_12);
        // Five buttons' worth of width after a fixed inset and two margins per button, using
        // integer division; for example width 1000, margin 12 and inset 64 give (1000 - 64 - 120)
        // / 5 = 163.
        int buttonSize =
                (
                    width
                        - (getResources().getDimensionPixelSize(R.dimen.margin_64))
                        - (buttonMargin * 10)
                ) / 5;

        // This container is vertical. It stacks the two rows.
        LinearLayout mainLayout = getLinearLayout(LinearLayout.VERTICAL, 0, 0);

        // Top row, spaced from the bottom row by twice the button margin above and below.
        LinearLayout eventPairContainer = getLinearLayout(LinearLayout.HORIZONTAL, buttonMargin * 2, buttonMargin * 2);

        LinearLayout eventOddContainer = getLinearLayout(LinearLayout.HORIZONTAL, 0, 0);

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

            // Even indexes fill the top row and odd ones the bottom, so seven sections give four
            // on top and three below; the rows grow without limit and scroll sideways.
            if((e%2) == 0) {
                eventPairContainer.addView(button);
            } else {
                eventOddContainer.addView(button);
            }
        }

        mainLayout.addView(eventPairContainer);
        mainLayout.addView(eventOddContainer);

        this.addView(mainLayout);
    }

    private LinearLayout getLinearLayout(int orientationType, int marginTop, int marginBottom) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(orientationType);
        LinearLayout.LayoutParams linearLayoutParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
        linearLayoutParams.setMargins(0, marginTop, 0, marginBottom);
        linearLayout.setLayoutParams(linearLayoutParams);
        return linearLayout;
    }
}
