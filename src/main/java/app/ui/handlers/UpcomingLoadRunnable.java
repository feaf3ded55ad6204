/*
 * Deferred job that tells the upcoming-matches adapter that no more pages follow. The fragment's
 * adapter must exist by the time the job runs.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesUpcomingFragment;

public class UpcomingLoadRunnable implements Runnable {
    public final MatchesUpcomingFragment fragment;

    public UpcomingLoadRunnable(MatchesUpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MatchesUpcomingFragment.getAdapter(fragment).loadMoreEnd(true);
    }
}
