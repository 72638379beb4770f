/*
 * An image view that clips its drawing to a rectangle with rounded corners. The corner radius is
 * given in dp and converted to pixels on each draw.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import es.sw.cartadigitalandroid.shared.ScreenUtil;

public class RoundedCornersImageView extends AppCompatImageView {

    /**
     * The radius is public and static, so a change reaches every instance at its next draw. onDraw
     * casts it to int, so a value of 6.5 acts as 6.
     */
    public static float radius = 6.0f;

    public RoundedCornersImageView(Context context) {
        super(context);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // The radius is converted on each draw and not cached, so it reflects the current static
        // value and context.
        float pixelsThumbRadius = ScreenUtil.convertDpToPixel(getContext(), (int)radius);
        clipPath.addRoundRect(rect, pixelsThumbRadius, pixelsThumbRadius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image paint only inside the rounded rectangle
        // that spans the full view.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
