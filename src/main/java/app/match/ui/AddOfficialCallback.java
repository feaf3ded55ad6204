/*
 * Handles the server reply to adding a match official for AddNewOfficialActivity. The progress
 * dialog is dismissed first on every path. An error becomes a long toast. A success reply is
 * turned into a MatchOfficials and then either sent on to the photo upload or handed back through
 * finishWithOfficial.
 */
package app.match.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.norvirex.model.MatchOfficials;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class AddOfficialCallback extends CallbackAdapter {

    public final Dialog dialog;
    public final AddNewOfficialActivity activity;

    public AddOfficialCallback(final AddNewOfficialActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // Dismissed before branching so that neither the error path nor the success path leaves
        // the spinner up.
        AppUtils.dismissProgressDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            // Expects the success data as a Gson JsonObject. It is turned back into text so the
            // org.json based MatchOfficials constructor can parse it.
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + jsonObject);
            try {
                MatchOfficials official = new MatchOfficials(new JSONObject(jsonObject.toString()));
                // The upload runs only when a photo path is set and the flag equals 1. Any other
                // case, such as no photo or a flag of 0, finishes straight away with the parsed
                // official.
                if (AddNewOfficialActivity.getPhotoPath(activity) != null && official.getIsNewMatchOfficial() == 1) {
                    // upload the photo of the newly created official
                    AddNewOfficialActivity.uploadOfficialPhoto(activity, official);
                } else {
                    AddNewOfficialActivity.finishWithOfficial(activity, official);
                }
            } catch (JSONException e) {
                // A parse failure is only logged, so the activity stays open with the progress
                // dialog already gone.
                e.printStackTrace();
            }
        }
    }
}
