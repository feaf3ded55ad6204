/*
 * Completes a score card sync. The progress dialog always closes, and an error is shown as a
 * toast. A success handles local batsman records for the two current batsmen and may then open the
 * next selection screen. It reads shared static scoring state on the score card activity, so that
 * state must be set before the response arrives.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;

public class ScoreCardRefreshCallback extends CallbackAdapter {
    /**
     * When true, a success prompts for missing players: new batsmen first, otherwise the bowler.
     */
    private final boolean openOnSuccess;
    private final MatchScoreCardActivity activity;
    private final Dialog dialog;

    public ScoreCardRefreshCallback(MatchScoreCardActivity activity, Dialog dialog, boolean openOnSuccess) {
        this.activity = activity;
        this.dialog = dialog;
        this.openOnSuccess = openOnSuccess;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
        } else {
            // Each batsman slot is handled on its own; a null slot is skipped, so one current
            // batsman is still processed when the other slot is empty.
            if (MatchScoreCardActivity.scoringRuleData.batsmanA != null) {
                //check particular batsman record exists in local
                if (!AppUtils.isEmptyString(NorviRex.getInstance().appManager.getBatsmanRecord(MatchScoreCardActivity.scoringRuleData.match.getPkMatchId(),
                        MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                        MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getInning(), MatchScoreCardActivity.scoringRuleData.batsmanA.getPkPlayerId()))) {
                    // Written through the shared app manager, keyed by match, batting team, player
                    // and inning; the same steps repeat for the second batsman below.
                    NorviRex.getInstance().appManager.insertBatsmanRecord(MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                            MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                            MatchScoreCardActivity.scoringRuleData.batsmanA.getPkPlayerId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
                }
            }
            if (MatchScoreCardActivity.scoringRuleData.batsmanB != null) {
                //check particular batsman record exists in local
                if (!AppUtils.isEmptyString(NorviRex.getInstance().appManager.getBatsmanRecord(MatchScoreCardActivity.scoringRuleData.match.getPkMatchId(),
                        MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                        MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getInning(), MatchScoreCardActivity.scoringRuleData.batsmanB.getPkPlayerId()))) {
                    NorviRex.getInstance().appManager.insertBatsmanRecord(MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                            MatchScoreCardActivity.scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                            MatchScoreCardActivity.scoringRuleData.batsmanB.getPkPlayerId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
                }
            }

            // The data is only logged; a success without data still goes on to the selection step.
            if (baseResponse.getData() != null) {
                JsonObject jsonObject = (JsonObject) baseResponse.getData();
                com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
            }
            if (openOnSuccess) {
                // New batsmen take priority: the bowler screen opens only when no batsman is
                // needed and no current bowler is set; otherwise nothing opens.
                if (activity.needsNewBatsmen()) {
                    activity.openSelectNewBatsman();
                } else if (MatchScoreCardActivity.currentBowler == null) {
                    activity.openBowlerSelection();
                }
            }
        }
    }
}
