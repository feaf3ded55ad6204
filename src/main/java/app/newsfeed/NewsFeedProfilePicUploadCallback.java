/*
 * API callback for a profile picture upload from the news feed screen. It dismisses the progress
 * dialog first and shows the server message on error. On success it clears the stored photo
 * preference, sets the returned url on the current user, saves that user and writes it to the user
 * master table.
 */
package app.newsfeed;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.UserMasterTable;

public class NewsFeedProfilePicUploadCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final Dialog dialog;

    public NewsFeedProfilePicUploadCallback(NewsFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The dialog is dismissed before the branch, so it closes on both error and success.
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("uploadPlayerProfilePic " + jsonObject);
            try {
                PrefsHelper.getPrefs(activity, PrefKeys.appPrefs).putString(PrefKeys.profilePhotoKey, "");
                User user = NorviRex.getInstance().getCurrentUser();
                // The Gson object is converted through its text into an org.json object so that
                // optString can be used. A missing url gives an empty string.
                JSONObject object = new JSONObject(jsonObject.toString());
                user.setProfilePhoto(object.optString("url"));
                NorviRex.getInstance().getCurrentUser().setProfilePhoto(object.optString("url"));
                // The user is stored twice: as JSON through saveCurrentUser, and as content values
                // in the user master table.
                NorviRex.getInstance().saveCurrentUser(user.toJson());
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
