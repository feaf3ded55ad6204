/*
 * Handles the confirm button of the end-of-match result dialog in StartInningsActivity, choosing a
 * resulted, abandoned or drawn outcome from the dialog's check boxes, radio buttons and
 * description field. It may first persist the batting side's all-out flag. It then either
 * dismisses the dialog and hands a description, status label and winning team detail id to
 * showEndMatchResultStatic, or leaves the dialog open and shows the select_win_team toast.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AlertDialog;

public class InningsResultClickListener implements View.OnClickListener {
    public final StartInningsActivity activity;
    public final CheckBox allOutCheckBox;
    public final AlertDialog dialog;
    /**
     * Only index 0 is read, as the name that starts a resulted outcome's text.
     */
    public final String[] teamNames;
    public final EditText descriptionEdit;
    public final CheckBox abandonedCheckBox;
    public final RadioButton firstTeamRadio;
    public final RadioButton secondTeamRadio;
    public final RadioButton thirdTeamRadio;

    public InningsResultClickListener(StartInningsActivity activity, CheckBox allOutCheckBox, AlertDialog dialog, String[] teamNames, EditText descriptionEdit, CheckBox abandonedCheckBox, RadioButton firstTeamRadio, RadioButton secondTeamRadio, RadioButton thirdTeamRadio) {
        this.activity = activity;
        this.allOutCheckBox = allOutCheckBox;
        this.dialog = dialog;
        this.teamNames = teamNames;
        this.descriptionEdit = descriptionEdit;
        this.abandonedCheckBox = abandonedCheckBox;
        this.firstTeamRadio = firstTeamRadio;
        this.secondTeamRadio = secondTeamRadio;
        this.thirdTeamRadio = thirdTeamRadio;
    }

    @Override
    public void onClick(View v) {
        // In the first innings a checked all-out box sets isAllOut to 1 on batMatchDetail and
        // stores its content values under its primary key before any outcome is chosen, so this
        // write happens even when the click ends in a toast.
        if (StartInningsActivity.getMatch(activity).getInning() == 1 && allOutCheckBox.isChecked()) {
            activity.batMatchDetail.setIsAllOut(1);
            NorviRex.getInstance();
            NorviRex.appManager.updateMatchDetail(activity.batMatchDetail.getPkMatchDetId(), activity.batMatchDetail.getContentValues());
        }

        // A nonzero winning team detail id means a winner is set; team name Lions with description
        // "by 20 runs" gives "Lions (by 20 runs)", and an empty description gives just "Lions".
        if (StartInningsActivity.getWinTeamDetailId(activity) != 0) {
            dialog.dismiss();
            StartInningsActivity.showEndMatchResultStatic(
                    activity,
                    teamNames[0] + (!AppUtils.isEmptyString(descriptionEdit.getText().toString()) ? " (" + descriptionEdit.getText().toString() + ")" : ""),
                    "Resulted",
                    StartInningsActivity.getWinTeamDetailId(activity));
        }
        else {
            // With no winner in the first innings only abandonment is accepted; an empty
            // description falls back to the text Abandoned, and the winner id passed is 0.
            if (StartInningsActivity.getMatch(activity).getInning() == 1) {
                if (abandonedCheckBox.isChecked()) {
                    String description = !AppUtils.isEmptyString(descriptionEdit.getText().toString())
                            ? descriptionEdit.getText().toString() :
                            "Abandoned";
                    dialog.dismiss();
                    StartInningsActivity.showEndMatchResultStatic(activity, description, "Abandoned", 0);
                } else {
                    AppUtils.showToast(activity,
                            activity.getString(R.string.select_win_team),
                            1,
                            false);
                }
            } else if (firstTeamRadio.isChecked()
                    || secondTeamRadio.isChecked()
                    || thirdTeamRadio.isChecked()) {
                // After the first innings a draw needs one of the three radio buttons checked and
                // a nonempty description, which becomes the result text; if either is missing the
                // dialog stays open.
                if (!AppUtils.isEmptyString(descriptionEdit.getText().toString())) {
                    dialog.dismiss();
                    String description = descriptionEdit.getText().toString();
                    StartInningsActivity.showEndMatchResultStatic(activity, description, "Drawn", 0);
                } else {
                    AppUtils.showToast(activity,
                            activity.getString(R.string.select_win_team),
                            1,
                            false);
                }
            } else {
                AppUtils.showToast(activity,
                        activity.getString(R.string.select_win_team),
                        1,
                        false);
            }
        }
    }
}
