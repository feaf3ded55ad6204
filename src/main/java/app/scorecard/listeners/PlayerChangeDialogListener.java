/*
 * Applies a confirmed batsman substitution to the live scoring state. On the positive button the
 * new player takes the place of whichever batsman matches replacedBatsmanId in the activity's
 * static striker or nonStriker slot, the change is stored through the app manager, and
 * partnership, scoring rules, scoreboard and sync are refreshed in that order; the negative button
 * only closes the dialog.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class PlayerChangeDialogListener implements DialogInterface.OnClickListener {

    public final MatchScoreCardActivity activity;
    public final Player player;

    public PlayerChangeDialogListener(MatchScoreCardActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The new player takes over the batting info of the batsman being replaced
                if (MatchScoreCardActivity.striker.getPkPlayerId() == activity.replacedBatsmanId) {
                    player.setBattingInfo(MatchScoreCardActivity.striker.getBattingInfo());
                    MatchScoreCardActivity.striker = player;
                } else {
                    player.setBattingInfo(MatchScoreCardActivity.nonStriker.getBattingInfo());
                    MatchScoreCardActivity.nonStriker = player;
                }
                // the row is his from now on, so the next ball's save keeps him in the card
                player.getBattingInfo().setFkPlayerId(player.getPkPlayerId());

                // The returned instance is discarded; only the static appManager is used after it.
                NorviRex.getInstance();
                NorviRex.appManager.replaceBatsman(MatchScoreCardActivity.currentMatch.getPkMatchId(), MatchScoreCardActivity.battingScore.getFkTeamId(), activity.replacedBatsmanId, player.getPkPlayerId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
                // The partnership is fetched after replaceBatsman so it is read with the new pair
                // stored.
                MatchScoreCardActivity.currentPartnership = NorviRex.appManager.getPartnership(MatchScoreCardActivity.currentMatch.getPkMatchId(), MatchScoreCardActivity.battingScore.getFkTeamId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
                activity.updateScoringRuleData();
                activity.updateScoreboard();
                activity.startSyncService(false, activity.currentBallIndex, false);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
