// Stand-in for the adapterdelegates 1.x library (com.hannesdorfmann.adapterdelegates), which no
// registry serves: its AbsAdapterDelegate API on top of adapterdelegates3's AdapterDelegate.
package com.hannesdorfmann.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * A delegate for one view type of a ListDelegationAdapter. The view type is fixed at construction,
 * and the item is bound without payloads.
 */
public abstract class AbsAdapterDelegate<T> extends AdapterDelegate<T> {

    protected final int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public abstract boolean isForViewType(T items, int position);

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder);

    @Override
    protected void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        onBindViewHolder(items, position, holder);
    }
}
