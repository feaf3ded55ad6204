/*
 * Holds the UmpireListCallback only to reach its umpireFragment when it runs. It does nothing if
 * that fragment has no adapter at that moment.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookUmpireFragment;

/**
 * Deferred call of loadMoreEnd(true) on the umpire fragment's filter manager.
 */
public class UmpireLoadMoreRunnable implements Runnable {
    public final UmpireListCallback callback;

    public UmpireLoadMoreRunnable(UmpireListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (BookUmpireFragment.getAdapter(callback.umpireFragment) != null)
            BookUmpireFragment.getAdapter(callback.umpireFragment).loadMoreEnd(true);
    }
}
