/*
 * Handles the profile photo upload response. The progress dialog is dismissed before anything
 * else, and an error shows its message as a toast. A success reads the new photo url, sets it on
 * the current user, saves the user JSON and inserts the user row into the user master table.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.db.UserMasterTable;
import app.logging.Logger;

public class PlayerProfilePhotoUploadCallback extends CallbackAdapter {

    public final PlayerProfileActivity activity;
    public final Dialog dialog;

    public PlayerProfilePhotoUploadCallback(PlayerProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Dismissed before branching, so the dialog closes on both error and success.
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonElement jsonResponse = (JsonObject) baseResponse.getData();
            Logger.log("uploadPlayerProfilePic " + jsonResponse);
            try {
                User user = NorviRex.getInstance().getCurrentUser();
                JSONObject json = new JSONObject(jsonResponse.toString());

                // The url is set both on the fetched reference and on a fresh getCurrentUser()
                // result, so whichever object the app holds carries the new photo. A missing url
                // key stores an empty string.
                user.setProfilePhoto(json.optString("url"));
                NorviRex.getInstance().getCurrentUser().setProfilePhoto(json.optString("url"));
                NorviRex.getInstance().saveCurrentUser(user.toJson());

                NorviRex.getInstance();
                // The single user row goes through the shared bulk insert as a one-element array.
                NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
