/*
 * Moves the news pager to the page index given in the starting intent's position extra. When the
 * extra is absent, it uses the first page.
 */
package app.ui.handlers;

import com.norvirex.norvirex.NewsListingActivity;

public class NewsListingPagerRunnable implements Runnable {

    public final NewsListingActivity activity;

    public NewsListingPagerRunnable(NewsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int position = activity.getIntent().getIntExtra("position", 0);
        activity.pagerNews.setCurrentItem(position);
    }
}
