/*
 * Confirms the super-over winner chosen in the dialog. winnerMatchDetailId stays 0 until a team
 * card is picked, so a 0 shows a toast and keeps the dialog open; otherwise the dialog closes and
 * the match ends as "Resulted" with labels[0], the one-element array a team listener such as
 * SuperOverBowlingTeamClickListener fills.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import com.orhanobut.logger.Logger;

public class SuperOverWinClickListener implements View.OnClickListener {
    public final String[] labels;
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public SuperOverWinClickListener(MatchScoreCardActivity activity, AlertDialog dialog, String[] labels) {
        this.activity = activity;
        this.dialog = dialog;
        this.labels = labels;
    }

    @Override
    public void onClick(View view) {
        Logger.d("WIN ID >> " + activity.winnerMatchDetailId);
        if (activity.winnerMatchDetailId != 0) {
            dialog.dismiss();
            activity.endMatchWithResult(labels[0], "Resulted", activity.winnerMatchDetailId);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.select_win_team_for_super_over), 1, false);
        }
    }
}
