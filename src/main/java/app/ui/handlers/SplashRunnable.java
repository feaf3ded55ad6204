/*
 * Deferred task that routes the user onward by calling routeUser on the splash activity when run.
 */
package app.ui.handlers;

import com.norvirex.norvirex.SplashActivity;

public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.routeUser(this.activity);
    }
}
