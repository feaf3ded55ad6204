/*
 * Handles the splash dialog being cancelled. Blocking dialog types close the splash screen, and
 * any other type resumes the normal route.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.norvirex.norvirex.SplashActivity;

public class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Maintenance (1) and forced update (2) close the app
        if (SplashActivity.getDialogType(activity) == 1 || SplashActivity.getDialogType(activity) == 2) {
            activity.finish();
        } else {
            // Other dialog types show the spinner again and run the route step after one second,
            // the same delay the other splash handlers use.
            SplashActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            activity.handler.postDelayed(activity.routeRunnable, 1000L);
        }
    }
}
