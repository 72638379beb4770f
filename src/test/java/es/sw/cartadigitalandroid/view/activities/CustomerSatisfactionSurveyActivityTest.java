/*
 * Answers the satisfaction survey from the carte selection and checks what reaches the stub
 * server: the three ratings in question order, the comment, the e-mail and the restaurant id. An
 * empty e-mail is allowed, but a malformed one stops the send with an error on the field. When the
 * server is down, MemoryProvider keeps the answers, and the next update from configuration sends
 * them.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CustomerSatisfactionSurveyActivityTest extends AppTestBase {

    @Test
    public void answersCommentAndEmailAreSentToTheServer() throws Exception {
        answerTheQuestions();
        device.type("fcsc_comments_ET", "Muy bien");
        device.type("fcsc_email_ET", "ana@example.com");
        tap("fcsc_send_BTN");

        String screen = device.screen();
        assertTrue(screen, screen.contains("fcsg_close_BTN"));
        JsonArray answers = server.getSurveyAnswers();
        assertEquals(1, answers.size());
        JsonObject answer = answers.get(0).getAsJsonObject();
        assertEquals("Muy bien", answer.get("comment").getAsString());
        assertEquals("ana@example.com", answer.get("email").getAsString());
        assertEquals(1, answer.get("restaurant_id").getAsInt());
        // The ratings 4, 5 and 3 come out paired with question ids 1 to 3, in that order.
        assertEquals("[{\"question_id\":1,\"answer\":4},{\"question_id\":2,\"answer\":5},{\"question_id\":3,\"answer\":3}]",
                answer.get("answers").toString());
        assertEquals(CarteSelectionActivity.class, tap("fcsg_close_BTN").getClass());
    }

    @Test
    public void theEmailMayBeLeftEmptyButNotWrong() throws Exception {
        answerTheQuestions();
        tap("fcsc_send_BTN");
        assertEquals("", server.getSurveyAnswers().get(0).getAsJsonObject().get("email").getAsString());

        tap("fcsg_close_BTN");
        // After closing, the survey is started again from the selection screen without logging in
        // again.
        startAndAnswer();
        device.type("fcsc_email_ET", "ana@example");
        tap("fcsc_send_BTN");
        String screen = device.screen();
        // An address without a domain ending keeps the form open with the error, and the server
        // still holds only the first answer.
        assertTrue(screen, screen.contains("fcsc_send_BTN") && screen.contains("Introduce un e-mail válido"));
        assertNotNull(((EditText) device.current().findViewById(R.id.fcsc_email_ET)).getError());
        assertEquals(1, server.getSurveyAnswers().size());
    }

    @Test
    public void anUntouchedCommentIsSentEmpty() throws Exception {
        answerTheQuestions();
        tap("fcsc_send_BTN");
        assertEquals("", server.getSurveyAnswers().get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void aSurveyNotSentIsKeptAndSentAtTheNextSync() throws Exception {
        answerTheQuestions();
        // The port is kept so the server can restart on the same address the app already uses.
        int port = server.getPort();
        server.stop();
        tap("fcsc_send_BTN");
        assertEquals(1, MemoryProvider.getInstance().getPendingSurveyResponses().size());

        server = StubServer.start(port);
        tap("fcsg_close_BTN");
        tap("acs_back_btn");
        tap("al_config_carte_btn");
        // The update from configuration sends the pending answers, all three ratings included, and
        // empties the queue.
        assertEquals(LandingActivity.class, tap("ac_update_app_btn").getClass());
        assertEquals(1, server.getSurveyAnswers().size());
        assertEquals(3, server.getSurveyAnswers().get(0).getAsJsonObject().getAsJsonArray("answers").size());
        assertEquals(0, MemoryProvider.getInstance().getPendingSurveyResponses().size());
    }

    /** Logs in and, from the carte selection's survey button, rates the three questions 4, 5 and 3. */
    private void answerTheQuestions() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        startAndAnswer();
    }

    /**
     * Taps the ratings 4, 5 and 3 in question order, then checks that the send button is on
     * screen.
     */
    private void startAndAnswer() {
        assertEquals(CustomerSatisfactionSurveyActivity.class, tap("acs_survey_btn").getClass());
        tap("radio_answer_4");
        tap("radio_answer_5");
        tap("radio_answer_3");
        String screen = device.screen();
        assertTrue(screen, screen.contains("fcsc_send_BTN"));
    }
}
