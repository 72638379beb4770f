/*
 * Reaches the orders through configuration and the admin code screen. Cancel returns to
 * configuration. A wrong code keeps the code screen, shows a "Código incorrecto" dialog and
 * empties the field. Back then closes the dialog, so the right code can be typed and opens
 * OrdersActivity. Leaving the orders ends on the landing screen, not on the code or configuration
 * screen.
 */
package es.sw.cartadigitalandroid.view.activities.config;

import android.widget.EditText;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;
import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.view.activities.ConfigurationActivity;
import es.sw.cartadigitalandroid.view.activities.LandingActivity;
import es.sw.cartadigitalandroid.view.activities.orders.OrdersActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ObtainAdminAccessActivityTest extends AppTestBase {

    // J12, with the cancel and wrong-code paths
    @Test
    public void onlyTheStaffCodeOpensTheOrders() {
        loginAndSync();
        tap("al_config_carte_btn");
        assertEquals(ObtainAdminAccessActivity.class, tap("ac_orders_btn").getClass());
        assertEquals(ConfigurationActivity.class, tap("aoaa_cancel_btn").getClass());

        tap("ac_orders_btn");
        device.type("aoaa_code_et", "1111");
        assertEquals(ObtainAdminAccessActivity.class, tap("aoaa_confirm_btn").getClass());
        assertTrue(device.screen(), device.screen().contains("dialog texts: Código incorrecto"));
        // The wrong code has been cleared, so the next code is typed into an empty field.
        assertEquals("", ((EditText) device.current().findViewById(R.id.aoaa_code_et)).getText().toString());

        // Back here only closes the dialog; the code screen stays.
        device.back();
        device.type("aoaa_code_et", "4321");
        assertEquals(OrdersActivity.class, tap("aoaa_confirm_btn").getClass());
        device.back();
        device.settle();
        assertEquals(LandingActivity.class, device.current().getClass());
    }
}
