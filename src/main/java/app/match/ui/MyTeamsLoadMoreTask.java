/*
 * Runnable used for the team list's load-more: when canLoadMore allows it, the task calls
 * loadMoreEnd(true) on teamAdapter.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.MyTeamsFragment;

public class MyTeamsLoadMoreTask implements Runnable {
    public final MyTeamsFragment fragment;

    public MyTeamsLoadMoreTask(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (MyTeamsFragment.canLoadMore(fragment)) {
            fragment.teamAdapter.loadMoreEnd(true);
        }
    }
}
