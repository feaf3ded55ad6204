/*
 * Passes a selection change on the team player list to TeamProfileActivity.showPlayerSkillDialog,
 * along with the player at that position, the new selected state, the activity's select mode and
 * the position.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;

public class TeamPlayerSelectListener implements TeamPlayersAdapter.PlayerClickListener {
    public final TeamProfileActivity activity;

    public TeamPlayerSelectListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(View v, int pos, boolean selected) {
        // The cast requires the adapter's data to hold TeamPlayers at pos.
        activity.showPlayerSkillDialog((TeamPlayers) activity.teamPlayerAdapter.getData().get(pos), selected,
                TeamProfileActivity.isSelectMode(activity), pos);
    }
}
