/*
 * A queued task that shows the chat help tip on layChat, but only if that layout is still visible
 * when the task finally runs.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class ChatHideRunnable implements Runnable {
    public final ScoreBoardActivity activity;

    public ChatHideRunnable(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.layChat.getVisibility() == View.VISIBLE) {
            activity.showChatHelpTip(activity.layChat);
        }
    }
}
