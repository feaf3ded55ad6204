/*
 * API callback for the related feeds shown under a news item on the detail screen. The first
 * response, when no page info is stored yet, builds the list and a new adapter. Later responses
 * either rebuild the list on refresh or append one more page. Each success stores the server time
 * and page info on the activity. It then clears the loading state and hides the progress bar.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class NewsFeedDetailCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;
    public final boolean refresh;

    public NewsFeedDetailCallback(NewsFeedDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        if (error != null) {
            // The error path resets the same refreshing and loading flags as the success path
            // before showing the server's message.
            NewsFeedDetailActivity.setRefreshing(activity, true);
            NewsFeedDetailActivity.setLoading(activity, false);
            activity.progressBar.setVisibility(View.GONE);

            com.orhanobut.logger.Logger.d(error.getMessage());
            AppUtils.showMessage(activity, error.getMessage(), 1, false);

            // on error an adapter is still rebuilt over the current relatedFeeds, so whatever was
            // already loaded stays visible.
            activity.adapter = new NewsFeedAdapter(activity, activity.relatedFeeds);
            activity.adapter.setEnableLoadMore(true);
            activity.adapter.youTubeLifecycle = activity.getLifecycle();
            activity.recycleFeed.setAdapter(activity.adapter);
            activity.recycleFeed.setVisibility(View.VISIBLE);
            return;
        }

        JSONArray jsonArray;
        List<MainNewsFeed> items = new ArrayList<>();

        try {
            jsonArray = baseResponse.getJsonArray();
            com.orhanobut.logger.Logger.d(jsonArray.toString());

            // The server time is taken from the page block only when the response has one.
            // Otherwise the previous value stays.
            if (baseResponse.getPage() != null) {
                NewsFeedDetailActivity.setLastServerTime(activity, baseResponse.getPage().getServerdatetime());
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childJSONObject = jsonArray.getJSONObject(i);
                MainNewsFeed feed = new MainNewsFeed(activity, childJSONObject);
                // Entries whose item type is 0 are dropped, so only typed cards reach the list.
                if (feed.getItemType() != 0)
                    items.add(feed);
            }

            // No stored page info marks the first load. The list is rebuilt from scratch with the
            // main feed at index 0. With three items, relatedFeeds becomes [mainFeed, header,
            // item1, item2, item3]. With none it is just [mainFeed], and no header is added.
            if (NewsFeedDetailActivity.getPageInfo(activity) == null) {
                activity.relatedFeeds.clear();
                NewsFeedDetailActivity.setPageInfo(activity, baseResponse);

                activity.relatedFeeds.add(activity.mainFeed);
                if (items.size() > 0) {
                    activity.relatedFeeds.add(activity.buildHeaderFeed());
                }

                activity.relatedFeeds.addAll(items);

                activity.adapter = new NewsFeedAdapter(activity, activity.relatedFeeds);
                activity.adapter.setEnableLoadMore(true);
                activity.adapter.youTubeLifecycle = activity.getLifecycle();
                activity.recycleFeed.setAdapter(activity.adapter);
                activity.recycleFeed.setVisibility(View.VISIBLE);

                // The load-more listener is attached after the adapter is set on the RecyclerView.
                // Paging is closed at once when the first response says there is no page block.
                activity.adapter.setOnLoadMoreListener(activity, activity.recycleFeed);
                if (NewsFeedDetailActivity.getPageInfo(activity) != null) {
                    if (!NewsFeedDetailActivity.getPageInfo(activity).hasPage()) {
                        activity.adapter.loadMoreEnd(true);
                    }
                }

                // A NewsDetailTitleRunnable built on this callback is posted to run one second
                // later on the current thread's looper.
                new Handler().postDelayed(new NewsDetailTitleRunnable(this), 1000);
            } else {
                // Page info is replaced on every later response, so the next-page check below
                // reads this response's page.
                NewsFeedDetailActivity.setPageInfo(activity, baseResponse);

                // Refresh rebuilds the same layout as the first load. It always inserts the
                // header, even when items is empty, and then re-enables paging.
                if (refresh) {
                    activity.adapter.getData().clear();
                    activity.relatedFeeds.clear();
                    activity.relatedFeeds.add(activity.mainFeed);
                    activity.relatedFeeds.add(activity.buildHeaderFeed());
                    activity.relatedFeeds.addAll(items);
                    activity.adapter.setNewData(activity.relatedFeeds);
                    activity.adapter.setEnableLoadMore(true);
                } else {
                    // Without refresh, the new page is appended below the current cards and the
                    // pending load-more state is cleared.
                    activity.adapter.addData(items);
                    activity.adapter.loadMoreComplete();
                }

                if (NewsFeedDetailActivity.getPageInfo(activity) != null && NewsFeedDetailActivity.getPageInfo(activity).hasPage()) {
                    // A next page of 0 means this was the last page, so paging is ended. Without a
                    // page block, paging stays open.
                    if (NewsFeedDetailActivity.getPageInfo(activity).getPage().getNextPage() == 0) {
                        activity.adapter.loadMoreEnd(true);
                    }
                }
            }

            NewsFeedDetailActivity.setRefreshing(activity, true);
            NewsFeedDetailActivity.setLoading(activity, false);
            activity.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            // Both catch branches only hide the progress bar and show a generic message. The
            // refreshing and loading flags keep whatever values they had.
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
