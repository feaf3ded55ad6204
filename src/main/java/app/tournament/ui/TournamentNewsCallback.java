/*
 * Takes one page of tournament news from the API and feeds it to the fragment's news list and
 * adapter. The first response builds a NewsFeedAdapter over the fragment's news list and registers
 * the fragment as its load-more listener; later responses replace the data when refresh is true or
 * append a page otherwise. Paging ends on the first load when the response carries no page info,
 * and later when the next page is 0. Errors mark load-more as failed and show the empty state only
 * if nothing has been loaded.
 */
package app.tournament.ui;

import android.view.View;

import app.ui.handlers.NewsFeedAdapter;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentNewsCallback extends CallbackAdapter {
    public final TournamentNewsFragment fragment;
    /**
     * Chooses replacing over appending, but only once the adapter exists; the first load always
     * fills the list from scratch.
     */
    public final boolean refresh;

    public TournamentNewsCallback(TournamentNewsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    /**
     * The progress bar is hidden and the list shown before the branch, so both success and
     * error leave the spinner off.
     */
    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.recyclerView.setVisibility(View.VISIBLE);
        if (errorResponse == null) {
            // The response is stored on the fragment first, because the paging checks below read
            // it back through getResponse.
            TournamentNewsFragment.setResponse(this.fragment, baseResponse);
            // The data is a Gson JsonArray; it is reparsed as an org.json array because each
            // NewsFeed.News is built from a JSONObject.
            JsonArray jsonArray = (JsonArray) baseResponse.getData();
            try {
                JSONArray jSONArray = new JSONArray(jsonArray.toString());
                ArrayList arrayList = new ArrayList();
                com.orhanobut.logger.Logger.d("getAllLocalNews " + jsonArray);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // The flag passed to each News item is the inverse of the fragment's
                    // isAssociationNews.
                    arrayList.add(new NewsFeed.News(jSONObject, !this.fragment.isAssociationNews));
                }
                // A null newsListener marks the first load: the list is filled and the adapter,
                // load-more listener and paging end state are set up once here.
                if (this.fragment.newsListener == null) {
                    TournamentNewsFragment.getNewsList(this.fragment).clear();
                    TournamentNewsFragment.getNewsList(this.fragment).addAll(arrayList);
                    this.fragment.newsListener = new NewsFeedAdapter(this.fragment.getContext(), R.layout.fragment_dashboard_news_item, TournamentNewsFragment.getNewsList(this.fragment), false);
                    this.fragment.newsListener.setEnableLoadMore(true);
                    this.fragment.recyclerView.setAdapter(this.fragment.newsListener);
                    com.chad.library.adapter.base.BaseQuickAdapter baseItemAdapter = this.fragment.newsListener;
                    TournamentNewsFragment tournamentNewsFragment = this.fragment;
                    baseItemAdapter.setOnLoadMoreListener(tournamentNewsFragment, tournamentNewsFragment.recyclerView);
                    // loadMoreEnd(true) runs here only when a response exists and reports no page at all.
                    if (!(TournamentNewsFragment.getResponse(this.fragment) == null || TournamentNewsFragment.getResponse(this.fragment).hasPage())) {
                        this.fragment.newsListener.loadMoreEnd(true);
                    }
                } else {
                    if (this.refresh) {
                        // Refresh clears the adapter's data and the fragment's list, refills the
                        // list and hands it to setNewData, so only this response's items are
                        // shown, with load-more switched back on.
                        this.fragment.newsListener.getData().clear();
                        TournamentNewsFragment.getNewsList(this.fragment).clear();
                        TournamentNewsFragment.getNewsList(this.fragment).addAll(arrayList);
                        this.fragment.newsListener.setNewData(TournamentNewsFragment.getNewsList(this.fragment));
                        this.fragment.newsListener.setEnableLoadMore(true);
                        // back to the first item after a refresh
                        this.fragment.recyclerView.scrollToPosition(0);
                    } else {
                        // Append path: the page is added to the adapter and loadMoreComplete()
                        // ends the current load-more round so another can start.
                        this.fragment.newsListener.addData((Collection) arrayList);
                        this.fragment.newsListener.notifyDataSetChanged();
                        this.fragment.newsListener.loadMoreComplete();
                    }
                    com.orhanobut.logger.Logger.d("ON LOAD COMPLETE " + this.fragment.newsListener.getData().size());
                    // On later pages, loadMoreEnd(true) needs page info with next page 0. A missing response
                    // or missing page skips it.
                    if (!(TournamentNewsFragment.getResponse(this.fragment) == null || !TournamentNewsFragment.getResponse(this.fragment).hasPage() || TournamentNewsFragment.getResponse(this.fragment).getPage().getNextPage() != 0)) {
                        this.fragment.newsListener.loadMoreEnd(true);
                    }
                }
                // hasMorePages is set true whatever the page info says; the end of paging is
                // signalled only through loadMoreEnd above.
                TournamentNewsFragment.setHasMorePages(this.fragment, true);
                // Only an empty list touches the empty state here; this path never calls it with
                // false.
                if (TournamentNewsFragment.getNewsList(this.fragment).size() == 0) {
                    TournamentNewsFragment.callShowEmptyState(this.fragment, true);
                }
                TournamentNewsFragment.setLoading(this.fragment, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Error path: the flags are reset so a later request can start, load-more is marked
            // failed when an adapter exists, and items already loaded stay visible.
            TournamentNewsFragment.setHasMorePages(this.fragment, true);
            TournamentNewsFragment.setLoading(this.fragment, false);
            com.orhanobut.logger.Logger.d("getAllLocalNews err " + errorResponse);
            com.chad.library.adapter.base.BaseQuickAdapter baseItemAdapter2 = this.fragment.newsListener;
            // The adapter is still null when the very first request fails, so loadMoreFail is
            // skipped then.
            if (baseItemAdapter2 != null) {
                baseItemAdapter2.loadMoreFail();
            }
            // The list is hidden behind the empty state only when no news has been loaded at all.
            if (TournamentNewsFragment.getNewsList(this.fragment).size() <= 0) {
                TournamentNewsFragment.callShowEmptyState(this.fragment, true);
                this.fragment.recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
