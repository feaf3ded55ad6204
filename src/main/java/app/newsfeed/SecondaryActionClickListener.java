/*
 * Click handler that reports a view-more request with code 20 to the owning adapter's listener. It
 * does nothing while no listener is set.
 */
package app.newsfeed;

import android.view.View;

public class SecondaryActionClickListener implements View.OnClickListener {
    public final NewsFeedAdapter owner;

    public SecondaryActionClickListener(NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onViewMoreClick(20);
        }
    }
}
