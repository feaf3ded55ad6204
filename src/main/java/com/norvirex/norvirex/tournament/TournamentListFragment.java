/*
 * Shows a paged tournament list for one association, with swipe-to-refresh and a search query.
 * Nothing loads when the view is created; search() or a refresh starts the first fetch.
 * fetchTournaments() enqueues the request under the "get_association" tag with
 * TournamentListCallback. hasLoadedOnce and lastResponse, which the static accessors expose,
 * decide whether onLoadMoreRequested() fetches the next page or schedules
 * TournamentListLoadMoreRunnable. onStop() cancels an outstanding request by the same tag.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.tournament.ui.TournamentListCallback;
import app.tournament.ui.TournamentListLoadMoreRunnable;
import app.tournament.ui.TournamentListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * fragment list all tournament fragment for given associations
 */
public class TournamentListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent with every fetch, including refreshes and next pages. It stays null until search() sets
     * it.
     */
    public String searchQuery = null;
    /**
     * Replaced with a new empty list on every onCreateView().
     */
    public ArrayList<TournamentModel> tournaments;
    public
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(com.norvirex.norvirex.R.id.recycle_tournament)
    public RecyclerView mRecycleView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * While this no-internet layout is visible, search() stores its arguments but does not fetch.
     */
    @BindView(R.id.layoutNoInternet)
    public View vHide;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    public int associationId;
    public JSONObject jsonObject;
    public TournamentListAdapter adapter;
    /**
     * fetchTournaments() clears this flag. While it is false, the next fetch shows the progress
     * bar and onLoadMoreRequested() will not page.
     */
    public boolean hasLoadedOnce;
    @BindView(R.id.mainLayoutForTab)
    public RelativeLayout mainRel;
    /**
     * Page data from this response supplies the next-page cursor and datetime.
     */
    public BaseResponse lastResponse;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.activity_moment, container, false);
        ButterKnife.bind(this, view);

        // Refresh and next-page loads use this value until search() replaces it with the
        // associationId passed to it.
        associationId = GlobalConstant.ASSOCIATION_ID;

        vHide.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Four colours cycle in the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color
                .green_background_color, com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);

        // These padding values are raw pixels.
        mRecycleView.setPadding(15, 15, 15, 15);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        tournaments = new ArrayList<>();

        return view;
    }

    @Override
    public void onRefresh() {
        // A refresh asks for the first page with the current association and query.
        fetchTournaments(null, null, true, associationId);
    }

    @Override
    public void onStop() {
        // Uses the same tag as fetchTournaments(), so a pending list request is cancelled when the
        // fragment stops.
        ApiCallManager.cancelCall("get_association");
        super.onStop();
    }

    public void search(int associationId, String query) {
        // Both values are stored even when no fetch follows, so a later refresh uses them.
        this.associationId = associationId;
        searchQuery = query;
        if (vHide.getVisibility() != View.VISIBLE) {
            fetchTournaments(null, null, true, associationId);
        }
    }

    public void fetchTournaments(Long nextPage, Long datetime, boolean isRefresh, int associationId) {
        // The progress bar shows only before the first completed load. Clearing the flag here also
        // makes onLoadMoreRequested() skip paging until this request completes.
        if (!hasLoadedOnce) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hasLoadedOnce = false;
        // Hides any previous error text before the new request.
        txt_error.setVisibility(View.GONE);

        // isRefresh is passed to the callback: true for a refresh or a search, false for a next
        // page.
        ApiCallManager.enqueue("get_association", NorviRex.apiClient.getAssociationTournament(AppUtils.getApiHeader(getActivity()), NorviRex.getInstance().getAuthToken(), String.valueOf(associationId), searchQuery, nextPage, datetime), new TournamentListCallback(this, isRefresh));
    }

    // Loads the next page when the list asks for more items
    @Override
    public void onLoadMoreRequested() {
        Logger.d("LOAD MORE " + hasLoadedOnce);
        // Fetching needs a completed load, a response with page data and a further page. If any is
        // missing, it waits 1500 ms and runs TournamentListLoadMoreRunnable instead. Because
        // hasLoadedOnce is cleared while a request runs, it also prevents overlapping page
        // requests.
        if (!hasLoadedOnce || lastResponse == null || !lastResponse.hasPage() || !lastResponse.getPage().hasNextPage()) {
            new Handler().postDelayed(new TournamentListLoadMoreRunnable(this), 1500);

        } else {
            // Continues from the last response's cursor and datetime, using the stored
            // associationId.
            fetchTournaments(lastResponse.getPage().getNextPage(), lastResponse.getPage().getDatetime(), false, associationId);
        }
    }

    // Static forms of the fields above, in the form the list callback calls them.

    public static void setHasLoadedOnce(TournamentListFragment fragment, boolean loaded) {
        // Setting true allows paging. False blocks paging and makes the next fetch show the
        // progress bar.
        fragment.hasLoadedOnce = loaded;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show in the fragment.
     */
    public static ArrayList<TournamentModel> getTournaments(TournamentListFragment fragment) {
        return fragment.tournaments;
    }

    public static void setLastResponse(TournamentListFragment fragment, BaseResponse response) {
        // The stored response feeds the next onLoadMoreRequested() check.
        fragment.lastResponse = response;
    }

    public static BaseResponse getLastResponse(TournamentListFragment fragment) {
        return fragment.lastResponse;
    }
}
