package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import org.json.JSONException;

import com.orhanobut.logger.Logger;

/**
 * Handles the reply to a video player log call. The result only goes to Logger and nothing on screen
 * changes.
 */
public class VideoPlayerLogCallback extends CallbackAdapter {
    public final VideoYouTubePlayerActivity activity;

    public VideoPlayerLogCallback(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            // A JSONException from reading the body is caught and printed. Nothing else happens.
            try {
                Logger.e(baseResponse.getJsonObject().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
