/*
 * Shows the search showcase on the toolbar's search action, then records in app preferences, under
 * pref_key_search_help, that this help has been shown.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class TournamentSearchHelpRunnable implements Runnable {
    public final TournamentActivity activity;

    public TournamentSearchHelpRunnable(TournamentActivity callback) {
        this.activity = callback;
    }

    @Override
    public void run() {
        this.activity.showSearchShowcase(this.activity.toolbar.findViewById(R.id.action_search));
        PrefsHelper.getInstance(this.activity, PrefKeys.APP_PREFS).putBoolean("pref_key_search_help", true);
    }
}
