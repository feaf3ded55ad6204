/*
 * API callback that logs the outcome of a request at debug level: the error when one is given,
 * otherwise the whole response object. It does nothing once the fragment is no longer added.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

public class FeedFragmentRespLogCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public FeedFragmentRespLogCallback(NewsFeedFragment fragment) {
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
            com.orhanobut.logger.Logger.d("Resp " + baseResponse);
        }
    }
}
