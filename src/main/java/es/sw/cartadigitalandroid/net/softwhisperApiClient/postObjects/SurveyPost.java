/*
 * Request body for sendQuestionary, sending the survey response under the "questionary" key; how
 * Gson maps SurveyResponse decides the inner JSON. The setter lets the same post object carry
 * another response before it is sent.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

import es.sw.cartadigitalandroid.model.SurveyResponse;

public class SurveyPost {

    @SerializedName("questionary")
    SurveyResponse surveyResponse;

    public SurveyPost(SurveyResponse surveyResponse) {
        this.surveyResponse = surveyResponse;
    }

    public SurveyResponse getSurveyResponse() {
        return surveyResponse;
    }

    public void setSurveyResponse(SurveyResponse surveyResponse) {
        this.surveyResponse = surveyResponse;
    }
}
