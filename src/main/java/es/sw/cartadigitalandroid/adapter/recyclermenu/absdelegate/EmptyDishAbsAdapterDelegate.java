/*
 * Delegate that fills a cell with a blank placeholder wherever the list holds an EmptyDish marker,
 * so a slot in the grid can stay empty. Only the grid setup of the menu adapter registers it,
 * under view type 4.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.EmptyDish;

import java.util.List;

public class EmptyDishAbsAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public EmptyDishAbsAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof EmptyDish;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_empty_item, parent, false);
        return new EmptyDishHolder(view);
    }

    /**
     * Nothing to bind: the placeholder layout shows no item data and the holder has no fields.
     */
    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
    }

    /**
     * The holder only wraps the inflated view. As a non-static inner class, each instance keeps a
     * reference to its delegate.
     */
    class EmptyDishHolder extends RecyclerView.ViewHolder{
        public EmptyDishHolder(View itemView) {
            super(itemView);
        }
    }
}
