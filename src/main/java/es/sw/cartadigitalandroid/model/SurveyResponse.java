/*
 * Collects a survey answer by answer before Gson writes it. The constructor fixes the number of
 * answer slots, addResponse fills them by question position, and the setters add the free fields.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;

/**
 * One filled-in satisfaction survey: one answer per question, in question order, plus comment,
 * e-mail and date. Sent under "questionary" and kept as JSON while it cannot be sent, so no field
 * is final (Gson leaves those out).
 */
public class SurveyResponse {

    @SerializedName("restaurant_id")
    int restaurantId;

    @SerializedName("answers")
    Answer[] answers;

    @SerializedName("comment")
    String comment;

    @SerializedName("email")
    String email;

    @SerializedName("date")
    String date;

    public SurveyResponse(int numberOfQuestions, int restaurantId) {
        this.restaurantId = restaurantId;
        // Slots start null until addResponse fills them. The size must match the questions shown,
        // since an index at or beyond it throws ArrayIndexOutOfBoundsException.
        this.answers = new Answer[numberOfQuestions];
    }

    /**
     * A later answer at the same index replaces the earlier one.
     */
    public void addResponse(int index, int questionId, int answerId) {
        // Example: addResponse(0, 12, 3) followed by addResponse(0, 12, 5) leaves one entry for
        // the first question, with answer 5.
        answers[index] = new Answer(questionId, answerId);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Written as {"question_id":..,"answer":..}. The answer field holds the chosen answer's id,
     * not its text.
     */
    public static class Answer {
        @SerializedName("question_id")
        int questionId;

        @SerializedName("answer")
        int answer;

        public Answer(int questionId, int answer) {
            this.questionId = questionId;
            this.answer = answer;
        }
    }
}
