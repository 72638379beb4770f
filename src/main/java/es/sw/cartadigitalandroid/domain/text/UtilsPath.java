package es.sw.cartadigitalandroid.domain.text;

import android.content.Context;

/**
 * Esta clase obtiene la ruta de acceso de elementos de la aplicación
 */

public class UtilsPath {

    /**
     * Without an external cache directory the result is "/img/", rooted at the filesystem top.
     */
    public static String getPathImage(Context context) {
        return (context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() : "") + "/" + "img" + "/";
    }

}
