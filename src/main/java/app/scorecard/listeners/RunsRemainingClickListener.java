/*
 * Handles picking the "runs" margin card when a match result is entered. It computes the run gap
 * between the teams and writes a label such as "12 runs" into the shared strings array. It then
 * resets the other inputs, highlights this card, clears the other card and records the bowling
 * side's match detail id as the winner. Scores and the current match come from static fields of
 * MatchScoreCardActivity, which must be set before any click.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class RunsRemainingClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final EditText editText;
    public final MatchScoreCardActivity activity;
    public final String[] strings;
    public final RadioButton radioFirst;
    public final View firstView;
    public final View secondView;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioGroup radioGroup;

    public RunsRemainingClickListener(MatchScoreCardActivity activity, String[] strings, CheckBox checkBox, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioGroup radioGroup, EditText editText, View firstView, View secondView) {
        this.activity = activity;
        this.strings = strings;
        this.checkBox = checkBox;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.editText = editText;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        int runs;
        int target = MatchScoreCardActivity.bowlingScore.getRevisedTarget();
        if (MatchScoreCardActivity.currentMatch.getInning() == 1) {
            // A revised target above zero replaces the bowling side's total; for example, a target
            // of 150 with the batting side on 120 gives 30 runs.
            int totalRuns = target <= 0 ? MatchScoreCardActivity.bowlingScore.getTotalRun() : target;
            int remainingRun = totalRuns - MatchScoreCardActivity.battingScore.getTotalRun();
            // A negative gap is clamped to zero.
            if (remainingRun < 0) {
                remainingRun = 0;
            }

            runs = remainingRun;
        } else {
            NorviRex.getInstance();
            // Outside inning 1, both totals come from appManager for each team in this match, and
            // the gap is the bowling team's total minus the batting team's.
            int totalBOneRuns = NorviRex.appManager.getTeamTotalRuns(MatchScoreCardActivity.bowlingScore.getFkTeamId(), MatchScoreCardActivity.currentMatch.getPkMatchId());
            NorviRex.getInstance();
            int totalATwoRuns = NorviRex.appManager.getTeamTotalRuns(MatchScoreCardActivity.battingScore.getFkTeamId(), MatchScoreCardActivity.currentMatch.getPkMatchId());
            runs = totalBOneRuns - totalATwoRuns;

            if (runs < 0) {
                runs = 0;
            }
        }

        // Only values above one take the plural, so 0 gives "0 run".
        if (runs > 1) {
            strings[0] = runs + " runs";
        } else {
            strings[0] = runs + " run";
        }

        // In inning 1 only the checkbox is reset. Otherwise the three radio buttons, their group
        // and the text field are cleared.
        if (MatchScoreCardActivity.currentMatch.getInning() == 1) {
            checkBox.setChecked(false);
        } else {
            radioFirst.setChecked(false);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);
            radioGroup.clearCheck();
            editText.setText("");
        }

        activity.highlightSelectedCard(firstView);
        activity.resetCardSelection(secondView);
        activity.winnerMatchDetailId = MatchScoreCardActivity.bowlingScore.getPkMatchDetId();

    }
}
