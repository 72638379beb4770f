/*
 * Connects the carte activity to its layout: each required view is found by id and written into a
 * field of DigitalCarteActivity. Four clickable views forward to the activity's single onClick:
 * the restaurant image, the allergen panel, the filter button and the open-filter button. Because
 * onClick receives the clicked view, it has to tell these apart itself. The click views are also
 * kept here so that unbind can detach their listeners. unbind nulls every field and listener and
 * throws if it is called a second time.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.TopBarView;

public class DigitalCarteActivity_ViewBinding implements Unbinder {
    private DigitalCarteActivity target;

    /**
     * Raw views that hold click listeners, kept only for clearing in unbind;
     * openFilterAllergenBTNView has no matching field in the activity.
     */
    private View restaurantIVView;
    private View allergenViewsPRLView;
    private View filterAllergenBTNView;
    private View openFilterAllergenBTNView;

    public DigitalCarteActivity_ViewBinding(DigitalCarteActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DigitalCarteActivity_ViewBinding(final DigitalCarteActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the layout must contain every one of these ids.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.adc_top_bar_tbv, "field 'topBarView'", TopBarView.class);
        target.allergenTextTV = Utils.findRequiredViewAsType(source, R.id.adc_alltergen_filter_tv, "field 'allergenTextTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.adc_restaurant_name_tv, "field 'nameTV'", TextView.class);
        target.addressTV = Utils.findRequiredViewAsType(source, R.id.adc_address_tv, "field 'addressTV'", TextView.class);
        target.scheduleTV = Utils.findRequiredViewAsType(source, R.id.adc_schedule_tv, "field 'scheduleTV'", TextView.class);
        target.counterAllergenTV = Utils.findRequiredViewAsType(source, R.id.adc_counter_allergen_tv, "field 'counterAllergenTV'", TextView.class);
        target.logoIV = Utils.findRequiredViewAsType(source, R.id.adc_circle_logo_iv, "field 'logoIV'", ImageView.class);
        // restaurantIV is both a field and a click source: the same view object is cast for the
        // field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.adc_restaurant_iv, "field 'restaurantIV' and method 'onClick'");
        target.restaurantIV = Utils.castView(view, R.id.adc_restaurant_iv, "field 'restaurantIV'", ImageView.class);
        restaurantIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.sectionsELV = Utils.findRequiredViewAsType(source, R.id.adc_sections_elv, "field 'sectionsELV'", ExpandableListView.class);
        target.cartePager = Utils.findRequiredViewAsType(source, R.id.adc_carte_pager, "field 'cartePager'", ViewPager.class);
        // The allergen panel itself is clickable, and it shares the onClick handler with the
        // buttons.
        view = Utils.findRequiredView(source, R.id.adc_filter_allergen_views_prl, "field 'allergenViewsPRL' and method 'onClick'");
        target.allergenViewsPRL = Utils.castView(view, R.id.adc_filter_allergen_views_prl, "field 'allergenViewsPRL'", PercentRelativeLayout.class);
        allergenViewsPRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.filterAllergenRV = Utils.findRequiredViewAsType(source, R.id.adc_allergen_rv, "field 'filterAllergenRV'", RecyclerView.class);
        target.filterAllergenTitleTV = Utils.findRequiredViewAsType(source, R.id.adc_filter_allergen_title_tv, "field 'filterAllergenTitleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.adc_filter_allerger_btn, "field 'filterAllergenBTN' and method 'onClick'");
        target.filterAllergenBTN = Utils.castView(view, R.id.adc_filter_allerger_btn, "field 'filterAllergenBTN'", Button.class);
        filterAllergenBTNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.allergenLeftMenuView = Utils.findRequiredViewAsType(source, R.id.adc_options_rl, "field 'allergenLeftMenuView'", RelativeLayout.class);
        target.carteSectionsTabLayout = Utils.findRequiredViewAsType(source, R.id.adc_carte_pager_tl, "field 'carteSectionsTabLayout'", TabLayout.class);
        target.cartesRV = Utils.findRequiredViewAsType(source, R.id.adc_cartes_RV, "field 'cartesRV'", RecyclerView.class);
        // Only a click handler is bound here; the activity holds no reference to this button.
        view = Utils.findRequiredView(source, R.id.adc_open_filter_allergen_btn, "method 'onClick'");
        openFilterAllergenBTNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DigitalCarteActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat the work on null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the views from the activity, so the activity must not use
        // them after unbind.
        target.topBarView = null;
        target.allergenTextTV = null;
        target.nameTV = null;
        target.addressTV = null;
        target.scheduleTV = null;
        target.counterAllergenTV = null;
        target.logoIV = null;
        target.restaurantIV = null;
        target.sectionsELV = null;
        target.cartePager = null;
        target.allergenViewsPRL = null;
        target.filterAllergenRV = null;
        target.filterAllergenTitleTV = null;
        target.filterAllergenBTN = null;
        target.allergenLeftMenuView = null;
        target.carteSectionsTabLayout = null;
        target.cartesRV = null;

        // Detaching the listeners stops these views from calling back into an activity whose
        // fields are already null.
        restaurantIVView.setOnClickListener(null);
        restaurantIVView = null;
        allergenViewsPRLView.setOnClickListener(null);
        allergenViewsPRLView = null;
        filterAllergenBTNView.setOnClickListener(null);
        filterAllergenBTNView = null;
        openFilterAllergenBTNView.setOnClickListener(null);
        openFilterAllergenBTNView = null;
    }
}
