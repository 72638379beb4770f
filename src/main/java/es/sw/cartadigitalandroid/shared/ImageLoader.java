/*
 * Loads image files from the app's image folder into ImageViews with Glide, in three looks: as
 * they are, with rounded corners, or blurred. Every public method turns the name into a File with
 * getImageFile and tags the request with getSignature. They differ only in how the image is
 * decoded and drawn. A new request into the same view replaces the one before.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import es.sw.cartadigitalandroid.domain.text.UtilsPath;

import java.io.File;

/**
 * Shows the images that the sync saved in the image folder (UtilsPath.getPathImage), by file
 * name. A file replaced by a later sync is shown anew, since its date is part of the cache key.
 */
public class ImageLoader {

    public static void showImageNoSynch(String photoFileName, ImageView imageView) {
        showImageWithGlide(imageView.getContext(), photoFileName, imageView);
    }

    public static void showImageWithGlide(Context context, String photoFileName, ImageView imageView) {
        File file = getImageFile(context, photoFileName);
        // The File is loaded as it stands, with no transformation, so Glide fits it to the view by
        // its own defaults.
        Glide.with(context)
                .load(file)
                .signature(getSignature(file))
                .into(imageView);
    }

    /**
     * Rounded corners of the given radius in dp.
     */
    public static void showImageWithRoundedBorders(String photoFileName, final ImageView imageView, final float radius) {
        final Context context = imageView.getContext();
        File file = getImageFile(context, photoFileName);
        Glide.with(context)
                .load(file)
                .asBitmap()
                .signature(getSignature(file))
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is given in dp and converted by display density: 8 dp at
                        // density 2.0 gives 16 px.
                        drawable.setCornerRadius(radius * context.getResources().getDisplayMetrics().density);
                        // The drawable is set here instead of through the target's default, which
                        // would show the square bitmap.
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * A blurred copy, for backgrounds.
     */
    public static void makeBlur(String photoFileName, ImageView imageView) {
        Context context = imageView.getContext();
        File file = getImageFile(context, photoFileName);
        Glide.with(context)
                .load(file)
                .asBitmap()
                .signature(getSignature(file))
                .transform(new BlurTransformation(context))
                .into(imageView);
    }

    private static File getImageFile(Context context, String photoFileName) {
        // The name is appended without a separator, so getPathImage must end with one for the file
        // to land inside the folder.
        return new File(UtilsPath.getPathImage(context) + photoFileName);
    }

    private static StringSignature getSignature(File file) {
        // The signature is the modification time as text. A file that does not exist has
        // lastModified 0 and so gives "0".
        return new StringSignature(String.valueOf(file.lastModified()));
    }

    /**
     * Blurs by scaling the bitmap down and back up with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {

        /**
         * The shrink factor: a larger value leaves fewer pixels and blurs more.
         */
        private static final int SCALE = 8;

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: 1280x800 shrinks to 160x100 and is scaled back up with filtering, which
            // smears the detail. Math.max keeps a side shorter than 8 px from becoming 0, which
            // createScaledBitmap rejects.
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of transformed results. Including SCALE means
            // bitmaps blurred with another factor are not reused.
            return "blur" + SCALE;
        }
    }
}
