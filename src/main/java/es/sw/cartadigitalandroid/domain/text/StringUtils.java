/*
 * Two static text helpers with no shared state. One sets a bold span on a character range of a
 * builder in place, and one joins strings with a comma and a space.
 */
package es.sw.cartadigitalandroid.domain.text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * Makes the characters from start (inclusive) to end (exclusive) bold.
     */
    public static SpannableStringBuilder getSpanWithBold(SpannableStringBuilder spannable, int start, int end) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later exactly at start or end is not bold.
        // The same builder is changed and then returned.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Joins the strings with ", ".
     */
    public static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // The separator goes before every item after the first: ["a","b","c"] gives "a, b, c",
            // and an empty list gives "".
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
