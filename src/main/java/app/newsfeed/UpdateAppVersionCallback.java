/*
 * Handles the response of the update-app-version call for NewsFeedActivity by logging either the
 * error or the returned data.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class UpdateAppVersionCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public UpdateAppVersionCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // The new-version flag is cleared before the result is examined, so it is reset on both
        // success and failure; the response itself only affects logging.
        NewsFeedActivity.setHasNewVersion(activity, false);

        if (errorResponse != null) {
            Logger.e("update-app-version err " + errorResponse, new Object[0]);

        } else {
            JsonObject jsonObject = (JsonObject) response.getData();
            if (jsonObject != null) {
                Logger.e("update-app-version succ " + jsonObject.toString(), new Object[0]);
            }
        }
    }
}
