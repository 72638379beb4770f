/*
 * Connects QRCodeActivity's views and routes the back button's clicks to its onClick. The
 * constructor looks up the two images and the title, and it fails if any of them is missing. The
 * clicked view is stored so unbind can remove its listener. unbind also nulls the activity's view
 * fields and rejects a second call.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View view2131296470;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.qrCodeIV = Utils.findRequiredViewAsType(source, R.id.aqr_qr_code_iv, "field 'qrCodeIV'", ImageView.class);
    target.backgroundQRIV = Utils.findRequiredViewAsType(source, R.id.aqr_qr_background_iv, "field 'backgroundQRIV'", ImageView.class);
    target.titleQRTV = Utils.findRequiredViewAsType(source, R.id.aqr_title_qr_tv, "field 'titleQRTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aqr_back_btn, "method 'onClick'");
    view2131296470 = view;
    // The debouncing listener collapses rapid repeat taps into one call to finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind finds target null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeIV = null;
    target.backgroundQRIV = null;
    target.titleQRTV = null;

    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
