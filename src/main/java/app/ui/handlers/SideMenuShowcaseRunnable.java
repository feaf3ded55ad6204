/*
 * When run, shows the main activity's side menu showcase for the stored view, so that step can be
 * deferred as a Runnable.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MainActivity;

public class SideMenuShowcaseRunnable implements Runnable {
    public final MainActivity activity;
    public final View view;

    public SideMenuShowcaseRunnable(MainActivity mainActivity, View view) {
        activity = mainActivity;
        this.view = view;
    }

    @Override
    public void run() {
        MainActivity.showSideMenuShowcase(activity, view);
    }
}
