/*
 * Handles the EmptyHeader entries of the sectioned drink list by inflating the header_blank layout
 * for them. Nothing is bound, because the blank header shows no item data, and its holder only
 * wraps the view. Only the grid mode of the section adapter registers this delegate.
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
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.EmptyHeader;

import java.util.List;

public class EmptyHeaderAbsAdapterDelegate extends AbsAdapterDelegate<List<DrinkSectionViewModel>> {
    public EmptyHeaderAbsAdapterDelegate(int type) {
        super(type);
    }

    @Override
    public boolean isForViewType(@NonNull List<DrinkSectionViewModel> items, int position) {
        // Claims every EmptyHeader whatever its position, so the list decides where blank headers
        // appear.
        return items.get(position) instanceof EmptyHeader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View vista = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.header_blank, parent, false);
        return new EmptyHeaderHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DrinkSectionViewModel> items, int position, @NonNull RecyclerView.ViewHolder holder) {}

    /**
     * Exists only to give RecyclerView a ViewHolder around the inflated blank header view.
     */
    class EmptyHeaderHolder extends RecyclerView.ViewHolder {
        public EmptyHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
