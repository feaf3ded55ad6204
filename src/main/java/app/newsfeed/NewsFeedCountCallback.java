/*
 * Handles the notification-count response for NewsFeedActivity. It reads "count" from the data
 * object and stores it with setNotificationCount. When refreshOnSuccess is set and
 * getNotificationCount reports more than zero, it schedules the tutorial. Errors are logged and
 * otherwise ignored.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class NewsFeedCountCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final boolean refreshOnSuccess;

    public NewsFeedCountCallback(NewsFeedActivity activity, boolean refreshOnSuccess) {
        this.activity = activity;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (err != null) {
            Logger.d("ERROR "+err.getMessage());
            return;
        }

        JsonObject object = (JsonObject) resp.getData();
        Logger.d("object "+ object.toString());

        try {
            // The Gson object is re-parsed from its string form into org.json so optInt can be
            // used. A missing or non-numeric "count" yields 0.
            JSONObject jsonObject = new JSONObject(object.toString());
            int count = jsonObject.optInt("count");
            activity.setNotificationCount(count);

            if (refreshOnSuccess && NewsFeedActivity.getNotificationCount(activity) > 0)
                activity.showTutorialDelayed();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
