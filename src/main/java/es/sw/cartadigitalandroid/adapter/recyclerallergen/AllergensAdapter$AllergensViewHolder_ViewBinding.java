/*
 * Binds the allergen ImageView of AllergensAdapter.AllergensViewHolder to the view with id
 * av_allegern_iv in a row, and clears that field again on unbind.
 */
package es.sw.cartadigitalandroid.adapter.recyclerallergen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class AllergensAdapter$AllergensViewHolder_ViewBinding implements Unbinder {
  private AllergensAdapter.AllergensViewHolder target;

  @UiThread
  public AllergensAdapter$AllergensViewHolder_ViewBinding(AllergensAdapter.AllergensViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not an ImageView, so a layout
    // change shows up at bind time.
    target.allergensIV = Utils.findRequiredViewAsType(source, R.id.av_allegern_iv, "field 'allergensIV'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllergensAdapter.AllergensViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allergensIV = null;
  }
}
