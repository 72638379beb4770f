/*
 * Holds one language code. The app's current language is changed by replacing the AppLanguage,
 * never by editing it.
 */
package es.sw.cartadigitalandroid.model;

/**
 * The language the app shows, as a locale code matching the restaurant's translations.
 */
public class AppLanguage {

    /**
     * The code in effect until setLang is called.
     */
    public static final String DEFAULT_LANGUAGE = "es";

    private String lang;

    public AppLanguage(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }
}
