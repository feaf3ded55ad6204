/*
 * Click handler on NewsFeedActivityOld that opens the notification screen with a forward
 * transition for a logged-in user. Otherwise it shows a please-login message and stays on the
 * current screen.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class OldNotificationClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;

    public OldNotificationClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The login state is read again on each click rather than captured when the listener is
        // built.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            Intent intent = new Intent(activity, NotificationActivity.class);
            activity.startActivity(intent);
            AppUtils.setForwardTransition(activity, true);
        }
    }
}
