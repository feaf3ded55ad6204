/*
 * Calls TeamDetailProfileActivity.checkQrCodeAccess for its activity on every click.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class TeamActionViewClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;

    public TeamActionViewClickListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamDetailProfileActivity.checkQrCodeAccess(activity);
    }
}
