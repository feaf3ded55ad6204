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
		// A zero count hides tvCount instead of showing "0". Any other value, negatives included,
		// is shown as text.
		if (count == 0) {
			activity.tvCount.setVisibility(View.GONE);
		} else {
			activity.tvCount.setVisibility(View.VISIBLE);
			activity.tvCount.setText(Integer.toString(count));
		}
	}
}
