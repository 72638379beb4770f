/*
 * Checks that a TableOrder picks its newest order by date, not by position or id, and how it
 * behaves with no orders.
 */
package es.sw.cartadigitalandroid.model.order;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static es.sw.cartadigitalandroid.model.order.OrderTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TableOrderTest {

    @Test
    public void theTableShowsItsNewestOrder() {
        // The newest order, id 2 at 15:10, sits in the middle, so taking either the first or the
        // last position would pick the wrong one.
        TableOrder table = new TableOrder(null, Arrays.asList(
                order("{\"id\":1,\"date\":\"05/03/2025 14:30:00\"}"),
                order("{\"id\":2,\"date\":\"05/03/2025 15:10:00\"}"),
                order("{\"id\":3,\"date\":\"05/03/2025 09:00:00\"}")));
        assertEquals(2, table.getLastDateOrder().getServerId());
        assertEquals("3", table.getNumOfOrders());
        assertTrue(table.hasOrderList());

        // With an empty list the test expects a placeholder order with id 0 instead of null, and a
        // table id of 0 when no table is given.
        TableOrder empty = new TableOrder(null, new ArrayList<Order>());
        assertFalse(empty.hasOrderList());
        assertEquals(0, empty.getLastDateOrder().getServerId());
        assertEquals(0, empty.getTableId());
    }
}
