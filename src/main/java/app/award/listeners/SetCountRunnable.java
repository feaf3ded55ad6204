/*
 * Shows the profile screen's filter count badge. A count of 0 hides it, and a count of 3 makes it
 * visible with the text "3".
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class SetCountRunnable implements Runnable {
	public final PlayerProfileActivity activity;
	public final int count;

	public SetCountRunnable(PlayerProfileActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override public void run() {
		if (count == 0) {
			PlayerProfileActivity.getFilterCountView(activity).setVisibility(View.GONE);
		} else {
			PlayerProfileActivity.getFilterCountView(activity).setVisibility(View.VISIBLE);
			PlayerProfileActivity.getFilterCountView(activity).setText(Integer.toString(count));
		}
	}
}
