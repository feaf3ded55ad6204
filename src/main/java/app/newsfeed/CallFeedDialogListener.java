/*
 * Responds to the two buttons of a call confirmation dialog for a feed item. Each button logs the
 * choice against the feed id as FEED_CALL_YES or FEED_CALL_NO. Only the positive button then opens
 * the dialer, using the item's redirect URL as the number.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

/**
 * Handles the call confirmation dialog of a feed item and opens the dialer on confirmation.
 */
public class CallFeedDialogListener implements DialogInterface.OnClickListener {

    public final NewsFeedDetailActivity activity;
    public final MainNewsFeed feed;
    public final NewsfeedCommonType commonType;

    public CallFeedDialogListener(NewsFeedDetailActivity activity, MainNewsFeed feed, NewsfeedCommonType commonType) {
        this.activity = activity;
        this.feed = feed;
        this.commonType = commonType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A neutral or any other button matches no case and leaves the dialog open without
        // logging.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                NewsFeedDetailActivity.logFeedCallAction(activity, feed.getId(), "FEED_CALL_YES", feed);
                try {
                    // The redirect URL is used as the number in a tel: URI; ACTION_DIAL only
                    // pre-fills the dialer, so the user still has to start the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + commonType.getRedirectUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure to start the dialer, such as no app handling ACTION_DIAL, becomes
                    // a device-not-supported toast instead of a crash.
                    AppUtils.showToast(activity, activity.getString(R.string.error_device_not_supported), 1, true);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                NewsFeedDetailActivity.logFeedCallAction(activity, feed.getId(), "FEED_CALL_NO", feed);
                dialog.dismiss();
                break;
        }
    }
}
