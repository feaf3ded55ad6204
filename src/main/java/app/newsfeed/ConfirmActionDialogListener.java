/*
 * Dialog button handler whose positive button dismisses the dialog and then logs the user out
 * through the activity. The negative button only dismisses, and any other button value is ignored,
 * which leaves the dialog showing.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class ConfirmActionDialogListener implements DialogInterface.OnClickListener {
    public final NewsFeedActivityOld activity;

    public ConfirmActionDialogListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                NewsFeedActivityOld.logout(activity);
                break;

            default:
                break;
        }
    }
}
