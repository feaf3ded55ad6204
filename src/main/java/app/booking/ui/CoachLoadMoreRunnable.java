/*
 * Posted by CoachListCallback to run one second after an empty page whose paging info gives next
 * page 0. The adapter is checked again at run time because it may still be null.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookCoachFragment;

public class CoachLoadMoreRunnable implements Runnable {
    public final CoachListCallback callback;

    public CoachLoadMoreRunnable(CoachListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (BookCoachFragment.getAdapter(callback.fragment) != null)
            BookCoachFragment.getAdapter(callback.fragment).loadMoreEnd(true);
    }
}
