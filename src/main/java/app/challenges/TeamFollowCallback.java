/*
 * Updates the team's follow state after a follow or unfollow request returns. On success with a
 * data object, the stored status flips between 0 and 1. A toast is shown only when the new status
 * is 1, and then the follow view is redrawn. On error only a log line is written.
 */
package app.challenges;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamFollowCallback extends CallbackAdapter {
	public final TeamDetailProfileActivity activity;

	public TeamFollowCallback(TeamDetailProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
		if (err != null) {
			Logger.d("err " + err);
		} else {
			JsonObject jsonObject = (JsonObject) baseResponse.getData();
			// A reply with no data object changes nothing.
			if (jsonObject != null) {
				Logger.d("jsonObject " + jsonObject.toString());
				// The new status comes from the old one, not from the reply: 1 becomes 0, and 0 or
				// any other value becomes 1.
				TeamDetailProfileActivity.setFollowStatus(activity, TeamDetailProfileActivity.getFollowStatus(activity) == 1 ? 0 : 1);

				if (TeamDetailProfileActivity.getFollowStatus(activity) == 1) {
					AppUtils.showToast(activity, activity.getString(R.string.follow_team_msg), 2, true);
				}
				TeamDetailProfileActivity.updateFollowView(activity);
			}
		}
	}
}
