/*
 * API callback that only logs, and only while the fragment is still added. Errors go to debug
 * level, and a successful response's JSON object text goes to error level.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import org.json.JSONException;

public class FeedFragmentLogCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public FeedFragmentLogCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!(fragment.isAdded())) {
            return;
        }
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            try {
                // getJsonObject can throw JSONException, for example when the body is not a JSON
                // object. The exception is printed and otherwise ignored.
                com.orhanobut.logger.Logger.e(baseResponse.getJsonObject().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
