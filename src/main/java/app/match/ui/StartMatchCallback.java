/*
 * Handles the reply to the start-match request in StartMatchActivityNew. An error closes the
 * dialog and shows the message. On success the team cache for this match is cleared, and the first
 * playing-squad upload begins with team A's captain, keeper, substitutes and players.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class StartMatchCallback extends CallbackAdapter {
    public final StartMatchActivityNew activity;
    public final Dialog dialog;

    public StartMatchCallback(StartMatchActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        if (err != null) {
            // The dialog is closed only on error. On success it is handed to addPlayingSquad, so
            // it stays up while the squad is sent.
            AppUtils.dismissDialog(dialog);
            Logger.d("err " + err);
            AppUtils.showMessage(activity, err.getMessage(), 1, false);
        } else {
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("jsonObject " + jsonObject.toString());
            // The cached team data for the match is cleared before the squad upload starts.
            StartMatchActivityNew.clearTeamCache(activity, StartMatchActivityNew.getMatch(activity).getPkMatchId());
            // The 0 and team A's id select the first squad upload, and every team A value is read
            // from the activity's fields.
            StartMatchActivityNew.addPlayingSquad(activity, dialog, 0, activity.teamA.getPk_teamID(), activity.captainIdTeamA, activity.keeperIdTeamA, activity.substituteIdTeamA, activity.playersTeamA);

        }
    }
}
