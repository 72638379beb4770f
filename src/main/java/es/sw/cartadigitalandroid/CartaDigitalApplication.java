/*
 * Sets up state for the whole process when it starts. MemoryProvider gets the application context
 * before any screen asks for it, and Iconify learns the FontAwesome icon font.
 */
package es.sw.cartadigitalandroid;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import es.sw.cartadigitalandroid.shared.MemoryProvider;

/**
 * The app's Application: gives MemoryProvider its context and registers the FontAwesome icons
 * used by the {fa-...} texts, once per process.
 */
public class CartaDigitalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before any MemoryProvider.getInstance(), whose constructor opens the
        // database with the stored context.
        MemoryProvider.init(this);
        Iconify.with(new FontAwesomeModule());
    }
}
