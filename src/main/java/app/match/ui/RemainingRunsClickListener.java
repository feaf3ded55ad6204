/*
 * Click handler for the start-innings card that names the bowling side as the winner. It works out
 * how many runs the batting side still needs and writes that as text into the caller's runTexts
 * array. It then resets the other result inputs, highlights this card and records the bowling
 * side's match-detail id as the winning team. Without batting details it only shows an error
 * toast.
 */
package app.match.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;
import com.norvirex.android.util.AppUtils;

public class RemainingRunsClickListener implements View.OnClickListener {
    public final StartInningsActivity activity;
    /**
     * Slot 0 is overwritten on each click; the array belongs to the caller, so the new text is
     * visible there.
     */
    public final String[] runTexts;
    public final CheckBox checkBox;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;
    public final EditText editText;
    public final View panelView;
    public final View nextView;

    public RemainingRunsClickListener(StartInningsActivity activity, String[] runTexts, CheckBox checkBox, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioGroup radioGroup, EditText editText, View panelView, View nextView) {
        this.activity = activity;
        this.runTexts = runTexts;
        this.checkBox = checkBox;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
        this.editText = editText;
        this.panelView = panelView;
        this.nextView = nextView;
    }

    @Override
    public void onClick(View view) {
        if (activity.batMatchDetail != null) {
            // bowlMatchDetail has no null check of its own, so it must be set whenever
            // batMatchDetail is.
            int revisedTarget = activity.bowlMatchDetail.getRevisedTarget();
            int remainingRuns;
            if (StartInningsActivity.getMatch(activity).getInning() == 1) {
                // For inning 1, the target is the revised target when above zero, else the bowling
                // side's total. Example: revised 0, bowling 150, batting 142 gives 8. A negative
                // result is clamped to 0.
                remainingRuns = (revisedTarget > 0 ? revisedTarget : activity.bowlMatchDetail.getTotalRun()) - activity.batMatchDetail.getTotalRun();
                if (remainingRuns < 0) {
                    remainingRuns = 0;
                }
            } else {
                NorviRex.getInstance();
                // For other innings, both totals come from the app manager for this match, bowling
                // team first.
                int target = NorviRex.appManager.getTeamTotalRuns(activity.bowlMatchDetail.getFkTeamId(), StartInningsActivity.getMatch(activity).getPkMatchId());

                NorviRex.getInstance();
                remainingRuns = target - NorviRex.appManager.getTeamTotalRuns(activity.batMatchDetail.getFkTeamId(), StartInningsActivity.getMatch(activity).getPkMatchId());
                if (remainingRuns < 0) {
                    remainingRuns = 0;
                }
            }

            // The singular form is used only for exactly 1: 1 gives "1 run", 8 gives "8 runs".
            runTexts[0] = remainingRuns > 1 ? remainingRuns + " runs" : remainingRuns + " run";
            // Inning 1 unchecks the checkbox; other innings clear the three radio buttons, the
            // group's check and the typed text, leaving only this card's choice.
            if (StartInningsActivity.getMatch(activity).getInning() == 1) {
                checkBox.setChecked(false);
            } else {
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioGroup.clearCheck();
                editText.setText("");
            }

            StartInningsActivity.highlightCardStatic(activity, panelView);
            StartInningsActivity.unhighlightCardStatic(activity, nextView);

            //set winning team as bowling team
            StartInningsActivity.setWinTeamDetailId(activity, activity.bowlMatchDetail.getPkMatchDetId());
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.something_wrong_try_other), 1, true);
        }
    }
}
