/*
 * Deferred task that marks load-more as ended on the fragment's adapter, only once the fragment
 * has loaded; the adapter must then be non-null.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesPastFragment;

public class PastMatchesRefreshRunnable implements Runnable {
    public final MatchesPastFragment fragment;

    public PastMatchesRefreshRunnable(
            MatchesPastFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MatchesPastFragment.getHasLoaded(this.fragment)) {
            MatchesPastFragment.getAdapter(this.fragment).loadMoreEnd(true);
        }
    }
}
