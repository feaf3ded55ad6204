/*
 * Logs the result of an API call made from NewsFeedActivityOld: the error on failure, or the
 * response object's string form on success. It changes no state, and the activity reference is
 * kept but not read.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import com.orhanobut.logger.Logger;

public class ResponseLogCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public ResponseLogCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            Logger.d("Resp " + response);
        }
    }
}
