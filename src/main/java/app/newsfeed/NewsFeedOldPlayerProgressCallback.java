/*
 * Stores the profile progress returned by the API on NewsFeedActivityOld, then either hides the
 * progress view or refreshes it.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class NewsFeedOldPlayerProgressCallback extends CallbackAdapter {
    /**
     * When false, a progress of 100 hides the progress view. When true, the view is always
     * refreshed through updatePlayerProgress.
     */
    public final boolean hideWhenComplete;
    public final NewsFeedActivityOld activity;

    public NewsFeedOldPlayerProgressCallback(NewsFeedActivityOld activity, boolean hideWhenComplete) {
        this.activity = activity;
        this.hideWhenComplete = hideWhenComplete;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            try {
                JSONObject data = response.getJsonObject();
                Logger.d("player progress " + data.toString());

                // optInt yields 0 when the progress key is absent, so a missing value is treated
                // as no progress.
                activity.profileProgress = data.optInt("progress");
                // For example, with hideWhenComplete false and progress 100 the view is hidden.
                // Progress 80, or hideWhenComplete true, calls updatePlayerProgress instead.
                if (!hideWhenComplete && activity.profileProgress == 100) {
                    NewsFeedActivityOld.getPlayerProgressView(activity).setVisibility(View.GONE);
                } else {
                    NewsFeedActivityOld.updatePlayerProgress(activity);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
