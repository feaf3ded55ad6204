/*
 * Turns a tap into a call to owner.listener.onViewMoreClick(10).
 */
package app.newsfeed;

import android.view.View;

public class PlayersInfoClickListener implements View.OnClickListener {
    public final NewsFeedAdapter owner;

    public PlayersInfoClickListener(final NewsFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final NewsFeedAdapter.NewsFeedListener listener = owner.listener;
        // The listener is read at click time and may be unset; in that case the tap is ignored.
        if (listener != null) {
            listener.onViewMoreClick(10);
        }
    }
}
