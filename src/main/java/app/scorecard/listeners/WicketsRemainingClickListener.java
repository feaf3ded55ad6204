/*
 * Handles picking the "wickets" margin card when a match result is entered, in the same way as the
 * runs card. It works out the batting side's wickets in hand and writes a label such as "3
 * wickets" into the shared strings array. It then resets the inputs for the current inning,
 * highlights this card, clears the other card and records the batting side's match detail id as
 * the winner.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class WicketsRemainingClickListener implements View.OnClickListener {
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

    public WicketsRemainingClickListener(MatchScoreCardActivity activity, String[] strings, CheckBox checkBox, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioGroup radioGroup, EditText editText, View firstView, View secondView) {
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
        NorviRex.getInstance();
        int totalTeamAWickets = NorviRex.appManager.getTeamPlayerCount(MatchScoreCardActivity.battingScore.getFkMatchId(), MatchScoreCardActivity.battingScore.getFkTeamId());
        // Wickets in hand equal the team's player count minus one, minus wickets lost; for
        // example, 11 players and 7 wickets lost give 3.
        int iWickets = totalTeamAWickets - 1 - MatchScoreCardActivity.battingScore.getTotalWicket();
        // Only counts above one take the plural, so 1 gives "1 wicket".
        if (iWickets > 1) {
            strings[0] = iWickets + " wickets";
        } else {
            strings[0] = iWickets + " wicket";
        }

        // Inning 1 resets only the checkbox. Later innings clear the three radio buttons, their
        // group and the text field.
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
        activity.winnerMatchDetailId = MatchScoreCardActivity.battingScore.getPkMatchDetId();

    }
}
