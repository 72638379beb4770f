/*
 * Binds the survey fragment's title, logo, comment, email and send-button fields to views in the
 * given tree, and routes send-button clicks to the fragment's send method. unbind undoes this by
 * clearing the fields and the click listener; after the first call, any further call throws.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class CustomerSurveyCommentFragment_ViewBinding implements Unbinder {
  private CustomerSurveyCommentFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View sendQuestionaryView;

  public CustomerSurveyCommentFragment_ViewBinding(final CustomerSurveyCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleCommentsTV = Utils.findRequiredViewAsType(source, R.id.fcsc_question_text_TV, "field 'titleCommentsTV'", TextView.class);
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.fcsc_logo_image_IV, "field 'logoIV'", ImageView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.fcsc_comments_ET, "field 'commentET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.fcsc_email_ET, "field 'emailET'", EditText.class);
    // The button is looked up once untyped because it serves both the field and the click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.fcsc_send_BTN, "field 'sendQuestionaryBTN' and method 'send'");
    target.sendQuestionaryBTN = Utils.castView(view, R.id.fcsc_send_BTN, "field 'sendQuestionaryBTN'", Button.class);
    sendQuestionaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.send(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSurveyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommentsTV = null;
    target.logoIV = null;
    target.commentET = null;
    target.emailET = null;
    target.sendQuestionaryBTN = null;

    // Detaching the listener stops later clicks from reaching the fragment after its fields are
    // null.
    sendQuestionaryView.setOnClickListener(null);
    sendQuestionaryView = null;
  }
}
