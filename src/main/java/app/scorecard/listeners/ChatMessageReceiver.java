/*
 * Receives the broadcast that reports whether a chat message was sent and updates the owning chat
 * screen: success clears the input box, and failure shows a not-sent toast.
 */
package app.scorecard.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvirex.norvirex.scorecard.MatchChatActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ChatMessageReceiver extends BroadcastReceiver {
    public final MatchChatActivity activity;

    public ChatMessageReceiver(MatchChatActivity matchChatActivity) {
        activity = matchChatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without "extra_status" counts as a failed send, because the default is
        // false.
        boolean status = intent.getBooleanExtra("extra_status", false);
        if (status) {
            activity.edtChat.setText("");
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.error_msg_not_sent), 3, true);
        }
    }
}
