/*
 * Only logs the outcome of an API call: the error response when there is one, otherwise the whole
 * BaseResponse in its string form. The activity is neither read nor changed.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.orhanobut.logger.Logger;

/**
 * Logs the API response.
 */
public class LoggingResponseCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public LoggingResponseCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The early return keeps an error response from also producing the success log line.
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        Logger.d("Resp " + baseResponse);


    }
}
