/*
 * Tells the badge adapter that no more pages will load, but only when the fragment's loading flag
 * is set.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.BadgesFragment;

public class BadgesAutoLoadRunnable implements Runnable {
	public final BadgesFragment fragment;

	public BadgesAutoLoadRunnable(BadgesFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void run() {
		if (BadgesFragment.isLoading(fragment)) {
			fragment.adapter.loadMoreEnd(true);
		}
	}
}
