/*
 * Handles the reply to a delete-permission check for the start match screen. Errors are only
 * logged. A success whose data parses as JSON closes the activity.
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

public class DeleteCheckCallback extends CallbackAdapter {

    public final StartMatchActivityNew activity;
    public final Dialog dialog;

    public DeleteCheckCallback(final StartMatchActivityNew activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(final ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The dialog is dismissed before any check, so it closes on both outcomes.
        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            return;
        }
        try {
            // Success is judged only by the data parsing as JSON; its fields are logged, not read,
            // and a parse failure leaves the activity open.
            JSONObject jsonObjectResult = new JSONObject(baseResponse.getData().toString());
            Logger.log("checkUserCanDeleteMatch " + jsonObjectResult);

            AppUtils.finishActivity(activity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
