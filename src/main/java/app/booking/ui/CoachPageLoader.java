/*
 * When run, ends the coach adapter's load-more with loadMoreEnd(true), but only while the
 * fragment's loading flag is set; otherwise it does nothing.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookCoachFragment;

/**
 * Runnable that updates the coach adapter's load-more state
 */
public class CoachPageLoader implements Runnable {
    public final BookCoachFragment coachFragment;

    public CoachPageLoader(BookCoachFragment coachFragment) {
        this.coachFragment = coachFragment;
    }

    @Override
    public void run() {
        if (BookCoachFragment.isLoading(coachFragment)) {
            BookCoachFragment.getAdapter(coachFragment).loadMoreEnd(true);
        }
    }
}
