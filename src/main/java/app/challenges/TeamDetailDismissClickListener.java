/*
 * Holds a team detail profile activity and an alert dialog, and dismisses that dialog when the
 * view it is set on is clicked.
 */
package app.challenges;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

/**
 * Click handler whose only effect is closing the given dialog.
 */
public class TeamDetailDismissClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final AlertDialog dialog;

    /**
     * Both references stay held as long as a view keeps this listener.
     */
    public TeamDetailDismissClickListener(TeamDetailProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
