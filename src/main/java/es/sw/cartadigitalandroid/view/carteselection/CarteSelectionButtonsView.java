/*
 * Chooses a button layout for the carte sections by their count and adds it as a child of this
 * RelativeLayout. An empty list adds nothing. One to five sections use the single-row view, six to
 * ten the two fixed rows, and eleven or more the two scrolling rows. Each helper passes the
 * listener to the child's constructor, runs its buildUI, then adds it.
 */
package es.sw.cartadigitalandroid.view.carteselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import es.sw.cartadigitalandroid.model.CarteSection;

import java.util.List;

public class CarteSelectionButtonsView extends RelativeLayout {

    public CarteSelectionButtonsView(Context context) {
        super(context);
    }

    public CarteSelectionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds a new child without removing earlier ones, so calling twice stacks two
     * layouts.
     */
    public void buildUI(List<CarteSection> selection, int width, int height, String fontFamily, OnCarteSelectionListener listener){
        // Returning here keeps the division by the section count in the single-row view from ever
        // seeing zero.
        if(selection.isEmpty()) {
            return;
        }

        if(selection.size() < 6) {
            buildBasicUI(selection, width, height, fontFamily, listener);
        } else if(selection.size() < 11) {
            buildIntermediateUI(selection, width, height, fontFamily, listener);
        } else {
            buildAdvancedUI(selection, width, height, fontFamily, listener);
        }
    }

    private void buildBasicUI(List<CarteSection> selection, int width, int height, String fontFamily, OnCarteSelectionListener listener) {
        BasicCarteSelectionButtonsView basicLayout = new BasicCarteSelectionButtonsView(getContext(), listener);
        basicLayout.buildUI(selection, width, height, fontFamily);
        this.addView(basicLayout);
    }

    private void buildIntermediateUI(List<CarteSection> selection, int width, int height, String fontFamily, OnCarteSelectionListener listener) {
        IntermediateCarteSelectionButtonsView intermediateUI = new IntermediateCarteSelectionButtonsView(getContext(), listener);
        intermediateUI.buildUI(selection, width, height, fontFamily);
        this.addView(intermediateUI);
    }

    private void buildAdvancedUI(List<CarteSection> selection, int width, int height, String fontFamily, OnCarteSelectionListener listener) {
        AdvancedCarteSelectionButtonsView advancedUI = new AdvancedCarteSelectionButtonsView(getContext(), listener);
        advancedUI.buildUI(selection, width, height, fontFamily);
        this.addView(advancedUI);
    }
}
