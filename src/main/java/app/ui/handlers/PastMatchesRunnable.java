/*
 * Deferred task that starts a past-matches fetch with three filter values. With showProgress the
 * progress bar is shown; without it the fragment's hasLoaded flag is reset to false, which makes
 * PastMatchesRefreshRunnable skip its loadMoreEnd until hasLoaded is set true again.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesPastFragment;
import com.orhanobut.logger.Logger;

public class PastMatchesRunnable implements Runnable {
    public final MatchesPastFragment fragment;
    public final boolean showProgress;
    public final String filterOne;
    public final String filterTwo;
    public final String filterThree;

    public PastMatchesRunnable(
            MatchesPastFragment fragment,
            boolean showProgress,
            String filterOne,
            String filterTwo,
            String filterThree
    ) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.filterThree = filterThree;
    }

    @Override
    public void run() {
        Logger.d(("getPastMatches call"));
        if (this.showProgress) {
            this.fragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            MatchesPastFragment.setHasLoaded(fragment, false);
        }
        // The two nulls and true are fixed for every fetch from this task, and showProgress is
        // passed on as the last argument.
        this.fragment.fetchMatches(this.filterOne, this.filterTwo, this.filterThree, null, null, true, this.showProgress);
    }
}
