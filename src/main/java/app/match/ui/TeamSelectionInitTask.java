/*
 * Runnable that opens the first tab of TeamSelectionActivity by calling initTabFragment with index
 * 0.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.TeamSelectionActivity;

public class TeamSelectionInitTask implements Runnable {

    public final TeamSelectionActivity activity;

    public TeamSelectionInitTask(TeamSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initTabFragment(0);
    }
}
