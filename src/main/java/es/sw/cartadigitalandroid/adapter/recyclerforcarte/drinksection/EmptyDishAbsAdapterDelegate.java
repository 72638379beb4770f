/*
 * Handles the EmptyDish entries of the sectioned drink list by inflating the grid_empty_item
 * layout for them. It binds nothing, because the view has no content that depends on the item, and
 * its holder only wraps the view. Only the grid mode of the section adapter registers this
 * delegate.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkSectionViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.EmptyDish;

import java.util.List;

public class EmptyDishAbsAdapterDelegate extends AbsAdapterDelegate<List<DrinkSectionViewModel>> {
    public EmptyDishAbsAdapterDelegate(int type) {
        super(type);
    }

    @Override
    public boolean isForViewType(@NonNull List<DrinkSectionViewModel> items, int position) {
        // Matching is by type alone, so every EmptyDish instance uses the same view no matter
        // where it sits in the list.
        return items.get(position) instanceof EmptyDish;    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View vista = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.grid_empty_item, parent, false);
        return new EmptyDishHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DrinkSectionViewModel> items, int position, @NonNull RecyclerView.ViewHolder holder) { }

    /**
     * Exists only because RecyclerView needs a ViewHolder to wrap the inflated view.
     */
    class EmptyDishHolder extends RecyclerView.ViewHolder {
        public EmptyDishHolder(View itemView) {
            super(itemView);
        }
    }
}
