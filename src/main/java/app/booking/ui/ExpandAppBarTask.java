package app.booking.ui;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;

/**
 * Lets the activity's appBarLayout.setExpanded(false, true) call run as a Runnable.
 */
public class ExpandAppBarTask implements Runnable {
    public final BookGroundDetailActivity activity;

    public ExpandAppBarTask(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.appBarLayout.setExpanded(false, true);
    }
}
