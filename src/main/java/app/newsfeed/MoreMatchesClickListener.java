/*
 * Passes a tap on the matches view-more control to the news-feed listener with code 17, and does
 * nothing when no listener is set.
 */
package app.newsfeed;

import android.view.View;

public class MoreMatchesClickListener implements View.OnClickListener {
  public final NewsFeedAdapter feed;

  public MoreMatchesClickListener(NewsFeedAdapter feed) {
    this.feed = feed;
  }

  @Override
  public void onClick(View view) {
    if (this.feed.listener != null) {
      this.feed.listener.onViewMoreClick(17);
    }

  }
}
