package app.ui.handlers;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.fcl.R;

/**
 * Retry button on the splash screen.
 */
public class SplashRetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashRetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only with a network does it hide the button and the old error, show progress and repeat
        // the app version check. Otherwise it hides progress and shows the no-internet error.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            SplashActivity.getTryButton(activity).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.tvSplashError).setVisibility(View.GONE);
            SplashActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            SplashActivity.checkAppVersionFor(activity);
        } else {
            // 8 is View.GONE.
            SplashActivity.getProgressBar(activity).setVisibility(View.GONE);
            SplashActivity.showError(this.activity, this.activity.getResources().getString(R.string.alert_no_internet_found));
        }
    }
}
