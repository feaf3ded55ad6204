/*
 * Runnable that closes load-more on MatchesFragment's adapter when a load-more is pending and a
 * previous response exists.
 */
package app.challenges;

import com.norvirex.norvirex.team.MatchesFragment;

public class MatchesRefreshTask implements Runnable {
	public final MatchesFragment fragment;

	public MatchesRefreshTask(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Both checks must hold; otherwise nothing changes.
		if (MatchesFragment.isLoadMore(fragment) && MatchesFragment.getPreviousResponse(fragment) != null) {
			fragment.adapter.loadMoreEnd(true);
		}
	}
}
