/*
 * Shows the item showcase anchored to the first news row. It does this only when rvNews exists and
 * position 0 currently has a laid-out view; otherwise it does nothing.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NewsFragment;

public class NewsFirstItemRunnable implements Runnable {
    public final NewsFragment fragment;

    public NewsFirstItemRunnable(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.rvNews != null && fragment.rvNews.getLayoutManager().findViewByPosition(0) != null) {
            NewsFragment.showItemShowcase(fragment, fragment.rvNews.getLayoutManager().findViewByPosition(0));
        }
    }
}
