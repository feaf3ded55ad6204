/*
 * Runs the same confirm-and-dial flow for a bare phone number. The positive button dismisses the
 * dialog and opens the dialer with phoneNumber, and the negative button only dismisses it. Either
 * choice is logged against the feed, but only when the item is of type 30.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

/**
 * Handles the call confirmation dialog for a phone number and opens the dialer on confirmation.
 */
public class CallNumberDialogListener implements DialogInterface.OnClickListener {

    public final NewsFeedDetailActivity activity;
    public final MainNewsFeed feed;
    public final String phoneNumber;

    public CallNumberDialogListener(NewsFeedDetailActivity activity, MainNewsFeed feed, String phoneNumber) {
        this.activity = activity;
        this.feed = feed;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative fall through the switch, leaving the dialog
        // open and nothing logged.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // call actions are only logged for feed items of type 30
                if (feed.getItemType() == 30) {
                    NewsFeedDetailActivity.logFeedCallAction(activity, feed.getId(), "FEED_CALL_YES", feed);
                }

                try {
                    // The number goes into the tel: URI exactly as given; ACTION_DIAL shows it in
                    // the dialer without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.startActivity(intent);

                } catch (Exception ex) {
                    // Errors from starting the dialer are caught and shown as a toast, so the
                    // detail screen keeps running.
                    ex.printStackTrace();
                    AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Here the choice is logged before the dialog is dismissed, the reverse of the
                // positive path, under the same type 30 guard.
                if (feed.getItemType() == 30) {
                    NewsFeedDetailActivity.logFeedCallAction(activity, feed.getId(), "FEED_CALL_NO", feed);
                }
                dialog.dismiss();
                break;
        }
    }
}
