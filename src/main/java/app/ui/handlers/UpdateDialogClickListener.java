/*
 * Button handler for the splash update or maintenance dialog, built with the dialog type it
 * serves. The positive button opens the app's store page and closes the splash screen. The
 * negative button either closes the screen for blocking types or records a not-now choice for this
 * app version and resumes routing.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.norvirex.norvirex.SplashActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int mode;

    public UpdateDialogClickListener(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 is the negative button, -1 the positive one
        if (which != -2) {
            // Any other button value, such as a neutral button, does nothing.
            if (which == -1) {
                dialog.dismiss();

                Intent rateApp = new Intent(
                        "android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.norvirex.fcl")
                );
                // If no app can open the link, the exception is only printed and the splash screen
                // still finishes.
                try {
                    activity.startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                activity.finish();
            }
        } else {
            dialog.dismiss();

            // Maintenance (1) and forced update (2) cannot be skipped
            if (mode != 1 && mode != 2) {
                SplashActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                // If the package lookup fails, versionName stays null and the flag is saved under a
                // key ending in "null".
                String versionName = null;
                try {
                    versionName = activity.getPackageManager().getPackageInfo(
                            activity.getPackageName(),
                            0
                    ).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // For example, a versionName of 5.1 stores update_app_not_now_5.1 as true.
                // VersionCheckRunnable checks the same prefix with its own key, so the optional
                // dialog is skipped later only when that key equals this versionName.
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean(
                        "update_app_not_now_" + versionName,
                        true
                );
                // Routing resumes after one second with the progress bar shown.
                activity.handler.postDelayed(activity.routeRunnable, 1000L);
            } else {
                activity.finish();
            }
        }
    }
}
