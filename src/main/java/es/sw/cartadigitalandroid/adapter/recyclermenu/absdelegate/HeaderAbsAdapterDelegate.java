/*
 * Delegate that renders Header items of the menu list as a section title row; both menu layouts
 * register it under view type 0. ButterKnife wires the holder's views when the holder is built,
 * and binding only writes the header's title into the text view.
 */
package es.sw.cartadigitalandroid.adapter.recyclermenu.absdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclermenu.model.Header;

import java.util.List;

public class HeaderAbsAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public HeaderAbsAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof Header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.fill(((Header)items.get(position)).getTitle());
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        // Bound by HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding
        TextView headerTV;

        /**
         * Looked up together with headerTV but never written by fill, so the gradient image keeps
         * whatever the layout defines.
         */
        ImageView gradientImageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Must run before fill is called, since it assigns headerTV and gradientImageView;
            // without it, fill would dereference a null field.
            ButterKnife.bind(this, itemView);
        }

        public void fill(String title) {
            headerTV.setText(title);
        }
    }
}
