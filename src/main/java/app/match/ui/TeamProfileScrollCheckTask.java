/*
 * Runnable that selects the first row of TeamProfileActivity's list once that row has a view.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.TeamProfileActivity;

public class TeamProfileScrollCheckTask implements Runnable {

    public final TeamProfileActivity activity;

    public TeamProfileScrollCheckTask(TeamProfileActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        // The recycler view may be null, and findViewByPosition returns null until position 0 is
        // laid out; in either case nothing is selected.
        if (TeamProfileActivity.getRecyclerView(activity) != null && TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0) != null) {
            TeamProfileActivity.selectItemView(activity, TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0));
        }
    }
}
