/*
 * Connects the survey activity to its layout: each required view is found by id and stored in the
 * activity's fields, and clicks on the previous and close buttons are routed to previousPage and
 * close. unbind reverses this by clearing the fields and both listeners, and it may run only once.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.viewpager.CustomEnabledViewPager;

public class CustomerSatisfactionSurveyActivity_ViewBinding implements Unbinder {
    private CustomerSatisfactionSurveyActivity target;

    private View previousButtonView;
    private View closeButtonView;

    public CustomerSatisfactionSurveyActivity_ViewBinding(CustomerSatisfactionSurveyActivity target) {
        // Searches the whole window through its decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerSatisfactionSurveyActivity_ViewBinding(final CustomerSatisfactionSurveyActivity target, View source) {
        this.target = target;

        View view;
        target.questionsPager = Utils.findRequiredViewAsType(source, R.id.acss_question_pager_VP, "field 'questionsPager'", CustomEnabledViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.acss_questionary_progress_info_PB, "field 'progressBar'", ProgressBar.class);
        target.restaurantBackgroundIV = Utils.findRequiredViewAsType(source, R.id.acss_restaurant_background, "field 'restaurantBackgroundIV'", ImageView.class);
        // One view serves both the previousButton field and the previousPage handler; the raw view
        // is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.acss_previous_BTN, "field 'previousButton' and method 'previousPage'");
        target.previousButton = Utils.castView(view, R.id.acss_previous_BTN, "field 'previousButton'", Button.class);
        previousButtonView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not go back two
        // pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.previousPage(clicked);
            }
        });
        // The close button has no field in the activity; only this binding holds it, so that
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.acss_close_BTN, "method 'close'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerSatisfactionSurveyActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionsPager = null;
        target.progressBar = null;
        target.restaurantBackgroundIV = null;
        target.previousButton = null;

        previousButtonView.setOnClickListener(null);
        previousButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
