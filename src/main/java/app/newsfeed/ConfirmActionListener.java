/*
 * Dialog click handler for a logout confirmation: the positive button dismisses the dialog and
 * calls NewsFeedActivity.logout, and the negative button only dismisses it.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final NewsFeedActivity activity;

    public ConfirmActionListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as neutral, matches no case and leaves the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                NewsFeedActivity.logout(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
