/*
 * Handles the yes and no buttons of a confirm-call dialog for a news feed item. Both buttons
 * dismiss the dialog and log a feed call event for the item. The positive button also opens the
 * phone dialer with the item's redirect URL as the number.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class CallConfirmDialogListener implements DialogInterface.OnClickListener {
    public final NewsFeedClickListener owner;
    public final MainNewsFeed feed;
    public final NewsfeedCommonType type;

    public CallConfirmDialogListener(NewsFeedClickListener owner, MainNewsFeed feed, NewsfeedCommonType type) {
        this.owner = owner;
        this.feed = feed;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other button, such as neutral, does nothing: it neither dismisses the dialog nor
        // logs an event.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();

                NewsFeedFragment.logFeedCallEvent(owner.fragment, feed.getId(), "FEED_CALL_YES", feed);

                // If starting the dialer throws, for example when no app handles ACTION_DIAL, the
                // exception is caught and the device-not-supported message is shown instead.
                try {
                    // ACTION_DIAL only fills in the dialer and needs no call permission. For
                    // example, a redirect URL of 12345 gives the URI tel:12345.
                    Intent dialIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:" + type.getRedirectUrl()));
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.fragment.startActivity(dialIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(owner.fragment.getActivity(), owner.fragment.getString(R.string.error_device_not_supported), 1, true);
                }
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();

                NewsFeedFragment.logFeedCallEvent(owner.fragment, feed.getId(), "FEED_CALL_NO", feed);
                break;
        }
    }
}
