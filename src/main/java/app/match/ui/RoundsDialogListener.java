/*
 * Answers a dialog about tournament rounds in StartMatchSelectionActivity. Positive opens
 * AddRoundsActivityKt for the tournament and waits for a result. Negative goes straight to
 * StartMatchActivityNew with the tournament flag, tournament id and round id, then closes the
 * selection screen.
 */
package app.match.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.model.Round;
import com.norvirex.norvirex.tournament.AddRoundsActivityKt;

import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

public class RoundsDialogListener implements DialogInterface.OnClickListener {
    public final StartMatchSelectionActivity activity;

    public RoundsDialogListener(StartMatchSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                Intent intent = new Intent(activity, AddRoundsActivityKt.class);
                intent.putExtra("tournament_id", activity.tournamentId);
                // An empty list is passed as the rounds extra, so the rounds screen starts with
                // none.
                intent.putExtra("extra_tournament_rounds", new ArrayList<Round>());
                // Request code 0 is used, and the selection activity stays open to receive the
                // result.
                activity.startActivityForResult(intent, 0);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                Intent newIntent = new Intent(activity, StartMatchActivityNew.class);
                newIntent.putExtra("is_tournament_match", activity.isTournamentMatch);
                newIntent.putExtra("tournament_id", activity.tournamentId);
                newIntent.putExtra("tournament_round_id", activity.roundId);
                activity.startActivity(newIntent);
                // The enter animation is applied right after the match screen starts and before
                // this activity finishes.
                AppUtils.applyEnterAnimation(activity, true);
                activity.finish();
                break;
        }
    }
}
