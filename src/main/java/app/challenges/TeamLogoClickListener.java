/*
 * Shows the team logo full screen when clicked, reading the logo from the activity's stored team
 * at click time through the owning profile callback.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

import com.norvirex.android.util.AppUtils;

public class TeamLogoClickListener implements View.OnClickListener {
    public final TeamDetailProfileCallback owner;

    public TeamLogoClickListener(TeamDetailProfileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showImageFullScreen(owner.activity, TeamDetailProfileActivity.getTeam(owner.activity).getLogo());
    }
}
