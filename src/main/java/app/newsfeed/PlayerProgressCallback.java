/*
 * Stores the profile completion value from the response on the activity. It then either hides the
 * progress layout or has the activity redraw the progress, depending on that value and the
 * showProgress flag given at construction.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Updates the player profile progress in NewsFeedActivity.
 */
public class PlayerProgressCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final boolean showProgress;

    public PlayerProgressCallback(NewsFeedActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = baseResponse.getJsonObject();
            Logger.d("player progress " + jsonObject.toString());
            // optInt returns 0 when progress is missing or not numeric, so such a response counts
            // as no progress.
            activity.profileProgress = jsonObject.optInt("progress");
            // The layout is hidden only when showProgress is false and progress is exactly 100;
            // for example, showProgress false with 80, or true with 100, both go to
            // updateProfileProgress.
            if (!showProgress && activity.profileProgress == 100) {
                NewsFeedActivity.getProgressLayout(activity).setVisibility(View.GONE);
            } else {
                NewsFeedActivity.updateProfileProgress(activity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
