/*
 * Shows a paged, pull-to-refresh list of past matches fetched from the API and filtered by
 * association, team, series, ground and date. Refresh, load-more and delayed filter loads all go
 * through fetchMatches. It saves the filters for later calls, marks the fragment as requesting and
 * clears hasLoaded, then enqueues a call tagged "get_matches" whose result goes to a
 * PastMatchesCallback; onStop cancels that tag. Static accessors let other code read and write a
 * given fragment's adapter, list, response and flags. Views are bound in onCreateView, so every UI
 * method needs that to have run first.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.MatchCardAdapter;
import app.ui.handlers.PastMatchesCallback;
import app.ui.handlers.PastMatchesRefreshRunnable;
import app.ui.handlers.PastMatchesStartActivityRunnable;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class MatchesPastFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to true by fetchMatches and cleared only through the static setRequesting. While it
     * stays true, onRefresh, onLoadMoreRequested and loadMatchesDelayed start no new fetch.
     */
    public boolean isRequesting = false;
    @BindView(com.norvirex.fcl.R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.fcl.R.id.btnAction)
    public Button btnAction;
    /**
     * Replaced by a new empty list on every onCreateView, so matches held before a view rebuild
     * are dropped.
     */
    public ArrayList<MultipleMatchItem> matches;
    /**
     * Never created in this class; it is assigned only through the static setAdapter.
     */
    public MatchCardAdapter adapter;

    /**
     * Read by openTournamentAfterFinish to find the tournament to open. Nothing in this class
     * assigns it, so it stays null unless set from outside.
     */
    public MultipleMatchItem lastMatch;
    /**
     * "-1" means no association. onCreateView replaces it from the "association_id" argument and
     * refreshWithFilter overwrites it. showEmptyState picks its filter-style layout when it equals
     * "-1", ignoring case.
     */
    public String associationId = "-1";
    /**
     * The team, series and ground filters are overwritten by every fetchMatches call, so a refresh
     * or next-page load repeats the last request's filters. filterDate is set only by
     * refreshWithFilter.
     */
    public String filterTeamId = null;
    public String filterSeriesId = null;
    public String filterGroundId = null;
    public String filterDate = null;
    /**
     * Cleared by each fetchMatches and set again only through setHasLoaded. onLoadMoreRequested
     * needs it to be true before it asks for a next page, and fetchMatches shows the progress bar
     * only when it is false.
     */
    public boolean hasLoaded;
    /**
     * Latest response, stored through setResponse. Its page info supplies the next page number and
     * datetime for load-more.
     */
    public BaseResponse response;

    public MatchesPastFragment() {
        // Required empty public constructor
    }

    @OnClick(com.norvirex.fcl.R.id.ivImage)
    public void filterClicked() {
        // Opens the filter only when the host is MatchesActivity and the fragment is still added;
        // in any other host the click does nothing.
        if (getActivity() != null && getActivity() instanceof MatchesActivity) {
            if (isAdded()) {
                ((MatchesActivity) getActivity()).showFilter();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("My matches", "onActivityResult");
        getActivity();
        // Only a successful result with request code 99 is handled; any other result or code just
        // produces the log line.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            openTournamentAfterFinish(data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View parentView = inflater.inflate(R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, parentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh gestures call onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color,
                R.color.orange_dark, R.color.blue);

        matches = new ArrayList<>();
        txt_error.setText(getActivity().getString(R.string.error_past_matches));

        if (getArguments() != null) {
            // With an "association_id" argument, the list is scoped to that association and
            // pull-to-refresh is turned off. Without one, associationId stays "-1" and swiping
            // stays enabled.
            if (getArguments().getString("association_id") != null) {
                associationId = getArguments().getString("association_id", "-1");
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        return parentView;
    }


    @Override
    public void onStop() {
        // Cancels any in-flight request registered under the "get_matches" tag when the fragment
        // stops.
        ApiCallManager.cancelCall("get_matches");
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page (null page number and datetime), keeps the
        // saved filters and shows progress. It is dropped while a request is running.
        if (!isRequesting) {
            fetchMatches(filterTeamId, filterSeriesId, filterGroundId, null, null, true, false);
        }
    }


    // Loads the next page when the list asks for more, if there is one
    @Override
    public void onLoadMoreRequested() {
        Logger.e("onLoadMoreRequested", "onLoadMoreRequested");
        // With no loaded next page, or while a request is running, nothing is fetched; instead a
        // PastMatchesRefreshRunnable for this fragment is posted to run 1500 ms later.
        if (!isRequesting) {
            // The next page number and datetime come from the previous response's page info and
            // are passed on as pageNo and dateTime.
            if (hasLoaded && response != null && response.hasPage() && response.getPage().hasNextPage()) {
                fetchMatches(filterTeamId, filterSeriesId, filterGroundId,
                        response.getPage().getNextPage(), response.getPage().getDatetime(), false, false);
            } else {
                new Handler().postDelayed(new PastMatchesRefreshRunnable(this), 1500);
            }
        } else {
            new Handler().postDelayed(new PastMatchesRefreshRunnable(this), 1500);
        }
    }

    /**
     * Load matches with filter data
     */
    public void refreshWithFilter(String associationId, String date, boolean isShowProgress) {
        // Passing nulls down resets the team, series and ground filters, so only the association
        // and date carry over after a filter change.
        this.associationId = associationId;
        filterDate = date;
        loadMatchesDelayed(null, null, null, isShowProgress);
    }

    public void loadMatchesDelayed(String teamId, String seriesId, String groundId, boolean isShowProgress) {
        // Returns at once while a request is running, before the progress bar is shown.
        if (isRequesting) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The no-argument Handler uses the calling thread's looper, so the fetch runs there after
        // 300 ms.
        new Handler().postDelayed(() -> {
            // fetch past matches with filter
            fetchMatches(teamId, seriesId, groundId, null, null, isShowProgress, false);
        }, 300);
    }

    public void fetchMatches(String teamId, String seriesId,
                             String groundId, Long pageNo, Long dateTime, boolean isShowProgress, boolean isFromPull) {
        // The filters passed in become the saved filters for later refresh and load-more calls,
        // even when they are null.
        filterTeamId = teamId;
        filterSeriesId = seriesId;
        filterGroundId = groundId;
        // The progress bar appears only if the previous load had not finished. Clearing hasLoaded
        // afterwards blocks load-more until setHasLoaded sets it again.
        if (!hasLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }

        hasLoaded = false;
        isRequesting = true;
        txt_error.setVisibility(View.GONE);

        // A null teamId is sent as "-1". The result goes to a PastMatchesCallback that holds this
        // fragment and both flags. Registering the call under "get_matches" lets onStop cancel it.
        ApiCallManager.enqueue("get_matches",
                NorviRex.apiClient.getMatches(AppUtils.getUserId(getActivity()), NorviRex.getInstance().getAuthToken(), 3, -1, -1, teamId == null ? String.valueOf(-1) : teamId, null, associationId, groundId, seriesId, null, null, filterDate, pageNo, dateTime),
                new PastMatchesCallback(this, isFromPull, isShowProgress));
    }

    public final void openTournamentAfterFinish(Intent data) {
        // Acts only when the result carries "isFinishActivity" set to true and lastMatch has a
        // tournament id above 0.
        if (data != null && data.hasExtra("isFinishActivity")) {
            boolean isFinishActivity = data.getExtras().getBoolean("isFinishActivity", false);
            if (isFinishActivity && lastMatch != null && lastMatch.getTournamentId() > 0) {
                Intent intent = new Intent(getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("tournamentId", lastMatch.getTournamentId());
                // Clears the shared MatchesActivity.shouldRefresh flag, which the upcoming
                // fragment's onResume checks before posting its refresh.
                MatchesActivity.shouldRefresh = false;
                intent.putExtra("extra_show_menu", true);
                // The tournament screen is started from a PastMatchesStartActivityRunnable posted
                // 10 ms later, not directly.
                new Handler().postDelayed(new PastMatchesStartActivityRunnable(this, intent), 10);
            }
        }
    }

    public final void showEmptyState(boolean isShow, String message) {
        if (isShow) {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            tvTitle.setText(message);
            // With no association ("-1"), viewEmpty gets a 10-pixel top margin and the filter
            // blank-state image. The cast assumes viewEmpty sits in a RelativeLayout.
            if (associationId.equalsIgnoreCase("-1")) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        viewEmpty.getLayoutParams();
                params.setMargins(0, 10, 0, 0);
                viewEmpty.setLayoutParams(params);
                ivImage.setImageResource(R.drawable.past_match_blank_state_filter);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
                btnAction.setText(getString(R.string.go_to_filters));
            } else {
                // Within an association the plain blank-state image is used. In both branches the
                // detail text and the button stay hidden.
                ivImage.setImageResource(R.drawable.past_match_blank_state);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
            }
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * These static accessors read or write the given fragment's fields directly, with no checks,
     * so a null fragment throws NullPointerException.
     */
    public static MatchCardAdapter getAdapter(MatchesPastFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(MatchesPastFragment fragment, MatchCardAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static ArrayList<MultipleMatchItem> getMatches(MatchesPastFragment fragment) {
        return fragment.matches;
    }

    public static BaseResponse getResponse(MatchesPastFragment fragment) {
        return fragment.response;
    }

    public static void setResponse(MatchesPastFragment fragment, BaseResponse response) {
        fragment.response = response;
    }

    public static boolean getHasLoaded(MatchesPastFragment fragment) {
        return fragment.hasLoaded;
    }

    public static void setHasLoaded(MatchesPastFragment fragment, boolean hasLoaded) {
        fragment.hasLoaded = hasLoaded;
    }

    /**
     * The only place in this class where isRequesting can go back to false.
     */
    public static void setRequesting(MatchesPastFragment fragment, boolean isRequesting) {
        fragment.isRequesting = isRequesting;
    }

    /**
     * Delegates to showEmptyState, so the fragment's views must already be bound.
     */
    public static void showEmptyStateOf(MatchesPastFragment fragment, boolean isShow, String message) {
        fragment.showEmptyState(isShow, message);
    }
}
