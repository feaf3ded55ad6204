/*
 * Validates the end-of-match dialog and ends the match with one of three results: Resulted for a
 * known winner, Abandoned when first-inning play is marked abandoned, or Drawn. The dialog closes
 * only on those paths; every incomplete choice shows the same select-winner toast and leaves the
 * dialog open. It reads shared static match state on the score card activity.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class SubmitResultListener implements View.OnClickListener {
    private final MatchScoreCardActivity activity;
    private final CheckBox allOutCheckBox;
    private final AlertDialog dialog;
    /**
     * Only the first entry is read, and it is used as the winner text.
     */
    private final String[] teamNames;
    private final EditText resultMarginText;
    private final CheckBox abandonedCheckBox;
    private final RadioButton team1Radio;
    private final RadioButton team2Radio;
    private final RadioButton drawRadio;

    public SubmitResultListener(MatchScoreCardActivity activity, CheckBox allOutCheckBox, AlertDialog dialog, String[] teamNames, EditText resultMarginText, CheckBox abandonedCheckBox, RadioButton team1Radio, RadioButton team2Radio, RadioButton drawRadio) {
        this.activity = activity;
        this.allOutCheckBox = allOutCheckBox;
        this.dialog = dialog;
        this.teamNames = teamNames;
        this.resultMarginText = resultMarginText;
        this.abandonedCheckBox = abandonedCheckBox;
        this.team1Radio = team1Radio;
        this.team2Radio = team2Radio;
        this.drawRadio = drawRadio;
    }

    @Override public void onClick(View v) {
        // Runs before any validation, so the all-out mark is saved even when the click then only
        // shows a toast.
        if (MatchScoreCardActivity.currentMatch.getInning() == 1 && allOutCheckBox.isChecked()) {
            MatchScoreCardActivity.battingScore.setIsAllOut(1);
            NorviRex.getInstance().appManager.updateMatchDetail(MatchScoreCardActivity.battingScore.getPkMatchDetId(), MatchScoreCardActivity.battingScore.getContentValues());
        }
        com.orhanobut.logger.Logger.d("WIN ID >> " + activity.winnerMatchDetailId);
        // A non-zero winner id decides the result on its own, whatever the abandon box or the
        // radios show.
        if (activity.winnerMatchDetailId != 0) {
            dialog.dismiss();
            // The margin is added in brackets only when one is typed: with team name Lions and
            // margin 5 runs the text is Lions (5 runs), and with no margin it is just Lions.
            activity.endMatchWithResult("Resulted", (teamNames[0] + ((!AppUtils.isEmptyString(resultMarginText.getText().toString())) ? " (" + resultMarginText.getText().toString() + ")" : "")), activity.winnerMatchDetailId);
        } else {
            if (MatchScoreCardActivity.currentMatch.getInning() == 1) {
                if (abandonedCheckBox.isChecked()) {
                    String margin;
                    if (!AppUtils.isEmptyString(resultMarginText.getText().toString())) {
                        margin = resultMarginText.getText().toString();
                    } else {
                        // With no margin typed, the result text falls back to the word Abandoned,
                        // and the winner id passed is 0.
                        margin = "Abandoned";
                    }
                    dialog.dismiss();
                    activity.endMatchWithResult("Abandoned", margin, 0);
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.select_win_team), 1, false);
                }
            } else {
                // Any of the three radios passes this check; with no winner id the match then ends
                // as Drawn, but only once a margin is typed, otherwise the same toast shows.
                if (!(team1Radio.isChecked() || team2Radio.isChecked() || drawRadio.isChecked())) {
                    AppUtils.showToast(activity, activity.getString(R.string.select_win_team), 1, false);
                } else if (!AppUtils.isEmptyString(resultMarginText.getText().toString())) {
                    dialog.dismiss();
                    activity.endMatchWithResult("Drawn", resultMarginText.getText().toString(), 0);
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.select_win_team), 1, false);
                }
            }
        }
    }
}
