/*
 * Checks Dish objects that Gson parses from JSON, and their Parcel round trip under Robolectric. A
 * dish whose JSON lacks the enable and prominent flags must still write to a Parcel and read back,
 * coming out not prominent and with its size prices intact. A dish with no size_prices gives null
 * for any price id.
 */
package es.sw.cartadigitalandroid.model;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DishTest {

    private static Dish dish(String json) {
        return new Gson().fromJson(json, Dish.class);
    }

    @Test
    public void aDishWithoutEnableOrProminentFlagsSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        dish("{\"name\":\"Croquetas caseras\",\"size_prices\":[{\"id\":1,\"name\":\"Ración\",\"price\":\"9.50\"}]}")
                .writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is rewound to 0
        // before the creator reads it.
        parcel.setDataPosition(0);
        Dish copy = Dish.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Croquetas caseras", copy.getName());
        assertFalse(copy.isProminent());
        assertEquals("9.50", copy.getPriceWithId(1).getAmount());
    }

    @Test
    public void aDishWithoutPricesHasNoPriceForAnId() {
        assertNull(dish("{\"name\":\"Pan\"}").getPriceWithId(1));
    }
}
