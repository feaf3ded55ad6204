package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import d.n.a.e_2;

/**
 * Only failures are acted on, and only through e_2. A successful reply is ignored entirely.
 */
public class SponsorsErrorCallback extends CallbackAdapter {

    public final VideoYouTubePlayerActivity activity;

    public SponsorsErrorCallback(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            e_2.a("getSponsorsList err " + errorResponse);
        }
    }
}
