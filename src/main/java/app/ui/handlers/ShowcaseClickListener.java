/*
 * Item-action listener for a showcase on TournamentFragmentHome. Tapping the language item opens
 * the language options, hides the current showcase and then shows the search showcase. Tapping the
 * view whose id matches showcaseView only hides the showcase, and all other ids are ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.fcl.R;
import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowcaseClickListener implements ItemActionListener {

	public final TournamentFragmentHome home;

	/**
	 * Used only for its id, which is compared against the tapped id.
	 */
	public final View showcaseView;

	/**
	 * Instantiates a new showcase click listener.
	 *
	 * @param home         the home
	 * @param showcaseView the showcase view
	 */
	public ShowcaseClickListener(TournamentFragmentHome home, View
			showcaseView) {
		this.home = home;
		this.showcaseView = showcaseView;
	}

	@Override
	public void onItemAction(int id, View view) {
		if (id == R.id.tvShowCaseLanguage) {
			AppUtils.showLanguageOptions(home.getActivity());
			home.showcaseView.hide();
			TournamentFragmentHome.showSearchShowcaseFor(home, home.toolbar.findViewById(R.id
					.action_search));
		} else if (id == showcaseView.getId()) {
			home.showcaseView.hide();
		}
	}
}
