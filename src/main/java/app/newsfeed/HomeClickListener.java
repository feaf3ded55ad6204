/*
 * Click handler that passes a view-more request with code 19 to the NewsFeedAdapter's listener,
 * and does nothing when no listener is set.
 */
package app.newsfeed;

import android.view.View;

public class HomeClickListener implements View.OnClickListener {
    public final NewsFeedAdapter owner;

    public HomeClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onViewMoreClick(19);
        }
    }
}
