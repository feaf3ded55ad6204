/*
 * Reacts to taps inside the share help showcase on the matches screen. The language toggle
 * switches the showcase language and replays the share tour on the same view. Any other tap closes
 * the showcase and moves on to the contact-organiser help when the contact action is visible,
 * otherwise to the filter help on the stored filter view.
 */
package app.tournament.ui;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.android.util.AppUtils;
import com.norvirex.fcl.R;

public class MatchesActionListener implements ItemActionListener {

	public final TournamentMatchesActivity activity;
	public final View view;

	public MatchesActionListener(TournamentMatchesActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onItemAction(int id, View v) {
		if (id == R.id.tvShowCaseLanguage) {
			AppUtils.toggleShowcaseLanguage(activity);
			activity.dismissShowcase();
			activity.showShareHelpTour(view);
		} else if (id == view.getId()) {
			activity.dismissShowcase();

			if (activity.isContactVisible) {
				activity.showContactOrganiserHelp();
			} else {
				activity.showFilterHelp(activity.filterActionView);
			}
		} else {
			activity.dismissShowcase();

			if (activity.isContactVisible) {
				activity.showContactOrganiserHelp();
			} else {
				activity.showFilterHelp(activity.filterActionView);
			}
		}
	}
}
