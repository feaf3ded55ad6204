/*
 * Finishes an update-match API call for the start-match screen. On error it dismisses the progress
 * dialog and then either retries with the current date and time (error code 20031) or shows the
 * server message. On success it writes the requested match settings to the local match table,
 * reloads the activity's cached match, stores any ground the server returned and saves per-match
 * preferences. It then hands off to playing-squad removal, opens official selection, or finishes
 * the activity.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.Ground;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.GroundTable;
import app.db.MatchMasterTable;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class MatchUpdateCallback extends CallbackAdapter {
    /**
     * When true and the squad is valid, success leads to removePlayingSquad rather than closing
     * the screen. The flag is also passed to the retry, so a retried update ends the same way.
     */
    public final boolean finishOnSuccess;
    public final Dialog dialog;
    public final CreateMatchRequest request;
    public final StartMatchActivityNew activity;

    public MatchUpdateCallback(StartMatchActivityNew activity, Dialog dialog, boolean finishOnSuccess, CreateMatchRequest request) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnSuccess = finishOnSuccess;
        this.request = request;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // nextStep is reset to 0 before either branch, so every response clears it, whether it
        // succeeded or failed.
        activity.nextStep = 0;
        if (err != null) {
            AppUtils.dismissDialog(dialog);
            com.orhanobut.logger.Logger.d("err " + err);
            // For 20031 the date field is overwritten with the current time, in the same pattern
            // the success branch parses back, and updateMatch runs again. If the server returns
            // 20031 again, another retry starts.
            if (err.getCode() == 20031) {
                String date_time = AppUtils.getCurrentDate("EE, MMM dd yyyy hh:mm a");
                activity.etDateTime.setText(date_time);
                StartMatchActivityNew.updateMatch(activity, finishOnSuccess);
            } else
                AppUtils.showMessage(activity, err.getMessage(), 1, false);

        } else {
            // The Gson object is reparsed through its string form into org.json, whose opt methods
            // return null or 0 for absent keys instead of throwing.
            JsonObject jsonObject=(JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("updateMatch jsonObject " + jsonObject.toString());
            try {
                JSONObject jobjResult = new JSONObject(jsonObject.toString());
                JSONObject jsonObjectMatchDetails = jobjResult.optJSONObject("match_details");
                // The server's match_id keys the preferences below, while the local update uses
                // the cached match's own pk id.
                int matchId = jsonObjectMatchDetails.optInt("match_id");
                String ballType = jobjResult.optJSONObject("match_details").optString("ball_type");
                // The row values come from the request that was sent, not from the response, so
                // the local row mirrors what the user submitted. The date is parsed from the text
                // field, which may hold the time set by a retry.
                ContentValues values = new ContentValues();
                values.put(MatchMasterTable.fkGroundId, request.groundId);
                values.put(MatchMasterTable.overs, request.overs);
                values.put(MatchMasterTable.ballType, request.ballType);
                values.put(MatchMasterTable.inning, request.matchInning);
                values.put(MatchMasterTable.matchType, request.matchType);
                values.put(MatchMasterTable.matchDateTime, AppUtils.parseDateTime(activity.etDateTime.getText().toString()));

                NorviRex.getInstance();
                NorviRex.appManager.updateMatch(StartMatchActivityNew.getMatch(activity).getPkMatchId(), values);
                NorviRex.getInstance();
                // Reloading after the update keeps the activity's cached match in step with the
                // database row, and the later steps read that cached match for the
                // official-selection extras.
                StartMatchActivityNew.setMatch(activity, NorviRex.appManager.getMatch(StartMatchActivityNew.getMatch(activity).getPkMatchId()));

                // A ground object in the response is saved as active, and its id becomes the
                // activity's ground id.
                if (jobjResult.optJSONObject("ground_details") != null) {
                    Ground objGround = new Ground(jobjResult.optJSONObject("ground_details"));
                    objGround.setIsActive(1);
                    StartMatchActivityNew.setGroundId(activity, objGround.getPkGroundId());
                    NorviRex.getInstance();
                    NorviRex.appManager.bulkInsert(GroundTable.groundTable, new ContentValues[]{objGround.getContentValue()});

                }
                com.orhanobut.logger.Logger.d("finalBallType " + ballType);
                // The no-ball run count switch is stored under the bare match id only for
                // non-tournament matches (tournamentId 0). The two wagon flags are stored for
                // every match, and the boundaries flag is always true.
                if (activity.tournamentId == 0)
                    PrefsHelper.getPrefs(activity, PrefKeys.matchPrefs).putBoolean("" + matchId, activity.switchNoBallRunCount.isChecked());

                PrefsHelper.getPrefs(activity, PrefKeys.matchPrefs).putBoolean("waagon_eneble-" + matchId, activity.switchWagon.isChecked());
                PrefsHelper.getPrefs(activity, PrefKeys.matchPrefs).putBoolean("waagon_eneble_boundaries-" + matchId, true);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With finishOnSuccess and a valid squad, the dialog is handed to removePlayingSquad
            // instead of being dismissed here.
            if (finishOnSuccess && StartMatchActivityNew.isSquadValid(activity))
                StartMatchActivityNew.removePlayingSquad(activity, dialog);
            else {
                AppUtils.dismissDialog(dialog);
                // Otherwise isMatchOfficialClicked chooses between opening official selection and
                // finishing the activity. Official selection gets the match, ground and tournament
                // ids and marks a refresh as required.
                if (activity.isMatchOfficialClicked) {
                    Intent intent = new Intent(activity, MatchOfficialSelectionActivity.class);
                    intent.putExtra("match_id", StartMatchActivityNew.getMatch(activity).getPkMatchId());
                    intent.putExtra("extra_ground_id", StartMatchActivityNew.getMatch(activity).getFkGroundId());
                    intent.putExtra("tournament_id", activity.tournamentId);
                    activity.startActivity(intent);
                    AppUtils.setRefreshRequired(activity, true);
                } else
                    activity.finish();
            }
        }
    }
}
