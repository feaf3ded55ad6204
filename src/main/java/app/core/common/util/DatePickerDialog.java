package app.core.common.util;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date (and, with a time format, a time after it) and hands the choice to the screen
 * as text in the given formats. Limits are in milliseconds; 0 means no limit.
 */
public class DatePickerDialog {

    /** A screen that takes a picked date. */
    public interface DatePickerListener {
        void onDateSelected(String date);
    }

    /** A screen that takes a picked date and time. */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /** A date; the screen gets it in dateFormat. */
    public void show(Activity activity, String dateFormat, long minDate, long maxDate, long selected) {
        pickDate(activity, dateFormat, null, minDate, maxDate, selected);
    }

    /** A date, then a time; the screen gets them as "date time" in the two formats. */
    public void show(Activity activity, String dateFormat, String timeFormat, long minDate, long maxDate,
                     long selected) {
        pickDate(activity, dateFormat, timeFormat, minDate, maxDate, selected);
    }

    private void pickDate(final Activity activity, final String dateFormat, final String timeFormat, long minDate,
                          long maxDate, long selected) {
        final Calendar calendar = Calendar.getInstance();
        if (selected > 0) {
            calendar.setTimeInMillis(selected);
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(activity,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        if (timeFormat == null) {
                            deliver(activity, format(calendar, dateFormat));
                        } else {
                            pickTime(activity, calendar, dateFormat, timeFormat);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    private void pickTime(final Activity activity, final Calendar calendar, final String dateFormat,
                          final String timeFormat) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                deliver(activity, format(calendar, dateFormat) + " " + format(calendar, timeFormat));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    private static void deliver(Activity activity, String text) {
        if (activity instanceof DatePickerListener) {
            ((DatePickerListener) activity).onDateSelected(text);
        } else if (activity instanceof OnDateSelectedListener) {
            ((OnDateSelectedListener) activity).onDateSelected(text);
        }
    }
}
