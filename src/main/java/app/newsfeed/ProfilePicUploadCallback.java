/*
 * Handles the server's reply to a profile photo upload from the news feed fragment. It always
 * closes the progress dialog, then shows the server message on error. On success it stores the
 * returned url on the current user, saves the user and writes the user's values to the user master
 * table.
 */
package app.newsfeed;

import android.app.Dialog;
import android.content.ContentValues;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import app.main.common.utils.AppConstants;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefsHelper;
import app.db.UserMasterTable;

public class ProfilePicUploadCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final Dialog dialog;
    public ProfilePicUploadCallback(NewsFeedFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // If the fragment is detached the dialog is left as is and nothing is updated.
        if (!fragment.isAdded()) return;
        // Dismissed before the branch so the dialog closes on both error and success.
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) { // error
            Logger.d("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            JsonObject jsonObj = (JsonObject) baseResponse.getData();
            Logger.d("uploadPlayerProfilePic " + jsonObj);

            try {
                // The cached profile photo url preference is overwritten with an empty string.
                PrefsHelper.getPreferences(fragment.getActivity(), AppConstants.PREF_USER).putString(AppConstants.PROFILE_PHOTO_URL, "");
                User user = NorviRex.getInstance().getCurrentUser();
                // The Gson object is re-parsed through its text into an org.json object so
                // optString can be used; a missing url key yields an empty string.
                JSONObject jsonObject = new JSONObject(jsonObj.toString());
                user.setProfilePhoto(jsonObject.optString("url"));
                NorviRex.getInstance().getCurrentUser().setProfilePhoto(jsonObject.optString("url"));
                // The serialized user is saved after the url is set.
                NorviRex.getInstance().saveCurrentUser(user.toJson());

                // The user's row in the local table is updated with the new values.
                NorviRex.getInstance().appManager.updateTable(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
