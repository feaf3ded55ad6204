/*
 * Handles replies while the two playing squads are saved one after the other before the toss. With
 * action 0 the reply is for team A: it saves team A's squad and then sends team B's squad with the
 * same dialog. With action 1 it saves team B's squad, dismisses the dialog and goes to the next
 * screen chosen by the activity's state, by default the toss screen. nextStep tracks progress and
 * goes back to 0 on error or when the flow ends.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.TossActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.MediaUploader;
import app.logging.Logger;

public class TossFlowCallback extends CallbackAdapter {

    public final StartMatchActivityNew activity;
    /**
     * Only 0 and 1 have their own paths here; any other value skips the nextStep updates and the
     * team A branch, saves team B's squad, and goes no further.
     */
    public final int action;
    public final Dialog dialog;

    public TossFlowCallback(StartMatchActivityNew sman, int tossActionType, Dialog dialog) {
        activity = sman;
        action = tossActionType;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // Set before the error check: 1 after team A, 2 after team B, then put back to 0 below if
        // the call failed.
        if (action == 0) {
            activity.nextStep = 1;
        } else if (action == 1) {
            activity.nextStep = 2;
        }

        if (errorResponse != null) {
            if (action == 0) {
                activity.nextStep = 0;
            } else if (action == 1) {
                activity.nextStep = 0;
            }
            AppUtils.dismissDialog(dialog);
            Logger.debug("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
            return;
        }
        JsonObject jsonObject = (JsonObject) response.getData();
        Logger.debug("jsonObject " + jsonObject.toString());

        if (action == 0) {

            // save team A squad
            StartMatchActivityNew.savePlayingSquadA(activity);

            //add now team B squad
            StartMatchActivityNew.addPlayingSquad(activity, dialog, 1, activity.teamB.getPk_teamID(), activity.captainIdTeamB, activity.keeperIdTeamB,
                    activity.substituteIdTeamB, activity.playersTeamB);
        } else {


            // save team B squad
            StartMatchActivityNew.savePlayingSquadB(activity);
        }

        // Reaching here means both squads are saved; the dialog is dismissed only on this path,
        // because after team A it stays open for the team B request.
        if (action == 1) {

            activity.nextStep = 0;

            AppUtils.dismissDialog(dialog);
            if (activity.isMatchOfficialClicked) {
                Intent intent = new Intent(activity, MatchOfficialSelectionActivity.class);
                intent.putExtra("match_id", StartMatchActivityNew.getMatch(activity).getPkMatchId());
                intent.putExtra("extra_ground_id", StartMatchActivityNew.getMatch(activity).getFkGroundId());
                intent.putExtra("tournament_id", activity.tournamentId);
                activity.startActivity(intent);
                AppUtils.setMatchSetupDone(activity, true);
            } else if (activity.isSaving) {
                AppUtils.finishActivity(activity);
            } else if (StartMatchActivityNew.isWalkover(activity)) {
                StartMatchActivityNew.runWalkoverDialog(activity);
            } else if (StartMatchActivityNew.isAbandoned(activity)) {
                StartMatchActivityNew.showAbandonDialog(activity);
            } else if (StartMatchActivityNew.isPhotoPending(activity)) {
                activity.photoUploadHelper = new MediaUploader(activity,
                        StartMatchActivityNew.getMatch(activity).getPkMatchId(), false);
                activity.startPhotoUpload();
            } else {
                // Default path: team A, team B and the local match record are passed as
                // parcelables, setup is marked done and this screen closes.
                Intent intent = new Intent(activity, TossActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("selected_team_a", activity.teamA);
                bundle.putParcelable("selected_team_b", activity.teamB);
                bundle.putParcelable("match", StartMatchActivityNew.getMatch(activity));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                AppUtils.setMatchSetupDone(activity, true);
                activity.finish();
            }
        }
    }
}
