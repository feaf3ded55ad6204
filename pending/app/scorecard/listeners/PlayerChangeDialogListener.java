package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

/**
 * Replaces a batsman with player when the dialog is confirmed, while the negative button only
 * closes it.
 */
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
                if (MatchScoreCardActivity.batsmanOne.getPkPlayerId() == MatchScoreCardActivity.getPendingWickets(activity)) {
                    player.setBattingInfo(MatchScoreCardActivity.batsmanOne.getBattingInfo());
                    MatchScoreCardActivity.batsmanOne = player;
                } else {
                    player.setBattingInfo(MatchScoreCardActivity.batsmanTwo.getBattingInfo());
                    MatchScoreCardActivity.batsmanTwo = player;
                }

                NorviRex.getInstance();
                // The swap is stored first, and then the ball history, the scoring data and the
                // score view are refreshed in that order.
                NorviRex.appManager.replaceBatsman(MatchScoreCardActivity.match.getPkMatchId(), MatchScoreCardActivity.currentScore.getFkTeamId(), MatchScoreCardActivity.getPendingWickets(activity), player.getPkPlayerId(), MatchScoreCardActivity.match.getCurrentInning());
                MatchScoreCardActivity.refreshBallHistory(activity);
                MatchScoreCardActivity.reloadScoringData(activity);
                MatchScoreCardActivity.updateScoreView(activity, false, MatchScoreCardActivity.getOverCount(activity), false);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
