/*
 * Acts on the parsed version check response on the UI thread. It first saves the server's current
 * version. It then shows the maintenance, forced or optional update dialog, or schedules the
 * splash route after one second when no dialog is needed. The dialog type is stored on the
 * activity before each dialog is shown, so SplashCancelListener can read it on cancel.
 */
package app.ui.handlers;

import com.norvirex.norvirex.SplashActivity;

import org.json.JSONObject;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class VersionCheckRunnable implements Runnable {
    public final SplashVersionCallback owner;
    public final JSONObject response;

    public VersionCheckRunnable(SplashVersionCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // optString returns an empty string for a missing field, so in that case an empty string
        // is stored.
        PrefsHelper.getInstance(owner.activity, PrefKeys.PREFS_NAME).putString(
                "pref_new_app_version",
                response.optString("current_app_version")
        );
        // A missing or non-numeric code reads as 0 and, like any value other than 1, goes straight
        // to the delayed route.
        if(response.optInt("code") == 1) {
            String title = response.optString("title");
            // Dialog types: 1 maintenance, 2 forced update, 3 optional update
            if(response.optInt("is_maintenance") == 1) {
                String maintenanceMessage = response.optString("maintenance_message");
                SplashActivity.setDialogType(owner.activity, 1);
                SplashActivity.showUpdateDialogFor(
                        owner.activity,
                        title,
                        maintenanceMessage,
                        SplashActivity.getDialogType(owner.activity)
                );
            }
            else if(response.optInt("is_force_update") == 1) {
                String message = response.optString("message");
                SplashActivity.setDialogType(owner.activity, 2);
                SplashActivity.showUpdateDialogFor(
                        owner.activity,
                        title,
                        message,
                        SplashActivity.getDialogType(owner.activity)
                );
            }
            else {
                // In the optional case the activity's force-update flag is set before either
                // branch runs.
                SplashActivity.setForceUpdate(owner.activity, true);
                String prefKey = "update_app_not_now_" + owner.key;
                // A not-now flag saved by UpdateDialogClickListener under this key skips the
                // dialog and routes as if no update were offered. For example, key 5.1 reads
                // update_app_not_now_5.1.
                if(PrefsHelper.getInstance(owner.activity, PrefKeys.PREFS_NAME).getBoolean(prefKey, false)) {
                    owner.activity.handler.postDelayed(
                            owner.activity.routeRunnable,
                            1000L
                    );
                }
                else {
                    SplashActivity.setDialogType(owner.activity, 3);
                    String message = response.optString("message");
                    SplashActivity.showUpdateDialogFor(
                            owner.activity,
                            title,
                            message,
                            SplashActivity.getDialogType(owner.activity)
                    );
                }
            }
        }
        else {
            owner.activity.handler.postDelayed(
                    owner.activity.routeRunnable,
                    1000L
            );
        }
    }
}
