/*
 * Runnable that reloads the live matches list for the given date range and match type, calling
 * fetchMatches once on every run.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesLiveFragment;

import com.orhanobut.logger.Logger;

/**
 * Live Matches Refresh
 */
public class MatchesLiveRefreshTask implements Runnable {
    public final MatchesLiveFragment fragment;
    public final boolean forceRefresh;
    public final String dateFrom;
    public final String dateTo;
    public final String matchType;

    public MatchesLiveRefreshTask(MatchesLiveFragment fragment, boolean forceRefresh, String dateFrom, String dateTo, String matchType) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.matchType = matchType;
    }

    @Override
    public void run() {
        Logger.d("setData call");
        // With items already shown, only the progress bar appears over them; with none, a forced
        // refresh first clears the fragment's loaded flag.
        if (MatchesLiveFragment.getMatchItems(fragment) != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        } else if (forceRefresh) {
            MatchesLiveFragment.setDataLoaded(fragment, false);
        }
        // forceRefresh is passed through, while the two nulls and true are fixed for every run.
        fragment.fetchMatches(dateFrom, dateTo, matchType, null, null, true, forceRefresh);
    }
}
