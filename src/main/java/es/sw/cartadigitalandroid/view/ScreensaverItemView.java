/*
 * A card that shows one carousel item. It inflates its layout, binds five child views, then fills
 * in the photo, title, description and one badge from the item. Exactly one badge is visible:
 * promo when the item is a promo, featured otherwise. Builder.build only calls the constructor and
 * adds no layout params.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.shared.ImageLoader;

public class ScreensaverItemView extends CardView {

    /**
     * Set before init() so that initUI() can read it.
     */
    private CarouselItem carouselItem;

    ImageView itemPhotoIV;
    TextView itemDescriptionTV;
    TextView itemTitleTV;
    TextView featuredTV;
    TextView promoTV;

    public ScreensaverItemView(Context context, CarouselItem carouselItem) {
        super(context);

        this.carouselItem = carouselItem;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.screensaver_item, this, true);
        // The views exist only after inflation, so binding comes second and initUI() third.
        ButterKnife.bind(this, this);

        initUI();
    }

    private void initUI() {
        // Glide
        itemPhotoIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The scale type is set before the image request, so the photo fills the view and is
        // cropped rather than letterboxed.
        ImageLoader.showImageWithGlide(getContext(), carouselItem.getPhotoName(), itemPhotoIV);

        // Promo / Featured
        if (carouselItem.isPromo()) {
            // Both badges are set in each branch, so the layout's default visibility never leaves
            // both shown.
            featuredTV.setVisibility(View.GONE);
            promoTV.setVisibility(View.VISIBLE);
        } else {
            promoTV.setVisibility(View.GONE);
            featuredTV.setVisibility(View.VISIBLE);
        }

        itemDescriptionTV.setText(carouselItem.getDescription());

        // Title and description are copied from the item as they are, with no fallback for empty
        // values.
        itemTitleTV.setText(carouselItem.getTitle());
    }

    public static ScreensaverItemView.Builder builder() {
        return new ScreensaverItemView.Builder();
    }

    public static class Builder {
        public ScreensaverItemView build(final Context context, CarouselItem carouselItem) {
            // No margins or size are set here, so the parent's defaults apply when the card is
            // added.
            return new ScreensaverItemView(context, carouselItem);
        }
    }
}
