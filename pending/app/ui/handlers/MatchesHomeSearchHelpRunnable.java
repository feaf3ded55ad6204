package app.ui.handlers;

import app.ui.core.utils.PrefKeys;
import app.ui.core.utils.PrefsHelper;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.fcl.R;

public class MatchesHomeSearchHelpRunnable implements Runnable {

    public final MatchesFragmentHome home;

    public MatchesHomeSearchHelpRunnable(MatchesFragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        MatchesFragmentHome.showSearchGuide(home, home.toolbar.findViewById(R.id.action_search));
        PrefsHelper.getInstance(home.getActivity(), PrefKeys.PREFS_NAME).putBoolean("pref_key_search_help", true);
    }
}
