/*
 * Binds AllergensViewHolder's allergensIV to the av_allegern_iv view of a row and releases it on
 * unbind.
 */
package es.sw.cartadigitalandroid.adapter.recyclerallergen.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class AllergensViewHolder_ViewBinding implements Unbinder {
  private AllergensViewHolder target;

  @UiThread
  public AllergensViewHolder_ViewBinding(AllergensViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row lacks that ImageView.
    target.allergensIV = Utils.findRequiredViewAsType(source, R.id.av_allegern_iv, "field 'allergensIV'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllergensViewHolder target = this.target;
    // A binding can be released only once; a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allergensIV = null;
  }
}
