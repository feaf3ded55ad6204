/*
 * Handles the server reply to an end-of-day request for a match in progress. On error it only
 * hides the progress dialog and logs. On success it moves the match's current inning back by one
 * when it is above 1 and saves the match through appManager. It then records an "End of Day"
 * scoring rule built from an earlier inning's detail and that inning's "SB" and "NSB" batsmen.
 * Last, it sets the activity's match end flag to 1 and starts the sync service with that flag.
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

public class EndOfDayCallback extends CallbackAdapter {

    public final StartInningsActivity activity;
    public final Dialog dialog;

    public EndOfDayCallback(StartInningsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // On error the progress dialog is hidden and nothing else changes, and no message is
        // shown.
        if (err != null) {
            AppUtils.hideProgress(dialog);
            Logger.d("err " + err);
            return;
        }
        Object jsonObject = baseResponse.getData();
        Logger.d("jsonObject " + jsonObject);
        // The inning never drops below 1: inning 3 becomes 2, while inning 1 stays 1.
        if (StartInningsActivity.getMatch(activity).getCurrentInning() > 1) {
            StartInningsActivity.getMatch(activity).setCurrentInning(StartInningsActivity.getMatch(activity).getCurrentInning() - 1);
        }
        NorviRex.getInstance();
        // The changed inning is saved before the detail lookup below, which reads the match's
        // inning again.
        NorviRex.appManager.updateMatch(StartInningsActivity.getMatch(activity).getPkMatchId(), StartInningsActivity.getMatch(activity).getContentValueInning());
        AppUtils.hideProgress(dialog);
        ScoringRuleData scoreData = new ScoringRuleData();
        NorviRex.getInstance();
        // This uses the already lowered inning minus one, so a match at inning 3 becomes 2 and
        // then looks up inning 1 here.
        scoreData.battingTeamMatchDetail = NorviRex.appManager.getMatchDetailByInning(StartInningsActivity.getMatch(activity).getPkMatchId(), StartInningsActivity.getMatch(activity).getCurrentInning() - 1);
        // When no detail exists for that inning, no scoring rule is stored, but the end flag and
        // the sync below still run.
        if (scoreData.battingTeamMatchDetail != null) {
            scoreData.match = StartInningsActivity.getMatch(activity);
            NorviRex.getInstance();
            scoreData.batsmanA = NorviRex.appManager.getBatsmanByType(scoreData.battingTeamMatchDetail.getFkMatchId(),
                    scoreData.battingTeamMatchDetail.getFkTeamId(), scoreData.battingTeamMatchDetail.getInning(), "SB");
            NorviRex.getInstance();
            scoreData.batsmanB = NorviRex.appManager.getBatsmanByType(scoreData.battingTeamMatchDetail.getFkMatchId(),
                    scoreData.battingTeamMatchDetail.getFkTeamId(), scoreData.battingTeamMatchDetail.getInning(), "NSB");
            NorviRex.getInstance();
            NorviRex.appManager.insertScoringRule(scoreData, "End of Day", 1);
        }
        // The flag is set before the sync call, which reads it back, so the service receives 1.
        StartInningsActivity.setMatchEndFlag(activity, 1);
        StartInningsActivity.startSyncServiceStatic(activity, true, StartInningsActivity.getMatchEndFlag(activity), false);
    }
}
