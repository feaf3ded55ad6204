/*
 * Click handler in StartInningsActivity that works out the batting side's remaining wickets into a
 * shared label array and clears the other inputs. It then highlights view1 over view2 and stores
 * the batting match detail id through setWinTeamDetailId. WicketTypeListener does the reverse when
 * a radio choice changes: it zeroes that id and unhighlights the cards.
 */
package app.match.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class RemainingWicketsClickListener implements android.view.View.OnClickListener {

    /**
     * Array shared with the code that built this listener. Slot 0 is rewritten on each click, so
     * whoever holds the array sees the new label.
     */
    public final String[] wicketLabels;
    public final CheckBox checkbox;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioGroup radioGroup;
    public final EditText inputText;
    public final android.view.View view1;
    public final android.view.View view2;
    public final StartInningsActivity activity;

    public RemainingWicketsClickListener(StartInningsActivity activity, String[] wicketLabels, CheckBox checkbox, RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioGroup radioGroup, EditText inputText, android.view.View view1, android.view.View view2) {

        this.activity = activity;
        this.wicketLabels = wicketLabels;
        this.checkbox = checkbox;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radioGroup = radioGroup;
        this.inputText = inputText;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public void onClick(View view) {
        // Without a batting detail the click only shows a toast and changes nothing else.
        if (activity.batMatchDetail == null) {
            AppUtils.showToast(activity, activity.getString(R.string.something_wrong_try_other), Toast.LENGTH_LONG, true);
            return;
        }

        NorviRex.getInstance();
        int squadCount = NorviRex.appManager.getPlayingSquadCount(activity.batMatchDetail.getFkMatchId(), activity.batMatchDetail.getFkTeamId());
        // Remaining = squad − 1 − wickets fallen; e.g.
        // 11 players with 3 out gives 7.
        int remWickets = squadCount - 1 - activity.batMatchDetail.getTotalWicket();
        // The plural is used only above 1, so counts of 1, 0 or less read as "1 wicket" or "0
        // wicket".
        wicketLabels[0] = remWickets > 1 ? remWickets + " wickets" : remWickets + " wicket";

        // In the first inning only the checkbox is reset. In later innings the three radios, their
        // group and the text input are cleared instead.
        if (StartInningsActivity.getMatch(activity).getInning() == 1) {
            checkbox.setChecked(false);
        } else {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radioGroup.clearCheck();
            inputText.setText("");
        }


        StartInningsActivity.highlightCardStatic(activity, view1);
        StartInningsActivity.unhighlightCardStatic(activity, view2);
        // Records the batting detail's primary key as the chosen team; WicketTypeListener sets it
        // back to 0.
        StartInningsActivity.setWinTeamDetailId(activity, activity.batMatchDetail.getPkMatchDetId());
    }
}
