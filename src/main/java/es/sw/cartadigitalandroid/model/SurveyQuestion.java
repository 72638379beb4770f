/*
 * Survey question read from JSON by Gson and stored locally by ORMLite with its translations
 * loaded eagerly. The text shown to the user is resolved against the language held in the shared
 * MemoryProvider, falling back to the stored base content.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.Collection;

@DatabaseTable
public class SurveyQuestion {
    @SerializedName("local_id")
    @DatabaseField(generatedId = true)
    protected int id; //this is just for local storage.
    @SerializedName("id")
    @DatabaseField
    protected int questionId;
    @SerializedName("content")
    @DatabaseField
    protected String content;
    @SerializedName("is_comment")
    @DatabaseField
    protected boolean isComment;
    @SerializedName("csq_question_translations")
    @ForeignCollectionField(eager = true)
    protected Collection<QuestionTranslation> questionTranslations;

    /**
     * ORMLite builds rows read back from the database through this no-argument constructor.
     */
    public SurveyQuestion() {
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * Every translation is checked and the last one whose locale equals the current language,
     * ignoring case, is kept, so a later duplicate overrides an earlier one. With language "en"
     * and only an "es" translation, nothing matches and the base content is returned; a match with
     * empty content also falls back to it.
     */
    public String getContent() {
        String translation = "";
        if (questionTranslations != null) {
            // Read once before the loop; it must be non-null because equalsIgnoreCase is called on
            // it.
            String language = MemoryProvider.getInstance().getLanguage().getLang();
            for (QuestionTranslation questionTranslation : questionTranslations) {
                if (language.equalsIgnoreCase(questionTranslation.getLocale())) {
                    translation = questionTranslation.getContent();
                }
            }
        }
        return translation.isEmpty() ? content : translation;
    }

    public boolean isComment() {
        return isComment;
    }

    public Collection<QuestionTranslation> getQuestionTranslations() {
        return questionTranslations;
    }

    @Override
    public String toString() {
        return "SurveyQuestion{" +
                "questionId=" + questionId +
                ", content='" + content + '\'' +
                ", isComment=" + isComment +
                ", questionTranslations=" + questionTranslations +
                '}';
    }
}
