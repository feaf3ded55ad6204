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
		// After a language toggle, the contact showcase is shown again on the same view.
		if (id == R.id.tvShowCaseLanguage) {
			AppUtils.toggleShowcaseLanguage(activity);
			activity.dismissShowcase();
			TournamentMatchesActivity.showContactShowcase(activity, view);
		} else if (id == view.getId()) {
			// Here the next showcase is shown before the current one is dismissed. Any other id is
			// ignored.
			TournamentMatchesActivity.showNextShowcase(activity, activity.nextShowcaseTarget);
			activity.dismissShowcase();
		}
	}

}
