/*
 * Applies one upcoming-matches API response to its fragment: progress bar, swipe refresh, empty
 * state, the fragment's match list and its card adapter. The first successful response creates and
 * attaches the adapter with its click and load-more listeners. Later responses either replace the
 * list (append true) or add a page after it (append false), and paging ends when the server
 * reports no next page. Both the error and success paths mark the fragment loaded and clear its
 * requesting flag.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.norvirex.norvirex.MatchesUpcomingFragment;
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

public class UpcomingMatchesCallback extends CallbackAdapter {
    public final boolean append;
    public final boolean refresh;
    public final MatchesUpcomingFragment fragment;

    public UpcomingMatchesCallback(MatchesUpcomingFragment fragment, boolean refresh, boolean append) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.append = append;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        Activity activity = fragment.getActivity();
        // A detached fragment cannot resolve strings or safely touch its views, so a late response
        // is dropped and the fragment's flags stay as they were.
        if (activity == null || !fragment.isAdded()) {
            return;
        }

        // Both outcomes stop the spinner and show the list first; the empty state may replace the
        // list afterwards.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (err != null) {
            // The fragment is marked loaded and not requesting even on failure, so the request is
            // no longer treated as in flight.
            MatchesUpcomingFragment.setHasLoaded(fragment, true);
            MatchesUpcomingFragment.setRequesting(fragment, false);
            fragment.getString(R.string.error_upcoming_matches);
            com.orhanobut.logger.Logger.d("getUpcomingMatches err " + err);
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            if (MatchesUpcomingFragment.getAdapter(fragment) != null) {
                MatchesUpcomingFragment.getAdapter(fragment).loadMoreFail();
            }

            // A failed refresh empties the list instead of keeping stale matches. The empty list
            // then meets the check below, so the error message is shown.
            if (refresh) {
                MatchesUpcomingFragment.getMatches(fragment).clear();
                if (MatchesUpcomingFragment.getAdapter(fragment) != null) {
                    MatchesUpcomingFragment.getAdapter(fragment).setNewData(
                            MatchesUpcomingFragment.getMatches(fragment)
                    );
                }
            }

            // Matches already on screen stay visible when only a further page failed
            if (append || MatchesUpcomingFragment.getMatches(fragment).size() <= 0) {
                MatchesUpcomingFragment.showEmptyStateOf(fragment, true, err.getMessage());
                fragment.recyclerView.setVisibility(View.GONE);
            }
        }
        else {
            // The response is stored first because the paging checks below read hasPage and
            // getPage back from the fragment.
            MatchesUpcomingFragment.setResponse(fragment, response);
            ArrayList<MultipleMatchItem> matches = new ArrayList<>();
            JsonElement data = (JsonArray) response.getData();

            try {
                // The empty state is hidden before parsing and shown again at the end if the match
                // list is still empty.
                MatchesUpcomingFragment.showEmptyStateOf(fragment, false, "");
                // The Gson array is parsed again from its text so each element can be given to
                // MultipleMatchItem as an org.json object. An empty array adds no items.
                JSONArray matchesArray = new JSONArray(String.valueOf(data));
                com.orhanobut.logger.Logger.d("getUpcomingMatches " + data);
                for (int i = 0; i < matchesArray.length(); i++) {
                    JSONObject matchObj = matchesArray.getJSONObject(i);
                    matches.add(new MultipleMatchItem(matchObj));
                }

                // No adapter yet means this is the first successful load. The matches go into the
                // fragment's list, the new adapter is built on that list, and the touch listener
                // is added only here, so later loads do not stack listeners.
                if (MatchesUpcomingFragment.getAdapter(fragment) == null) {
                    MatchesUpcomingFragment.getMatches(fragment).addAll(matches);
                    MatchesUpcomingFragment.setAdapter(fragment, new MatchCardAdapter(
                            fragment.getActivity(),
                            MatchesUpcomingFragment.getMatches(fragment),
                            false)
                    );
                    MatchesUpcomingFragment.getAdapter(fragment).setEnableLoadMore(true);
                    fragment.recyclerView.setAdapter(
                            MatchesUpcomingFragment.getAdapter(fragment)
                    );
                    fragment.recyclerView.addOnItemTouchListener(
                            new UpcomingMatchesItemClickListener(this)
                    );
                    // The fragment itself is the load-more listener, so scrolling to the end calls
                    // back into it for the next page.
                    MatchesUpcomingFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);
                    // On the first page loadMoreEnd(true) is called when the response has no page data;
                    // later pages call it only when nextPage is 0.
                    if (MatchesUpcomingFragment.getResponse(fragment) != null && !MatchesUpcomingFragment.getResponse(
                            fragment
                    ).hasPage()) {
                        MatchesUpcomingFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                }
                else {
                    // With append set, the parsed matches replace everything shown. The adapter
                    // data and the fragment's list are both emptied and refilled from this
                    // response, and load-more is switched back on in case an earlier page ended
                    // it.
                    if (append) {
                        MatchesUpcomingFragment.getAdapter(fragment).getData().clear();
                        MatchesUpcomingFragment.getMatches(fragment).clear();
                        MatchesUpcomingFragment.getMatches(fragment).addAll(matches);
                        MatchesUpcomingFragment.getAdapter(fragment).setNewData(
                                MatchesUpcomingFragment.getMatches(fragment)
                        );
                        MatchesUpcomingFragment.getAdapter(fragment).setEnableLoadMore(true);
                    }
                    else {
                        // Otherwise the page is added after the existing rows and the pending
                        // load-more is marked complete.
                        MatchesUpcomingFragment.getAdapter(fragment).addData(
                                (Collection<MultipleMatchItem>) matches
                        );
                        MatchesUpcomingFragment.getAdapter(fragment).loadMoreComplete();
                    }

                    // A nextPage of 0 means the last page was reached. For example, nextPage 3
                    // keeps load-more active while nextPage 0 stops it; a response without page
                    // data is left alone here.
                    if (MatchesUpcomingFragment.getResponse(fragment) != null && MatchesUpcomingFragment.getResponse(
                            fragment
                    ).hasPage() && MatchesUpcomingFragment.getResponse(
                            fragment
                    ).getPage().getNextPage() == 0L) {
                        MatchesUpcomingFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                }

            } catch (JSONException e) {
                // On bad JSON the adapter shows a load-more failure. The steps after the try still
                // run, so the flags and the empty state are updated as for a good response.
                e.printStackTrace();
                if (MatchesUpcomingFragment.getAdapter(fragment) != null) {
                    MatchesUpcomingFragment.getAdapter(fragment).loadMoreFail();
                }
            }

            fragment.mSwipeRefreshLayout.setRefreshing(false);
            MatchesUpcomingFragment.setHasLoaded(fragment, true);
            // This covers both an empty first response and a replacement that returned no matches.
            if (MatchesUpcomingFragment.getMatches(fragment).size() == 0) {
                MatchesUpcomingFragment.showEmptyStateOf(
                        fragment,
                        true,
                        fragment.getString(R.string.error_upcoming_matches)
                );
            }

            MatchesUpcomingFragment.setRequesting(fragment, false);
        }
    }
}
