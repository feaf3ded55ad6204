/*
 * Turns one page of news feed JSON into cards and feeds it to the fragment's list adapter. The
 * fragment's lastResponse decides the path: when it is null the page is the first load, so the raw
 * array is cached in preferences and a new adapter is built and attached. Otherwise the page
 * either replaces the list, when refresh is true, or is appended. Paging info in the response ends
 * load-more once no further page exists. Every outcome, including errors and parse failures,
 * resets the fragment's loading flags, progress bar and swipe spinner so the list can be loaded
 * again.
 */
package app.newsfeed;

import android.view.View;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.orhanobut.logger.Logger;
import app.main.common.utils.AppConstants;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefsHelper;

public class FeedFragmentLoadCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    /**
     * True when this page should replace the current list; false appends it after the cards
     * already shown.
     */
    public final boolean refresh;

    public FeedFragmentLoadCallback(NewsFeedFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Skips all work if the fragment is no longer attached, since views and the activity may
        // be gone.
        if (!fragment.isAdded()) return;
        // The header is hidden whatever the outcome.
        fragment.headerView.setVisibility(View.GONE);
        if (errorResponse != null) { // error
            // On a server error the list is left as it is; only the loading state is reset and the
            // server's message is shown.
            NewsFeedFragment.setRefreshing(fragment, true);
            NewsFeedFragment.setLoading(fragment, false);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG, false);
        } else {

            List<MainNewsFeed> newsItemsTemp = new ArrayList<>();
            try {
                JSONArray jsonArray = baseResponse.getJsonArray();
                Logger.d(jsonArray.toString());

                if (baseResponse.getPage() != null) {
                    // The server time is kept only when the response carries paging info.
                    NewsFeedFragment.setServerDateTime(fragment, baseResponse.getPage().getServerdatetime());
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    MainNewsFeed mainNewsFeed = new MainNewsFeed(fragment.getActivity(), jsonArray.getJSONObject(i));
                    // Entries whose item type is 0 are dropped, so a page of 10 objects with 2
                    // such entries adds 8 cards.
                    if (mainNewsFeed.getItemType() != 0)
                        newsItemsTemp.add(mainNewsFeed);
                }

                // No earlier response means a first load: the raw array is cached under
                // pref_news_feed_data and a fresh adapter is built over newsItems.
                if (fragment.lastResponse == null) {
                    fragment.newsItems.clear();
                    PrefsHelper.getPreferences(fragment.getActivity(), AppConstants.pref_news_feed).putString("pref_news_feed_data", jsonArray.toString());
                    fragment.lastResponse = baseResponse;
                    fragment.newsItems.addAll(newsItemsTemp);
                    NewsFeedFragment.setAdapter(fragment, new NewsFeedAdapter(fragment, fragment.newsItems));
                    NewsFeedFragment.getAdapter(fragment).setEnableLoadMore(true);
                    // Hands the fragment's lifecycle to the adapter for its video items.
                    NewsFeedFragment.getAdapter(fragment).youTubeLifecycle = fragment.getLifecycle();

                    fragment.recyclerViewNewsFeed.setAdapter(NewsFeedFragment.getAdapter(fragment));
                    NewsFeedFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerViewNewsFeed);
                    // A first response without paging info means there is nothing more to fetch,
                    // so load-more ends at once.
                    if (fragment.lastResponse != null && !fragment.lastResponse.hasPage()) {
                        NewsFeedFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                } else {
                    // Stored before the branch so the paging check below reads this page.
                    fragment.lastResponse = baseResponse;

                    if (refresh) {
                        // Both the adapter's list and newsItems are cleared, then the adapter is
                        // pointed at the refilled newsItems.
                        NewsFeedFragment.getAdapter(fragment).getData().clear();
                        fragment.newsItems.clear();
                        fragment.newsItems.addAll(newsItemsTemp);
                        NewsFeedFragment.getAdapter(fragment).setNewData(fragment.newsItems);
                        // Load-more is re-enabled because an earlier page may have ended it.
                        NewsFeedFragment.getAdapter(fragment).setEnableLoadMore(true);
                    } else {
                        NewsFeedFragment.getAdapter(fragment).addData(newsItemsTemp);
                        // Tells the adapter the pending load-more finished so it can ask for the
                        // next page.
                        NewsFeedFragment.getAdapter(fragment).loadMoreComplete();
                    }

                    if (fragment.lastResponse != null && fragment.lastResponse.hasPage()) {
                        // A nextPage of 0 marks the last page, so no further load-more requests
                        // are made.
                        if (fragment.lastResponse.getPage().getNextPage() == 0) {
                            NewsFeedFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }
                NewsFeedFragment.setRefreshing(fragment, true);
                NewsFeedFragment.setLoading(fragment, false);
                fragment.progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
                NewsFeedFragment.setRefreshing(fragment, true);
                NewsFeedFragment.setLoading(fragment, false);
                // The adapter can still be null if the failure happened on a first load before it
                // was created.
                if (NewsFeedFragment.getAdapter(fragment) != null)
                    NewsFeedFragment.getAdapter(fragment).loadMoreComplete();
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mSwipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_LONG, false);
            } catch (Exception e) {
                e.printStackTrace();
                NewsFeedFragment.setRefreshing(fragment, true);
                NewsFeedFragment.setLoading(fragment, false);
                if (NewsFeedFragment.getAdapter(fragment) != null)
                    NewsFeedFragment.getAdapter(fragment).loadMoreComplete();
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mSwipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_LONG, false);
            }
            // Runs after success and after either caught exception, so the swipe spinner never
            // stays on.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
