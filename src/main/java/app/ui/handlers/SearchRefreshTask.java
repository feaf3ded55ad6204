/*
 * Runnable that ends load-more paging on each of GlobalSearchFragment's four result adapters:
 * players, teams, tournaments and matches.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchFragment;

/**
 * Unlike SearchTabRefresher, this has no tab filter and no attached check. It calls loadMoreEnd(true) on
 * every adapter that exists.
 */
public class SearchRefreshTask implements Runnable {
    public final GlobalSearchFragment fragment;

    public SearchRefreshTask(GlobalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each adapter is checked on its own, so a null one is skipped and the others are still
        // ended.
        if (GlobalSearchFragment.getPlayerAdapter(fragment) != null) {
            GlobalSearchFragment.getPlayerAdapter(fragment).loadMoreEnd(true);
        }

        if (GlobalSearchFragment.getTeamAdapter(fragment) != null) {
            GlobalSearchFragment.getTeamAdapter(fragment).loadMoreEnd(true);
        }


        if (GlobalSearchFragment.getTournamentAdapter(fragment) != null) {
            GlobalSearchFragment.getTournamentAdapter(fragment).loadMoreEnd(true);
        }


        if (GlobalSearchFragment.getMatchAdapter(fragment) != null) {
            GlobalSearchFragment.getMatchAdapter(fragment).loadMoreEnd(true);
        }
    }
}
