/*
 * Click listener that calls the leaderboard activity's retry method for any click on the view it
 * is attached to.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.BadgeLederboardActivity;

public class LeaderboardRetryClickListener implements View.OnClickListener {
	public final BadgeLederboardActivity activity;

	public LeaderboardRetryClickListener(BadgeLederboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retry();
	}
}
