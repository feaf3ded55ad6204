/*
 * Runnable that refreshes the matches home screen: a positive tab index switches to that tab and
 * shows the filter help; otherwise the my-matches page reloads with the home's stored location,
 * tournament, ball type and match type filters.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.MatchesMyMatchesFragment;

/**
 * Refresh the home match
 */
public class MatchesHomeRefreshTask implements Runnable {
    public final MatchesFragmentHome ref;
    public final int storedTabIndex;

    public MatchesHomeRefreshTask(MatchesFragmentHome ref, int storedTabIndex) {
        this.ref = ref;
        this.storedTabIndex = storedTabIndex;
    }

    @Override
    public void run() {
        if (storedTabIndex > 0) {
            MatchesFragmentHome.setCurrentTab(ref, storedTabIndex);
            ref.showFilterHelp();
        } else {
            // Fetches and caches the page from the pager at storedTabIndex on first use; if the
            // pager has none yet, no reload happens.
            if (ref.myMatchesFragment == null) {
                ref.myMatchesFragment = (MatchesMyMatchesFragment) ref.pagerAdapter.getFragment(storedTabIndex);
            }
            if (ref.myMatchesFragment != null) {
                ref.myMatchesFragment.loadMatchesDelayed(ref.myMatchesLocationText, ref.myMatchesTournamentText,
                        ref.myMatchesBallTypeText, ref.myMatchesMatchTypeText);
            }
        }
    }
}
