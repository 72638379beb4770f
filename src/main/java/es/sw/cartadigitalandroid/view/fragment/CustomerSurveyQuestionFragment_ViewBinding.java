/*
 * Assigns the answer radio group, the logo image and the question text view of a
 * CustomerSurveyQuestionFragment, each found in the source view by id and type. unbind nulls all
 * three fields and throws if called a second time. No listeners are attached here; the fragment
 * sets up answer handling itself in uiInit.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CustomerSurveyQuestionFragment_ViewBinding implements Unbinder {
  private CustomerSurveyQuestionFragment target;

  @UiThread
  public CustomerSurveyQuestionFragment_ViewBinding(CustomerSurveyQuestionFragment target,
      View source) {
    this.target = target;

    target.answersRG = Utils.findRequiredViewAsType(source, R.id.fcsc_answers_RG, "field 'answersRG'", RadioGroup.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.fcsc_logo_image_IV, "field 'logoIV'", ImageView.class);
    target.questionTextTV = Utils.findRequiredViewAsType(source, R.id.fcsc_question_text_TV, "field 'questionTextTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSurveyQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersRG = null;
    target.logoIV = null;
    target.questionTextTV = null;
  }
}
