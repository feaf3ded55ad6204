/*
 * Logs the result of a request without touching the activity. An error response goes to the debug
 * log and returns at once. A successful response has its JSON object written at error level.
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
public class LogJsonCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public LogJsonCallback(NewsFeedActivityOld activity) {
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
            // If the body cannot be read as a JSON object, only the stack trace is printed and no
            // log line is written.
            e.printStackTrace();
        }
    }
}
