/*
 * Closes the given dialog and then asks the scorecard activity to show its second super-over
 * dialog, so one dialog replaces the other on a single click.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ActivityDialogDismissListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final Dialog dialog;

    public ActivityDialogDismissListener(MatchScoreCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showSuperOverDialog2();
    }
}
