/*
 * Shows a paged, pull-to-refresh list of matches fetched from the server and opens a score board
 * when a card is chosen. fetchMatches records the query, sets the isDataLoaded and isRequesting
 * flags and enqueues a request tagged "get_matches", handing the fragment itself to a
 * LiveMatchesCallback. The static getters and setters at the end let such helpers read and write
 * the adapter, response, item list and flags. onRefresh and onLoadMoreRequested call fetchMatches
 * directly, while applyFilter and onResume post delayed tasks that are given the fragment. A
 * ResumeScoringManager held in a static field receives permission results, saved state and
 * successful activity results.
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
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.LiveMatchesCallback;
import app.ui.handlers.LoadMoreEndTask;
import app.ui.handlers.MatchCardAdapter;
import app.ui.handlers.MatchesLiveRefreshTask;
import app.ui.handlers.RefreshOnResumeTask;
import app.match.ui.MatchItemListener;
import app.match.ui.ResumeScoringManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class MatchesLiveFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, MatchItemListener {
    /**
     * Null until setAdapter assigns it; openScoreBoard does nothing while it is null.
     */
    public MatchCardAdapter adapter;

    /**
     * Holds the response stored through setResponse. onLoadMoreRequested reads its page block for
     * the next page number and the datetime sent with it.
     */
    public BaseResponse response;
    /**
     * Static, so it is shared by every instance of this fragment. Each onCreateView replaces it,
     * and the permission, saved-state and activity-result forwarders use whichever instance set it
     * last.
     */
    public static ResumeScoringManager liveMatchHelper;
    /**
     * Remembers the manager this instance created, so onDestroy can tell whether the static field
     * still points to it or a newer instance has replaced it.
     */
    private ResumeScoringManager ownMatchHelper;
    public ArrayList<MultipleMatchItem> matchItems;
    /**
     * Cleared by fetchMatches. onLoadMoreRequested pages only while it is true, and fetchMatches
     * shows the progress bar only while it is false.
     */
    public boolean isDataLoaded;
    /**
     * Set true by fetchMatches. While it is true, onRefresh() and onLoadMoreRequested() start no new request.
     */
    public boolean isRequesting = false;
    @BindView(com.norvirex.fcl.R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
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
     * An associationId of "-1" means no association is set. updateEmptyView then shows the filter
     * blank state, while a value from the arguments or from applyFilter switches it to the
     * own-match blank state.
     */
    public String associationId = "-1",searchText = null,matchType = null,groundId = null,tournamentId=null;
    public JSONObject responseJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matches_live, container, false);

        // Binding must come before the recycler and swipe layout are used below, because those
        // fields are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color,
                R.color.orange_dark, R.color.blue);

        matchItems = new ArrayList<>();
        // A new manager is made on every view creation, so a fragment whose view is recreated
        // replaces its own earlier manager. ownMatchHelper is updated to match.
        liveMatchHelper = new ResumeScoringManager(getActivity(), inflater, this);
        ownMatchHelper = liveMatchHelper;
        Logger.e("onCreateView", "LIVE");

        // When the arguments carry an association_id, the list is fixed to that association and
        // pull-to-refresh is turned off; otherwise associationId stays "-1".
        if (getArguments() != null && getArguments().getString("association_id") != null) {
            associationId = getArguments().getString("association_id", "-1");
            mSwipeRefreshLayout.setEnabled(false);
        }


        return view;
    }

    //fetch Match from Server
    public void fetchMatches(final String searchText,  final String matchType, final String groundId, final Long page, final Long time, final boolean isSwipeRefresh, boolean requestFromPullToRefresh) {
        // The query is stored first so that onRefresh() and onLoadMoreRequested() can repeat it with only page and time
        // changed.
        this.searchText = searchText;
        this.matchType = matchType;
        this.groundId = groundId;
        // The progress bar appears only when nothing has loaded yet. isDataLoaded is then cleared,
        // so onLoadMoreRequested() will not page while this request is pending.
        if (!isDataLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isDataLoaded= false;
        isRequesting = true;
        updateEmptyView(false, "");
        // The call is tagged "get_matches" so that onStop can cancel it. A null searchText is sent
        // as the string "-1". Page and time are null for a first load or a refresh and come from
        // the stored response when paging. The two boolean flags go only to the callback.
        ApiCallManager.enqueue("get_matches", NorviRex.apiClient.getMatches(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), 1,
                -1, -1, searchText == null ? String.valueOf(-1) : searchText, null,
                associationId, groundId, matchType, null, null, tournamentId, page, time), new LiveMatchesCallback(this, requestFromPullToRefresh, isSwipeRefresh));
    }

    /**
     * When showEmptyView is false this hides the empty view and ignores strMessage. Otherwise it
     * shows strMessage as the title, with an image chosen by associationId.
     */
    public final void updateEmptyView(boolean showEmptyView, String strMessage) {
        if (!showEmptyView) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            tvTitle.setText(strMessage);
            if (associationId.equalsIgnoreCase("-1")) {
                // The cast needs viewEmpty's parent to be a RelativeLayout, or it throws
                // ClassCastException. setMargins takes pixels, so the top margin is 10 pixels.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
                layoutParams.setMargins(0, 10, 0, 0);
                viewEmpty.setLayoutParams(layoutParams);
                ivImage.setImageResource(R.drawable.live_match_blank_state_filter);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
                btnAction.setText((getString(R.string.go_to_filters)));
            } else {
                // With an association set, the own-match image is shown and the layout margins are
                // left unchanged.
                ivImage.setImageResource(R.drawable.my_match_blank_state);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check matters because onDestroy may already have cleared the shared manager.
        if (liveMatchHelper != null)
            liveMatchHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (liveMatchHelper != null)
            liveMatchHelper.saveState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("MatchesLiveFragment", "onActivityResult");
        // Cancelled or failed results are not forwarded to the manager.
        if (resultCode == Activity.RESULT_OK) {
            if (liveMatchHelper != null)
                liveMatchHelper.handleActivityResult(requestCode, resultCode, data);

        }
    }

    //on pull to refresh
    @Override
    public void onRefresh() {
        // A pull made while a request is pending is ignored. Otherwise the query saved by the last
        // fetchMatches is sent again with null page and time, as for a first load.
        if (!isRequesting)
            fetchMatches(searchText, matchType, groundId, null, null, true, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging needs four things: no request in flight, a completed load, a stored response with
        // a page block, and a next page. For example, right after fetchMatches, isRequesting is
        // true and isDataLoaded is false, so this branch is skipped.
        if (!isRequesting && isDataLoaded && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            fetchMatches(searchText, matchType, groundId, response.getPage().getNextPage(), response.getPage().getDatetime(), false, false);
        } else {
            // When no page can be fetched, a LoadMoreEndTask is posted to run 1500 ms later on the
            // current thread's looper instead.
            new Handler().postDelayed(new LoadMoreEndTask(this), 1500);
        }
    }

    @Override
    public void onDestroy() {
        // Match state is reset and released before the fragment is torn down, if this instance still owns it.
        if (liveMatchHelper != null && liveMatchHelper == ownMatchHelper) {
            liveMatchHelper.resetMatchData();
            liveMatchHelper = null;
        }
        // This is cleared in every case, so the instance holds no manager after it is destroyed.
        ownMatchHelper = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's static shouldRefresh flag makes the fragment post a RefreshOnResumeTask
        // 300 ms after resuming.
        if (MatchesActivity.shouldRefresh)
            new Handler().postDelayed(new RefreshOnResumeTask(this), 300);
    }

    public final void openScoreBoard(int position) {
        // Positions past the end of the adapter's data are rejected first. The next check also
        // rejects a negative position, an empty list, a null adapter and a detached fragment.
        if (adapter != null && position >= adapter.getData().size())
            return;

        if (adapter != null && adapter.getData().size() > 0 && position >= 0 && getActivity() != null) {
            Intent returnIntent = new Intent(getActivity(), ScoreBoardActivity.class);

            // Item type 1 opens the board as live with heroes hidden; any other type opens it as
            // not live with heroes shown.
            if ((((MultipleMatchItem) adapter.getData().get(position)).getType() == 1)) {
                returnIntent.putExtra("isLiveMatch", true);
                returnIntent.putExtra("showHeroes", false);
            } else {
                returnIntent.putExtra("isLiveMatch", false);
                returnIntent.putExtra("showHeroes", true);
            }

            returnIntent.putExtra("fromMatch", true);
            returnIntent.putExtra("team1", ((MultipleMatchItem) adapter.getData().get(position)).getTeamA());
            returnIntent.putExtra("team2", ((MultipleMatchItem) adapter.getData().get(position)).getTeamB());
            returnIntent.putExtra("teamId_A", ((MultipleMatchItem) adapter.getData().get(position)).getTeamAId());
            returnIntent.putExtra("teamId_B", ((MultipleMatchItem) adapter.getData().get(position)).getTeamBId());
            returnIntent.putExtra("team_A_logo", ((MultipleMatchItem) adapter.getData().get(position)).getTeamALogo());
            returnIntent.putExtra("team_B_logo", ((MultipleMatchItem) adapter.getData().get(position)).getTeamBLogo());

            returnIntent.putExtra("groundName", ((MultipleMatchItem) adapter.getData().get(position)).getGroundName());
            returnIntent.putExtra("match_id", ((MultipleMatchItem) adapter.getData().get(position)).getMatchId());
            returnIntent.putExtra("is_match_player", false);
            startActivity(returnIntent);
        }
    }

    public void applyFilter(String filterText, final String tournamentIdText,boolean isSwipeRefresh) {
        // The filter values are stored on the fragment before the load is scheduled, so the later
        // request sends them. The match text, tournament text and match type passed on are all
        // null.
        associationId = filterText;
        tournamentId= tournamentIdText;
        scheduleLoad(null,null,null, isSwipeRefresh);
    }

    @Override
    public void onStop() {
        // Cancelling by tag stops a pending list request once the fragment is no longer visible.
        ApiCallManager.cancelCall("get_matches");
        super.onStop();
    }

    public void scheduleLoad(String matchText, String tournamentText, String matchType,boolean isSwipeRefresh) {
            // The load runs 300 ms later through a MatchesLiveRefreshTask, which receives the
            // fragment and the given arguments.
            new Handler().postDelayed(new MatchesLiveRefreshTask(this, isSwipeRefresh,matchText, tournamentText, matchType), 300);
    }


    @OnClick(com.norvirex.fcl.R.id.ivImage)
    public void filterClicked() {
        // The filter opens only when the host activity is a MatchesActivity and the fragment is
        // still added.
        if (getActivity() != null && getActivity() instanceof MatchesActivity) {
            if (isAdded()) {
                ((MatchesActivity) getActivity()).openFilter();
            }
        }
    }

    @Override
    public void onMatchItemSelected(int pos, NewsFeed.Match match, MultipleMatchItem multipleMatch) {
        openScoreBoard(pos);
    }

    /**
     * These static accessors give callers that hold the fragment plain reads and writes of its
     * fields, with no checks added.
     */
    public static void setDataLoaded(MatchesLiveFragment fragment, boolean isDataLoaded) {
        fragment.isDataLoaded = isDataLoaded;
    }

    public static boolean isDataLoaded(MatchesLiveFragment fragment) {
        return fragment.isDataLoaded;
    }

    public static void setRequesting(MatchesLiveFragment fragment, boolean isRequesting) {
        fragment.isRequesting = isRequesting;
    }

    public static boolean isRequesting(MatchesLiveFragment fragment) {
        return fragment.isRequesting;
    }

    public static MatchCardAdapter getAdapter(MatchesLiveFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(MatchesLiveFragment fragment, MatchCardAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static ArrayList<MultipleMatchItem> getMatchItems(MatchesLiveFragment fragment) {
        return fragment.matchItems;
    }

    public static BaseResponse getResponse(MatchesLiveFragment fragment) {
        return fragment.response;
    }

    public static void setResponse(MatchesLiveFragment fragment, BaseResponse response) {
        fragment.response = response;
    }

    public static void showEmptyState(MatchesLiveFragment fragment, boolean showEmptyView, String strMessage) {
        fragment.updateEmptyView(showEmptyView, strMessage);
    }
}
