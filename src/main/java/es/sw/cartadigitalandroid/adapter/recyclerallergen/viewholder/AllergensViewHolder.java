/*
 * Holds one allergen row's ImageView and shows a drawable resource id in it.
 */
package es.sw.cartadigitalandroid.adapter.recyclerallergen.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;

public class AllergensViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.av_allegern_iv)
    ImageView allergensIV;

    public AllergensViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Loads the drawable through ContextCompat with the row's context; a null reference fails when
     * it is unboxed to the int resource id.
     */
    public void fill(Integer drawableReference) {
        allergensIV.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), drawableReference));
    }

}
