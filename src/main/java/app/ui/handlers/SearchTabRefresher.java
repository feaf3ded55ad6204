/*
 * Runnable that ends load-more paging on the GlobalSearchFragment result adapter for one named
 * tab.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.fcl.R;

/**
 * Matches tabName case-insensitively against the localized tab titles and calls loadMoreEnd(true) only on
 * the matching tab's adapter.
 */
public class SearchTabRefresher implements Runnable {
    /**
     * Compared against the tab titles in string resources, ignoring case.
     */
    public final String tabName;
    public final GlobalSearchFragment fragment;

    public SearchTabRefresher(GlobalSearchFragment fragment, String tabName) {
        this.fragment = fragment;
        this.tabName = tabName;
    }

    @Override
    public void run() {
        // Fragment.getString needs an attached fragment, so nothing runs once the fragment is
        // detached.
        if (fragment.isAdded()) {
            // The four checks are independent ifs rather than else-ifs, so a name equal to more
            // than one title ends each of those adapters; a name matching no title does nothing.
            if (tabName.equalsIgnoreCase(fragment.getString(R.string.fr_players))) {
                if (GlobalSearchFragment.getPlayerAdapter(fragment) != null) {
                    GlobalSearchFragment.getPlayerAdapter(fragment).loadMoreEnd(true);
                }
            }

            if (tabName.equalsIgnoreCase(fragment.getString(R.string.title_teams))) {
                if (GlobalSearchFragment.getTeamAdapter(fragment) != null) {
                    GlobalSearchFragment.getTeamAdapter(fragment).loadMoreEnd(true);
                }
            }

            if (tabName.equalsIgnoreCase(fragment.getString(R.string.title_tournament))) {
                if (GlobalSearchFragment.getTournamentAdapter(fragment) != null) {
                    GlobalSearchFragment.getTournamentAdapter(fragment).loadMoreEnd(true);
                }
            }

            if (tabName.equalsIgnoreCase(fragment.getString(R.string.title_matches))) {
                if (GlobalSearchFragment.getMatchAdapter(fragment) != null) {
                    GlobalSearchFragment.getMatchAdapter(fragment).loadMoreEnd(true);
                }
            }
        }
    }
}
