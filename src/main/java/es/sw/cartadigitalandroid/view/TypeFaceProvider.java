/*
 * Loads fonts from the assets "fonts/" folder once per file name and returns the cached Typeface
 * on later calls. The static map is shared by every caller.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper para cargar y cachear las tipografias de los assets
 */
public class TypeFaceProvider {
    private static Map<String, Typeface> sTypeFaces = new HashMap<>();

    public static Typeface getTypeFace(Context context, String fontName) {
        Typeface tf = sTypeFaces.get(fontName);
        // On a cache miss the font is read from assets and stored under the given name.
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            sTypeFaces.put(fontName, tf);
        }

        return tf;
    }
}
