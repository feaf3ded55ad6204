/*
 * Opens AddPlayerActivity from a team profile screen with the team name and the IDs of players
 * already on the team, and waits for a result under request code 11.
 */
package app.match.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.AddPlayerActivity;
import com.norvirex.norvirex.matches.TeamProfileActivity;

public class AddPlayerClickListener implements View.OnClickListener {
    public final TeamProfileActivity activity;

    public AddPlayerClickListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, AddPlayerActivity.class);
        i.putExtra("team_name", activity.team);
        i.putExtra("player_ids", TeamProfileActivity.getPlayerIds(activity));

        // Request code 11 identifies this launch when the result returns to TeamProfileActivity.
        activity.startActivityForResult(i, 11);
    }
}
