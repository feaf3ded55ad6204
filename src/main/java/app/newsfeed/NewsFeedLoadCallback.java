/*
 * Merges a page of newer feed items into the old news feed. After hiding the progress bar it
 * records the server time from the page info and builds a MainNewsFeed from each JSON element.
 * Items with a non-zero type go to the front of the activity's feed list, the adapter is given the
 * list again, and the view scrolls to the top.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Prepends newly loaded feed items to the news feed list.
 */
public class NewsFeedLoadCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public NewsFeedLoadCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }

        try {
            ArrayList<MainNewsFeed> feedsArrayList = new ArrayList<>();
            JSONArray jsonArray = baseResponse.getJsonArray();
            Logger.e(jsonArray.toString());

            // The server time is saved before any item is parsed, so it is stored even if a later
            // element fails to parse.
            NewsFeedActivityOld.setServerDateTime(activity, baseResponse.getPage().getServerdatetime());
            MainNewsFeed mainNewsFeed;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject newsFeedObj = jsonArray.getJSONObject(i);
                mainNewsFeed = new MainNewsFeed(activity, newsFeedObj);
                // Items of type 0 are dropped; for example, a response with types 5, 0 and 7 adds
                // two items.
                if(mainNewsFeed.getItemType()!=0) {
                    feedsArrayList.add(mainNewsFeed);
                }
            }

            // The header is hidden and the list changed only after every element has parsed; a
            // JSONException leaves both as they were.
            activity.headerView.setVisibility(View.GONE);
            // Inserting at index 0 puts the new items, in response order, ahead of the existing
            // ones: with [A, B] loaded and [X, Y] received, the list becomes [X, Y, A, B].
            activity.feeds.addAll(0, feedsArrayList);
            NewsFeedActivityOld.getAdapter(activity).setNewData(activity.feeds);
            activity.recyclerViewNewsFeed.scrollToPosition(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
