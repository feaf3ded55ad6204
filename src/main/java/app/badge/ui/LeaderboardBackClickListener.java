/*
 * Routes a click on the leaderboard screen's back control to the static
 * BadgeLederboardActivity.handleBack for the held activity.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.BadgeLederboardActivity;

public class LeaderboardBackClickListener implements View.OnClickListener {
	public final BadgeLederboardActivity activity;

	public LeaderboardBackClickListener(BadgeLederboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BadgeLederboardActivity.handleBack(activity);
	}
}
