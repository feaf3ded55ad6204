/*
 * Stores a package-name string in inviteMessage with both price and promo hidden. It then shares
 * llFullLayout through shareLayoutDelayed, but only when checkStoragePermission returns true;
 * otherwise, the click just leaves those fields set.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;

public class InviteWhatsAppListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteWhatsAppListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inviteMessage = "com.whatsapp";
        activity.isPriceVisible = false;
        activity.isPromoVisible = false;
        if (activity.checkStoragePermission())
            activity.shareLayoutDelayed(activity.llFullLayout, activity.inviteMessage, activity.isPriceVisible, activity.isPromoVisible);
    }
}
