package app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans between the date-times the scoring tables store ("yyyy-MM-dd HH:mm:ss").
 */
public final class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** Whole minutes from start to end, as text; "" when either can't be read. */
    public static String getDiff(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US);
        try {
            Date from = format.parse(start);
            Date to = format.parse(end);
            return String.valueOf((to.getTime() - from.getTime()) / 60000L);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
