/*
 * Click handler that opens the notification screen for a logged-in user with a forward transition.
 * A logged-out user gets a please-login message instead of navigating.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class NewsFeedNotificationClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public NewsFeedNotificationClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The login state is checked on every click, so logging in while this screen stays open
        // takes effect without rebuilding the listener.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            Intent intent = new Intent(activity, NotificationActivity.class);
            activity.startActivity(intent);
            AppUtils.setForwardTransition(activity, true);
        }
    }
}
