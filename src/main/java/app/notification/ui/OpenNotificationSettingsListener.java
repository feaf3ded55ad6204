/*
 * Click handler for a prompt raised by NotificationListCallback; it uses that callback's activity
 * to open the system settings screen. The dialog is dismissed for every button before the check,
 * and only BUTTON_POSITIVE goes on to build and start the Intent.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.norvirex.norvirex.notification.NotificationActivity;

/**
 * The "notifications are off" prompt: its positive button opens the system notification settings
 * of this app; the other button only closes the prompt.
 */
public class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {
    public final NotificationListCallback callback;

    public OpenNotificationSettingsListener(NotificationListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        NotificationActivity activity = callback.activity;
        Intent intent = new Intent();
        // Above N_MR1 (API 25) the per-app notification settings screen is used, with the package
        // as an extra; older versions open the app details screen, addressed by a "package:" URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
