/*
 * Handles each response to a live-matches request for MatchesLiveFragment, reading and writing the
 * fragment's item list, adapter, stored response, filter JSON and loaded and requesting flags. The
 * first success creates the MatchCardAdapter and its listeners. Later successes either replace the
 * items (refresh) or append a page (load more). Errors end the request and show an empty state
 * only when no items are left. Both flags are reset on every path that reaches the views.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesLiveFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class LiveMatchesCallback extends CallbackAdapter {
    public final MatchesLiveFragment fragment;
    /**
     * True when a success should replace the shown items rather than append them as the next page.
     */
    public final boolean replaceItems;
    /**
     * True when an error should also empty the current list, which then leads to the empty state.
     */
    public final boolean clearList;

    public LiveMatchesCallback(MatchesLiveFragment fragment, boolean clearList, boolean replaceItems) {
        this.fragment = fragment;
        this.clearList = clearList;
        this.replaceItems = replaceItems;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Runs before any view access, so a response that arrives after the fragment is detached
        // changes nothing, not even the request flags.
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        // Error path: the request is marked finished and any pending load-more is failed.
        if (errorResponse != null) {
            MatchesLiveFragment.setDataLoaded(fragment, true);
            MatchesLiveFragment.setRequesting(fragment, false);
            fragment.getString(R.string.error_live_matches);
            Logger.d(("getLiveMatches err " + errorResponse));

            fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (MatchesLiveFragment.getAdapter(fragment) != null) {
                MatchesLiveFragment.getAdapter(fragment).loadMoreFail();
            }
            // After clearing, the adapter receives the now-empty shared list, so the size check
            // below always falls through to the empty state.
            if (clearList) {
                MatchesLiveFragment.getMatchItems(fragment).clear();
                if (MatchesLiveFragment.getAdapter(fragment) != null) {
                    MatchesLiveFragment.getAdapter(fragment).setNewData(MatchesLiveFragment.getMatchItems(fragment));
                }
            }
            // Items from earlier pages stay visible on error; only an empty list is replaced by
            // the error message.
            if (MatchesLiveFragment.getMatchItems(fragment).size() > 0) {
                return;
            }

            MatchesLiveFragment.showEmptyState(fragment, true, errorResponse.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }


        MatchesLiveFragment.setResponse(fragment, baseResponse);
        ArrayList<MultipleMatchItem> newData = new ArrayList<>();
        // The cast requires the response data to be a Gson JsonArray.
        JsonElement jsonArrayData = (JsonArray) baseResponse.getData();
        try {
            MatchesLiveFragment.showEmptyState(fragment, false, "");

            // The filter is saved only when data is present, so a response without data keeps the
            // previous filter JSON.
            if (jsonArrayData != null && baseResponse.getFilter() != null) {
                fragment.responseJson = new JSONObject(String.valueOf(baseResponse.getFilter()));
            }

            // The Gson array is re-parsed as org.json through its string form; null data becomes
            // the text "null", which is not an array, so the JSONException handler fails the
            // load-more instead.
            JSONArray jsonArray = new JSONArray(String.valueOf(jsonArrayData));
            Logger.d(("getLiveMatches " + replaceItems + " >" + jsonArrayData));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                newData.add(new MultipleMatchItem(jsonObject));
            }
            // First successful load: the adapter is built over the fragment's own item list. Later
            // responses take the else branch, so the touch listener and load-more listener are
            // attached only once per adapter.
            if (MatchesLiveFragment.getAdapter(fragment) == null) {
                MatchesLiveFragment.getMatchItems(fragment).addAll(newData);
                MatchesLiveFragment.setAdapter(fragment, (new MatchCardAdapter(fragment.getActivity(), MatchesLiveFragment.getMatchItems(fragment), false)));

                MatchesLiveFragment.getAdapter(fragment).setEnableLoadMore(true);

                fragment.recyclerView.setAdapter(MatchesLiveFragment.getAdapter(fragment));
                fragment.recyclerView.addOnItemTouchListener((new LiveMatchClickListener(this)));

                MatchesLiveFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);

                // A response without paging has no further page, so load-more is ended right away.
                if (MatchesLiveFragment.getResponse(fragment) != null)
                    if (!MatchesLiveFragment.getResponse(fragment).hasPage()) {
                        MatchesLiveFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
            } else {
                // Refresh: old rows are dropped and only this response's rows remain, with
                // load-more turned back on for the new first page.
                if (replaceItems) {
                    MatchesLiveFragment.getAdapter(fragment).getData().clear();
                    MatchesLiveFragment.getMatchItems(fragment).clear();
                    MatchesLiveFragment.getMatchItems(fragment).addAll(newData);
                    MatchesLiveFragment.getAdapter(fragment).setNewData(MatchesLiveFragment.getMatchItems(fragment));
                    MatchesLiveFragment.getAdapter(fragment).setEnableLoadMore(true);
                } else {
                    // Load-more: rows are appended, and the adapter's pending load-more state is
                    // completed.
                    MatchesLiveFragment.getAdapter(fragment).addData((Collection) newData);
                    MatchesLiveFragment.getAdapter(fragment).loadMoreComplete();
                }

                if (MatchesLiveFragment.getResponse(fragment) != null) {
                    if (MatchesLiveFragment.getResponse(fragment).hasPage()) {
                        // A next page of 0 gets the same loadMoreEnd(true) call as a response without
                        // paging.
                        if (MatchesLiveFragment.getResponse(fragment).getPage().getNextPage() == 0) {
                            MatchesLiveFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (MatchesLiveFragment.getAdapter(fragment) != null) {
                MatchesLiveFragment.getAdapter(fragment).loadMoreFail();
            }
        }

        // Reached after success and after a JSONException alike, so refresh, loaded and requesting
        // state are always reset once the views have been touched.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        MatchesLiveFragment.setDataLoaded(fragment, true);
        if (MatchesLiveFragment.getMatchItems(fragment).size() == 0) {
            MatchesLiveFragment.showEmptyState(fragment, true, fragment.getString(R.string.error_live_matches));
        }
        MatchesLiveFragment.setRequesting(fragment, false);
    }
}
