/*
 * Static, stateless helpers that read screen size and density and convert between dp and pixels.
 * Size values come either from the default Display of a WindowManager or from the DisplayMetrics
 * of a Context. The dp/pixel conversions do not all use the same density value. Depending on the
 * method, it is densityDpi divided by 160, the float density, TypedValue.applyDimension, or a
 * density rounded up to a bucket by getRounded. Overloads with swapped parameters can therefore
 * return different results for the same input.
 */
package es.sw.cartadigitalandroid.shared;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * Computes the diagonal with Pythagoras from pixel counts divided by the bucketed densityDpi,
     * not from the exact xdpi and ydpi. For example, 1200x1920 at 240 dpi gives 5 and 8 inches,
     * and sqrt(25 + 64) is about 9.43. A null manager returns 7.0.
     */
    public static Double getScreenInches(WindowManager manager){
        if(manager == null) return 7.0;
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        double wi = (double)widthPixels / densityDpi;
        double hi = (double)heightPixels / densityDpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        return Math.sqrt(x + y);
    }

    /**
     * Unlike getScreenInches there is no null check here, so a null manager throws.
     * Display.getSize reports the size available to the app.
     */
    public static int getWithSize(WindowManager manager){
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    public static int getHeightSize(WindowManager manager){
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    public static int getWidthScreenPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getHeightScreenPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Scales by densityDpi / 160. For example, 10 dp at 480 dpi gives 10 * 3 = 30 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    public static float convertPixelsToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Divides by the float density instead of densityDpi / 160.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Same parameters as the other convertDpToPixel, in the opposite order. This one multiplies by
     * the density after getRounded, so 10 dp at density 2.75 gives 30 px rather than 27.5.
     */
    public static float convertDpToPixel(Context context, float dp){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * getRounded(metrics.density);
    }

    // Rounds the density up to the nearest known bucket; densities above the largest bucket stay as they are
    public static float getRounded(float density) {
        // The buckets must stay in descending order for the walk to work. Trace for 2.75: it is
        // below 3, so previous becomes 3. It is above 2.5, so 3 is returned. Values below 1 match
        // no bucket and are returned unchanged.
        float[] statics = {3, 2.5f, 2, 1.5f, 1};
        float previous = density;
        for(float actual : statics){
            if(density == actual) return density;
            if(density > actual) return previous;
            previous = actual;
        }
        return density;
    }
}
