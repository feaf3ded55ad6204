/*
 * Item click handler for a news list: it takes the clicked NewsFeed.News from the clicked
 * adapter's data at that position and passes it to the owning NewsFeedAdapter's listener.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.NewsFeed;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewsItemClickListener extends OnItemClickListener {
    public final NewsFeedAdapter owner;

    public NewsItemClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.listener.onNewsClick((NewsFeed.News) adapter.getData().get(position));
    }
}
