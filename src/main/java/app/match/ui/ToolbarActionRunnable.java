/*
 * Finds the settings action view in the toolbar, stores it as the activity's anchor view, and
 * shows the showcase over it.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.fcl.R;

public class ToolbarActionRunnable implements Runnable {

    public final TeamProfileActivity activity;

    public ToolbarActionRunnable(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.anchorView=this.activity.toolbar.findViewById(R.id.action_settings);
        TeamProfileActivity.displayShowcase(this.activity,this.activity.anchorView);
    }
}
