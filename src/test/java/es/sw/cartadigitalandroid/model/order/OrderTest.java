/*
 * Builds Order objects straight from server JSON with Gson, so each test exercises the keys the
 * server sends. It then checks the state, type, client-data and date helpers that read those
 * fields. The static order helper is also used by TableOrderTest.
 */
package es.sw.cartadigitalandroid.model.order;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderTest {

    static Order order(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    @Test
    public void stateAndTypeComeFromTheServersKeys() {
        Order served = order("{\"tablet_state\":\"order_served\",\"order_type\":\"in_local\",\"is_paid\":true}");
        assertTrue(served.isDelivered() && served.isPaid() && served.isAppLocalOrder());
        assertFalse(served.isCanceled() || served.isCarteOrderType());
        // A missing state is expected to read as NO_STATE, which still counts as a state, while an
        // explicit empty string does not.
        Order none = order("{}");
        assertEquals(Order.NO_STATE, none.getState());
        assertTrue(none.hasState());
        assertFalse(order("{\"tablet_state\":\"\"}").hasState());
        assertTrue(order("{\"tablet_state\":\"draft_10-20min\",\"order_type\":\"home\"}").isDraftedMoreThan10Minutes());
        assertTrue(order("{\"order_type\":\"home\"}").isAppSendOrderToHome());
        assertTrue(order("{\"order_type\":\"local\"}").isAppLocalTakeAway());
    }

    @Test
    public void clientDataHasNameAddressAndPhoneButNotTheMail() {
        Order order = order("{\"client_name\":\"Ana\",\"client_phone\":\"600\",\"client_mail\":\"a@b.es\"}");
        // The mail is left out of the client data and each present field ends with a newline, so
        // an order with only a mail has no client data.
        assertEquals("Ana\n600\n", order.getClientData());
        assertTrue(order.hasClientData());
        assertFalse(order("{\"client_mail\":\"a@b.es\"}").hasClientData());
    }

    @Test
    public void datesShowTheTimeTodayAndTheDayOtherwise() {
        assertEquals("5 de marzo, 14:30", order("{\"date\":\"05/03/2025 14:30:00\"}").getOrderDateAndMonthNameInGenitiveLocale());
        assertEquals("05/03/2025 14:30", order("{\"date\":\"05/03/2025 14:30:00\"}").getOrderDateAndTime());
        // A timestamp for today at 09:05 in the server's pattern takes the same-day branch and
        // shows only the time. The fixed earlier day shows the day, the genitive month name and
        // the time.
        String today = new DateTime().withTime(9, 5, 0, 0).toString("dd/MM/yyyy HH:mm:ss");
        assertEquals("09:05", order("{\"date\":\"" + today + "\"}").getOrderDateAndMonthNameInGenitiveLocale());
    }
}
