/*
 * Shows carte sections as cards in a RecyclerView and tracks which one is selected. Each bound row
 * picks an icon and a background from the section kind, and gets a highlighted border when the
 * section id equals selectedCarteId. A tap reports the section and its position to the delegate,
 * stores that id and rebinds every row, so only the new choice stays highlighted.
 */
package es.sw.cartadigitalandroid.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.viewmodel.Section;
import es.sw.cartadigitalandroid.view.RoundedCornersImageView;

import java.util.List;

public class CartesAdapter extends RecyclerView.Adapter<CartesAdapter.CarteViewHolder> {


    public interface CartesAdapterDelegate {
        void onCarteClick(Section section, int index);
    }

    private List<Section> carteSectionList;
    private CartesAdapterDelegate delegate;
    /**
     * Holds the id of the highlighted section, compared with Section.getId rather than with a
     * position, so it is not tied to a list index.
     */
    private int selectedCarteId;


    public CartesAdapter(List<Section> carteSectionList, int firstSelected, CartesAdapterDelegate delegate) {
        // firstSelected must be a valid index into the list, so an empty list cannot be passed;
        // only the id at that index is kept.
        this.selectedCarteId = carteSectionList.get(firstSelected).getId();
        this.carteSectionList = carteSectionList;
        this.delegate = delegate;
    }



    @Override
    public void onBindViewHolder(final CarteViewHolder holder, int position) {
        final Section carteSection = carteSectionList.get(position);

        // The icon tests drinks and then menu, falling back to cutlery; the background below tests
        // carte and then menu, falling back to the drinks image.
        String icon = carteSection.isDrinksSection() ? "{fa-glass}" :
                    carteSection.isMenuSection() ? "{fa-book}" : "{fa-cutlery}";

        int background = carteSection.isCarteSection() ? R.drawable.ic_carte :
                carteSection.isMenuSection() ? R.drawable.ic_menu : R.drawable.ic_drinks;

        Drawable borderColor = ContextCompat.getDrawable(holder.itemView.getContext(),
                    selectedCarteId == carteSection.getId() ?
                                R.drawable.frame_round_border_thin_card_primary :
                                R.drawable.frame_round_border_thin_card);
        holder.borderColorIV.setBackground(borderColor);


        holder.backgroundIV.setImageDrawable(
                ContextCompat.getDrawable(holder.itemView.getContext(), background)
        );


        holder.iconIV.setText(icon);
        holder.titleTV.setText(carteSection.getName());



        holder.carteBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is NO_POSITION while the row is being removed or a data
                // change is pending, so taps in that window are ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    delegate.onCarteClick(carteSectionList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    selectedCarteId = carteSection.getId();
                    // A full refresh is needed because both the old and the new highlighted rows
                    // change their border.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return carteSectionList.size();
    }

    @Override
    public CarteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_carte, parent, false);
        final CarteViewHolder vh = new CarteViewHolder(v);
        return vh;
    }


    public static class CarteViewHolder extends RecyclerView.ViewHolder {

        ImageView borderColorIV;
        IconTextView iconIV;
        TextView titleTV;
        Button carteBTN;
        RoundedCornersImageView backgroundIV;

        public CarteViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
