/*
 * Handles the server reply to ending an inning on the match score card and chooses what comes
 * next. After closing the progress dialog, it reports any error and shows the inning-end toast. It
 * then branches on isNextInning and on whether the shared bowlingScore has a stored inning start
 * time. The branches can start the next inning, open the scoreboard, return a result, swap innings
 * or show the match result.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class InningEndCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final boolean isNextInning;
    public final MatchScoreCardActivity activity;
    /**
     * Forwarded unchanged to the start-inning request and to the match result display.
     */
    public final String inningType;
    /**
     * When true and no next inning follows, the screen closes with a result instead of swapping
     * innings in place. It is also forwarded to the start-inning request.
     */
    public final boolean finishOnResult;

    public InningEndCallback(MatchScoreCardActivity activity, Dialog dialog, boolean isNextInning, String inningType, boolean finishOnResult) {
        this.activity = activity;
        this.dialog = dialog;
        this.isNextInning = isNextInning;
        this.inningType = inningType;
        this.finishOnResult = finishOnResult;
    }

    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(this.dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(this.activity, errorResponse.getMessage(), 1, false);
        }
        // An error reply does not return early: the inning-end toast and the branches below still
        // run. A null reply only skips this log.
        if (baseResponse != null) {
            Logger.d("END INNING  " + ((JsonObject) baseResponse.getData()).toString());
        }
        try {
            AppUtils.showToast(this.activity, this.activity.getString(R.string.inning_end), 2, false);
            if (this.isNextInning) {
                NorviRex.getInstance();
                // An empty stored start time on bowlingScore decides the path. With
                // isNextInning it is stamped with the current time as both start and end, saved
                // locally, then ended; otherwise both sides have batted and the match is over, so
                // its scoreboard opens.
                if (NorviRex.appManager.getInningStartTime(MatchScoreCardActivity.bowlingScore).equalsIgnoreCase("")) {
                    MatchScoreCardActivity.bowlingScore.setInningStartTime(AppUtils.getCurrentDateTime());
                    MatchScoreCardActivity.bowlingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                    NorviRex.getInstance();
                    NorviRex.appManager.updateMatchDetail(MatchScoreCardActivity.bowlingScore.getPkMatchDetId(), MatchScoreCardActivity.bowlingScore.getContentValues());
                    MatchScoreCardActivity.callRequestStartInning(this.activity, MatchScoreCardActivity.bowlingScore.getFkMatchId(), MatchScoreCardActivity.bowlingScore.getFkTeamId(), this.isNextInning, this.inningType, this.finishOnResult);
                } else {
                    this.activity.openScoreBoardAndFinish();
                }
            } else {
                NorviRex.getInstance();
                // The same empty start time test as above, here for an inning that ended with no
                // next inning.
                if (NorviRex.appManager.getInningStartTime(MatchScoreCardActivity.bowlingScore).equalsIgnoreCase("")) {
                    if (this.finishOnResult) {
                        // -1 is Activity.RESULT_OK, passed back to the screen that started this
                        // one.
                        this.activity.setResult(-1);
                        this.activity.finish();
                    } else {
                        this.activity.swapInnings();
                    }
                } else {
                    this.activity.showMatchResult("", this.inningType, 0);
                }
            }
        } catch (Exception e) {
            // Any exception thrown in the branches is only printed, and the screen stays where it
            // is with the dialog already closed.
            e.printStackTrace();
        }
    }
}
