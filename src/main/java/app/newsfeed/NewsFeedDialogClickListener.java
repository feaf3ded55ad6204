/*
 * Dialog button listener that dismisses the dialog when its positive button is pressed.
 */
package app.newsfeed;

import android.content.DialogInterface;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

public class NewsFeedDialogClickListener implements DialogInterface.OnClickListener {
    public final NewsFeedFragment fragment;

    public NewsFeedDialogClickListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons fail this check, so this listener does nothing for them.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
