/*
 * Handles the reply to a profile picture upload for the old news feed activity. The progress
 * dialog passed in is dismissed first. On failure the server's message is shown. On success the
 * returned photo url is stored on the current user, and that user is saved both as JSON and in the
 * user master table.
 */
package app.newsfeed;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedOldProfilePicUploadCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final Dialog dialog;

    public NewsFeedOldProfilePicUploadCallback(NewsFeedActivityOld activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {

        // Dismissing before any other step closes the dialog on error, on success and on a parse
        // failure alike.
        AppUtils.dismissDialog(dialog);

        if (err != null) {

            com.orhanobut.logger.Logger.d("err " + err.toString());
            // The server's message is shown to the user; the error itself is also logged just
            // above.
            AppUtils.showMessage(activity, err.getMessage(), 1, false);

            return;
        }

        // The cast assumes getData() holds a Gson JsonObject. The data is parsed again as org.json
        // so that optString can supply a default.
        JsonObject data = (JsonObject) resp.getData();
        com.orhanobut.logger.Logger.d("uploadPlayerProfilePic " + data);
        try {
            // The stored local photo path is cleared before parsing, so it stays cleared even when
            // the JSON below fails to parse and nothing else is saved.
            PrefsHelper.getPreferences(activity, PrefKeys.PROFILE_PREFS).putString(PrefKeys.PROFILE_PHOTO_PATH, "");
            User user = NorviRex.getInstance().getCurrentUser();
            JSONObject obj = new JSONObject(data.toString());
            // A response without "url" sets an empty photo instead of throwing. The same value
            // goes to user and to the app's current user.
            user.setProfilePhoto(obj.optString("url", ""));
            NorviRex.getInstance().getCurrentUser().setProfilePhoto(obj.optString("url", ""));
            // user is persisted twice: as JSON through saveCurrentUser and as a row in the user
            // master table.
            NorviRex.getInstance().saveCurrentUser(user.toJson());

            NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
