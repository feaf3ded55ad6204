/*
 * When run, shows the given count on the main activity's filterCountText or hides that view, so
 * the badge reflects the latest count.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MainActivity;

public class BadgeUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final int refCount;

    public BadgeUpdateRunnable(MainActivity mainActivity, int referralCount) {
        activity = mainActivity;
        refCount = referralCount;
    }

    @Override
    public void run() {
        // Only exactly zero hides the view; any other value, negative included, is shown as its
        // decimal text.
        if (refCount == 0) {
            activity.filterCountText.setVisibility(View.GONE);
        } else {
            activity.filterCountText.setVisibility(View.VISIBLE);
            activity.filterCountText.setText(Integer.toString(refCount));
        }
    }
}
