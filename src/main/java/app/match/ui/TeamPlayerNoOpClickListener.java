/*
 * Gives the player list adapter a click handler for the team player screen whose method has an
 * empty body, covering both short and long presses.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamPlayerActivity;

public class TeamPlayerNoOpClickListener implements PlayerListAdapter.OnItemClickListener {
    public final TeamPlayerActivity activity;

    public TeamPlayerNoOpClickListener(TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongPress) {
        // Item clicks are ignored here.
    }
}
