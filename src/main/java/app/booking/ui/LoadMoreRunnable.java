package app.booking.ui;

import com.norvirex.norvirex.booking.BookGroundFragment;

/**
 * Calls loadMoreEnd(true) on the fragment's adapter, when an earlier page has built it.
 */
public class LoadMoreRunnable implements Runnable {
    public final GroundListCallback owner;

    public LoadMoreRunnable(GroundListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (BookGroundFragment.getAdapter(owner.fragment) != null)
            BookGroundFragment.getAdapter(owner.fragment).loadMoreEnd(true);
    }
}
