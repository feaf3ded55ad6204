/*
 * When run, calls fetchMatches with the fragment's current team, series and ground filters.
 * Nothing happens if a load is already in progress or the fragment has no activity.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesUpcomingFragment;

import com.orhanobut.logger.Logger;

public class MatchesResumeRunnable implements Runnable {
    public final MatchesUpcomingFragment fragment;

    public MatchesResumeRunnable(MatchesUpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!MatchesUpcomingFragment.getIsLoading(fragment) && fragment.getActivity() != null) {
            Logger.d("Resume call");
            fragment.fetchMatches(fragment.filterTeamId, fragment.filterSeriesId, fragment.filterGroundId, null, null, true, false);
        }
    }
}
