/*
 * When the fragment allows load-more, marks the fragment's adapter as having no more items, which
 * stops further page requests.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

public class FeedFragmentLoadMoreRunnable implements Runnable {
    public final NewsFeedFragment fragment;
    public FeedFragmentLoadMoreRunnable(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (NewsFeedFragment.isLoadMoreAllowed(fragment)) {
            NewsFeedFragment.getAdapter(fragment).loadMoreEnd(true);
        }
    }
}
