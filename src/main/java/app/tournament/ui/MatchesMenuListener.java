/*
 * Reacts to taps inside the filter showcase on the matches screen: the language toggle switches
 * the showcase language and replays the filter tour on the same view, and a tap on that view
 * closes the showcase.
 */
package app.tournament.ui;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.android.util.AppUtils;
import com.norvirex.fcl.R;

public class MatchesMenuListener implements ItemActionListener {

	public final TournamentMatchesActivity activity;
	public final View view;

	public MatchesMenuListener(TournamentMatchesActivity activity, View	view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onItemAction(int id, View v) {
		if (id == R.id.tvShowCaseLanguage) {
			// The language is switched before the tour is shown again, so the replay uses the new
			// language.
			AppUtils.toggleShowcaseLanguage(activity);
			activity.dismissShowcase();
			activity.showFilterTour(view);
		} else if (id == view.getId()) {
			// The filter tour is the last of the chain. Any other id is ignored.
			activity.dismissShowcase();
		}
	}

}
