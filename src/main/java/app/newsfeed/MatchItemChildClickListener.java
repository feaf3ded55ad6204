package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.model.NewsFeed;

public class MatchItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
  public final NewsFeedAdapter fragment;

  public MatchItemChildClickListener(NewsFeedAdapter fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    // The listener must be set and the item at position must be a NewsFeed.Match, or this throws.
    this.fragment.listener.onMatchClick((NewsFeed.Match) adapter.getData().get(position));
  }
}
