/*
 * From the carte, the restaurant icon opens the restaurant screen, whose dump must show name,
 * address, phone and description in that order. Its QR button opens the QR screen, and that
 * screen's back button returns to the restaurant screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import org.junit.Test;

import es.sw.cartadigitalandroid.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RestaurantActivityTest extends AppTestBase {

    // J19
    @Test
    public void theRestaurantsInfoAndItsQrCode() throws Exception {
        loginAndSync();
        open("CarteSelectionActivity");
        tap("Carta");
        assertEquals(RestaurantActivity.class, tap("adc_restaurant_iv").getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Restaurante La Plaza | Plaza Mayor 1, 28012, Madrid | +34 910 000 000 | Cocina tradicional en el centro de la ciudad"));

        assertEquals(QRCodeActivity.class, tap("ar_qr_restaurant_ibtn").getClass());
        assertTrue(device.screen(), device.screen().contains("Descarga la aplicación"));
        assertEquals(RestaurantActivity.class, tap("aqr_back_btn").getClass());
    }
}
