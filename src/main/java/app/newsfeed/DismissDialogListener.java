/*
 * Closes the dialog only when its positive button is pressed; a negative or neutral press leaves
 * the dialog showing, and the stored activity plays no part.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

/**
 * Dismisses the dialog when the positive button is pressed.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final NewsFeedActivityOld activity;

    public DismissDialogListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
