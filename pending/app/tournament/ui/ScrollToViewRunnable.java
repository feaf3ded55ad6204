/*
 * Runnable that scrolls the registration activity's scroll view vertically to one view's bottom
 * edge.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class ScrollToViewRunnable implements Runnable {

	public final TournamentRegistrationActivity activity;
	public final View view;

	public ScrollToViewRunnable(TournamentRegistrationActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		// getBottom is in the view's parent coordinates and is read when run executes, so it
		// reflects the layout done by then.
		activity.tournamentScrollView.scrollTo(0, view.getBottom());
	}
}
