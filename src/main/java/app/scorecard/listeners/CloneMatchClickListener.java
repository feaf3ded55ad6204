/*
 * Answers the scoreboard's clone prompt. Confirming opens the start-match screen with the current
 * match id and a clone flag, then closes the scoreboard; declining only dismisses the dialog.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class CloneMatchClickListener implements DialogInterface.OnClickListener {
    
    public final ScoreBoardActivity activity;

    public CloneMatchClickListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                Intent intent = new Intent(activity, StartMatchActivityNew.class);
                intent.putExtra("match_id", activity.matchId);
                // A match counts as a tournament match only when tournamentId is positive, and
                // only then are the tournament and round ids added.
                intent.putExtra("is_tournament_match", activity.tournamentId > 0);
                if (activity.tournamentId > 0) {
                    intent.putExtra("tournament_id", activity.tournamentId);
                    intent.putExtra("tournament_round_id", activity.tournamentRoundId);
                }
                intent.putExtra("match_id", activity.matchId);
                intent.putExtra("extra_is_clone", true);
                activity.startActivity(intent);
                // The scoreboard finishes after starting the new screen, so going back does not
                // return to it.
                activity.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
