/*
 * The database row and Gson shape for one translation of a survey question. Gson fills locale and
 * content from the reply, and setQuestion links the row to its question before it is stored.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A survey question's text in one locale (csq_question_translations).
 */
@DatabaseTable
public class QuestionTranslation {

    @DatabaseField(generatedId = true)
    int id;

    @SerializedName("locale")
    @DatabaseField
    String locale;

    @SerializedName("content")
    @DatabaseField
    String content;

    /**
     * transient keeps Gson from reading or writing the link. ORMLite still stores it as a foreign
     * id column, creating the question row if needed and loading it when this row is read.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    transient SurveyQuestion question;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public QuestionTranslation() {
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Never null: a missing text reads as "".
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setQuestion(SurveyQuestion question) {
        this.question = question;
    }
}
