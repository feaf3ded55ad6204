/*
 * Deferred job that starts a load of upcoming matches on a fragment. The load is filtered by the
 * team, series and ground ids captured when the job was built, and the progress choice is passed
 * on to fetchMatches.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesUpcomingFragment;

public class MatchesSetDataRunnable implements Runnable {
    public final String teamId;
    public final String seriesId;
    public final String groundId;
    public final boolean showProgress;
    public final MatchesUpcomingFragment fragment;

    public MatchesSetDataRunnable(MatchesUpcomingFragment fragment,
                                  boolean showProgress,
                                  String teamId,
                                  String seriesId,
                                  String groundId) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.teamId = teamId;
        this.seriesId = seriesId;
        this.groundId = groundId;
    }

    @Override
    public void run() {
        com.orhanobut.logger.Logger.d("setData call");

        // With showProgress the spinner is shown. Without it the fragment is only marked as not
        // yet loaded, so its loaded state covers the pending request.
        if (showProgress) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            MatchesUpcomingFragment.setHasLoaded(fragment, false);
        }

        fragment.fetchMatches(this.teamId, this.seriesId, this.groundId, null, null, true, showProgress);
    }
}
