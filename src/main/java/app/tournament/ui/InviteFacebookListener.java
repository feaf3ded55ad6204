/*
 * Prepares an invite share. It stores a package-name string in inviteMessage, hides the price and
 * shows the promo, then passes llFullLayout and those values to shareLayoutDelayed.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;

public class InviteFacebookListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteFacebookListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inviteMessage = "com.facebook.katana";
        activity.isPriceVisible = false;
        activity.isPromoVisible = true;
        // Sharing runs only when checkStoragePermission returns true. Otherwise, the three fields
        // stay set on the activity and nothing is shared.
        if (activity.checkStoragePermission())
            activity.shareLayoutDelayed(activity.llFullLayout, activity.inviteMessage, activity.isPriceVisible, activity.isPromoVisible);
    }
}
