/*
 * When run, ends the umpire adapter's load-more with loadMoreEnd(true), but only while the
 * fragment's loading flag is set, just as the coach page loader does.
 */
package app.booking.ui;

import com.norvirex.norvirex.booking.BookUmpireFragment;

/**
 * Runnable that updates the umpire adapter's load-more state
 */
public class UmpirePageLoader implements Runnable {
    public final BookUmpireFragment umpireFragment;

    public UmpirePageLoader(BookUmpireFragment umpireFragment) {
        this.umpireFragment = umpireFragment;
    }

    @Override
    public void run() {
        if (BookUmpireFragment.isLoading(umpireFragment)) {
            BookUmpireFragment.getAdapter(umpireFragment).loadMoreEnd(true);
        }
    }
}
