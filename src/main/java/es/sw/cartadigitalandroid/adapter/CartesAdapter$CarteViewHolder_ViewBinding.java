/*
 * Binds the five views of a card row into a CartesAdapter.CarteViewHolder and releases them again.
 * The constructor looks up each view by id in the row's root view and casts it to the field's
 * type. unbind nulls the same fields and forgets the holder, so a binding can be released only
 * once.
 */
package es.sw.cartadigitalandroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.RoundedCornersImageView;

public class CartesAdapter$CarteViewHolder_ViewBinding implements Unbinder {
  private CartesAdapter.CarteViewHolder target;

  public CartesAdapter$CarteViewHolder_ViewBinding(CartesAdapter.CarteViewHolder target,
      View source) {
    this.target = target;

    target.borderColorIV = Utils.findRequiredViewAsType(source, R.id.scv_border_iv, "field 'borderColorIV'", ImageView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.rc_icon_tv, "field 'iconIV'", IconTextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.rc_title_tv, "field 'titleTV'", TextView.class);
    target.carteBTN = Utils.findRequiredViewAsType(source, R.id.rc_click_btn, "field 'carteBTN'", Button.class);
    target.backgroundIV = Utils.findRequiredViewAsType(source, R.id.scv_round_background_iv, "field 'backgroundIV'", RoundedCornersImageView.class);
  }

  @Override
  public void unbind() {
    CartesAdapter.CarteViewHolder target = this.target;
    // A second unbind call fails here rather than doing nothing, because target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borderColorIV = null;
    target.iconIV = null;
    target.titleTV = null;
    target.carteBTN = null;
    target.backgroundIV = null;
  }
}
