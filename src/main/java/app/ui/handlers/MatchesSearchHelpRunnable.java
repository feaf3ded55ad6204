/*
 * Shows search help anchored to the view found under action_search in the activity's toolbar. It
 * then saves pref_key_search_help as true in the app preferences, so the flag is written only
 * after the help call returns.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class MatchesSearchHelpRunnable implements Runnable {
    public final MatchesActivity activity;

    public MatchesSearchHelpRunnable(MatchesActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        MatchesActivity.showSearchHelp(activity, activity.toolbar.findViewById(R.id.action_search));
        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean("pref_key_search_help", true);
    }
}
