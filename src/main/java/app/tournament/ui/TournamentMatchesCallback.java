/*
 * Handles each reply to a tournament matches request for the matches fragment, both the first load
 * and paging. Errors mark data as loaded and fail any pending load-more. When the list is empty,
 * an error shows the empty view and may tell an admin's host activity that no matches exist.
 * Successes parse the array into match items, then create the MatchCardAdapter on the first reply,
 * append after a delay when paging, or replace the list on refresh. Paging ends when the server
 * reports no next page. The fragment's match list, adapter and stored response are shared state
 * this callback changes.
 */
package app.tournament.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.handlers.MatchCardAdapter;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TournamentMatchesCallback extends CallbackAdapter {
    public final TournamentMatchesFragment fragment;
    /**
     * True when the request asked for the next page. Once an adapter exists, it decides between
     * appending and replacing.
     */
    public final boolean loadMore;

    public TournamentMatchesCallback(TournamentMatchesFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }


    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        // Progress is hidden and the list shown up front, so both paths start the same way. The
        // error path may hide the list again below.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (err != null) {
            TournamentMatchesFragment.setDataLoaded(fragment, true);
            Logger.d("getTournamentMatches err " + err);
            if (fragment.matchAdapter != null) {
                // There is no adapter after a failed first load, so load-more can only be marked
                // failed once one exists.
                fragment.matchAdapter.loadMoreFail();
            }
            // When matches are already on screen, for example after a failed next page, the list
            // stays visible and no empty view appears.
            if (TournamentMatchesFragment.getMatchList(fragment).size() > 0) {
                return;
            }

            // The no-matches notice goes to the activity only on the first load, only for a
            // tournament admin, and only when the host is TournamentMatchesActivity.
            if (fragment.isTournamentAdmin && fragment.getActivity() != null && fragment.getActivity() instanceof TournamentMatchesActivity && TournamentMatchesFragment.getMatchList(fragment).size() == 0 && TournamentMatchesFragment.isFirstLoad(fragment)) {
                // Both filters must be empty, so an empty result caused by filtering does not
                // count. Clearing firstLoad stops this branch from running again on later errors
                // unless the flag is set back.
                if (AppUtils.isEmptyString(TournamentMatchesFragment.getPrimaryFilter(fragment)) && AppUtils.isEmptyString(TournamentMatchesFragment.getSecondaryFilter(fragment))) {
                    TournamentMatchesFragment.setFirstLoad(fragment, false);
                    ((TournamentMatchesActivity) fragment.getActivity()).onNoMatchesFound();
                }
            }
            TournamentMatchesFragment.showEmptyView(fragment, true);
            fragment.recyclerView.setVisibility(View.GONE);
        } else {
            // The response is stored before parsing, so the paging checks below read this reply's
            // page info.
            TournamentMatchesFragment.setBaseResponse(fragment, res);
            ArrayList<MultipleMatchItem> list = new ArrayList<>();
            JsonArray jsonArray = ((JsonArray) res.getData());
            try {
                // A null data array is treated as an empty page. The Gson array is turned into
                // text and re-parsed into the org.json types that MultipleMatchItem takes.
                JSONArray jsonArray1 = jsonArray == null ? new JSONArray() : new JSONArray(jsonArray.toString());
                Logger.d("getTournamentMatches " + jsonArray);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject matchObj = jsonArray1.getJSONObject(i);
                    list.add(new MultipleMatchItem(matchObj));
                }

                // With no adapter yet, this is the first successful reply, whatever loadMore says.
                if (fragment.matchAdapter == null) {
                    TournamentMatchesFragment.getMatchList(fragment).addAll(list);
                    // The adapter gets the fragment's own list object, so later clear and addAll
                    // calls on that list change what it shows.
                    fragment.adapter = fragment.matchAdapter = new MatchCardAdapter(fragment.getActivity(), TournamentMatchesFragment.getMatchList(fragment), true);
                    fragment.matchAdapter.showNotificationIcon = false;
                    fragment.matchAdapter.setEnableLoadMore(true);
                    fragment.recyclerView.setAdapter(fragment.matchAdapter);
                    // The fragment itself receives load-more events for the recycler that was just
                    // given this adapter.
                    fragment.matchAdapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    if (TournamentMatchesFragment.getBaseResponse(fragment) != null) {
                        // Without paging info, loadMoreEnd(true) is called at once. With paging, the same
                        // call waits for a next page of 0.
                        if (!TournamentMatchesFragment.getBaseResponse(fragment).hasPage()) {
                            fragment.matchAdapter.loadMoreEnd(true);
                        }
                    }
                } else {
                    if (loadMore) {
                        // Load-more is switched off while the append is pending.
                        // LoadMoreMatchesTask receives this callback and the parsed items after
                        // 500 ms.
                        fragment.matchAdapter.setEnableLoadMore(false);
                        new Handler().postDelayed(new LoadMoreMatchesTask(this, list), 500);
                    } else {
                        // A refresh replaces the list instead of appending. Clear then addAll
                        // keeps the same list instance, which is handed back to the adapter.
                        TournamentMatchesFragment.getMatchList(fragment).clear();
                        TournamentMatchesFragment.getMatchList(fragment).addAll(list);
                        fragment.matchAdapter.setNewData(TournamentMatchesFragment.getMatchList(fragment));
                        fragment.matchAdapter.loadMoreComplete();
                    }

                    if (TournamentMatchesFragment.getBaseResponse(fragment) != null) {
                        // With paging info, a next page of 0 ends loading, while a reply whose
                        // nextPage is 3 leaves load-more active. Without paging info, nothing is
                        // ended here, unlike the first-load branch.
                        if (TournamentMatchesFragment.getBaseResponse(fragment).hasPage() && TournamentMatchesFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                            fragment.matchAdapter.loadMoreEnd(true);
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure skips the adapter updates but still falls through to mark data
                // as loaded and refresh the empty state.
                e.printStackTrace();
            }
            TournamentMatchesFragment.setDataLoaded(fragment, true);
            // An empty list after this reply shows the empty view. Unlike the error path, the
            // recycler is left visible.
            if (TournamentMatchesFragment.getMatchList(fragment).size() == 0) {
                TournamentMatchesFragment.showEmptyView(fragment, true);
            } else {
                // A tournament admin sees the add-matches button unless the tournament status is
                // 3.
                if (fragment.isTournamentAdmin && TournamentMatchesFragment.getTournamentStatus(fragment) != 3) {
                    fragment.btnAddTeam.setText("Add Matches");
                    fragment.btnAddTeam.setVisibility(View.VISIBLE);
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof TournamentMatchesActivity && TournamentMatchesFragment.getMatchList(fragment).size() == 0) {
                        ((TournamentMatchesActivity) fragment.getActivity()).onNoMatchesFound();
                    }
                }
            }
        }
    }
}
