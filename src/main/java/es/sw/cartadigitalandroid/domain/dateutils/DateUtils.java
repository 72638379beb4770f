/*
 * Date helpers built on java.util and Joda-Time: formatting millisecond times into patterns,
 * parsing strings back to DateTime, and describing elapsed time in short Spanish labels.
 * SimpleDateFormat uses the device's default locale and time zone, and a new formatter is built on
 * every call.
 */
package es.sw.cartadigitalandroid.domain.dateutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

    public static final String FORMAT_DATE_ddMMyyyy_HHmmss = "dd/MM/yyyy HH:mm:ss";

    public static final String FORMAT_DATE_ddMMyyyy_HHmm = "dd/MM/yyyy HH:mm";

    public static final String FORMAT_DATE_HHmm = "HH:mm";

    /**
     * Indica si la fecha en formato timeMillis es anterior a la fecha actual
     */
    public static boolean isDateBeforeOfDateNow(long dateMillis) {
        return new DateTime(dateMillis).isBeforeNow();
    }


    public static Date getDateNow() {
        return new Date();
    }


    /**
     * Formateo de una fecha long a string de una fecha pasada como parametro
     */
    public static String getDateToString(long dateMillis, String format) {
        Date date = new Date(dateMillis);
        return new SimpleDateFormat(format).format(date);
    }

    public static String getTimestampString(String format) {
        return new SimpleDateFormat(format).format(getDateNow());
    }

    public static DateTime getDateTime(String date, String format) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        try {
            // A null string yields the current time instead of failing.
            return date != null ? formatter.parseDateTime(date) : new DateTime();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            // Every parse failure also falls back to the current time, so callers cannot tell bad
            // input from "now".
            return new DateTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new DateTime();
        } catch (Exception e) {
            e.printStackTrace();
            return new DateTime();
        }
    }

    /**
     * Extrae los minutos que han pasado desd la fecha pasada por parametro hasta el momento actual
     */
    public static String getTimeSinceFromNow(String fechaBD, String format) {
        DateTime myDate = DateTime.now();

        DateTime endDate = getDateTime(fechaBD, format);

        // Positive for past dates; a null or unparsable string gives about zero, since both sides
        // are near now.
        long diffMillis = myDate.getMillis() - endDate.getMillis();

        long minutesTimestamp = TimeUnit.MILLISECONDS.toMinutes(diffMillis);
        long days = TimeUnit.MILLISECONDS.toDays(diffMillis);
        // Traced: 90 minutes ago gives days 0, minutes 90, so "90 min."; 26 hours ago gives "1
        // dias". Future dates give zero or negative minutes and so "Menos de 1 min.".
        return days > 0 ? String.format("%01d dias", days) : minutesTimestamp < 1 ? "Menos de 1 min." : String.format("%01d min.", minutesTimestamp);
    }


}
