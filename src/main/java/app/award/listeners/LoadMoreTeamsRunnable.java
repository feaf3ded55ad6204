/*
 * When the fragment's refreshing flag is true, marks the team adapter as having no more pages; the
 * adapter must already exist at that point.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.TeamFragment;

public class LoadMoreTeamsRunnable implements Runnable {
    public final TeamFragment fragment;

    public LoadMoreTeamsRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TeamFragment.isRefreshing(fragment)) {
            TeamFragment.getLoader(fragment).loadMoreEnd(true);
        }
    }
}
