/*
 * Handles each page of the tournament list request for TournamentListFragment. An error shows its
 * message only when no tournaments are held yet. A success parses the JSON array into
 * TournamentModel objects and then builds the adapter on first load, replaces the list on refresh,
 * or appends a page. The last response decides whether load-more ends, and the row click listener
 * is attached once, together with the adapter.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.TournamentListFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class TournamentListCallback extends CallbackAdapter {
    public final TournamentListFragment fragment;
    /**
     * When true and an adapter already exists, the new page replaces everything shown; when false
     * it is appended.
     */
    public final boolean refresh;

    public TournamentListCallback(TournamentListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The spinner is hidden and the list shown before branching; the error path may hide the
        // list again.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.mRecycleView.setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            TournamentListFragment.setHasLoadedOnce(fragment, true);
            Logger.d("err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            // Ending load-more keeps the adapter from asking for further pages after a failure.
            if (fragment.adapter != null)
                fragment.adapter.loadMoreEnd(true);
            // With tournaments already shown, an error only stops loading and keeps the list; the
            // message replaces the list only when nothing is held.
            if (TournamentListFragment.getTournaments(fragment).size() > 0)

                return;
            fragment.txt_error.setText(errorResponse.getMessage());
            fragment.txt_error.setVisibility(View.VISIBLE);
            fragment.mRecycleView.setVisibility(View.GONE);
        } else {
            // Stored first because the paging checks below read it back through getLastResponse.
            TournamentListFragment.setLastResponse(fragment, baseResponse);
            ArrayList<TournamentModel> tournaments = new ArrayList<>();
            Logger.d("getAssociationList " + baseResponse);

            // Data arrives as a Gson JsonArray and is re-parsed with org.json below, since
            // TournamentModel is built from a JSONObject.
            JsonArray resArray = (JsonArray) baseResponse.getData();
            fragment.txt_error.setVisibility(View.GONE);
            if (resArray != null) {
                try {
                    // A null filter is skipped, so the page is still parsed.
                    if (baseResponse.getFilter() != null)
                        fragment.jsonObject = new JSONObject(baseResponse.getFilter() + "");
                    // A malformed element throws JSONException and aborts the whole page:
                    // tournaments are only added after the loop, so nothing from that page is
                    // shown.
                    JSONArray array = new JSONArray(resArray.toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        TournamentModel tournamentModel = new TournamentModel(jsonObject);
                        tournaments.add(tournamentModel);
                    }
                    // First successful page: the fragment's list is filled and given to the new
                    // adapter as its data.
                    if (fragment.adapter == null) {
                        TournamentListFragment.getTournaments(fragment).addAll(tournaments);
                        fragment.adapter = new TournamentListAdapter(fragment.getActivity(),
                                R.layout.raw_tournament, TournamentListFragment.getTournaments(fragment));
                        fragment.adapter.notificationEnabled = false;
                        fragment.adapter.setEnableLoadMore(true);

                        // set the adapter object to the RecyclerView
                        fragment.mRecycleView.setAdapter(fragment.adapter);
                        // Attached only when the adapter is created, so later pages and refreshes
                        // do not stack click listeners.
                        fragment.mRecycleView.addOnItemTouchListener(new TournamentListClickListener(this));
                        // The fragment itself is the load-more listener for this RecyclerView.
                        fragment.adapter.setOnLoadMoreListener(fragment, fragment.mRecycleView);

                        // A response without page info gets loadMoreEnd(true) at once.
                        if (TournamentListFragment.getLastResponse(fragment) != null && !TournamentListFragment.getLastResponse(fragment).hasPage())
                            fragment.adapter.loadMoreEnd(true);

                    } else {
                        if (refresh) {
                            // Adapter data and the fragment's list are cleared separately, and the
                            // fragment's list is refilled with the same page that setNewData
                            // receives, so both hold the same tournaments.
                            fragment.adapter.getData().clear();
                            TournamentListFragment.getTournaments(fragment).clear();
                            TournamentListFragment.getTournaments(fragment).addAll(tournaments);
                            fragment.adapter.setNewData(tournaments);
                            // Load-more is switched on again after the reset so later pages can
                            // load.
                            fragment.adapter.setEnableLoadMore(true);
                        } else {
                            // On a load-more page only the adapter receives the new items; the
                            // fragment's tournaments list is not extended here. For example, a
                            // page whose nextPage is 0 ends load-more after appending, while a
                            // nextPage of 3 leaves it open for the next scroll.
                            fragment.adapter.addData((Collection<? extends TournamentModel>) tournaments);
                            fragment.adapter.loadMoreComplete();
                        }

                        // With page info, a nextPage of 0 gets loadMoreEnd(true), like the no-page case
                        // above.
                        if (TournamentListFragment.getLastResponse(fragment) != null && TournamentListFragment.getLastResponse(fragment).hasPage())
                            if (TournamentListFragment.getLastResponse(fragment).getPage().getNextPage() == 0)
                                fragment.adapter.loadMoreEnd(true);
                    }
                } catch (JSONException je) {
                    // Parse failures are printed and any pending load-more is completed; the
                    // spinner reset and empty-state check below still run.
                    je.printStackTrace();
                    if (fragment.adapter != null)
                        fragment.adapter.loadMoreComplete();
                }


            } else {
                // Reached when data is null: the empty message shows, but nothing already listed
                // is cleared.
                fragment.txt_error.setText(fragment.getString(R.string.error_no_moments));
                fragment.txt_error.setVisibility(View.VISIBLE);
            }


            // Runs for parsed pages, for null data and after a JSONException.
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            TournamentListFragment.setHasLoadedOnce(fragment, true);

            // Checks the fragment's list, not the adapter's, so the empty message appears when a
            // first load or refresh yielded zero items.
            if (TournamentListFragment.getTournaments(fragment).size() == 0) {
                fragment.txt_error.setText(fragment.getString(R.string.error_no_moments));
                fragment.txt_error.setVisibility(View.VISIBLE);
            }
        }
    }
}
