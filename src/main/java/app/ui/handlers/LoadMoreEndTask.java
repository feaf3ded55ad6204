/*
 * Runnable that ends MatchesLiveFragment's load-more paging once the fragment's loaded flag is
 * set; it does nothing while that flag is false.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MatchesLiveFragment;

import com.orhanobut.logger.Logger;

public class LoadMoreEndTask implements Runnable {
    public final MatchesLiveFragment fragment;

    public LoadMoreEndTask(MatchesLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MatchesLiveFragment.isDataLoaded(fragment)) {
            Logger.d("END LOAD MORE");
            MatchesLiveFragment.getAdapter(fragment).loadMoreEnd(true);
        }
    }
}
