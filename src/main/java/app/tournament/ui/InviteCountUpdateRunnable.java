package app.tournament.ui;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;

/**
 * Shows the number of friends who joined on the menu's invitee badge.
 */
public class InviteCountUpdateRunnable implements Runnable {
    public final InviteFriendsActivity activity;
    public final int count;

    public InviteCountUpdateRunnable(InviteFriendsActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (activity.countView != null) {
            activity.countView.setText(String.valueOf(count));
        }
    }
}
