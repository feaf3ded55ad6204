/*
 * Reacts to fetched app update info. With availability code 2 it starts the update flow through
 * the activity's update manager and registers an UpdateStatusListener. With availability code 3
 * and install status 11 it shows the activity's update-downloaded snackbar.
 */
package app.newsfeed;

import android.content.IntentSender;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.orhanobut.logger.Logger;

/*
 * Gets called after update info is fetched
 */
public class InAppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final NewsFeedActivity activity;

    public InAppUpdateListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        Logger.d("update-- " + appUpdateInfo.updateAvailability());
        Logger.d("update status -- " + appUpdateInfo.installStatus());

        if (appUpdateInfo.updateAvailability() == 2) {
            Logger.d("update available");
            try {
                // Starts the flow with update type 0 and request code 5, so the flow's result
                // reaches the activity's onActivityResult under 5. A failed intent launch is only
                // printed, and then no status listener is registered.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, 5);
                // The listener is registered only after the flow has started, and it receives this
                // instance.
                activity.updateManager.registerListener(new UpdateStatusListener(this));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if ((appUpdateInfo.updateAvailability() == 3) &&
                (appUpdateInfo.installStatus() == 11)) {
            NewsFeedActivity.showUpdateDownloadedSnackbar(activity);
        }
    }
}
