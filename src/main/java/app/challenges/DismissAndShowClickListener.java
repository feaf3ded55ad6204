/*
 * Closes the dialog it was built with and then calls the activity's rejectChallenge on each click.
 */
package app.challenges;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class DismissAndShowClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final AlertDialog dialog;

    public DismissAndShowClickListener(TeamDetailProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the rejection starts, so it is already gone while
        // rejectChallenge runs.
        dialog.dismiss();
        activity.rejectChallenge();
    }
}
