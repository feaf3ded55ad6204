package app.booking.ui;

import com.norvirex.norvirex.booking.BookGroundFragment;

/**
 * Calls loadMoreEnd(true) on the fragment's adapter, which must exist by the time this runs.
 */
public class LoadMoreRunnable implements Runnable {
    public final GroundListCallback owner;

    public LoadMoreRunnable(GroundListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BookGroundFragment.getAdapter(owner.fragment).loadMoreEnd(true);
    }
}
