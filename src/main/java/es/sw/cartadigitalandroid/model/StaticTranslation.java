/*
 * Holds one locale-tagged translation, filled by Gson and stored by ORMLite, with an optional link
 * to its parent StringTranslation that ORMLite creates on insert if needed and loads when this row
 * is read.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class StaticTranslation extends BaseTranslation {
    @SerializedName("locale")
    @DatabaseField
    private String locale;
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private StringTranslation stringTranslation;

    public StaticTranslation() {
        locale = null;
    }

    public String getLocale() {
        // An empty locale is reported as null, so callers need a single null check; "" gives null,
        // "es" gives "es".
        return locale == null || locale.isEmpty() ? null : locale;
    }

    public void setStringTranslation(StringTranslation stringTranslation) {
        this.stringTranslation = stringTranslation;
    }
}
