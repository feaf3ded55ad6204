/*
 * Handles the response that loads a quiz for one feed item in NewsFeedFragment. On success the
 * JSON object is turned into a QuizModel and stored as the item's poll. The item is then written
 * back at feedPosition in the adapter data and that row is redrawn. Errors and non-object payloads
 * are only logged.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizLoadCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final MainNewsFeed feed;
    public final int feedPosition;

    public QuizLoadCallback(NewsFeedFragment fragment, MainNewsFeed feed, int feedPosition) {
        this.fragment = fragment;
        this.feed = feed;
        this.feedPosition = feedPosition;
    }
    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // A detached fragment is skipped entirely, including hiding the progress bar.
        if (!fragment.isAdded()) {
            return;
        }

        // Once the fragment is attached, the progress bar is hidden for both error and success.
        fragment.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
            return;
        }

        try {
            // Only a Gson JsonObject payload is converted; any other data type yields null, and
            // then nothing is updated.
            JSONObject jsonObject = resp.getData() instanceof JsonObject ? resp.getJsonObject() : null;
            Logger.d("jsonObject " + jsonObject);

            if (jsonObject != null) {
                QuizModel quizModel = new QuizModel(jsonObject, true, fragment.getActivity());
                feed.setPollNew(quizModel);
                // feedPosition is the index captured when the callback was built; the item at that
                // index is replaced and notifyItemChanged redraws just that row.
                NewsFeedFragment.getNewsFeedAdapter(fragment).getData().set(feedPosition, feed);
                NewsFeedFragment.getNewsFeedAdapter(fragment).notifyItemChanged(feedPosition);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
