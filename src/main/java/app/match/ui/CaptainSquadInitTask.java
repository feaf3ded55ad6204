/*
 * Runnable that links the captain list fragment to CaptainSelectionActivity once, then shows the
 * done button.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.CaptainSelectionActivity;

public class CaptainSquadInitTask implements Runnable {

    public final CaptainSelectionActivity activity;

    public CaptainSquadInitTask(CaptainSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fragment is looked up only while the field is null. If page 0 is not created yet the
        // field stays null and a later run tries again, while the button below is shown on every
        // run.
        if (activity.captainFragment == null) {
            activity.captainFragment = (PlayerListFragment) activity.pagerAdapter.getFragment(0);
            if (activity.captainFragment != null) {
                activity.captainFragment.setCaptainPlayers(activity.selectedPlayers, activity.captainId);
            }
        }
        activity.btnDonePlayingSquad.setVisibility(View.VISIBLE);

    }
}
