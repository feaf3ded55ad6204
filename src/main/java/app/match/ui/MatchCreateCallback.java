/*
 * Handles the server reply to creating a match from the start-match screen. On success it reads
 * the new match id and ball type and stores any returned ground locally. It then builds the local
 * match record from the activity's form values and saves per-match scoring switches to
 * preferences. After that it either goes on to replacing the playing squads, or dismisses the
 * dialog and opens the next screen chosen by the activity's state. Error code 20031 resets the
 * date field to now and retries the creation.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.Ground;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.GroundTable;
import app.scorecard.listeners.MediaUploader;
import app.logging.Logger;

public class MatchCreateCallback extends CallbackAdapter {

    public final StartMatchActivityNew activity;

    public final Dialog dialog;

    /**
     * When this is true and the squads are valid, success continues into removePlayingSquad, which
     * is handed the dialog still open; otherwise the dialog is dismissed here.
     */
    public final boolean startAfterCreate;

    public MatchCreateCallback(StartMatchActivityNew sman, Dialog dialog,
                               boolean isReschedule) {
        this.activity = sman;
        this.dialog = dialog;
        this.startAfterCreate = isReschedule;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // Reset before either branch, so the step marker goes back to zero whatever the outcome.
        activity.nextStep = 0;
        if (errorResponse != null) {
            AppUtils.dismissDialog(dialog);
            Logger.debug("err " + errorResponse);
            // This one code triggers an automatic retry: the date field gets the current time in
            // the display format, and createMatch runs again with the same flag. Any other error
            // only shows its message.
            if (errorResponse.getCode() == 20031) {
                String dateTime = AppUtils.getCurrentDate("EE, MMM dd yyyy hh:mm a");
                activity.etDateTime.setText(dateTime);
                StartMatchActivityNew.createMatch(activity, startAfterCreate);
            } else {
                AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
            }
            return;
        }
        JsonObject jsonObject = (JsonObject) response.getData();
        Logger.debug("jsonObject " + jsonObject.toString());

        try {
            JSONObject jObj = new JSONObject(jsonObject.toString());
            // optInt and optString fall back to 0 and an empty string when a key is missing.
            int matchId = jObj.optJSONObject("match_details").optInt("match_id");
            String ballType = jObj.optJSONObject("match_details").optString("ball_type");

            // The ground is optional. When present it is marked active, becomes the activity's
            // ground id, and is inserted into the local ground table before createMatchRequest
            // below reads getGroundId.
            if (jObj.optJSONObject("ground_details") != null) {
                Ground ground = new Ground(jObj.optJSONObject("ground_details"));
                ground.setIsActive(1);

                StartMatchActivityNew.setGroundId(activity, ground.getPkGroundId());

                NorviRex.getInstance();
                NorviRex.appManager.insertValues(GroundTable.groundTable, new ContentValues[]{ground.getContentValue()});
            }
            Logger.debug("finalBallType " + ballType);

            // The ground id set above is the one passed into createMatchRequest, and the date is
            // converted from the field's display text into the API format.
            NorviRex.getInstance();
            StartMatchActivityNew.setMatch(activity, NorviRex.appManager
                    .createMatchRequest(matchId, StartMatchActivityNew.getOverType(activity), ballType,
                            String.valueOf(StartMatchActivityNew.getOvers(activity)),
                            StartMatchActivityNew.getGroundId(activity),
                            AppUtils.convertDateForApi(activity.etDateTime.getText()
                                    .toString()),
                            NorviRex.getInstance().getCurrentUser().getUserId(),
                            AppUtils.getDeviceIdentifier(), StartMatchActivityNew.getInnings(activity),
                            activity.teamA,
                            activity.teamB, activity.tournamentId, activity.tournamentRoundId));


            // The no-ball run switch is stored under the bare match id only for matches outside a
            // tournament, while both wagon keys are stored for every match, the boundaries one
            // always as true. For example, match 512 gives the keys "512", "waagon_eneble-512" and
            // "waagon_eneble_boundaries-512".
            if (activity.tournamentId == 0) {
                PrefsHelper.getPreferences(activity, PrefKeys.MATCH_SCORING).putBoolean(matchId + "", activity.switchNoBallRunCount.isChecked());
            }
            PrefsHelper.getPreferences(activity, PrefKeys.MATCH_SCORING).putBoolean("waagon_eneble-" + matchId, activity.switchWagon.isChecked());
            PrefsHelper.getPreferences(activity, PrefKeys.MATCH_SCORING).putBoolean("waagon_eneble_boundaries-" + matchId, true);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The screens below are tried in order and only the first match runs: match officials,
        // walkover, abandon, photo upload, otherwise the activity closes.
        if (startAfterCreate && StartMatchActivityNew.isSquadValid(activity)) {
            StartMatchActivityNew.removePlayingSquad(activity, dialog);
        } else {
            AppUtils.dismissDialog(dialog);
            if (activity.isMatchOfficialClicked) {
                Intent intent = new Intent(activity, MatchOfficialSelectionActivity.class);
                intent.putExtra("match_id", StartMatchActivityNew.getMatch(activity).getPkMatchId());
                intent.putExtra("extra_ground_id", StartMatchActivityNew.getMatch(activity).getFkGroundId());
                intent.putExtra("tournament_id", activity.tournamentId);
                activity.startActivity(intent);
                AppUtils.setMatchSetupDone(activity, true);
            } else if (StartMatchActivityNew.isWalkover(activity)) {
                StartMatchActivityNew.runWalkoverDialog(activity);
            } else if (StartMatchActivityNew.isAbandoned(activity)) {
                StartMatchActivityNew.showAbandonDialog(activity);
            } else if (StartMatchActivityNew.isPhotoPending(activity)) {
                activity.photoUploadHelper = new MediaUploader(activity,
                        StartMatchActivityNew.getMatch(activity).getPkMatchId(), false);
                activity.startPhotoUpload();
            } else {
                activity.finish();
            }
        }
    }
}
