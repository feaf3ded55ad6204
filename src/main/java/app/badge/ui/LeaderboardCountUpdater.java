package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.BadgeLederboardActivity;

public class LeaderboardCountUpdater implements Runnable {
	public final BadgeLederboardActivity activity;
	public final int count;

	public LeaderboardCountUpdater(BadgeLederboardActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		// A zero count hides the count instead of showing "0". Any other value, negatives included,
		// is shown as text.
		if (count == 0) {
			activity.filterCountView.setVisibility(View.GONE);
		} else {
			activity.filterCountView.setVisibility(View.VISIBLE);
			activity.filterCountView.setText(Integer.toString(count));
		}
	}
}
