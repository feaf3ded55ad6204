/*
 * Handles the server reply to removing a match official. The progress dialog is dismissed and the
 * error or the returned data is only logged; no message is shown on either path.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

public class RemoveOfficialCallback extends CallbackAdapter {

    public final Dialog dialog;
    public final AddNewOfficialActivity activity;

    public RemoveOfficialCallback(final AddNewOfficialActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // Dismissed first, so the spinner closes whatever the reply is.
        AppUtils.dismissProgressDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
        } else {
            // Expects the success data as a Gson JsonObject; data of any other type fails this
            // cast.
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            Logger.d("JSON REMOVE OFFICIAL " + jsonObject);
        }
    }
}
