/*
 * Delayed task posted by SafeTeamListCallback that passes the view of the first team row to
 * TeamFragment.showFirstTeamHint. findViewByPosition returns null when row 0 is not laid out, and
 * any exception is printed instead of propagating.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.TeamFragment;

public class TeamListScrollRunnable implements Runnable {
    public final SafeTeamListCallback owner;

    public TeamListScrollRunnable(SafeTeamListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // hand the view of the first team row to the fragment
            TeamFragment.showFirstTeamHint(owner.fragment, owner.fragment.recyclerView.getLayoutManager().findViewByPosition(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
