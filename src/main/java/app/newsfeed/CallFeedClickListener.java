/*
 * Handles the yes and no buttons of a call-confirmation dialog for a feed item. Both buttons
 * dismiss the dialog and report an action event with the feed's id, tagged FEED_CALL_NO or
 * FEED_CALL_YES. Only the positive button then opens the phone dialer, using the feed type's
 * redirect value as the number.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class CallFeedClickListener implements DialogInterface.OnClickListener {
    public final NewsFeedOldClickListener host;
    public final MainNewsFeed feed;
    public final NewsfeedCommonType feedType;

    public CallFeedClickListener(NewsFeedOldClickListener host, MainNewsFeed feed, NewsfeedCommonType feedType) {
        this.host = host;
        this.feed = feed;
        this.feedType = feedType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no default case, so any other button value, such as neutral, does nothing and
        // leaves the dialog open.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                NewsFeedActivityOld.sendFeedActionEvent(host.activity, feed.getId(), "FEED_CALL_NO", feed);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The event is sent before the dialer starts, so it is recorded even if the dial
                // intent then fails.
                NewsFeedActivityOld.sendFeedActionEvent(host.activity, feed.getId(), "FEED_CALL_YES", feed);
                try {
                    // ACTION_DIAL only fills in the dialer and does not place the call; a redirect
                    // value of 5551234 becomes the URI tel:5551234.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + feedType.getRedirectUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(host.activity, host.activity.getString(R.string.error_device_not_supported), 1, true);
                }
                break;
        }
    }
}
