/*
 * Checks RestaurantSchedule, parsed from JSON with the same hours every day, for today's hours
 * text and for whether it is open now. Each day has an open flag and lunch and dinner from/to
 * times. An empty pair shows as "Cerrado", and a closed day gives empty text. The open-now test
 * moves the default time zone so that the current hour is 02 or later, then restores it.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RestaurantScheduleTest {

    @Test
    public void todaysTextShowsBothSlotsAndClosedOnes() {
        assertEquals("13:00 - 16:00 | 20:00 - 23:30", everyDay(true, "13:00", "16:00", "20:00", "23:30").getTodayOpenSchedule());
        assertEquals("13:00 - 16:00 | Cerrado", everyDay(true, "13:00", "16:00", "", "").getTodayOpenSchedule());
        assertEquals("Cerrado | 20:00 - 23:30", everyDay(true, "", "", "20:00", "23:30").getTodayOpenSchedule());
        // The times are all given, but a day whose open flag is false yields no text at all.
        assertEquals("", everyDay(false, "13:00", "16:00", "20:00", "23:30").getTodayOpenSchedule());
    }

    @Test
    public void aDinnerClosingAtMidnightIsOpenInTheEvening() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is 02:00 or later now, so that the dinner opened an hour ago, after 00:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // If GMT reads 00 or 01, the zone five hours ahead reads 05 or 06, so the hour is 2 or
        // later either way.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 2) {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        }
        try {
            // For example, at 15:xx the opening time is "14:00". Because the hour is at least 2,
            // the opening is at least "01:00", so the slot from then until "00:00" contains now
            // only if a midnight close counts as the end of the day.
            String opening = String.format("%02d:00", Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 1);
            assertTrue(everyDay(true, "", "", opening, "00:00").isOpenNow());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A schedule with the same hours every day of the week. */
    private static RestaurantSchedule everyDay(boolean open, String lunchFrom, String lunchTo, String dinnerFrom, String dinnerTo) {
        StringBuilder json = new StringBuilder("{");
        for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            // For each day the JSON gets the open flag under the day's name and four time keys,
            // the lunch and dinner min and max hours, each suffixed with that day.
            json.append('"').append(day).append("\":").append(open)
                    .append(",\"get_hour_min_lunch_").append(day).append("\":\"").append(lunchFrom)
                    .append("\",\"get_hour_max_lunch_").append(day).append("\":\"").append(lunchTo)
                    .append("\",\"get_hour_min_dinner_").append(day).append("\":\"").append(dinnerFrom)
                    .append("\",\"get_hour_max_dinner_").append(day).append("\":\"").append(dinnerTo).append("\",");
        }
        // Drops the comma left after the last day before the object is closed.
        json.setLength(json.length() - 1);
        return new Gson().fromJson(json.append('}').toString(), RestaurantSchedule.class);
    }
}
