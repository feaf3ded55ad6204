/*
 * Runs the fragment's static showBadge helper with the fragment and view captured at construction,
 * so the call can be passed around as a Runnable.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.badges.NewBadgeFragment;

public class ShowBadgeRunnable implements Runnable {
    public final NewBadgeFragment fragment;
    public final View view;

    public ShowBadgeRunnable(NewBadgeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        NewBadgeFragment.showBadge(fragment, view);
    }
}
