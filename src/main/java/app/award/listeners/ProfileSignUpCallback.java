/*
 * Handles the server reply to a profile save during sign-up in ProfileActivity. On error it hides
 * the progress dialog and shows the message. On success it logs a sign-up analytics event and
 * marks the PIN as set. It then copies any returned name, skill or city id onto the current user,
 * saves that user, clears the cached true profile, and triggers the profile-picture upload.
 */
package app.award.listeners;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiConstant;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

public class ProfileSignUpCallback extends CallbackAdapter {
    public final ProfileActivity activity;

    public ProfileSignUpCallback(final ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            // The progress dialog is hidden only on this error path; on success it stays up while
            // the picture upload is triggered.
            AppUtils.hideProgress(ProfileActivity.getProgressDialog(activity));
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        } else {

            //register event
            try {
                // The analytics call is wrapped so that a failure there is only logged and sign-up
                // still completes.
                AnalyticsHelper.getInstance(activity).logEventWithParams("sign_up", "item_name", "OTP", "value", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsHelper.getInstance(activity, PrefKeys.PIN_PREFS).putBoolean("pref_is_set_pin", true);

            User updatedUser = NorviRex.getInstance().getCurrentUser();

            Logger.d("response" + baseResponse.getData().toString());

            JsonObject profileData = (JsonObject) baseResponse.getData();
            // Only keys present in the reply overwrite the current user, so a reply with just
            // "name" leaves the skill and city unchanged.
            if (profileData.has("name"))
                updatedUser.setName(profileData.get("name").getAsString());

            if (profileData.has("player_skill"))
                updatedUser.setPlayerSkill(profileData.get("player_skill").getAsString());
            if (profileData.has(ApiConstant.UpdateUserProfile.CITY_ID))
                updatedUser.setCityId(profileData.get(ApiConstant.UpdateUserProfile.CITY_ID).getAsInt());
            NorviRex.getInstance().saveCurrentUser(updatedUser.toJson());
            NorviRex.getInstance().clearTrueProfile();

            // Runs after the user is saved, so the upload step works on the updated user.
            ProfileActivity.triggerUploadProfilePicture(activity);
        }

    }
}
