/*
 * Runnable that selects the first row of TeamProfileActivity's list when position 0 is laid out.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.TeamProfileActivity;

public class TeamProfileScrollTask implements Runnable {

    public final TeamProfileActivity activity;

    public TeamProfileScrollTask(TeamProfileActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        // Unlike the check task, this expects the recycler view and its layout manager to be set
        // already.
        if (TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0) != null) {
            TeamProfileActivity.selectItemView(activity, TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0));
        }
    }
}
