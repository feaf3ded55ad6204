/*
 * Positive-button handler for the PIN-success dialog built by SetPinCallback. It closes the
 * dialog, then calls NewsFeedActivityOld.onPinSuccessDialogClosed on that callback's activity;
 * other buttons are ignored.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class PinSuccessDialogListener implements DialogInterface.OnClickListener {
    public final SetPinCallback owner;

    public PinSuccessDialogListener(SetPinCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            NewsFeedActivityOld.onPinSuccessDialogClosed(owner.activity);
        }
    }
}
