/*
 * Chooses the translation set for a language: the static translation for languageSelected when the
 * StringTranslation has one, and otherwise the StringTranslation itself. The private constructor
 * makes getTranslationInstance the only way to build one.
 */
package es.sw.cartadigitalandroid.model;

public class TranslationService {

    private BaseTranslation appTranslations;

    public static TranslationService getTranslationInstance(StringTranslation translation,
                                                            String languageSelected) {
        StaticTranslation staticTranslation = translation.getStaticTranslationWith(languageSelected);
        BaseTranslation appTranslations = staticTranslation != null ? staticTranslation : translation;
        return new TranslationService(appTranslations);
    }

    private TranslationService(BaseTranslation appTranslations) {
        this.appTranslations = appTranslations;
    }

    public BaseTranslation getAppTranslation() {
        return appTranslations;
    }
}
