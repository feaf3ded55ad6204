/*
 * Handles the reply after assigning an official to a match and places the returned official into
 * the selection screen. The dialog is closed first, and an error shows the server message. On
 * success, the reply becomes a MatchOfficials object. The request's type then picks which slot
 * list receives it, at the position captured when the call was made.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetMatchOfficialRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SetMatchOfficialCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final MatchOfficialSelectionActivity activity;
    public final SetMatchOfficialRequest request;
    /**
     * Index of the slot being filled, passed unchanged to whichever assign method runs.
     */
    public final int position;

    public SetMatchOfficialCallback(MatchOfficialSelectionActivity activity, Dialog dialog, SetMatchOfficialRequest request, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject jsonData = (JsonObject) baseResponse.getData();
            Logger.d("JSON SET OFFICIAL " + jsonData);
            try {
                // MatchOfficials is built from an org.json object, hence the reparse. A parse
                // failure prints the stack trace and shows a general error message.
                MatchOfficials official = new MatchOfficials(new JSONObject(jsonData.toString()));
                // Types 1, 4 and 5 all go to the umpire slots, 2 to scorer, 3 to commentator and 6
                // to referee. Any other type leaves the screen unchanged and shows no message,
                // although the dialog has already been dismissed.
                if (request.type == 1 || request.type == 4 || request.type == 5) {
                    MatchOfficialSelectionActivity.assignUmpireFor(activity, official, position, 0);
                } else if (request.type == 2) {
                    MatchOfficialSelectionActivity.assignScorerFor(activity, official, position, 0);
                } else if (request.type == 3) {
                    MatchOfficialSelectionActivity.assignCommentatorFor(activity, official, position, 0);
                } else if (request.type == 6) {
                    MatchOfficialSelectionActivity.assignRefereeFor(activity, official, position, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showMessage(activity, activity.getString(R.string.something_wrong), 1, false);
            }
        }
    }
}
