/*
 * A Button that applies a typeface named by the customFont attribute of the CustomFontTextView
 * styleable. Each constructor runs init unless the layout editor is rendering the view. Only the
 * constructors that take attributes can set a font, and without the attribute the default typeface
 * stays.
 */
package es.sw.cartadigitalandroid.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import es.sw.cartadigitalandroid.R;

public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(null);
        }
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
           init(attrs);
        }
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
           init(attrs);
        }
    }

    /**
     * The four-argument super constructor exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
           init(attrs);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Reads the same styleable as CustomFontTextView, so one attribute serves all three
            // font widgets.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            String fontName = arr.getString(R.styleable.CustomFontTextView_customFont);
            if (fontName != null) {
                try {
                    Typeface typeface = TypeFaceProvider.getTypeFace(getContext(), fontName);
                    setTypeface(typeface);
                } catch (RuntimeException e) {
                    // Any runtime failure from the provider is rethrown with the font name in its
                    // message.
                    throw new RuntimeException("Needs font" + fontName + "on assets folder");
                }
            }
            // Recycling returns the TypedArray once the font name has been read.
            arr.recycle();
        }
    }
}
