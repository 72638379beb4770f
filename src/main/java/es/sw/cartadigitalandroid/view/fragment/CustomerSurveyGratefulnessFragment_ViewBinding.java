/*
 * Connects a CustomerSurveyGratefulnessFragment to its inflated layout. The constructor finds the
 * title text view and the logo image by id and type and assigns them to the fragment. It then
 * finds the close button and sends its clicks, through a DebouncingOnClickListener, to
 * target.close with the clicked view. unbind undoes both steps and throws if it runs a second
 * time.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CustomerSurveyGratefulnessFragment_ViewBinding implements Unbinder {
  private CustomerSurveyGratefulnessFragment target;

  /**
   * Held only so unbind can detach the click listener from the close button, since the fragment
   * has no field for it.
   */
  private View view7f090026;

  @UiThread
  public CustomerSurveyGratefulnessFragment_ViewBinding(
      final CustomerSurveyGratefulnessFragment target, View source) {
    this.target = target;

    View view;
    target.titleGratefulnessTV = Utils.findRequiredViewAsType( source,R.id.fcsc_question_text_TV,"field 'titleGratefulnessTV'",TextView.class);
    target.logoIV = Utils.findRequiredViewAsType( source,R.id.fcsc_logo_image_IV,"field 'logoIV'",ImageView.class);
    view = Utils.findRequiredView( source,R.id.fcsg_close_BTN,"method 'close'");
    view7f090026 = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close( p0);
      }
    } );
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSurveyGratefulnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleGratefulnessTV = null;
    target.logoIV = null;

    view7f090026.setOnClickListener(null);
    view7f090026 = null;
  }
}
