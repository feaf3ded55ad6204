package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;
import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.util.AppUtils;

public class StrikerSelectClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public StrikerSelectClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A strikerChoice of 0 counts as no player chosen. A toast is shown and the dialog stays open.
        if (activity.strikerChoice == 0) {
            AppUtils.showToast(activity, activity.getString(R.string.error_msg_please_select_any_player), 1, true);
            return;
        }

        dialog.dismiss();

        // keepStriker decides the striker: true keeps striker on strike, false puts nonStriker on
        // strike. Both roles are set on each path so they cannot clash.
        if (activity.keepStriker) {
            MatchScoreCardActivity.striker.getBattingInfo().setStriker();
            MatchScoreCardActivity.nonStriker.getBattingInfo().setNonStriker();
        } else {
            MatchScoreCardActivity.nonStriker.getBattingInfo().setStriker();
            MatchScoreCardActivity.striker.getBattingInfo().setNonStriker();
        }

        activity.updateStrikeRate();

        // Over setup is finished only when no bowler is set yet, after the bowler view has been
        // refreshed.
        if (MatchScoreCardActivity.currentBowler == null) {
            activity.openBowlerSelection();
        }
    }
}
