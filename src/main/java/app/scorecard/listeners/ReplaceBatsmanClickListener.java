/*
 * Click handler for the replace-batsman dialog's confirm action. It dismisses the dialog and, if a
 * batsman was picked, opens the team player screen for a replacement with the match, inning and
 * batting details. Otherwise it shows a toast asking for a selection.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ReplaceBatsmanClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;

    public final AlertDialog dialog;

    public ReplaceBatsmanClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // 0 means no batsman has been chosen yet; card click listeners such as
        // ReplaceNonStrikerClickListener set this id.
        if (activity.replacedBatsmanId != 0) {
            Intent intent = new Intent(activity, TeamPlayerActivity.class);
            intent.putExtra("select_bowler", "ReplaceBatsman");
            // Reads static match state from MatchScoreCardActivity, which must already be set, or
            // these calls throw NullPointerException.
            intent.putExtra("team_name", AppUtils.getTeamNameForInning(MatchScoreCardActivity.currentMatch, MatchScoreCardActivity.bowlingScore));
            intent.putExtra("teamId", MatchScoreCardActivity.battingScore.getFkTeamId());
            intent.putExtra("match_id", MatchScoreCardActivity.battingScore.getFkMatchId());
            intent.putExtra("bat_match_detail", MatchScoreCardActivity.battingScore);
            intent.putExtra("extra_batsman_name", activity.replacedBatsmanName);
            intent.putExtra("match", MatchScoreCardActivity.currentMatch);
            intent.putExtra("current_inning", MatchScoreCardActivity.currentMatch.getCurrentInning());
            // The result comes back to the activity under RC_REPLACE_BATSMAN.
            activity.startActivityForResult(intent, MatchScoreCardActivity.RC_REPLACE_BATSMAN);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.msg_select_batsman_for_replace), 1, false);
        }
    }
}
