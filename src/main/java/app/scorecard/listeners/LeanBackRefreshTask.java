/*
 * Timer task that posts a LeanBackStartRunnable to LeanBackActivity's UI thread on each run,
 * because a Timer runs its tasks on a background thread.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

import java.util.TimerTask;

public class LeanBackRefreshTask extends TimerTask {
    public final LeanBackActivity activity;

    public LeanBackRefreshTask(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LeanBackStartRunnable(this));
    }
}
