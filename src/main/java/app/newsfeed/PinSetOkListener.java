/*
 * Click handler for the alert shown after a PIN is set. Only the positive button closes the dialog
 * and starts NewsFeedActivity's app version check on the owning callback's activity.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class PinSetOkListener implements DialogInterface.OnClickListener {
    public final NewsFeedSetPinCallback owner;

    public PinSetOkListener(NewsFeedSetPinCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the value of Android's DialogInterface.BUTTON_POSITIVE. Other buttons leave the
        // dialog as it is.
        if (which == -1) {
            dialog.dismiss();
            NewsFeedActivity.checkAppVersion(owner.activity);
        }
    }
}
