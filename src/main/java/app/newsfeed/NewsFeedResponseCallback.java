/*
 * Applies one page of the news feed API response to NewsFeedActivityOld. An error resets the
 * loading flags and shows its message. A success parses each JSON entry into MainNewsFeed and then
 * either builds the adapter, on the first response, or replaces or extends the data of the
 * existing one. The activity's stored base response tells the first load from later ones, and
 * clearExisting chooses between replacing and appending. In every path the swipe refresh indicator
 * ends up stopped.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedResponseCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    /**
     * True to replace the shown items with this page, false to append them; it is read only once
     * an adapter already exists.
     */
    public final boolean clearExisting;

    public NewsFeedResponseCallback(NewsFeedActivityOld activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // The header is hidden first, for both the error and the success path.
        activity.headerView.setVisibility(View.GONE);
        if (err != null) {
            // The flags are reset so the failed request does not leave the activity marked as
            // loading.
            NewsFeedActivityOld.setLoadMore(activity, true);
            NewsFeedActivityOld.setLoadingData(activity, false);
            activity.progressBar.setVisibility(View.GONE);
            activity.mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }

        ArrayList<MainNewsFeed> mainNewsFeeds = new ArrayList<>();
        try {
            JSONArray jsonArray = resp.getJsonArray();
            Logger.d(jsonArray.toString());
            // The server time is stored only when the response carries page info.
            if (resp.getPage() != null)
                NewsFeedActivityOld.setServerDateTime(activity, resp.getPage().getServerdatetime());

            MainNewsFeed mainNewsFeedAdd;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mainNewsFeedAdd = new MainNewsFeed(activity, jsonObject);
                // Entries whose item type is 0 are dropped, e.g. five objects with one of type 0
                // give four feeds.
                if (mainNewsFeedAdd.getItemType() != 0) {
                    mainNewsFeeds.add(mainNewsFeedAdd);
                }
            }

            // No stored base response means this is the first load, so the adapter is created
            // here; later responses reuse it.
            if (NewsFeedActivityOld.getBaseResponse(activity) == null) {
                activity.feeds.clear();
                // Only the raw array of this first page is cached under pref_news_feed_data; later
                // pages are not written to preferences.
                PrefsHelper.getInstance(activity, PrefKeys.PREF_FEED_DETAILS_KEY).putString("pref_news_feed_data", jsonArray.toString());
                NewsFeedActivityOld.setBaseResponse(activity, resp);
                activity.feeds.addAll(mainNewsFeeds);
                NewsFeedActivityOld.setNewsFeedAdapter(activity, new NewsFeedAdapter(activity, activity.feeds));
                NewsFeedActivityOld.getNewsFeedAdapter(activity).setEnableLoadMore(true);
                // The adapter is given the activity's lifecycle through youTubeLifecycle.
                NewsFeedActivityOld.getNewsFeedAdapter(activity).youTubeLifecycle = activity.getLifecycle();
                activity.recyclerViewNewsFeed.setAdapter(NewsFeedActivityOld.getNewsFeedAdapter(activity));
                NewsFeedActivityOld.getNewsFeedAdapter(activity).setOnLoadMoreListener(activity, activity.recyclerViewNewsFeed);

                // A first response without page info leaves nothing more to load, so load-more is
                // ended at once.
                if (NewsFeedActivityOld.getBaseResponse(activity) != null && !NewsFeedActivityOld.getBaseResponse(activity).hasPage())
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreEnd(true);
            } else {

                NewsFeedActivityOld.setBaseResponse(activity, resp);
                if (clearExisting) {
                    // Both the adapter's data and activity.feeds are cleared before setNewData, so
                    // old items do not carry over into the new list.
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).getData().clear();
                    activity.feeds.clear();
                    activity.feeds.addAll(mainNewsFeeds);
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).setNewData(activity.feeds);
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).setEnableLoadMore(true);
                } else {
                    // Appending adds only this page, and loadMoreComplete lets the adapter ask for
                    // the next one.
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).addData((Collection) mainNewsFeeds);
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreComplete();
                }

                // nextPage 0 marks the last page: a page with nextPage 0 ends load-more, and one
                // with nextPage 3 keeps it open.
                if (NewsFeedActivityOld.getBaseResponse(activity) != null && NewsFeedActivityOld.getBaseResponse(activity).hasPage() && NewsFeedActivityOld.getBaseResponse(activity).getPage().getNextPage() == 0)
                    NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreEnd(true);
            }

            // These flags are reset here on success and in the handlers below on failure.
            NewsFeedActivityOld.setLoadMore(activity, true);
            NewsFeedActivityOld.setLoadingData(activity, false);
            activity.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            NewsFeedActivityOld.setLoadMore(activity, true);
            NewsFeedActivityOld.setLoadingData(activity, false);
            // loadMoreComplete runs only if an adapter exists, since a failure on the very first
            // load can happen before one is created.
            if (NewsFeedActivityOld.getNewsFeedAdapter(activity) != null)
                NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreComplete();
            activity.progressBar.setVisibility(View.GONE);
            activity.mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(activity, activity.getString(R.string.something_wrong), 1, false);
        } catch (Exception e) {
            e.printStackTrace();
            NewsFeedActivityOld.setLoadMore(activity, true);
            NewsFeedActivityOld.setLoadingData(activity, false);
            if (NewsFeedActivityOld.getNewsFeedAdapter(activity) != null)
                NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreComplete();
            activity.progressBar.setVisibility(View.GONE);
            activity.mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(activity, activity.getString(R.string.something_wrong), 1, false);
        }
        // Reached after the success path and after both catch blocks, but not after the early
        // return for an API error.
        activity.mSwipeRefreshLayout.setRefreshing(false);
    }
}
