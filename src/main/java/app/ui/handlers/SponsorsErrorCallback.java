/*
 * Response handler for a sponsor list request that leaves the screen untouched. onApiResponse
 * never uses the held activity.
 */
package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.orhanobut.logger.Logger;

/**
 * Only failures are acted on, and only through Logger. A successful reply is ignored entirely.
 */
public class SponsorsErrorCallback extends CallbackAdapter {

    public final VideoYouTubePlayerActivity activity;

    public SponsorsErrorCallback(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // A non-null errorResponse is logged with the getSponsorsList prefix. When it is null,
        // baseResponse is never read.
        if (errorResponse != null) {
            Logger.d("getSponsorsList err " + errorResponse);
        }
    }
}
