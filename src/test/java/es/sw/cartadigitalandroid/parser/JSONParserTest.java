/*
 * Feeds the parser hand-built replies and checks which position of the reply array each parse
 * method reads. Every parse method takes the whole get-all-info reply and picks its own slot. In
 * order, the slots hold food, drink and menu sections, the restaurant object, tables, waiters, two
 * slots this test does not read, and survey questions. The photo reply has six slots. Bad input
 * gives null, empty lists, -1 or false, without an exception reaching the caller.
 */
package es.sw.cartadigitalandroid.parser;

import org.junit.Test;

import java.util.List;

import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.Restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The replies of get_all_info_v3, get_all_photos_v2 and login, as the parser reads them. */
public class JSONParserTest {

    @Test
    public void getAllInfoIsReadSlotBySlot() {
        // The slot sizes differ (1 food, 2 drink, 0 menu), so a parser that reads the wrong slot
        // fails the count. A negative days-left value checks that the sign survives.
        String json = "[[{\"carte_sections\":[]}],"
                + "[{\"drink_sections\":[]},{\"drink_sections\":[]}],"
                + "[],"
                + "{\"server_id\":7,\"name\":\"Casa Pepe\",\"subscription_days_left\":-3,\"actual_date\":\"2024-05-01\"},"
                + "[{\"id\":3,\"name\":\"Mesa 3\"}],"
                + "[{\"id\":9,\"name\":\"Luis\"}],"
                + "[],[],"
                + "[{\"id\":2,\"content\":\"¿Qué tal?\",\"is_comment\":false}]]";

        assertEquals(1, JSONParser.parseFoodCarteSections(json).size());
        assertEquals(2, JSONParser.parseDrinkCarteSections(json).size());
        assertEquals(0, JSONParser.parseMenuCarteSections(json).size());
        Restaurant restaurant = JSONParser.parseGetRestaurant(json);
        assertEquals("Casa Pepe", restaurant.getName());
        assertEquals(-3, restaurant.getSubscriptionDaysLeft());
        assertEquals("2024-05-01", restaurant.getActualDate());
        assertEquals("Mesa 3", JSONParser.parseGetTablesRestaurant(json).get(0).getName());
        assertEquals(9, JSONParser.parseGetWaitersRestaurant(json).get(0).getServerId());
        assertEquals(2, JSONParser.parseSurveyQuestions(json).get(0).getQuestionId());

        // An unreadable reply gives no restaurant and empty lists.
        assertNull(JSONParser.parseGetRestaurant("<html>"));
        assertTrue(JSONParser.parseFoodCarteSections("<html>").isEmpty());
        // An array without a survey slot at index 8 still yields an empty list.
        assertTrue(JSONParser.parseSurveyQuestions("[]").isEmpty());
    }

    @Test
    public void getAllPhotosGivesEachSlotItsTypeUrlAndDate() {
        // Slots 0 to 5 hold dish photos, grid backgrounds, the logo, an empty slot, the QR code
        // and a second dish photo with a separate large URL. The logo and QR entries also carry
        // each other's date key with an older value, to catch a parser that reads the wrong date
        // field.
        String json = "[[{\"valid_photo_file_name\":\"a.png\",\"valid_photo_url\":\"http://h/a.png\",\"valid_photo_updated_at\":\"2024-01-01T00:00:00+0000\"}],"
                + "[{\"valid_grid_element_background_file_name\":\"g.png\",\"grid_element_background_url\":\"http://h/g.png\",\"valid_grid_element_background_updated_at\":\"2024-01-02T00:00:00+0000\"}],"
                + "[{\"valid_logo_file_name\":\"l.png\",\"valid_logo_url\":\"http://h/l.png\",\"valid_logo_updated_at\":\"2024-01-03T00:00:00+0000\","
                + "\"valid_qrcode_updated_at\":\"1999-01-01T00:00:00+0000\"}],"
                + "[],"
                + "[{\"valid_qrcode_file_name\":\"q.png\",\"qrcode_url\":\"http://h/q.png\",\"valid_qrcode_updated_at\":\"2024-01-04T00:00:00+0000\","
                + "\"valid_logo_updated_at\":\"1999-01-01T00:00:00+0000\"}],"
                + "[{\"valid_photo_file_name\":\"b.png\",\"valid_photo_url\":\"http://h/small.png\",\"valid_large_photo_url\":\"http://h/b.png\",\"valid_photo_updated_at\":\"2024-01-05T00:00:00+0000\"}]]";

        List<Photo> photos = JSONParser.parseGetAllPhoto(json);
        assertEquals(5, photos.size());
        // Each row is type, file name, URL and date. The empty fourth slot gives no photo, so six
        // slots give five photos. The QR in slot 4 has type 3. The last dish photo has type 0 like
        // slot 0 and takes its URL from the large-photo key, not the small one.
        String[][] expected = {
                {"0", "a.png", "http://h/a.png", "2024-01-01T00:00:00+0000"},
                {"1", "g.png", "http://h/g.png", "2024-01-02T00:00:00+0000"},
                {"2", "l.png", "http://h/l.png", "2024-01-03T00:00:00+0000"},
                // The QR's date is its own, not the logo's.
                {"3", "q.png", "http://h/q.png", "2024-01-04T00:00:00+0000"},
                {"0", "b.png", "http://h/b.png", "2024-01-05T00:00:00+0000"}};
        for (int i = 0; i < expected.length; i++) {
            Photo photo = photos.get(i);
            assertEquals(Integer.parseInt(expected[i][0]), photo.getType());
            assertEquals(expected[i][1], photo.getPhotoFileName());
            assertEquals(expected[i][2], photo.getPhotoUrl());
            assertEquals(expected[i][3], photo.getPhotoUpdatedAt());
        }

        assertTrue(JSONParser.parseGetAllPhoto("[[],[],[],[],[],[]]").isEmpty());
        assertTrue(JSONParser.parseGetAllPhoto("no json").isEmpty());
    }

    @Test
    public void loginGivesTheRestaurantIdOrMinusOne() {
        // A failed login, with success false and no restaurant_id, and a non-JSON body both give
        // -1.
        assertEquals(7, JSONParser.parseRestaurantId("{\"success\":true,\"errors\":[],\"restaurant_id\":7}"));
        assertEquals(-1, JSONParser.parseRestaurantId("{\"success\":false,\"errors\":[\"wrong e-mail or password\"]}"));
        assertEquals(-1, JSONParser.parseRestaurantId("Bad Gateway"));
    }

    @Test
    public void aReplyThatIsNoObjectIsNoSuccess() {
        // A body that is not a JSON object counts as no success instead of throwing.
        assertTrue(JSONParser.parseSuccess("{\"success\":true}"));
        assertFalse(JSONParser.parseSuccess("Bad Gateway"));
    }
}
