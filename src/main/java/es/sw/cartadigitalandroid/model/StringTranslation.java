/*
 * Groups the per-locale StaticTranslation rows of one translatable string, which ORMLite loads
 * eagerly one level deep, and finds the row for a requested locale by scanning them in order.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable
public class StringTranslation extends BaseTranslation {
    @SerializedName("translations")
    @ForeignCollectionField(eager = true, maxEagerLevel = 1)
    private Collection<StaticTranslation> translationList;

    public StringTranslation() {
    }

    /**
     * Matching ignores case, so "ES" finds a row stored as "es"; the first match wins, rows
     * without a locale are skipped, and null comes back when the list is absent or nothing
     * matches. The argument must be non-null because it is lower-cased.
     */
    public StaticTranslation getStaticTranslationWith(String locale) {
        if (translationList != null) {
            for (StaticTranslation staticTranslation : translationList) {
                // getLocale() yields null for a missing or empty locale
                if (staticTranslation.getLocale() != null
                        && staticTranslation.getLocale().toLowerCase().equals(locale.toLowerCase())) {
                    return staticTranslation;
                }
            }
        }
        return null;
    }

    public Collection<StaticTranslation> getTranslationList() {
        return translationList;
    }
}
