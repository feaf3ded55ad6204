/*
 * Handles the buttons of a profile dialog: the positive button dismisses the dialog and follows
 * the player through followPlayerFor, and the negative button only dismisses it.
 */
package app.award.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.login.PlayerProfileActivity;

public class PlayerProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerProfileActivity activity;

    public PlayerProfileDialogClickListener(final PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value, such as BUTTON_NEUTRAL, matches no case, so the dialog stays open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                PlayerProfileActivity.followPlayerFor(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
