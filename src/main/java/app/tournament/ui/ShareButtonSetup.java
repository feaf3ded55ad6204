/*
 * Runnable that finds the share action in the matches toolbar when it runs and starts the share
 * help tour on it.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

public class ShareButtonSetup implements Runnable {

	public final TournamentMatchesActivity activity;

	public ShareButtonSetup(TournamentMatchesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showShareHelpTour(activity.toolbar.findViewById(R.id.action_share));
	}

}
