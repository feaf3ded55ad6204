/*
 * Handles the two buttons of a call prompt shown from the video player screen. Negative only
 * dismisses the dialog; positive dismisses it and opens the phone dialer with phoneNumber filled
 * in. For feeds whose item type is 30, the answer is first reported through trackFeedView as
 * FEED_CALL_NO or FEED_CALL_YES.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class CallDialogClickListener implements DialogInterface.OnClickListener {
    public final MainNewsFeed feed;
    public final VideoYouTubePlayerActivity activity;
    public final String phoneNumber;

    public CallDialogClickListener(VideoYouTubePlayerActivity activity, MainNewsFeed feed, String phoneNumber) {
        this.activity = activity;
        this.feed = feed;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any other which value, such as the neutral button, falls through both branches and does
        // nothing.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (feed.getItemType() == 30) {
                VideoYouTubePlayerActivity.trackFeedView(activity, feed.getId(), "FEED_CALL_NO", feed);
            }
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            if (feed.getItemType() == 30) {
                VideoYouTubePlayerActivity.trackFeedView(activity, feed.getId(), "FEED_CALL_YES", feed);
            }
            try {

                // ACTION_DIAL only fills in the dialer and leaves the user to place the call, so
                // the call permission is never needed here.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(dialIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);
            }
        }
    }
}
