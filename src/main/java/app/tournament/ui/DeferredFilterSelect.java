/*
 * Runnable that makes the details filter activity select its first filter, at index 0, when it
 * runs.
 */
package app.tournament.ui;

import com.norvirex.norvirex.tournament.TournamentDetailsFilterActivity;

public class DeferredFilterSelect implements Runnable {

	public final TournamentDetailsFilterActivity activity;

	public DeferredFilterSelect(TournamentDetailsFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectFilter(0);
	}

}
