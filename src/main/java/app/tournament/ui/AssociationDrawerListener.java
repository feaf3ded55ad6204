/*
 * Reacts only to the drawer opening, refreshing the signed-in player's progress shown by the
 * activity; slide, close and state-change events do nothing. When the saved is_update_profile flag
 * is set, the flag is cleared and the progress is reloaded; otherwise an unfinished progress value
 * is animated again.
 */
package app.tournament.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class AssociationDrawerListener implements DrawerLayout.DrawerListener {
    public final AssociationMainActivity activity;

    public AssociationDrawerListener(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // A logged-out user gets neither a reload nor an animation.
        if (!NorviRex.getInstance().isLoggedOut()) {
            if (PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getBoolean("is_update_profile", false)) {
                // The flag is cleared before reloading, so later openings only animate until
                // something sets it again.
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean("is_update_profile", false);
                activity.loadPlayerProgress(true);
                return;
            }
            // A value of 100 or more skips the animation.
            if (activity.progressValue < 100) {
                activity.animateProgress();
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
