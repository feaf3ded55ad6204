/*
 * Handles the reply to a team-selection request and either returns the team to the caller or moves
 * on to verification. The passed dialog is dismissed first. On error, request mode 0 shows an
 * alert whose positive button finishes the activity through FinishOnClickListener. Other modes
 * return the team if it is verified or already among selectedTeamIds, and otherwise start
 * verification. On success the team is returned only if it is verified.
 */
package app.official.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;

public class TeamSelectCallback extends CallbackAdapter {
  public final SearchActivity activity;
  public final int requestMode;
  public final Team team;
  public final Dialog dialog;

  public TeamSelectCallback(SearchActivity activity, Dialog dialog, int requestMode, Team team) {
    this.activity = activity;
    this.dialog = dialog;
    this.requestMode = requestMode;
    this.team = team;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    // Dismissed before branching, so it closes on both error and success.
    AppUtils.dismissDialog(dialog);
    if (err != null) {
      com.orhanobut.logger.Logger.d("err " + err);
      if (requestMode == 0) {
        // The listener holds this callback to reach the activity it finishes.
        FinishOnClickListener finishOnClickListener = new FinishOnClickListener(this);
        String negativeText = activity.getString(R.string.btn_another_team);
        AppUtils.showAlertDialog(activity, activity.getString(R.string.msg_team_selection), err.getMessage(), negativeText, "", finishOnClickListener, true);
      } else {
        if (SearchActivity.isTeamVerified(activity, team)) {
          Intent intent = new Intent();
          intent.putExtra("Selected Team", team);
          intent.putExtra("from_search", true);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        } else if (activity.selectedTeamIds.contains(team.getPk_teamID())) {
          Intent intent = new Intent();
          intent.putExtra("Selected Team", team);
          intent.putExtra("from_search", true);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        } else {
          SearchActivity.verifyTeam(activity, team, true);
        }
      }
    } else {
      com.orhanobut.logger.Logger.d("Response  " + response.getData().toString());
      // On success selectedTeamIds is not checked, so an unverified team always goes to
      // verifyTeam.
      if (SearchActivity.isTeamVerified(activity, team)) {
        Intent intent = new Intent();
        intent.putExtra("Selected Team", team);
        intent.putExtra("from_search", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      } else {
        SearchActivity.verifyTeam(activity, team, true);
      }
    }
  }
}
