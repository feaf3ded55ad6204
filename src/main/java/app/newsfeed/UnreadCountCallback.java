/*
 * Handles the unread-count response for NewsFeedActivityOld. It reads "count" from the data object
 * and passes it to setFeedTabPosition. When refreshOnSuccess is set and getNotificationCount
 * reports more than zero, it schedules the tutorial. Errors are logged and otherwise ignored.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class UnreadCountCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final boolean refreshOnSuccess;

    public UnreadCountCallback(NewsFeedActivityOld activity, boolean refreshOnSuccess) {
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
            JSONObject jsonObject = new JSONObject(object.toString());
            // A missing or non-numeric "count" yields 0 from optInt, and the value is passed on
            // without a range check.
            activity.setFeedTabPosition(jsonObject.optInt("count"));

            // The tutorial check reads the activity's count through getNotificationCount, not the
            // value just parsed.
            if (refreshOnSuccess && NewsFeedActivityOld.getNotificationCount(activity) > 0)
                activity.showTutorialDelayed();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
