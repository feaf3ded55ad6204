package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;

/**
 * The invitee badge in the menu opens the list of friends who joined.
 */
public class InviteFriendsClickListener implements View.OnClickListener {
    public final InviteFriendsActivity activity;

    public InviteFriendsClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInviteeCountDialog();
    }
}
