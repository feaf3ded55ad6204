/*
 * When run, scrolls the activity's scroll view all the way to its bottom.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ResetPinActivity;

public class ResetPinScrollRunnable implements Runnable {
    public final ResetPinActivity activity;

    public ResetPinScrollRunnable(final ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
