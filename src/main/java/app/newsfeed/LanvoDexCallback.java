/*
 * Refreshes one quiz or poll row in the detail list once the server answers. It hides the progress
 * bar, builds a QuizModel from the returned JSON object and stores it on the feed. It then
 * replaces and redraws the adapter row at the position fixed when the callback was created.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Updates the quiz or poll of a feed item with the server response.
 */
public class LanvoDexCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;
    public final MainNewsFeed feed;
    public final int position;

    public LanvoDexCallback(NewsFeedDetailActivity activity, MainNewsFeed feed, int position) {
        this.activity = activity;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {

        // The progress bar is hidden before the error check, so it clears whether the request
        // succeeded or failed.
        activity.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            Logger.d("jsonObject " + jsonObject);
            // A null object leaves the row untouched, with no error shown.
            if (jsonObject != null) {
                QuizModel quizModel = new QuizModel(jsonObject, true, activity);
                feed.setPollNew(quizModel);
                // position was captured at construction, so it must still index this feed when the
                // response arrives; set replaces that element and notifyItemChanged redraws only
                // that row.
                activity.adapter.getData().set(position, feed);
                activity.adapter.notifyItemChanged(position);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
