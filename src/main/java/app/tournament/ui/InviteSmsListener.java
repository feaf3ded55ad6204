/*
 * Sets inviteMessage to "sms_body", shows the price and hides the promo, then shares llFullLayout
 * through shareLayoutDelayed. Sharing happens only when checkStoragePermission returns true;
 * otherwise, only the fields are left set.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;

public class InviteSmsListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteSmsListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inviteMessage = "sms_body";
        activity.isPriceVisible = true;
        activity.isPromoVisible = false;
        if (activity.checkStoragePermission())
            activity.shareLayoutDelayed(activity.llFullLayout, activity.inviteMessage, activity.isPriceVisible, activity.isPromoVisible);
    }
}
