/*
 * Shows a paged, pull-to-refresh list of upcoming matches fetched from the API, filtered by
 * association, team, series, ground and date, and opens a match's info screen when a card is
 * selected. Every load goes through fetchMatches. It saves the filters, marks the fragment as
 * requesting and hides the empty state, then enqueues a "get_matches" call whose result goes to an
 * UpcomingMatchesCallback; onStop cancels that tag. Each view creation builds a
 * ResumeScoringManager and publishes it in a static field shared by all instances. onDestroy
 * resets and clears that field only if it still holds this instance's own manager.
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
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.match.ui.MatchItemListener;
import app.match.ui.ResumeScoringManager;
import app.ui.handlers.ActivityStartRunnable;
import app.ui.handlers.MatchCardAdapter;
import app.ui.handlers.MatchesResumeRunnable;
import app.ui.handlers.UpcomingLoadRunnable;
import app.ui.handlers.UpcomingMatchesCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class MatchesUpcomingFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MatchItemListener {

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
    public boolean wasRequested = false;
    /**
     * Set to true by fetchMatches and cleared only through setRequesting. getIsLoading reports it,
     * and onRefresh and onLoadMoreRequested start no fetch while it is true.
     */
    public boolean isRequesting = false;
    public ArrayList<MultipleMatchItem> matches;
    public MatchCardAdapter adapter;
    public MultipleMatchItem lastMatch;
    /**
     * "-1" means no association. It is replaced by the "association_id" argument or by
     * refreshWithFilter, and showEmptyState chooses its filter-style layout when it equals "-1".
     */
    public String associationId = "-1";
    public String filterDate = null;
    /**
     * Overwritten by every fetchMatches call, so refresh and load-more reuse the filters of the
     * last request.
     */
    public String filterTeamId = null;
    public String filterSeriesId = null;
    public String filterGroundId = null;


    /**
     * Shared by all instances, and the most recent onCreateView overwrites it. An instance may
     * therefore find it holding another instance's manager, or null after that instance is
     * destroyed.
     */
    public static ResumeScoringManager resumeScoringManager;
    /**
     * The list adapter created by this instance's latest view creation.
     */
    private ResumeScoringManager ownResumeScoringManager;
    /**
     * Cleared by each fetchMatches and set only through setHasLoaded. Load-more requires it to be
     * true.
     */
    public boolean hasLoaded;
    public BaseResponse response;

    public MatchesUpcomingFragment() {
        // Required empty public constructor
    }

    /**
     * Filter click listener
     */
    @OnClick(com.norvirex.fcl.R.id.ivImage)
    public void filterClicked() {
        // Opens the filter only when the host is MatchesActivity and the fragment is still added.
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
        // Only a successful result with request code 99 is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            openTournamentAfterFinish(data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, parentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color,
                R.color.orange_dark, R.color.blue);

        matches = new ArrayList<>();
        txt_error.setText(getActivity().getString(R.string.error_upcoming_matches));

        // A new manager on every view creation, given the activity, the inflater and this fragment
        // as its MatchItemListener. It is stored both per instance and in the static field.
        ownResumeScoringManager = new ResumeScoringManager(getActivity(), inflater, this);
        resumeScoringManager = ownResumeScoringManager;
        if (getArguments() != null) {
            // With an "association_id" argument, the list is scoped to it and pull-to-refresh is
            // disabled.
            if (getArguments().getString("association_id") != null) {
                associationId = getArguments().getString("association_id", "-1");
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        return parentView;
    }


    /**
     * Reset the match state of the shared list adapter
     */
    @Override
    public void onDestroy() {
        // Null until the first onCreateView, and again once its creating instance is destroyed.
        if (resumeScoringManager != null && resumeScoringManager == ownResumeScoringManager) {
            // The identity check stops this instance from resetting a manager that a newer
            // instance created.
            resumeScoringManager.resetMatchData();
            resumeScoringManager = null;
        }
        super.onDestroy();
    }

    /**
     * Run the deferred update when the matches screen asks for it
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only when MatchesActivity.shouldRefresh is set (openTournamentAfterFinish clears it) is
        // a MatchesResumeRunnable posted, to run 300 ms later.
        if (MatchesActivity.shouldRefresh) {
            new Handler().postDelayed(new MatchesResumeRunnable(this), 300);
        }
    }

    @Override
    public void onStop() {
        // Cancels the in-flight "get_matches" request when the fragment stops.
        ApiCallManager.cancelCall("get_matches");
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Reloads from the first page with the saved filters and progress shown, unless a request
        // is already running.
        if (!isRequesting) {
            fetchMatches(filterTeamId, filterSeriesId, filterGroundId, null, null, true, false);
        }
    }


    // Loads the next page when the list asks for more, if there is one
    @Override
    public void onLoadMoreRequested() {
        // While a request runs, or when no loaded next page exists, an UpcomingLoadRunnable is
        // posted to run 1500 ms later instead of fetching.
        if (!isRequesting) {
            if (hasLoaded && response != null && response.hasPage() && response.getPage().hasNextPage()) {
                fetchMatches(filterTeamId, filterSeriesId, filterGroundId,
                        response.getPage().getNextPage(), response.getPage().getDatetime(), false, false);
            } else {
                new Handler().postDelayed(new UpcomingLoadRunnable(this), 1500);
            }
        } else {
            new Handler().postDelayed(new UpcomingLoadRunnable(this), 1500);
        }
    }

    /**
     * Load matches with filter data
     */
    public void refreshWithFilter(String associationId, String date, boolean isShowProgress) {
        // Nulls for team, series and ground reset those filters, leaving only the association and
        // date.
        this.associationId = associationId;
        filterDate = date;
        loadMatchesDelayed(null, null, null, isShowProgress);
    }

    public void loadMatchesDelayed(String teamId, String seriesId, String groundId, boolean isShowProgress) {
        // There is no isRequesting check here: the progress bar is shown and the fetch is posted
        // 300 ms later even while a request is running.
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            // fetch upcoming matches with filter
            fetchMatches(teamId, seriesId, groundId, null, null, isShowProgress, false);
        }, 300);
    }

    public void fetchMatches(String teamId, String seriesId,
                             String groundId, Long pageNo, Long dateTime, boolean isShowProgress, boolean isFromPull) {

        // The filters passed in, null or not, become the saved ones for later refresh and
        // load-more.
        filterTeamId = teamId;
        filterSeriesId = seriesId;
        filterGroundId = groundId;
        // Progress shows only if the previous load had not finished. hasLoaded is then cleared
        // until setHasLoaded sets it again.
        if (!hasLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hasLoaded = false;
        isRequesting = true;
        // Hides the empty view before each new request.
        showEmptyState(false, "");

        // A null teamId is sent as "-1". The response goes to an UpcomingMatchesCallback holding
        // this fragment and both flags, and the "get_matches" tag lets onStop cancel the call.
        ApiCallManager.enqueue("get_matches",
                NorviRex.apiClient.getMatches(AppUtils.getUserId(getActivity()), NorviRex.getInstance().getAuthToken(),
                        2, -1, -1, teamId == null ? String.valueOf(-1) : teamId, null,
                        associationId, groundId, seriesId, null, null, filterDate, pageNo, dateTime),
                new UpcomingMatchesCallback(this, isFromPull, isShowProgress));

    }

    public final void openTournamentAfterFinish(Intent data) {
        if (data != null && data.hasExtra("isFinishActivity")) {
            boolean isFinishActivity = data.getExtras().getBoolean("isFinishActivity", false);
            // Needs a true "isFinishActivity" extra and a lastMatch whose tournament id is above
            // 0.
            if (isFinishActivity && lastMatch != null && lastMatch.getTournamentId() > 0) {
                Intent intent = new Intent(getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("tournamentId", lastMatch.getTournamentId());
                // Clearing the shared flag keeps onResume from posting its refresh when this
                // fragment comes back.
                MatchesActivity.shouldRefresh = false;
                intent.putExtra("extra_show_menu", true);
                // The tournament screen is started from an ActivityStartRunnable posted 10 ms
                // later.
                new Handler().postDelayed(new ActivityStartRunnable(this, intent), 10);
            }
        }
    }

    /**
     * Show empty state for upcoming matches
     */
    public final void showEmptyState(boolean isShow, String message) {
        if (isShow) {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            tvTitle.setText(message);
            // With no association ("-1"), viewEmpty gets a 10-pixel top margin and the filter
            // blank-state image. The cast assumes a RelativeLayout parent.
            if (associationId.equalsIgnoreCase("-1")) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        viewEmpty.getLayoutParams();
                params.setMargins(0, 10, 0, 0);
                viewEmpty.setLayoutParams(params);
                ivImage.setImageResource(R.drawable.upcoming_match_blank_state_filter);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
                btnAction.setText(getString(R.string.go_to_filters));
            } else {
                // Within an association the plain image is used. Both branches keep the detail
                // text and the button hidden.
                ivImage.setImageResource(R.drawable.upcoming_match_blank_state);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
            }
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMatchItemSelected(int position, NewsFeed.Match itemMatch, MultipleMatchItem item) {
        // The match is read from adapter.getData() at position, not from itemMatch or item. Nothing
        // happens when that list is empty, position is out of range, or the fragment is detached.
        if (adapter != null && adapter.getData().size() > 0) {
            if (position >= 0) {
                if (getActivity() != null && (position < adapter.getData().size())) {
                    Intent intent = new Intent(getActivity(), UpcomingMatchInfoActivityKt.class);
                    // Every extra is read from the same adapter entry: its match id, both team
                    // values and team ids, and its tournament id.
                    intent.putExtra("matchId", adapter.getData().get(position).getMatchId());
                    intent.putExtra("team1", adapter.getData().get(position).getTeamA());
                    intent.putExtra("team2", adapter.getData().get(position).getTeamB());
                    intent.putExtra("team_A", adapter.getData().get(position).getTeamAId());
                    intent.putExtra("team_B", adapter.getData().get(position).getTeamBId());
                    intent.putExtra("tournament_id", adapter.getData().get(position).getTournamentId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * These static accessors work on the given fragment's fields directly, without checks.
     */
    public static MatchCardAdapter getAdapter(MatchesUpcomingFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(MatchesUpcomingFragment fragment, MatchCardAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static ArrayList<MultipleMatchItem> getMatches(MatchesUpcomingFragment fragment) {
        return fragment.matches;
    }

    public static BaseResponse getResponse(MatchesUpcomingFragment fragment) {
        return fragment.response;
    }

    public static void setResponse(MatchesUpcomingFragment fragment, BaseResponse response) {
        fragment.response = response;
    }

    public static boolean getHasLoaded(MatchesUpcomingFragment fragment) {
        return fragment.hasLoaded;
    }

    public static void setHasLoaded(MatchesUpcomingFragment fragment, boolean hasLoaded) {
        fragment.hasLoaded = hasLoaded;
    }

    public static void setRequesting(MatchesUpcomingFragment fragment, boolean isRequesting) {
        fragment.isRequesting = isRequesting;
    }

    public static void showEmptyStateOf(MatchesUpcomingFragment fragment, boolean isShow, String message) {
        fragment.showEmptyState(isShow, message);
    }

    /**
     * Returns the same flag that setRequesting writes and fetchMatches sets.
     */
    public static boolean getIsLoading(MatchesUpcomingFragment fragment) {
        return fragment.isRequesting;
    }
}
