/*
 * Click handler that closes the alert dialog given at construction, whichever view was clicked.
 */
package app.scorecard.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class DismissDialogListener implements View.OnClickListener {

    private final MatchScoreCardActivity activity;
    private final AlertDialog owner;

    public DismissDialogListener(MatchScoreCardActivity activity, AlertDialog owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        owner.dismiss();
    }
}
