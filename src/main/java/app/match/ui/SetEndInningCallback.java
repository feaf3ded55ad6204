/*
 * Handles the server reply to an end-inning request. On error it hides the progress dialog and
 * shows the server message in a toast. On success with resume false, it hands control back to the
 * activity's follow-on path. With resume true it checks the stored start time of the bowling
 * side's detail. If that time is empty, it stamps start and end with the current time, saves the
 * detail and sends end-inning again. Otherwise it records an "End of Day" scoring rule and starts
 * the sync service with the match end flag set to 1.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SetEndInningCallback extends CallbackAdapter {
    public final StartInningsActivity activity;
    public final Dialog dialog;
    public final boolean resume;

    public SetEndInningCallback(StartInningsActivity activity, Dialog dialog, boolean resume) {
        this.activity = activity;
        this.dialog = dialog;
        this.resume = resume;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            AppUtils.hideProgress(dialog);
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(),
                    1, false);
            return;
        }

        // The success data is expected to be a JsonObject; it is only logged, not read.
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        Logger.d("jsonObject " + jsonObject.toString());
        AppUtils.hideProgress(dialog);
        if (resume) {
            NorviRex.getInstance();
            // The stored start time is compared with the empty string ignoring case, so only a
            // blank start time takes this branch.
            if (NorviRex.appManager.getInningStartTime(activity.bowlMatchDetail).equalsIgnoreCase("")) {
                activity.bowlMatchDetail.setInningStartTime(AppUtils.getCurrentDateTime());
                activity.bowlMatchDetail.setInningEndTime(AppUtils.getCurrentDateTime());
                NorviRex.getInstance();
                // The stamped detail is saved locally before end-inning is sent again with the
                // same resume value.
                NorviRex.appManager.updateMatchDetail(activity.bowlMatchDetail.getPkMatchDetId(),
                        activity.bowlMatchDetail.getContentValues());
                StartInningsActivity.sendEndInningStatic(activity, activity.bowlMatchDetail.getFkMatchId(),
                        activity.bowlMatchDetail.getFkTeamId(), resume);
            } else {
                ScoringRuleData scoreData = new ScoringRuleData();
                NorviRex.getInstance();
                // Unlike EndOfDayCallback, this does not lower the current inning first, so at
                // inning 3 it reads the detail of inning 2.
                scoreData.battingTeamMatchDetail = NorviRex.appManager
                        .getMatchDetailByInning(StartInningsActivity.getMatch(activity).getPkMatchId(),
                                StartInningsActivity.getMatch(activity).getCurrentInning() - 1);
                // Without that detail no scoring rule is stored, but the end flag and the sync
                // still run.
                if (scoreData.battingTeamMatchDetail != null) {
                    scoreData.match = StartInningsActivity.getMatch(activity);
                    NorviRex.getInstance();
                    scoreData.batsmanA = NorviRex.appManager.getBatsmanByType(scoreData.battingTeamMatchDetail.getFkMatchId(),
                                    scoreData.battingTeamMatchDetail.getFkTeamId(),
                                    scoreData.battingTeamMatchDetail.getInning(),
                                    "SB");

                    NorviRex.getInstance();
                    scoreData.batsmanB = NorviRex.appManager.getBatsmanByType(scoreData.battingTeamMatchDetail.getFkMatchId(),
                                    scoreData.battingTeamMatchDetail.getFkTeamId(),
                                    scoreData.battingTeamMatchDetail.getInning(),
                                    "NSB");

                    NorviRex.getInstance();
                    NorviRex.appManager.insertScoringRule(scoreData, "End of Day", 1);
                }
                // The flag is set first because the sync call reads it back, so the service
                // receives 1.
                StartInningsActivity.setMatchEndFlag(activity, 1);
                StartInningsActivity.startSyncServiceStatic(activity, true, StartInningsActivity.getMatchEndFlag(activity), false);
            }
        } else {
            // With resume false, all local updates are skipped and the activity's follow-on
            // handler continues.
            StartInningsActivity.resumeFollowOnFromReceiver(activity);
        }
    }
}
