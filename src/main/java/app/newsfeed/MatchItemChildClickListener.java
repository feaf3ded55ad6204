/*
 * Passes a plain tap on a match row in a nested quick-adapter list to the news-feed adapter's
 * listener. The tapped data item is cast to NewsFeed.Match, and that listener must not be null.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.NewsFeed;

public class MatchItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
  public final NewsFeedAdapter owner;

  public MatchItemChildClickListener(NewsFeedAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    this.owner.listener.onMatchClick((NewsFeed.Match) adapter.getData().get(position));
  }
}
