/*
 * Handles the response to resuming a match's scoring. It records the outcome in the static
 * MatchesActivity.isMatchResumed flag. On success it hands the returned object to
 * ResumeScoringManager.saveSyncedMatchDataOf for the owning manager.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class ResumeMatchScoringCallback extends CallbackAdapter {

    public final ResumeScoringManager owner;
    public final Dialog dialog;

    public ResumeMatchScoringCallback(ResumeScoringManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        AppUtils.hideProgress(this.dialog);
        if (err != null) {
            MatchesActivity.isMatchResumed = false;
            Logger.d("err " + err);
            return;
        }
        JsonObject obj = (JsonObject) res.getData();
        Logger.d("JSON RESUME MANGER " + obj);
        try {
            // Set before parsing, so the flag stays true even if the JSON cannot be parsed and
            // nothing is saved.
            MatchesActivity.isMatchResumed = true;
            JSONObject r = new JSONObject(obj.toString());
            ResumeScoringManager.saveSyncedMatchDataOf(this.owner, r, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
