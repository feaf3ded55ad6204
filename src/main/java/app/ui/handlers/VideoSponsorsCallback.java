package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Callback of the sponsors list request
 */
public class VideoSponsorsCallback extends CallbackAdapter {
    public final VideoYouTubePlayerActivity activity;

    public VideoSponsorsCallback(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("getSponsorsList err " + err);
        }

        // The screen closes after both failure and success (onBackPressed left that to this
        // callback). An error is only logged, and the response is not read here.
        AppUtils.finishActivity(activity);
    }
}
