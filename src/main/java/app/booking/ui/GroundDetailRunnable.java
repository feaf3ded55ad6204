/*
 * When run, for example after being posted to a Handler, loads the ground details through
 * BookGroundDetailActivity.invokeLoadGroundDetail.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;

public class GroundDetailRunnable implements Runnable {
    public final BookGroundDetailActivity activity;

    public GroundDetailRunnable(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BookGroundDetailActivity.invokeLoadGroundDetail(this.activity);
    }
}
