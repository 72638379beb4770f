// Stand-in for the adapterdelegates 1.x library (com.hannesdorfmann.adapterdelegates), which no
// registry serves: its ListDelegationAdapter on top of adapterdelegates3's ListDelegationAdapter.
package com.hannesdorfmann.adapterdelegates;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are drawn by the delegates added to
 * delegatesManager. Each AbsAdapterDelegate is registered under its own view type, and two
 * delegates with the same view type are refused.
 */
public class ListDelegationAdapter<T extends List<?>> extends com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter<T> {

    public ListDelegationAdapter() {
        super(new ViewTypeDelegatesManager<T>());
    }

    static class ViewTypeDelegatesManager<T> extends AdapterDelegatesManager<T> {

        @Override
        public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
            if (delegate instanceof AbsAdapterDelegate) {
                return addDelegate(((AbsAdapterDelegate<T>) delegate).viewType, delegate);
            }
            return super.addDelegate(delegate);
        }
    }
}
