/*
 * Shows the search guide anchored on the toolbar's search action, then stores pref_key_search_help
 * as true in preferences.
 */
package app.ui.handlers;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.fcl.R;

public class MatchesHomeSearchHelpRunnable implements Runnable {

    public final MatchesFragmentHome home;

    public MatchesHomeSearchHelpRunnable(MatchesFragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        // Requires home.toolbar to be set and to contain the action_search item view.
        MatchesFragmentHome.showSearchGuide(home, home.toolbar.findViewById(R.id.action_search));
        PrefsHelper.getInstance(home.getActivity(), PrefKeys.PREFS_NAME).putBoolean("pref_key_search_help", true);
    }
}
