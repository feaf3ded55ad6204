/*
 * Opens the phone dialer with a contact's mobile number from the challenge dialog. It closes the
 * dialog first and logs an analytics event once the dialer has started.
 */
package app.challenges;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;

import org.json.JSONObject;

public class CallPlayerClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final AlertDialog dialog;
    public final JSONObject contact;

    public CallPlayerClickListener(TeamDetailProfileActivity activity, AlertDialog dialog, JSONObject contact) {
        this.activity = activity;
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // ACTION_DIAL only pre-fills the number in the dialer and does not place the call.
            // optString gives a blank number when mobile is missing.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.optString("mobile")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // This block is nested so that an analytics error is not reported as a dialer failure.
            try {
                AnalyticsHelper.getInstance(activity)
                        .logEventWithParams("Challenge_Match_Call", new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessage(activity, activity.getString(R.string.error_device_not_supported), 1, true);
        }
    }
}
