/*
 * Handles one past-matches API response for a MatchesPastFragment and updates its list state. An
 * error response stops the spinner, marks loading done, optionally clears the list and, when
 * nothing is left, shows an empty state with the server message. A success parses the data array
 * into MultipleMatchItem objects, then either builds the adapter on the first load or replaces or
 * appends to the existing list, and uses the response's page info to decide whether load-more has
 * ended. clearExisting is read only on errors, and replaceList only when an adapter already
 * exists.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesPastFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastMatchesCallback extends CallbackAdapter {
    public final MatchesPastFragment fragment;
    public final boolean clearExisting;
    public final boolean replaceList;

    public PastMatchesCallback(
            MatchesPastFragment fragment,
            boolean clearExisting,
            boolean replaceList) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
        this.replaceList = replaceList;
    }

    @Override
    public void onApiResponse(ErrorResponse resp, BaseResponse baseResponse) {
        // A response that arrives after the fragment is detached is dropped before any view is
        // touched.
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (resp != null) {
            MatchesPastFragment.setHasLoaded(fragment, true);
            MatchesPastFragment.setRequesting(fragment, false);
            fragment.getString(R.string.error_past_matches);
            Logger.d(("getPastMatches err " + resp));
            //noinspection ConstantConditions
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            // Marks a pending load-more as failed; on the first load there is no adapter yet,
            // hence the null check.
            if (MatchesPastFragment.getAdapter(fragment) != null) {
                MatchesPastFragment.getAdapter(fragment).loadMoreFail();
            }

            if (this.clearExisting) {
                MatchesPastFragment.getMatches(fragment).clear();
                if (MatchesPastFragment.getAdapter(fragment) != null) {
                    MatchesPastFragment.getAdapter(fragment).setNewData(MatchesPastFragment.getMatches(fragment));
                }
            }
            // If items are still in the list, the error is not turned into an empty state; with
            // clearExisting the list was just emptied, so it will be.
            if (MatchesPastFragment.getMatches(fragment).size() > 0) {
                return;
            }
            MatchesPastFragment.showEmptyStateOf(fragment, true, resp.getMessage());
            return;
        }
        MatchesPastFragment.setResponse(fragment, baseResponse);
        // A null data value is allowed and is parsed below as an empty array, giving an empty
        // page.
        JsonElement root = (JsonArray) baseResponse.getData();
        ArrayList<MultipleMatchItem> matches = new ArrayList<>();
        try {
            MatchesPastFragment.showEmptyStateOf(fragment, false, "");
            JSONArray items = root == null ? new JSONArray() : new JSONArray(root.toString());
            Logger.d(("getPastMatches " + root));
            for (int index = 0; index < items.length(); index++) {
                JSONObject item = items.getJSONObject(index);
                matches.add(new MultipleMatchItem(item));
            }
            // First load: the adapter is created here, so the item click listener and the
            // load-more listener are attached once per adapter.
            if (MatchesPastFragment.getAdapter(fragment) == null) {
                MatchesPastFragment.getMatches(fragment).addAll(matches);
                MatchesPastFragment.setAdapter(fragment, new MatchCardAdapter(
                        fragment.getActivity(),
                        MatchesPastFragment.getMatches(fragment),
                        false));
                MatchesPastFragment.getAdapter(fragment).setEnableLoadMore(true);
                fragment.recyclerView.setAdapter(MatchesPastFragment.getAdapter(fragment));
                fragment.recyclerView.addOnItemTouchListener(new PastMatchesItemClickListener(this));
                MatchesPastFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);
                // On the first page, loadMoreEnd(true) is called whenever the response carries no page info.
                if (MatchesPastFragment.getResponse(fragment) != null && !MatchesPastFragment.getResponse(fragment).hasPage()) {
                    MatchesPastFragment.getAdapter(fragment).loadMoreEnd(true);
                }
            } else {
                // replaceList swaps in the whole page and re-enables load-more, which an earlier
                // loadMoreEnd may have turned off; otherwise the page is appended and the pending
                // load-more is completed.
                if (this.replaceList) {
                    MatchesPastFragment.getAdapter(fragment).getData().clear();
                    MatchesPastFragment.getMatches(fragment).clear();
                    MatchesPastFragment.getMatches(fragment).addAll(matches);
                    MatchesPastFragment.getAdapter(fragment).setNewData(MatchesPastFragment.getMatches(fragment));
                    MatchesPastFragment.getAdapter(fragment).setEnableLoadMore(true);
                } else {
                    MatchesPastFragment.getAdapter(fragment).addData((Collection) matches);
                    MatchesPastFragment.getAdapter(fragment).loadMoreComplete();
                }
                // On later pages, loadMoreEnd(true) is called only when page info exists and nextPage is 0.
                if (MatchesPastFragment.getResponse(fragment) != null && MatchesPastFragment.getResponse(fragment).hasPage() && MatchesPastFragment.getResponse(fragment).getPage().getNextPage() == 0L) {
                    MatchesPastFragment.getAdapter(fragment).loadMoreEnd(true);
                }
            }
        } catch (JSONException e) {
            // On a parse error none of this page's items reach the list, because they are added
            // only after the loop finishes.
            e.printStackTrace();
            if (MatchesPastFragment.getAdapter(fragment) != null) {
                MatchesPastFragment.getAdapter(fragment).loadMoreFail();
            }
        }
        //noinspection ConstantConditions
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        MatchesPastFragment.setHasLoaded(fragment, true);
        // An empty list after a success, including a null or empty data array, shows the generic
        // past-matches error text rather than a server message.
        if (MatchesPastFragment.getMatches(fragment).size() == 0) {
            MatchesPastFragment.showEmptyStateOf(fragment, true, fragment.getString(R.string.error_past_matches));
        }
        MatchesPastFragment.setRequesting(fragment, false);
    }
}
