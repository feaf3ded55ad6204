/*
 * Click handler that reports a view-more request with code 35 to the owning adapter's listener. It
 * does nothing while no listener is set.
 */
package app.newsfeed;

import android.view.View;

public class PrimaryActionClickListener implements View.OnClickListener {
    public final NewsFeedAdapter owner;

    public PrimaryActionClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onViewMoreClick(35);
        }
    }
}
