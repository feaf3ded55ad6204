/*
 * Runnable that shows the search showcase anchored on the toolbar's search action view, then sets
 * pref_key_search_help to true in the app prefs.
 */
package app.ui.handlers;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.fcl.R;

public class ShowSearchHelpTask implements Runnable {

	public final TournamentFragmentHome home;

	public ShowSearchHelpTask(TournamentFragmentHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		TournamentFragmentHome.showSearchShowcaseFor(home, home.toolbar.findViewById(R.id
				.action_search));
		PrefsHelper.getInstance(home.getActivity(), PrefKeys.APP_PREFS).putBoolean(
				"pref_key_search_help", true);
	}
}
