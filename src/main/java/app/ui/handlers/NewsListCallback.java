/*
 * Handles one reply to a news list request and merges it into NewsFragment's shared news list and
 * adapter. The first successful reply builds the adapter over that list and wires up paging and
 * item clicks. Later replies either replace the list on refresh or append a page. Paging state
 * comes from the stored BaseResponse: no page info, or a next page of 0, ends load-more. Every
 * path stops the swipe refresh and marks loading complete.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class NewsListCallback extends CallbackAdapter {
    /**
     * True replaces the existing list with this reply; false appends the reply as the next page.
     */
    public final boolean refresh;
    public final NewsFragment fragment;

    public NewsListCallback(NewsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // These run before the result is checked, so on both success and failure the spinner is
        // gone and the list is visible.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.rvNews.setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            NewsFragment.setLoadingComplete(fragment, true);
            Logger.d("err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (NewsFragment.getNewsAdapter(fragment) != null) {
                NewsFragment.getNewsAdapter(fragment).loadMoreFail();
            }
            // A failed later page keeps what is already on screen. Only an empty list switches to
            // the error view with the server message and hides the list.
            if (NewsFragment.getNewsList(fragment).size() > 0) {
                return;
            }
            NewsFragment.setEmptyView(fragment, true, errorResponse.getMessage());
            fragment.rvNews.setVisibility(View.GONE);
            return;
        }

        // The response is stored first because the paging checks below read it back through
        // getBaseResponse.
        NewsFragment.setBaseResponse(fragment, baseResponse);
        // Parsed items collect here and reach the shared list only after the whole array has
        // parsed, so a JSONException midway adds none of them.
        List<NewsFeed.News> LiveNews = new ArrayList<NewsFeed.News>();
        Logger.d("getLocalNewsList " + baseResponse);
        JsonArray jsonArrayNews = (JsonArray) baseResponse.getData();
        NewsFragment.setEmptyView(fragment, false, "");
        if (jsonArrayNews != null) {
            try {
                // The Gson array is converted to an org.json array by serialising it, since
                // NewsFeed.News is built from a JSONObject.
                JSONArray newsArray = new JSONArray(jsonArrayNews.toString());
                for (int i = 0; i < newsArray.length(); i++) {
                    JSONObject jsonNewsObject = newsArray.getJSONObject(i);
                    NewsFeed.News news = new NewsFeed.News(jsonNewsObject);
                    LiveNews.add(news);
                }

                // No adapter yet means this is the first successful reply, so the adapter is
                // created over the fragment's own list with load-more enabled.
                if (NewsFragment.getNewsAdapter(fragment) == null) {
                    NewsFragment.getNewsList(fragment).addAll(LiveNews);
                    NewsFragment.setNewsAdapter(fragment, new NewsFeedAdapter(fragment.getActivity(), R.layout.fragment_dashboard_news_item, NewsFragment.getNewsList(fragment), true));
                    NewsFragment.getNewsAdapter(fragment).setEnableLoadMore(true);

                    fragment.rvNews.setAdapter(NewsFragment.getNewsAdapter(fragment));
                    // The click listener receives this callback so it can reach the fragment
                    // through the fragment field.
                    fragment.rvNews.addOnItemTouchListener(new NewsItemClickListener(this));
                    NewsFragment.getNewsAdapter(fragment).setOnLoadMoreListener(fragment, fragment.rvNews);
                    // A response without paging info gets loadMoreEnd(true) at once, the same call made
                    // below when nextPage is 0.
                    if (NewsFragment.getBaseResponse(fragment) != null && !NewsFragment.getBaseResponse(fragment).hasPage()) {
                        NewsFragment.getNewsAdapter(fragment).loadMoreEnd(true);
                    }

                } else {
                    if (refresh) {
                        // Refresh clears both the adapter's data and the fragment list, refills
                        // the list, passes it to setNewData and turns load-more back on.
                        NewsFragment.getNewsAdapter(fragment).getData().clear();
                        NewsFragment.getNewsList(fragment).clear();
                        NewsFragment.getNewsList(fragment).addAll(LiveNews);
                        NewsFragment.getNewsAdapter(fragment).setNewData(NewsFragment.getNewsList(fragment));
                        NewsFragment.getNewsAdapter(fragment).setEnableLoadMore(true);
                    } else {
                        // Otherwise the page is appended and the pending load-more is marked
                        // complete.
                        NewsFragment.getNewsAdapter(fragment).addData((Collection) LiveNews);
                        NewsFragment.getNewsAdapter(fragment).loadMoreComplete();
                    }
                    if (NewsFragment.getBaseResponse(fragment) != null && NewsFragment.getBaseResponse(fragment).hasPage()) {
                        // A nextPage of 0 means there is no further page, so load-more ends. For
                        // example, a reply with nextPage 3 leaves load-more open.
                        if (NewsFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                            NewsFragment.getNewsAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }
                // onNewsLoaded is called after both the first load and later loads, once the
                // adapter holds the new items.
                fragment.onNewsLoaded();
            } catch (JSONException err) {
                err.printStackTrace();
                // A parse failure marks load-more as failed, and whatever the list held before
                // stays.
                if (NewsFragment.getNewsAdapter(fragment) != null) {
                    NewsFragment.getNewsAdapter(fragment).loadMoreFail();
                }
            }
        } else {
            // Null data shows the no-more-news message, and the final check below repeats this
            // whenever the list is empty.
            NewsFragment.setEmptyView(fragment, true, fragment.getString(R.string.error_no_more_news));
        }
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        NewsFragment.setLoadingComplete(fragment, true);
        // An empty list after any success path shows the no-more-news view. For example, a refresh
        // answered with an empty array clears the list to size 0 and ends up here.
        if (NewsFragment.getNewsList(fragment).size() == 0) {
            NewsFragment.setEmptyView(fragment, true, fragment.getString(R.string.error_no_more_news));
        }
    }
}
