/*
 * When run, shows the filter showcase on the news feed activity's filter menu view, then stores
 * pref_filter_help as true in the app preferences. The host must be a NewsFeedActivity.
 */
package app.ui.handlers;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class TournamentFilterRunnable implements Runnable {
    public final TournamentFragmentHome home;

    public TournamentFilterRunnable(TournamentFragmentHome fragmentHome) {
        home = fragmentHome;
    }

    @Override
    public void run() {
        TournamentFragmentHome.showFilterShowcaseFor(home, ((NewsFeedActivity) home.getActivity()).filterMenuView);

        PrefsHelper.getInstance(home.getActivity(), PrefKeys.APP_PREFS).putBoolean("pref_filter_help", true);
    }
}
