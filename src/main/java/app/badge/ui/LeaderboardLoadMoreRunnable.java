/*
 * Runnable that calls loadMoreEnd(true) on the leaderboard adapter only if the activity's loadMore
 * flag is set when it runs.
 */
package app.badge.ui;

import com.norvirex.norvirex.badges.BadgeLederboardActivity;

public class LeaderboardLoadMoreRunnable implements Runnable {
	public final BadgeLederboardActivity activity;

	public LeaderboardLoadMoreRunnable(BadgeLederboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (BadgeLederboardActivity.isLoadMore(activity)) {
			activity.adapter.loadMoreEnd(true);
		}
	}
}
