/*
 * Runnable that closes load-more on MatchesFragment's adapter when a load-more is pending and a
 * base response is stored.
 */
package app.challenges;

import com.norvirex.norvirex.team.MatchesFragment;

public class MatchesRetryTask implements Runnable {
	public final MatchesFragment fragment;

	public MatchesRetryTask(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// TeamMatchesCallback stores the base response on each successful reply. Without one, or
		// with no load-more pending, nothing changes.
		if (MatchesFragment.isLoadMore(fragment) && MatchesFragment.getBaseResponse(fragment) != null) {
			fragment.adapter.loadMoreEnd(true);
		}
	}
}
