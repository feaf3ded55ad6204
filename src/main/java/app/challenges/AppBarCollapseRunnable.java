/*
 * Collapses the given activity's app bar layout when run; setExpanded(false, true) means
 * collapsed, and animated rather than instant.
 */
package app.challenges;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class AppBarCollapseRunnable implements Runnable {
    public final TeamDetailProfileActivity activity;

    public AppBarCollapseRunnable(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.appBarLayout.setExpanded(false, true);
    }
}
