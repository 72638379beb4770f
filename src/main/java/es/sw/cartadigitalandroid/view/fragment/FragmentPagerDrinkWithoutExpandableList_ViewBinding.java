/*
 * Assigns the products RecyclerView of a FragmentPagerDrinkWithoutExpandableList from the source
 * view, looked up by id and checked as a RecyclerView. unbind nulls that field and throws if it is
 * called a second time on the same binding.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class FragmentPagerDrinkWithoutExpandableList_ViewBinding implements Unbinder {
  private FragmentPagerDrinkWithoutExpandableList target;

  @UiThread
  public FragmentPagerDrinkWithoutExpandableList_ViewBinding(
      FragmentPagerDrinkWithoutExpandableList target, View source) {
    this.target = target;

    target.drinkRV = Utils.findRequiredViewAsType(source, R.id.fp_products_rv, "field 'drinkRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPagerDrinkWithoutExpandableList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drinkRV = null;
  }
}
