/*
 * Delegate that shows a blank header row wherever the list holds an EmptyHeader marker. Only the
 * grid setup of the menu adapter registers it, under view type 1.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.EmptyHeader;

import java.util.List;

public class EmptyHeaderAbsAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public EmptyHeaderAbsAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof EmptyHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_blank, parent, false);
        return new EmptyHeaderHolder(view);
    }

    /**
     * Binding is empty because the blank header layout shows no item data.
     */
    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {

    }

    /**
     * A plain holder around the inflated blank header. Like the empty dish holder, it is an inner
     * class and keeps a reference to its delegate.
     */
    class EmptyHeaderHolder extends RecyclerView.ViewHolder{
        public EmptyHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
