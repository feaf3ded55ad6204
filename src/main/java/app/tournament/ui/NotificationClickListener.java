/*
 * Opens the notifications screen from the association activity with the start transition when a
 * user is signed in. Signed-out users get a toast asking them to log in instead.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class NotificationClickListener implements View.OnClickListener {
    public final AssociationMainActivity activity;

    public NotificationClickListener(AssociationMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, false);
        } else {
            Intent intent = new Intent(activity, NotificationActivity.class);
            activity.startActivity(intent);
            // The transition is applied after startActivity, so it animates the switch into the
            // notifications screen.
            AppUtils.startActivityTransition(activity, true);
        }
    }
}
