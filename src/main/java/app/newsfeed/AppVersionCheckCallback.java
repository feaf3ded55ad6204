/*
 * Handles the server's reply to an app version update request for the older news feed activity. It
 * always hides the activity's progress indicator, then only logs the outcome: the error on
 * failure, or the returned JSON object on success.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class AppVersionCheckCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public AppVersionCheckCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Hidden before the branch, so the progress indicator clears whether the call failed or
        // succeeded.
        NewsFeedActivityOld.setProgressVisible(activity, false);
        if (errorResponse != null) { // error
            Logger.i("update-app-version err " + errorResponse, new Object[0]);
        } else {
            JsonObject jsonObj = (JsonObject) baseResponse.getData();
            // Data is cast to a Gson JsonObject; a reply with no data logs nothing.
            if (jsonObj != null) {
                Logger.i("update-app-version succ " + jsonObj.toString(), new Object[0]);
            }
        }
    }
}
