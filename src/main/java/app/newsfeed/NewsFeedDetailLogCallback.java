/*
 * Logs the outcome of an API call made from NewsFeedDetailActivity without changing any state.
 * Errors go to the debug log, and a successful body is logged as JSON text.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

import org.json.JSONException;

import com.orhanobut.logger.Logger;

public class NewsFeedDetailLogCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;

    public NewsFeedDetailLogCallback(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            try {
                // A body that cannot be read as a JSON object only prints a stack trace.
                Logger.e(response.getJsonObject().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
