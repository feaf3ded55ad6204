/*
 * Handles the response that loads one news feed item into NewsFeedDetailActivity. It stops the
 * refresh spinner, parses the item into the activity's mainFeed and seeds relatedFeeds with it. If
 * the item has related feeds, it asks the activity to fetch them. Otherwise it builds the adapter
 * directly, and a second later SetTitleRunnable copies the first row's title into the screen
 * title. For item types 15 and 30 it also reports a view event. Errors and parse failures are
 * shown as messages.
 */
package app.newsfeed;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class NewsFeedDetailLoadCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;

    public NewsFeedDetailLoadCallback(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // The spinner is stopped before branching, so it stops on both success and error.
        activity.swipeLayout.setRefreshing(false);

        if (errorResponse != null) {
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            // relatedFeeds is replaced with a fresh list on every success, so earlier items do not
            // carry over into the new adapter.
            activity.relatedFeeds = new ArrayList<>();
            try {
                JSONObject jsonObject = response.getJsonObject();

                Logger.e(jsonObject.toString());

                activity.mainFeed = new MainNewsFeed(activity, jsonObject);

                // A type 0 item is kept as mainFeed but not added to the list, so in the
                // no-related branch the adapter can start empty.
                if (activity.mainFeed.getItemType() != 0) {
                    activity.relatedFeeds.add(activity.mainFeed);
                }

                if (activity.mainFeed != null) {
                    if (activity.mainFeed.isHasRelatedFeed()) {
                        NewsFeedDetailActivity.setRelatedFeedTitle(activity, activity.mainFeed.getRelatedFeedTitle());
                        NewsFeedDetailActivity.setRelatedFeedType(activity, activity.mainFeed.getRelatedFeedType());
                        // The related title and type are stored and any earlier related response
                        // is cleared before fetchRelatedFeeds runs.
                        NewsFeedDetailActivity.setRelatedFeedResponse(activity, null);

                        activity.fetchRelatedFeeds(null, null, false);
                    } else {
                        activity.progressBar.setVisibility(View.GONE);
                        activity.adapter = new NewsFeedAdapter(activity, activity.relatedFeeds);
                        activity.recycleFeed.setAdapter(activity.adapter);

                        // The one-second delay gives the RecyclerView time to bind row 0.
                        // SetTitleRunnable reads that row's title view and does nothing if it is
                        // not there yet.
                        new Handler().postDelayed(new SetTitleRunnable(this), 1000);
                    }
                }

                if (activity.mainFeed.getItemType() == 15 || activity.mainFeed.getItemType() == 30) {
                    JsonObject jInput = new JsonObject();
                    jInput.addProperty("id", activity.mainFeed.getId());
                    jInput.addProperty("is_viewed", 1);
                    jInput.addProperty("is_clicked", 0);
                    // The event marks the item as viewed but not clicked: is_viewed is 1 and
                    // is_clicked is 0.
                    activity.sendNewsFeedEvent(jInput);
                }

            } catch (JSONException e) {
                e.printStackTrace();

                activity.progressBar.setVisibility(View.GONE);
                AppUtils.showMessage(activity, activity.getString(R.string.something_wrong), 1, false);
            } catch (Exception e) {
                e.printStackTrace();

                activity.progressBar.setVisibility(View.GONE);
                AppUtils.showMessage(activity, activity.getString(R.string.something_wrong), 1, false);
            }
        }
    }
}
