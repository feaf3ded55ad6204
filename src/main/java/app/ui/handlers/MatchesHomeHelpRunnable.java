/*
 * Shows the filter guide anchored on the news feed activity's filter menu view, then stores
 * pref_filter_help as true to record that the guide was shown.
 */
package app.ui.handlers;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class MatchesHomeHelpRunnable implements Runnable {

    public final MatchesFragmentHome home;

    public MatchesHomeHelpRunnable(MatchesFragmentHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        // The cast requires that the fragment is hosted by NewsFeedActivity.
        MatchesFragmentHome.showFilterGuideFromView(home, ((NewsFeedActivity) home.getActivity()).filterMenuView);
        PrefsHelper.getInstance(home.getActivity(), PrefKeys.PREFS_NAME).putBoolean("pref_filter_help", true);
    }
}
