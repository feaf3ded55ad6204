/*
 * Runnable that hands the result arrays held by a MatchUpdateTask to the search fragments in the
 * owning activity's view pager. It has one block per result kind: players (matches), teams
 * (inningsA), tournaments (inningsB) and matches (events). Each block runs only when its array is
 * non-null and the activity's tabPositions map has that tab's title. The block then looks up the
 * cached fragment at that position, stores it in the activity's shared searchFragment field, and
 * shows the results if the fragment is still attached. It may then schedule another search for
 * that tab, and the activity's loading-more flag is set at the end.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.fcl.R;

public class ApplySearchResultsTask implements Runnable {

	/**
	 * Source of the result arrays; its owner.activity supplies the tab map, the pager adapter and
	 * the shared searchFragment field written below.
	 */
	public final MatchUpdateTask queries;

	public ApplySearchResultsTask(MatchUpdateTask queries) {
		this.queries = queries;
	}

	@Override
	public void run() {

		// The blocks run in the fixed order players, teams, tournaments, matches, and each
		// overwrites activity.searchFragment. After run it therefore holds the fragment of the
		// last block that reached its lookup, or its previous value if none did.
		if (queries.matches != null) {
			// Keys are the resolved string-resource titles. A kind whose tab is not in the pager
			// is skipped even when its array has results.
			if (queries.owner.activity.tabPositions.containsKey(queries
					.owner.activity.getString(R.string.fr_players))) {
				queries.owner.activity.searchFragment = (GlobalSearchFragment)
						queries
						.owner.activity.viewPagerAdapter.getCachedFragment(queries
						.owner.activity.tabPositions.get(queries.owner
						.activity.getString(R.string.fr_players)));

				// A fragment with no activity is not attached, so rendering into it is skipped.
				if (queries.owner.activity.searchFragment != null &&
						queries.owner.activity
								.searchFragment.getActivity() != null) {
					queries.owner.activity.searchFragment.showPlayerResults(queries
							.matches);
					// An empty array and a response without page info each call scheduleSearch.
					// When both hold, scheduleSearch is called twice for the same tab.
					if (queries.matches.length() == 0) {
						queries.owner.activity.searchFragment.scheduleSearch(queries.owner
								.activity.getString(R.string.fr_players));
					}
					// A null player response makes this check false, so it schedules nothing.
					if (GlobalSearchActivity.getPlayerResponse(queries
							.owner.activity) != null && !GlobalSearchActivity.getPlayerResponse
							(queries
									.owner.activity).hasPage()) {
						queries.owner.activity.searchFragment.scheduleSearch(queries
								.owner.activity.getString(R.string.fr_players));
					}
				}

			}
		}

		if (queries.inningsA != null) {

			if (queries.owner.activity.tabPositions.containsKey(queries
					.owner.activity.getString(R.string.title_teams))) {
				queries.owner.activity.searchFragment = (GlobalSearchFragment)
						queries
								.owner.activity.viewPagerAdapter.getCachedFragment(queries
						.owner.activity.tabPositions.get(queries.owner
						.activity.getString(R.string.title_teams)));

				if (queries.owner.activity.searchFragment != null &&
						queries.owner.activity
								.searchFragment.getActivity() != null) {
					queries.owner.activity.searchFragment.showTeamResults(queries
							.inningsA);

					if (queries.inningsA.length() == 0) {
						queries.owner.activity.searchFragment.scheduleSearch(queries.owner
								.activity.getString(R.string.title_teams));
					}
					if (GlobalSearchActivity.getTeamResponse(queries.owner.activity) != null
							&& !GlobalSearchActivity.getTeamResponse(queries.owner
							.activity).hasPage()) {
						queries.owner.activity.searchFragment.scheduleSearch(queries
								.owner.activity.getString(R.string.title_teams));
					}
				}
			}
		}

		if (queries.inningsB != null) {

			if (queries.owner.activity.tabPositions.containsKey(queries
					.owner.activity.getString(R.string.title_tournament))) {
				queries.owner.activity.searchFragment = (GlobalSearchFragment)
						queries
								.owner.activity.viewPagerAdapter.getCachedFragment(queries
						.owner.activity.tabPositions.get(queries.owner
						.activity.getString(R.string.title_tournament)));

				if (queries.owner.activity.searchFragment != null &&
						queries.owner.activity
								.searchFragment.getActivity() != null) {
					// Tournament results also take the activity's isSelectTournament flag, unlike
					// the other three kinds.
					queries.owner.activity.searchFragment.showTournamentResults(queries
							.inningsB, GlobalSearchActivity.isSelectTournament(queries.owner
							.activity));
					if (queries.inningsB.length() == 0) {
						queries.owner.activity.searchFragment.scheduleSearch(queries.owner
								.activity.getString(R.string.title_tournament));
					}
					if (GlobalSearchActivity.getTournamentResponse(queries.owner.activity) != null
							&& !GlobalSearchActivity.getTournamentResponse(queries.owner
							.activity).hasPage()) {
						queries.owner.activity.searchFragment.scheduleSearch(queries
								.owner.activity.getString(R.string
								.title_tournament));
					}
				}
			}
		}

		if (queries.events != null) {

			if (queries.owner.activity.tabPositions.containsKey(queries
					.owner.activity.getString(R.string.title_matches))) {
				queries.owner.activity.searchFragment = (GlobalSearchFragment)
						queries
								.owner.activity.viewPagerAdapter.getCachedFragment(queries
						.owner.activity.tabPositions.get(queries.owner
						.activity.getString(R.string.title_matches)));

				if (queries.owner.activity.searchFragment != null &&
						queries.owner.activity
								.searchFragment.getActivity() != null) {
					queries.owner.activity.searchFragment.showMatchResults(queries
							.events);

					if (queries.events.length() == 0) {
						queries.owner.activity.searchFragment.scheduleSearch(queries.owner
								.activity.getString(R.string.title_matches));
					}
					if (GlobalSearchActivity.getMatchResponse(queries.owner.activity) != null &&
							!GlobalSearchActivity.getMatchResponse(queries
									.owner.activity).hasPage()) {
						queries.owner.activity.searchFragment.scheduleSearch(queries
								.owner.activity.getString(R.string
								.title_matches));
					}
				}
			}
		}

		// Runs on every call, even when all arrays are null or no fragment was found.
		GlobalSearchActivity.setLoadingMore(queries.owner.activity, true);

	}
}
