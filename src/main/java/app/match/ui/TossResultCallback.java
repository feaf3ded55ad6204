/*
 * Handles the server reply after the toss is sent. The progress dialog is dismissed first, and a
 * failure only shows the error message. On success, three integer flags are read from the response
 * data, and the match's stored data is rebuilt through the shared app manager. That rebuild
 * deletes the match data, inserts both team scores and updates the match row, in that order. The
 * teams, match, scores and flags are then passed to the innings screen, and the toss screen
 * finishes.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.matches.TossActivity;
import com.norvirex.norvirex.model.MatchScore;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;
import com.norvirex.android.util.AppUtils;

/**
 * The type Toss result call back.
 */
public class TossResultCallback extends CallbackAdapter {

    public final TossActivity tossActivity;
    public final Dialog progressDialog;

    /**
     * Instantiates a new Toss result call back.
     *
     * @param tossActivity   the toss activity
     * @param progressDialog the progress dialog
     */
    public TossResultCallback(TossActivity tossActivity, Dialog progressDialog) {
        this.tossActivity = tossActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // Dismissed before the branch, so the dialog closes on both failure and success.
        AppUtils.dismissDialog(progressDialog);
        if (error != null) {
            Logger.log("err " + error);
            AppUtils.showToast(tossActivity, error.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            JSONObject jsonObject = null;
            // These defaults of 0 stay when parsing fails, because the catch only prints the
            // trace. optInt also returns 0 for a missing or non-numeric key, so data of
            // {"is_video_analyst":1} gives 1 for that flag and 0 for the other two.
            int matchSyncBall = 0;
            int isVideoAnalyst = 0;
            int isLiveMatchEditScore = 0;

            try {
                jsonObject = new JSONObject(response.getData().toString());
                matchSyncBall = jsonObject.optInt("match_score_sync_ball");
                isVideoAnalyst = jsonObject.optInt("is_video_analyst");
                isLiveMatchEditScore = jsonObject.optInt("is_live_match_edit_score");


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Logs null when the data could not be parsed; the success flow still continues.
            Logger.log("jsonObject " + jsonObject);

            NorviRex.getInstance();
            // Clears the match's stored data, keyed by its primary id, before the two score
            // inserts below.
            NorviRex.appManager.deleteMatchData(TossActivity.getMatch(tossActivity).getPkMatchId());
            NorviRex.getInstance();
            MatchScore teamAScore = TossActivity.getTeamAScore(tossActivity);
            NorviRex.appManager.addMatchScore(teamAScore);
            // Stores the same score object back after the insert, so the screen and the bundle
            // below use the instance that was passed to addMatchScore.
            TossActivity.setTeamAScore(tossActivity, teamAScore);
            NorviRex.getInstance();
            MatchScore teamBScore = TossActivity.getTeamBScore(tossActivity);
            NorviRex.appManager.addMatchScore(teamBScore);
            TossActivity.setTeamBScore(tossActivity, teamBScore);

            NorviRex.getInstance();
            // Saves every content value of the match after the scores, completing the local
            // rebuild before the next screen opens.
            NorviRex.appManager.updateMatch(TossActivity.getMatch(tossActivity).getPkMatchId(),
                    TossActivity.getMatch(tossActivity).getContentValueAll());
            Bundle bundle = new Bundle();
            bundle.putParcelable("team_A", TossActivity.getTeamA(tossActivity));
            bundle.putParcelable("team_B", TossActivity.getTeamB(tossActivity));
            bundle.putParcelable("match", TossActivity.getMatch(tossActivity));
            // Team A's score is always sent as the batting detail and team B's as the bowling
            // detail.
            bundle.putParcelable("bat_match_detail", TossActivity.getTeamAScore(tossActivity));
            bundle.putParcelable("bowl_match_detail", TossActivity.getTeamBScore(tossActivity));
            // Marks the innings screen as opened straight from starting the match.
            bundle.putBoolean("FromStartMatch", true);
            bundle.putInt("match_sync_ball", matchSyncBall);
            bundle.putInt("is_live_match_edit_score", isLiveMatchEditScore);
            bundle.putInt("extra_is_video_analyst", isVideoAnalyst);
            Intent intent = new Intent(tossActivity, StartInningsActivity.class);
            intent.putExtras(bundle);
            tossActivity.startActivity(intent);
            // Finishing right after starting the innings screen takes the toss screen off the back
            // stack, so Back does not return to it.
            tossActivity.finish();

            AppUtils.applyActivityTransition(tossActivity, true);
        }
    }
}
