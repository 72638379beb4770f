/*
 * Connects MenuActivity's view fields and click handling. The constructor looks up each required
 * view in the source, casts it, and assigns it to the activity. Clicks from the card-style,
 * next-section and back buttons are routed to MenuActivity.onClick. The clicked views are kept in
 * fields so unbind can detach their listeners, null the activity's view fields and reject a second
 * call.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.viewpager.ViewPagerCustomDuration;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view2131296385;

  private View view2131296388;

  private View view2131296384;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the window's decor view as the place to look up the views.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type stops the binding with an exception
    // that names the field.
    target.titleSectionTV = Utils.findRequiredViewAsType(source, R.id.am_menu_section_title_tv, "field 'titleSectionTV'", TextView.class);
    target.menuSectionPagerVP = Utils.findRequiredViewAsType(source, R.id.am_menu_section_vp, "field 'menuSectionPagerVP'", ViewPagerCustomDuration.class);
    target.backBTN = Utils.findRequiredViewAsType(source, R.id.am_title_section_tv, "field 'backBTN'", TextView.class);
    view = Utils.findRequiredView(source, R.id.am_card_style_btn, "field 'typeCardIBTN' and method 'onClick'");
    target.typeCardIBTN = Utils.castView(view, R.id.am_card_style_btn, "field 'typeCardIBTN'", ImageButton.class);
    view2131296385 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_next_section_btn, "field 'nextSectionBTN' and method 'onClick'");
    target.nextSectionBTN = Utils.castView(view, R.id.am_next_section_btn, "field 'nextSectionBTN'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets a listener but no field; onClick tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.am_back_btn, "method 'onClick'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // Unbinding works once only; target is nulled first, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSectionTV = null;
    target.menuSectionPagerVP = null;
    target.backBTN = null;
    target.typeCardIBTN = null;
    target.nextSectionBTN = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
