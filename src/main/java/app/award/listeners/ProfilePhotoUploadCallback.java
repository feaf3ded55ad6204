/*
 * Handles the server reply to a profile-photo upload from ProfileActivity. On error it shows the
 * message and stops. On success it clears the cached true profile, stores the returned photo URL
 * on the user, saves that user as the current user, clears the saved local photo key, and finishes
 * the profile flow.
 */
package app.award.listeners;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

public class ProfilePhotoUploadCallback extends CallbackAdapter {
    public final ProfileActivity activity;
    public final User user;

    public ProfilePhotoUploadCallback(final ProfileActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The activity's progress dialog is hidden first, so it closes whether the upload failed
        // or succeeded.
        AppUtils.hideProgress(ProfileActivity.getProgressDialog(activity));

        if (err != null) {
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        } else {
            NorviRex.getInstance().clearTrueProfile();
            //upload complete
            Logger.d("Upload response: %s" + baseResponse);
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // The reply data must carry a "url" string; it becomes the user's profile photo before
            // the user is saved.
            String photoUrl = jsonObject.get("url").getAsString();
            user.setProfilePhoto(photoUrl);
            NorviRex.getInstance().saveCurrentUser(user.toJson());

            // The stored photo key is reset to an empty string so the uploaded photo is not picked
            // up again as pending.
            PrefsHelper.getInstance(activity, PrefKeys.PHOTO_PREFS).putString(PrefKeys.PHOTO_KEY, "");
            ProfileActivity.completeProfileFlow(activity);
        }

    }

}
