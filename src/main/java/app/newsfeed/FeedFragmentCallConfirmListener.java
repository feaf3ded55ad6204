/*
 * Handles the two buttons of a call confirmation dialog for a feed item. Yes opens the phone
 * dialer with the stored number and No just closes the dialog. For items of type 30, each choice
 * is also reported through NewsFeedFragment.trackFeedCallAction as FEED_CALL_YES or FEED_CALL_NO.
 */
package app.newsfeed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

public class FeedFragmentCallConfirmListener implements DialogInterface.OnClickListener {
    public final NewsFeedFragment fragment;
    public final MainNewsFeed feed;
    public final String phoneNumber;

    public FeedFragmentCallConfirmListener(NewsFeedFragment fragment, MainNewsFeed feed, String phoneNumber) {
        this.fragment = fragment;
        this.feed = feed;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // Tracking happens only for item type 30; other item types go straight to the
                // dialer without a tracking call.
                if (feed.getItemType() == 30) {
                    NewsFeedFragment.trackFeedCallAction(fragment, feed.getId(), "FEED_CALL_YES", feed);
                }
                try {
                    // ACTION_DIAL only fills the dialer with the number, e.g. phoneNumber 12345
                    // becomes tel:12345, and the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_device_not_supported), 1, true);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (feed.getItemType() == 30) {
                    NewsFeedFragment.trackFeedCallAction(fragment, feed.getId(), "FEED_CALL_NO", feed);
                }
                dialog.dismiss();
                break;
        }
    }
}
