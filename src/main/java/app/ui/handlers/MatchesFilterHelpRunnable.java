/*
 * Shows filter help anchored to the activity's filterView, then saves pref_filter_help as true in
 * the app preferences. The flag is only written after the help call returns.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class MatchesFilterHelpRunnable implements Runnable {
    public final MatchesActivity activity;

    public MatchesFilterHelpRunnable(MatchesActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        MatchesActivity.showFilterHelp(activity, activity.filterView);
        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean("pref_filter_help", true);
    }
}
