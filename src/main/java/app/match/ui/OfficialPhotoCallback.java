/*
 * Completes the add-official flow after a photo API call. On success it reads the "url" field from
 * the reply, stores it as the official's profile photo and returns the official through
 * AddNewOfficialActivity.finishWithOfficial. On error it shows the server's message in a toast.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.norvirex.model.MatchOfficials;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialPhotoCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final MatchOfficials officials;
    public final AddNewOfficialActivity activity;

    public OfficialPhotoCallback(AddNewOfficialActivity activity, Dialog dialog, MatchOfficials officials) {
        this.activity = activity;
        this.dialog = dialog;
        this.officials = officials;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
        } else {
            // The data must be a Gson JsonObject; it is converted to an org.json JSONObject only
            // to read "url".
            JsonObject jsonObject = (JsonObject) response.getData();
            Logger.d("JSON " + jsonObject);
            try {
                JSONObject responseObject = new JSONObject(jsonObject.toString());
                officials.setProfilePhoto(responseObject.getString("url"));
                AddNewOfficialActivity.finishWithOfficial(activity, officials);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
