/*
 * Handles the two buttons of a call-confirmation dialog for a feed item. The negative button only
 * closes the dialog. The positive button closes it and opens the phone dialer with the stored
 * number. For feed items of type 30, either choice is also reported through
 * NewsFeedActivityOld.sendFeedAction as "FEED_CALL_NO" or "FEED_CALL_YES".
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class CallConfirmListener implements DialogInterface.OnClickListener {
    public final NewsFeedActivityOld activity;
    public final MainNewsFeed feed;
    public final String phoneNumber;

    public CallConfirmListener(NewsFeedActivityOld activity, MainNewsFeed feed, String phoneNumber) {
        this.activity = activity;
        this.feed = feed;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Only item type 30 is reported, and it is reported before the dialog closes; other
            // types just close the dialog.
            if (feed.getItemType() == 30) {
                NewsFeedActivityOld.sendFeedAction(activity, feed.getId(), "FEED_CALL_NO", feed);
            }

            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();

            if (feed.getItemType() == 30) {
                NewsFeedActivityOld.sendFeedAction(activity, feed.getId(), "FEED_CALL_YES", feed);
            }

            // ACTION_DIAL fills in the number without placing the call. If no activity can handle
            // it, startActivity throws, and the catch shows a not-supported toast instead of
            // crashing.
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);
            }
        }
    }
}
