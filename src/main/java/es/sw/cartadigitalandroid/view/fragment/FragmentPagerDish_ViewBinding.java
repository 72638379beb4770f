/*
 * Assigns the products RecyclerView of a FragmentPagerDish from the source view by id and type.
 * unbind nulls that field and throws if it is called a second time.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class FragmentPagerDish_ViewBinding implements Unbinder {
  private FragmentPagerDish target;

  @UiThread
  public FragmentPagerDish_ViewBinding(FragmentPagerDish target, View source) {
    this.target = target;

    target.dishesRV = Utils.findRequiredViewAsType(source, R.id.fp_products_rv, "field 'dishesRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPagerDish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dishesRV = null;
  }
}
