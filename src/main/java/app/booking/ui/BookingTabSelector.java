/*
 * Defers a tab switch: the position captured at construction is handed to BookingActivity.openTab
 * when run() is called.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookingActivity;

/**
 * Runnable to handle tab selection
 */
public class BookingTabSelector implements Runnable {
    public final BookingActivity activity;
    public final int position;

    public BookingTabSelector(BookingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        BookingActivity.openTab(activity, position);
    }
}
