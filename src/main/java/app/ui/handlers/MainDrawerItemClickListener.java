/*
 * Drives navigation from the main drawer list through state held on MainActivity: its
 * fragmentManager, a shared fragmentTransaction field and cached fragment instances. Each tap
 * begins a transaction, may replace the container content, and commits. The drawer is then closed,
 * except at position 4, where it stays open and the top bar list is hidden.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.norvirex.norvirex.tournament.SponsorsFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.norvirex.fcl.R;

/**
 * Handles drawer item taps by position. Positions 0-3 replace the fragment in R.id.container, and
 * 4 calls openDrawer(Gravity.START) on the drawer.
 */
public class MainDrawerItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final MainActivity activity;

    public MainDrawerItemClickListener(MainActivity instance) {
        activity = instance;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Every tap gets a new transaction stored on the activity. It is finished with commit() below,
        // even when nothing was added.
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                // Only position 0 sets the activity title, and it is the only replacing case that
                // does not call onFragmentSelected.
                activity.setTitle(activity.getString(R.string.matches));
                // The matches, boundary tracker and sponsors fragments are created on first use
                // and reused on later taps.
                if (activity.matchesFragment == null) {
                    activity.matchesFragment = new TournamentMatchesFragment();
                }

                activity.fragmentTransaction.replace(R.id.container, activity.matchesFragment);
                break;

            case 1:
                // Unlike the other positions, the leaderboard fragment is built anew on every tap,
                // so the cached field always points to the latest instance.
                activity.leaderBoardFragment = new LeaderBoardFragment();
                activity.fragmentTransaction.replace(R.id.container, activity.leaderBoardFragment);
                activity.onFragmentSelected(activity.leaderBoardFragment);
                break;

            case 2:
                if (activity.boundaryTrackerFragment == null) {
                    activity.boundaryTrackerFragment = new BoundaryTrackerFragment();
                }
                activity.fragmentTransaction.replace(R.id.container, activity.boundaryTrackerFragment);
                activity.onFragmentSelected(activity.boundaryTrackerFragment);
                break;

            case 3:
                if (activity.sponsorsFragment == null) {
                    activity.sponsorsFragment = new SponsorsFragment();
                }
                activity.fragmentTransaction.replace(R.id.container, activity.sponsorsFragment);
                activity.onFragmentSelected(activity.sponsorsFragment);
                break;

            case 4:
                activity.getDrawerLayout().openDrawer(Gravity.START);
                break;

        }

        // Commit runs for every position, so a transaction begun for position 4 or an unknown
        // position is committed with no operations.
        activity.fragmentTransaction.commit();

        // Positions outside 0-4 change no fragment but still run these trailing steps and call
        // closeDrawer(Gravity.START).
        if (position != 4) {
            activity.getDrawerLayout().closeDrawer(Gravity.START);
        } else {
            // Position 4 opened the drawer above, so it is not closed here; instead the top bar
            // list is hidden.
            activity.topBarRecycler.setVisibility(View.GONE);
        }
    }
}
