package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

/**
 * Shows the filter help on the toolbar's filter action view.
 */
public class ShowFilterHelpRunnable implements Runnable {
    public final TournamentMatchesActivity activity;
    public final View view;

    public ShowFilterHelpRunnable(TournamentMatchesActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // The help is shown before the pref_filter_help flag is written, and neither happens while
        // the filter is hidden (every tab but Matches). The filter's action view is taken when this
        // runs, as the share and contact guides take theirs: the toolbar's menu may have been built
        // again since this was posted.
        if (!activity.isFilterVisible)
            return;
        activity.showFilterTour(activity.filterActionView);
        // remember that the filter help was shown
        PrefsHelper.getInstance(activity.getApplicationContext(), PrefKeys.PREFS_NAME).putBoolean("pref_filter_help", true);
    }
}
