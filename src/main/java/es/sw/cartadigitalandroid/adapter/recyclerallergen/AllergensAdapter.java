/*
 * Shows an allergen's icons as a RecyclerView list, one row per drawable resource id that
 * AllergenMapper derives from the Allergen when the adapter is built. Each row is inflated from
 * row_allergen_view with this adapter as its click listener. Binding puts the icon in the holder's
 * ImageView and tags the row with its position. A click is passed on to the OnItemClickListener,
 * which can read that tag to find the row.
 */
package es.sw.cartadigitalandroid.adapter.recyclerallergen;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.allergens.AllergenDrawableImpl;
import es.sw.cartadigitalandroid.domain.allergens.AllergenMapper;
import es.sw.cartadigitalandroid.model.Allergen;

import java.util.List;

public class AllergensAdapter extends RecyclerView.Adapter<AllergensAdapter.AllergensViewHolder> implements View.OnClickListener {

    /**
     * Drawable resource ids, fixed at construction; its size is the item count and each index
     * matches an adapter position.
     */
    private List<Integer> allergenDrawableReferences;
    /**
     * May be null, in which case clicks are ignored.
     */
    private AllergensAdapter.OnItemClickListener onItemClickListener;

    public AllergensAdapter(Allergen allergen, AllergensAdapter.OnItemClickListener listener) {
        allergenDrawableReferences = new AllergenMapper(allergen, new AllergenDrawableImpl()).allergenReferences();
        this.onItemClickListener = listener;
    }

    @Override
    public AllergensAdapter.AllergensViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_allergen_view, parent, false);
        // Callback onClick
        itemView.setOnClickListener(this);
        return new AllergensAdapter.AllergensViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AllergensAdapter.AllergensViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        holder.allergensIV.setImageDrawable(resources.getDrawable(allergenDrawableReferences.get(position)));
        // Stores the position as an Integer tag so the listener, which only receives the View, can
        // tell which row was clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return allergenDrawableReferences.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view);
        }
    }

    // ---|| Getter/Setter ||--------------------------------------

    public void setOnItemClickListener(AllergensAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // ---|| View holder ||----------------------------------------

    public static class AllergensViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.av_allegern_iv)
        ImageView allergensIV;

        public AllergensViewHolder(View itemView) {
            super(itemView);
            // Fills allergensIV through the matching binding class; this must run before
            // onBindViewHolder uses the field.
            ButterKnife.bind(this, itemView);
        }
    }

    // ---|| OnItemClickListener ||--------------------------------

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
