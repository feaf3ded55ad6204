/*
 * Drawer listener that refreshes the player progress each time the main drawer opens for a
 * logged-in user; slide, state-change and close events do nothing.
 */
package app.ui.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MainActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (!NorviRex.getInstance().isLoggedOut()) {
            // A pending is_update_profile flag is cleared before the forced reload, so each time
            // the flag is set, one reload follows. Otherwise the bar is only redrawn while
            // progress is below 100.
            if (PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).getBoolean("is_update_profile", false)) {
                PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putBoolean("is_update_profile", false);
                MainActivity.loadPlayerProgress(activity, true);
            } else {
                if (activity.progressPercent < 100) {
                    MainActivity.updateProgressBar(activity);
                }
            }
        }
    }

    @Override
    public void onDrawerSlide(View view, float offset) {
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }
}
