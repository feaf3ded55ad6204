/*
 * Applies a match count to the matches screen. A positive count is stored and the match tabs are
 * updated. Zero or less instead refreshes the My Matches fragment, reapplying the selected cities,
 * ball types, innings and tournaments read from the activity when this runnable runs.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.MatchesMyMatchesFragment;

/**
 * Updates the matches screen for the given count
 */
public class MatchesTabRunnable implements Runnable {
    public final MatchesActivity activity;
    public final int matchCount;

    public MatchesTabRunnable(MatchesActivity activity, int matchCount) {
        this.activity = activity;
        this.matchCount = matchCount;
    }

    @Override
    public void run() {
        if (matchCount > 0) {
            MatchesActivity.setMatchCount(activity, matchCount);
            activity.updateMatchTabs();
        } else {
            // otherwise refresh the "My Matches" list
            if (activity.myMatchesFragment == null) {
                // The fragment is cached in the activity field, so the lookup runs only until it
                // first returns a fragment; a null result is retried next time.
                activity.myMatchesFragment = (MatchesMyMatchesFragment) activity.pagerAdapter.getFragment(
                        matchCount);
            }

            if (activity.myMatchesFragment != null) {
                // Skipped when no fragment could be found, so the filters apply the next time the
                // fragment is available.
                activity.myMatchesFragment.applyFilter(
                        MatchesActivity.getSelectedCities(activity),
                        MatchesActivity.getSelectedBallTypes(activity), MatchesActivity.getSelectedInnings(activity),
                        MatchesActivity.getSelectedTournaments(activity));
            }
        }
    }
}
