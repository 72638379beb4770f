/*
 * Holds the views of one carousel card, found by ButterKnife when the holder is created, and fills
 * them from a CarouselItem on each bind. fillCarouselCard loads the photo through ImageLoader,
 * shows at most one of the featured and promo labels, and writes the description and title, using
 * empty text for null.
 */
package es.sw.cartadigitalandroid.adapter.carousel.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.shared.ImageLoader;

public class CarouselItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cci_carousel_item_iv) ImageView photoCarouselIV;
    @BindView(R.id.cci_featured_tv) TextView featuredTV;
    @BindView(R.id.cci_promo_tv) TextView promoTV;
    @BindView(R.id.cci_description_tv) TextView descriptionTV;
    @BindView(R.id.cci_item_title_tv) TextView titleTV;

    public CarouselItemViewHolder(View itemView) {
        super(itemView);
        // This must run before fillCarouselCard, which needs the bound view fields to be set.
        ButterKnife.bind(this, itemView);
    }

    public void fillCarouselCard(CarouselItem carouselItem) {
        String imageURL = carouselItem.getPhotoName();
        String description = carouselItem.getDescription();
        String title = carouselItem.getTitle();

        photoCarouselIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.showImageWithGlide(itemView.getContext(), imageURL, photoCarouselIV);

        // Both labels start hidden, so a reused card does not keep the previous item's label.
        featuredTV.setVisibility(View.GONE);
        promoTV.setVisibility(View.GONE);

        if(carouselItem.isFeatured()) {
            promoTV.setVisibility(View.GONE);
            featuredTV.setVisibility(View.VISIBLE);
        }

        // An item that is both featured and promo shows only the promo label, since this check
        // runs second and hides the featured one.
        if (carouselItem.isPromo()) {
            featuredTV.setVisibility(View.GONE);
            promoTV.setVisibility(View.VISIBLE);
        }

        // Null becomes empty text so a reused card does not keep the previous item's description.
        if (description != null) {
            descriptionTV.setText(description);
        } else {
            descriptionTV.setText("");
        }

        if (title != null) {
            titleTV.setText(title);
        } else {
            titleTV.setText("");
        }
    }
}
