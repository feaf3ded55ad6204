package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.NewsFeed;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

/**
 * Forwards a tapped news item to the adapter's listener.
 */
public class NewsItemClickListener extends a_2 {
    public final NewsFeedAdapter owner;

    public NewsItemClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void e(g_2 adapter, View view, int position) {
        // Items in the list must be NewsFeed.News, or the cast throws.
        owner.listener.onNewsClick((NewsFeed.News) adapter.c().get(position));
    }
}
