/*
 * Handles a request whose successful result is only logged. An error response is written at debug
 * level and ends the call. On success the response's JSON object is printed at error level, and
 * nothing in the activity changes.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Logs the JSON object of the API response.
 */
public class JsonLogCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public JsonLogCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            Logger.e(jsonObject.toString());

        } catch (JSONException e) {
            // A response body that cannot be read as a JSON object ends here with only a stack
            // trace.
            e.printStackTrace();
        }
    }
}
