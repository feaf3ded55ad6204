/*
 * Runnable that, when canLoadMore allows it, calls loadMoreEnd(true) on the search adapter instead
 * of the main team adapter.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.MyTeamsFragment;

public class MyTeamsRefreshTask implements Runnable {
    public final MyTeamsFragment fragment;

    public MyTeamsRefreshTask(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (MyTeamsFragment.canLoadMore(fragment)) {
            fragment.searchAdapter.loadMoreEnd(true);
        }
    }
}
