/*
 * Runnable that starts the lean-back refresh for the activity held by the LeanBackRefreshTask it
 * was built with.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

public class LeanBackStartRunnable implements Runnable {
    public final LeanBackRefreshTask leanBackHost;

    public LeanBackStartRunnable(LeanBackRefreshTask leanBackHost) {
        this.leanBackHost = leanBackHost;
    }

    @Override
    public void run() {
        // The task's activity field is read when run, not when this runnable is built.
        LeanBackActivity.startRefresh(leanBackHost.activity);
    }
}
