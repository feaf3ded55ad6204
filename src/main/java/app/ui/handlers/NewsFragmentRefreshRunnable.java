/*
 * Turns on the spinner of the news fragment's refresh layout. Setting refreshing from code does
 * not call the layout's refresh listener.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NewsFragment;

public class NewsFragmentRefreshRunnable implements Runnable {

    public final NewsFragment fragment;

    public NewsFragmentRefreshRunnable(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NewsFragment.getRefreshLayout(fragment).setRefreshing(true);
    }
}
