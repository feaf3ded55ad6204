/*
 * When run, asks the chat screen whether more can be loaded and, if so, calls loadMoreEnd(true) on
 * its chat adapter; otherwise it does nothing.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MatchChatActivity;

public class ChatScrollRunnable implements Runnable {
    public final MatchChatActivity activity;

    public ChatScrollRunnable(MatchChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MatchChatActivity.canLoadMore(activity)) {
            MatchChatActivity.getChatAdapter(activity).loadMoreEnd(true);
        }
    }
}
