/*
 * Opens SelectPlayerActivity in team-selection mode when the positive button is clicked, passing
 * the activity's team name.
 */
package app.challenges;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

public class SelectPlayerClickListener implements View.OnClickListener {
	public final TeamDetailProfileActivity activity;

	public SelectPlayerClickListener(TeamDetailProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view do nothing.
		switch (v.getId()) {
			case R.id.btnPositive:
				Intent i = new Intent(activity, SelectPlayerActivity.class);
				i.putExtra("isSelectTeam", true);
				i.putExtra("team_name", activity.teamName);
				// The chosen result comes back to TeamDetailProfileActivity under request code
				// 502.
				activity.startActivityForResult(i, 502);
				break;
		}
	}
}
