/*
 * Cancels the challenge through TeamDetailProfileActivity when the positive button is clicked.
 * Clicks from any other view are ignored.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

public class TeamDetailButtonListener implements View.OnClickListener {
	public final TeamDetailProfileActivity activity;

	public TeamDetailButtonListener(TeamDetailProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnPositive:
				activity.cancelChallenge();
				break;
		}
	}
}
