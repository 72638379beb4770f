/*
 * Checks how translated texts are chosen by locale. For app texts, TranslationService uses the
 * translations entry whose locale matches regardless of case, and otherwise falls back to the
 * top-level texts. For a FoodSection, the name of the matching entry is used, or the section's own
 * name when that entry has no name or when no entry matches.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TranslationServiceTest {

    @Test
    public void aMissingLocaleShowsTheRestaurantsDefaultTexts() {
        StringTranslation texts = new Gson().fromJson("{\"confirm\":\"Confirmar\",\"reject_text\":\"Cancelar\","
                + "\"translations\":[{\"locale\":\"\",\"confirm\":\"?\"},{\"locale\":\"EN\",\"confirm\":\"Confirm\"}]}",
                StringTranslation.class);

        // "en" picks the entry marked "EN", so locales are matched regardless of case.
        BaseTranslation english = TranslationService.getTranslationInstance(texts, "en").getAppTranslation();
        assertEquals("Confirm", english.getConfirmText());
        // The locale's own entry answers alone: a text it lacks is empty, not the default one.
        assertEquals("", english.getCancelText());

        // No entry has the locale "fr", and the entry with an empty locale is not used as a
        // fallback either, since its "?" would show; the top-level texts answer instead.
        BaseTranslation french = TranslationService.getTranslationInstance(texts, "fr").getAppTranslation();
        assertEquals("Confirmar", french.getConfirmText());
        assertEquals("Cancelar", french.getCancelText());
    }

    @Test
    public void aSectionWithoutItsLocaleShowsItsOwnName() {
        FoodSection section = new Gson().fromJson("{\"name\":\"Postres\",\"translations\":["
                + "{\"locale\":\"en\",\"name\":\"Desserts\"},{\"locale\":\"fr\"}]}", FoodSection.class);
        assertEquals("Desserts", section.getNameWithLang("en"));
        // The fr entry exists but has no name, so the section's own name is shown, just as for
        // "de", which has no entry at all.
        assertEquals("Postres", section.getNameWithLang("fr"));
        assertEquals("Postres", section.getNameWithLang("de"));
    }
}
