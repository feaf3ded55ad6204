/*
 * Runnable that looks up the contact action in the matches toolbar, stores it on the activity as
 * contactActionView, and then starts the contact-organiser tour on it.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

public class ContactButtonSetup implements Runnable {

	public final TournamentMatchesActivity activity;

	public ContactButtonSetup(TournamentMatchesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contactActionView = activity.toolbar.findViewById(R.id.action_contact);

		activity.showContactOrganiserTour(activity.contactActionView);
	}

}
