/*
 * Loads pages of a player's matches into MatchesFragment. Every reply first hides the progress
 * bar. On error or bad JSON it ends paging and shows the empty state only if no items are listed
 * yet. On success it stores the response for its page info, turns each array element into a
 * MultipleMatchItem, and either builds the MatchCardAdapter on the first page or appends to it on
 * later pages, ending load-more when no further page exists. Every exit path also clears the
 * requesting flag.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.team.MatchesFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import app.ui.handlers.MatchCardAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerMatchesCallback extends CallbackAdapter {
    public final MatchesFragment fragment;

    public PlayerMatchesCallback(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            //check for an error response from server
            if (error != null) {
                // The loading and requesting flags are set the same way here as on the success and
                // parse-failure paths.
                MatchesFragment.setLoading(fragment, true);
                MatchesFragment.setRequesting(fragment, false);
                Logger.d("player matches err " + error);
                if (fragment.adapter != null) {
                    // Load-more is ended so the adapter stops asking for further pages after a
                    // failure.
                    fragment.adapter.loadMoreEnd(true);
                }
                // When earlier pages are already shown, the error is only logged and the list
                // stays visible.
                if (fragment.items.size() > 0) {
                    return;
                }
                MatchesFragment.showEmptyState(fragment, true, error.getMessage());
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                // The response is stored before parsing so the paging checks below read this
                // reply's page info.
                MatchesFragment.setPlayerMatchesResponse(fragment, baseResponse);

                List<MultipleMatchItem> itemList = new ArrayList<>();

                JsonArray json = (JsonArray) baseResponse.getData();
                try {
                    JSONArray array = new JSONArray(json.toString());
                    Logger.d("player matches " + json);
                    // The empty state is hidden before items are added; it is shown again below if
                    // the adapter ends up with no data.
                    MatchesFragment.showEmptyState(fragment, false, "");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        itemList.add(new MultipleMatchItem(object));
                    }

                    // On the first page the adapter is built from fragment.items, its notification
                    // icon is turned off, and it is wired to the fragment for load-more.
                    if (fragment.adapter == null) {
                        fragment.items.addAll(itemList);
                        fragment.adapter = new MatchCardAdapter(fragment.getActivity(), fragment.items, false);
                        fragment.adapter.showNotificationIcon = false;
                        fragment.adapter.setEnableLoadMore(true);

                        fragment.recyclerView.setAdapter(fragment.adapter);
                        fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                        // A first reply without page info is treated as the only page, so
                        // load-more ends at once.
                        if (MatchesFragment.getPlayerMatchesResponse(fragment) != null && !MatchesFragment.getPlayerMatchesResponse(fragment).hasPage())
                            fragment.adapter.loadMoreEnd(true);
                    } else {
                        // appends to the existing items
                        fragment.adapter.addData((Collection<MultipleMatchItem>) itemList);
                        fragment.adapter.loadMoreComplete();
                        // On later pages, a nextPage of 0 marks the last page. For example,
                        // nextPage 0 ends loading, while nextPage 3 leaves load-more active.
                        if (MatchesFragment.getPlayerMatchesResponse(fragment) != null && MatchesFragment.getPlayerMatchesResponse(fragment).hasPage() && MatchesFragment.getPlayerMatchesResponse(fragment).getPage().getNextPage() == 0)
                            fragment.adapter.loadMoreEnd(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MatchesFragment.setLoading(fragment, true);
                    MatchesFragment.setRequesting(fragment, false);
                    if (fragment.adapter != null) {
                        fragment.adapter.loadMoreEnd(true);
                    }
                    // On a parse failure with nothing listed yet, the blank-state string is shown
                    // because there is no server message to display.
                    if (fragment.items.size() == 0) {
                        MatchesFragment.showEmptyState(fragment, true, fragment.getString(R.string.player_match_blank_stat_msg));
                        fragment.recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }

                MatchesFragment.setLoading(fragment, true);

                // This check runs after appending, so an empty first page shows the blank-state
                // message while an empty later page leaves earlier items visible. The adapter is
                // non-null here because both branches above either create it or already had it.
                if (fragment.adapter.getData().size() == 0)
                    MatchesFragment.showEmptyState(fragment, true, fragment.getString(R.string.player_match_blank_stat_msg));
                MatchesFragment.setRequesting(fragment, false);
            }
        }
    }
}
