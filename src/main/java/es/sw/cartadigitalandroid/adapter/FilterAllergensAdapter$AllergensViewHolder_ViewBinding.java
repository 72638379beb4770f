/*
 * Attaches the icon, name and checkbox views of an allergen row to a
 * FilterAllergensAdapter.AllergensViewHolder, looking each up by id and casting it to the field
 * type. unbind clears the three fields and drops the holder, and a second call throws.
 */
package es.sw.cartadigitalandroid.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class FilterAllergensAdapter$AllergensViewHolder_ViewBinding implements Unbinder {
  private FilterAllergensAdapter.AllergensViewHolder target;

  public FilterAllergensAdapter$AllergensViewHolder_ViewBinding(
      FilterAllergensAdapter.AllergensViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout or the view has another
    // type, so the layout and the fields must agree.
    target.allergensIV = Utils.findRequiredViewAsType(source, R.id.rfa_icon_iv, "field 'allergensIV'", ImageView.class);
    target.allergensTV = Utils.findRequiredViewAsType(source, R.id.rfa_allergen_tv, "field 'allergensTV'", TextView.class);
    target.activatedCHKB = Utils.findRequiredViewAsType(source, R.id.rfa_activated_chkb, "field 'activatedCHKB'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilterAllergensAdapter.AllergensViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allergensIV = null;
    target.allergensTV = null;
    target.activatedCHKB = null;
  }
}
