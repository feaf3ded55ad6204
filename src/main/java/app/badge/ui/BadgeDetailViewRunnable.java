/*
 * Runs checkAndShareFor with the activity and view captured at construction, so that call can be
 * passed around as a Runnable.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.BadgeDetailActivity;

public class BadgeDetailViewRunnable implements Runnable {
    public final BadgeDetailActivity activity;
    public final View view;

    public BadgeDetailViewRunnable(BadgeDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        BadgeDetailActivity.checkAndShareFor(activity, view);
    }
}
