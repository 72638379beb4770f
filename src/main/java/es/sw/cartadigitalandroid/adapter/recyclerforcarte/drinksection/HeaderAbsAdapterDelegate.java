/*
 * Draws the Header entries of the sectioned drink list as titled section headers.
 * onCreateViewHolder inflates the header layout, and the holder's constructor binds its view
 * fields through ButterKnife. onBindViewHolder then writes the Header's title into the text view.
 * The section adapter registers this delegate in both list and grid mode.
 */
package es.sw.cartadigitalandroid.adapter.recyclerforcarte.drinksection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.DrinkSectionViewModel;
import es.sw.cartadigitalandroid.adapter.recyclerforcarte.model.Header;

import java.util.List;

public class HeaderAbsAdapterDelegate extends AbsAdapterDelegate<List<DrinkSectionViewModel>> {

    public HeaderAbsAdapterDelegate(int type) {
        super(type);
    }

    @Override
    public boolean isForViewType(@NonNull List<DrinkSectionViewModel> items, int position) {
        // Matching uses an exact instanceof check on Header, which does not cover EmptyHeader or
        // other entries unless they extend Header.
        return items.get(position) instanceof Header;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View vista = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.header, parent, false);
        return new HeaderViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DrinkSectionViewModel> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast is safe because this delegate only creates HeaderViewHolder instances.
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        vh.fill(((Header) items.get(position)).getTitle());
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        // Bound by HeaderAbsAdapterDelegate$HeaderViewHolder_ViewBinding
        TextView headerTV;
        ImageView gradientImageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Must run before fill, since headerTV stays null until ButterKnife.bind assigns it.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the title is written; the gradient image keeps whatever the layout defines.
         */
        public void fill(String title) {
            headerTV.setText(title);
        }
    }
}
