/*
 * Handles the reply to a delete-permission check on the start match screen. The progress dialog is
 * dismissed first, and a success enables the rounds menu and rebuilds the options menu. Every
 * outcome ends by showing the squad views.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMatchCheckCallback extends CallbackAdapter {

    public final StartMatchActivityNew activity;
    public final Dialog dialog;

    public DeleteMatchCheckCallback(final StartMatchActivityNew activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(final ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            // The error path shows the squad views itself because it returns before the final
            // call.
            StartMatchActivityNew.showSquadViews(activity);
            return;
        }
        try {
            JSONObject jsonObjectResult = new JSONObject(baseResponse.getData().toString());
            Logger.log("checkUserCanDeleteMatch " + jsonObjectResult);

            // The flag is set before invalidateOptionsMenu so the rebuilt menu reflects it.
            StartMatchActivityNew.setShowRoundsMenu(activity, true);
            activity.invalidateOptionsMenu();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a success and after a JSON parse failure alike.
        StartMatchActivityNew.showSquadViews(activity);
    }
}
