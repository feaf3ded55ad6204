/*
 * Ends the animation overlay in LeanBackActivity: layAnimation is set to GONE and any animation
 * attached to the confetti view is cleared.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

public class LeanBackHideRunnable implements Runnable {
    public final LeanBackActivity activity;

    public LeanBackHideRunnable(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.layAnimation.setVisibility(View.GONE);
        activity.viewKonfetti.clearAnimation();
    }
}
