/*
 * Collapses the profile activity's app bar with animation when run, since setExpanded(false, true)
 * means collapsed and animated.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class AppBarExpandRunnable implements Runnable {
	public final PlayerProfileActivity activity;

	public AppBarExpandRunnable(PlayerProfileActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.appBarLayout.setExpanded(false, true);
	}
}
