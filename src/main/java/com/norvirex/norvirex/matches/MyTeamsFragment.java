/*
 * Lists the user's teams so one can be picked for a match, fetching them from the API 12 per page
 * from one of four sources: the user's own teams, opponent teams (opponentMode), followed teams
 * (searchMode) or a text search (searching). onCreateView binds the views, resets the static
 * selection state, reads it from the host intent and attaches listener classes that call back into
 * this fragment. The fetch methods enqueue calls whose callbacks, in other classes, report back
 * through the static forwarders at the end. The loading and requestInProgress flags keep refresh
 * and load-more from starting a request while one is marked in progress. Selection and ids live in
 * static fields, so all instances share them.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.match.ui.AddTeamFragment;
import app.match.ui.MyTeamsCallback;
import app.match.ui.TeamListCallback;
import app.match.ui.MyTeamsRefreshTask;
import app.match.ui.MyTeamsLoadMoreTask;
import app.match.ui.MyTeamsPlayersCallback;
import app.match.ui.MyTeamsActionClickListener;
import app.match.ui.CreateTeamClickListener;
import app.match.ui.MyTeamsClickHandler;
import app.match.ui.MyTeamsSimpleClickHandler;
import app.match.ui.MyTeamsSearchTextWatcher;
import app.match.ui.TeamSearchCallback;
import app.match.ui.MyTeamsTournamentListCallback;
import app.match.ui.TeamFollowingsCallback;
import app.match.ui.RemoveFollowingCallback;
import app.official.verify.TeamSelectAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Fragment is used to select team and opponent team from all team list
 */
public class MyTeamsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Back-stack name given to the transaction in showNextFragment.
     */
    public static String FRAGMENT_TAG_MY_MATCH_FRAGMENT = "myMatchFragment";
    @BindView(R.id.layoutEmptyView)
    public RelativeLayout layoutEmptyView;
    @BindView(R.id.layoutTeamData)
    public RelativeLayout layoutTeamData;
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.btnAddOrSearch)
    public Button btnAddOrSearchTeam;
    @BindView((R.id.tvError))
    public TextView tvError;
    @BindView((R.id.tvMsgEmpty))
    public TextView tvMsgEmpty;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rvTeams)
    public RecyclerView mRecyclerView;
    @BindView(com.norvirex.norvirex.R.id.rvTeamsSearch)
    public RecyclerView mRecyclerViewSearch;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewSearch)
    public CardView viewSearch;
    @BindView(R.id.edt_tool_search)
    public EditText edtSearch;
    @BindView(R.id.img_tool_cross)
    public ImageView ivCross;
    /**
     * Backing lists for the main and search adapters.
     */
    public ArrayList<Team> teams = new ArrayList<>();
    public ArrayList<Team> searchTeams = new ArrayList<>();
    public TeamSelectAdapter teamAdapter;
    public TeamSelectAdapter searchAdapter;
    /**
     * Last page info of the main list, used by onLoadMoreRequested to ask for the next page; the
     * own, opponent and followed lists all share it.
     */
    public BaseResponse teamsResponse;
    /**
     * Page info for the search list only, so search paging runs apart from the main list.
     */
    public BaseResponse searchResponse;
    /**
     * Static, so it outlives this fragment and is reachable from the helper classes through
     * getHostActivity.
     */
    public static Activity hostActivity;
    /**
     * Set from the host intent's "MainActivity" extra; when true, an empty list shows the message
     * instead of switching tabs.
     */
    public boolean fromMainActivity = false;
    public static Team selectedTeam;
    public static int teamId;
    public static int tournamentId;
    public boolean opponentMode = false;
    public boolean searchMode = false;
    /**
     * True when a further page may be requested. Each fetch clears it, so load-more asks for no
     * page until a callback sets it again through setLoading or setLoadMore.
     */
    public boolean loading;
    /**
     * Set by each fetch; while true, onRefresh does nothing and onLoadMoreRequested takes its
     * delayed path.
     */
    public boolean requestInProgress = false;
    public boolean searching = false;
    public String searchQuery;

    /**
     * Override function for Android
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the context to be an Activity; onCreateView and the fetch methods read
        // hostActivity.
        hostActivity = (Activity) activity;
    }

    /**
     * Override function for Android
     */
    @Override
    public void onDetach() {
        // Clears the static only if it still points at this fragment's own activity, so another
        // instance attached since then keeps its reference.
        if (hostActivity == getActivity())
            hostActivity = null;
        super.onDetach();
    }

    /**
     * Override function
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Override function
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_my_match, container, false);
        ButterKnife.bind(this, rootView);

        // Static fields keep values from any earlier instance, so they are zeroed here before the
        // intent extras are read.
        teamId = 0;
        tournamentId = 0;
        selectedTeam = null;
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        // hasExtra guards getExtras; when the extra is absent the id stays 0, which
        // updateEmptyView treats as having no tournament.
        if (hostActivity.getIntent().hasExtra("teamId"))
            teamId = hostActivity.getIntent().getExtras().getInt("teamId");

        if (hostActivity.getIntent().hasExtra("tournament_id"))
            tournamentId = hostActivity.getIntent().getExtras().getInt("tournament_id");


        fromMainActivity = hostActivity.getIntent().getBooleanExtra("MainActivity", false);
        // Hidden at start; this class never shows it again.
        btnDone.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        LinearLayoutManager layoutManagerSearch = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerViewSearch.setLayoutManager(layoutManagerSearch);

        // Each listener gets this fragment and reaches its state through the static forwarders.
        btnDone.setOnClickListener(new MyTeamsActionClickListener(this));
        btnAddOrSearchTeam.setOnClickListener(new CreateTeamClickListener(this));
        mRecyclerView.addOnItemTouchListener(new MyTeamsClickHandler(this));
        mRecyclerViewSearch.addOnItemTouchListener(new MyTeamsSimpleClickHandler(this));
        edtSearch.addTextChangedListener(new MyTeamsSearchTextWatcher(this));

        return rootView;
    }

    /**
     * Override function
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_my_player");
        ApiCallManager.cancelCall("get_team_player");
        ApiCallManager.cancelCall("get_my_player");
        ApiCallManager.cancelCall("check_user_create_match");
        super.onStop();
    }

    /**
     * Override function for Android
     */
    @Override
    public void onDestroyView() {
        // Every list fetch uses the "my_team" tag, so this one call covers own, opponent, followed
        // and search requests.
        ApiCallManager.cancelCall("my_team");
        super.onDestroyView();
    }

    /**
     * Override function for Android
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Override function for Android
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK, and request codes other than 12 and 13, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // Returns the static selectedTeam to whoever started the host, marked as not
                    // from search, and closes the host.
                    intent.putExtra("Selected Team", selectedTeam);
                    intent.putExtra("from_search", false);
                    hostActivity.setResult(Activity.RESULT_OK, intent);
                    hostActivity.finish();
                    break;
                case 13:
                    // With no extra the id becomes 0, and the add-team form is still shown.
                    tournamentId = intent.getIntExtra("tournament_id", 0);
                    showNextFragment();
                    break;
            }
        }
    }

    /**
     * Function to fetch tournaments
     */
    public final void fetchTournaments() {
        // The progress dialog is handed to MyTeamsTournamentListCallback together with this
        // fragment.
        Dialog mProgressDialog = AppUtils.showProgress((Context) getActivity(), true);
        ApiCallManager.enqueue("get-tournaments-by-scorer",
                NorviRex.apiClient.getTournamentByScorer(AppUtils.getRequestHeader(getActivity()), NorviRex.getInstance().getAuthToken()),
                new MyTeamsTournamentListCallback(this, mProgressDialog));

    }

    /**
     * Function to show next fragment 'AddTeamFragment'
     */
    public final void showNextFragment() {
        AddTeamFragment addTeamOpponentFragment = new AddTeamFragment();
        FragmentManager fragmentManager = getFragmentManager();
        // getFragmentManager can be null once the fragment is detached; then nothing is shown.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(com.norvirex.norvirex.R.id.fragment_container, addTeamOpponentFragment);
            // Added to the back stack, so Back brings this list back instead of leaving the host.
            fragmentTransaction.addToBackStack(FRAGMENT_TAG_MY_MATCH_FRAGMENT);
            fragmentTransaction.commit();
        }
    }

    /**
     * Function to reset team adapter
     */
    public final void resetTeamAdapter() {

        // Removes the load-more listener and marks loading ended with the footer hidden, so no
        // page request fires while a refresh reloads page one; enableLoadMore attaches it again.
        if (teamAdapter != null) {
            teamAdapter.setOnLoadMoreListener(null);
            teamAdapter.loadMoreEnd(true);
            teamAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Refresh the team adapter onRefresh
     */
    @Override
    public void onRefresh() {
        // A pull while a request is in progress is dropped. Otherwise the active mode picks the
        // source (search first, then followed teams, then own or opponent teams) and it reloads
        // from page one with isRefresh set.
        if (!requestInProgress) {
            if (searching)
                fetchMyTeamSearch(null, null, true);
            else if (searchMode)
                fetchFollowingTeams(null, null, true);
            else {
                // Only the own-teams list has its load-more cleared before the reload.
                if (!opponentMode) {
                    resetTeamAdapter();
                }
                fetchMyTeams(null, null, true);
            }
        }
    }

    /**
     * Load more items when list view scrolled downwards
     */
    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        if (searching) {

            // Example: not in progress, loading true and a response whose page reports a next
            // page, so that page is requested with the response's datetime. If any check fails,
            // e.g. the last page was reached, MyTeamsRefreshTask runs after 1500 ms instead.
            if (!requestInProgress && loading && searchResponse != null && searchResponse.hasPage() && searchResponse.getPage().hasNextPage()) {
                fetchMyTeamSearch(searchResponse.getPage().getNextPage(), searchResponse.getPage().getDatetime(), false);
            } else {
                // Handler() binds to the calling thread's looper, here the thread delivering the
                // adapter's load-more event.
                final Handler handler = new Handler();
                handler.postDelayed(new MyTeamsRefreshTask(this), 1500);
            }

        } else {

            if (!requestInProgress && loading && teamsResponse != null && teamsResponse.hasPage() && teamsResponse.getPage().hasNextPage()) {
                // Followed teams and own or opponent teams share teamsResponse, so the mode flag
                // chooses which API gets the next page.
                if (searchMode) {
                    fetchFollowingTeams(teamsResponse.getPage().getNextPage(), teamsResponse.getPage().getDatetime(), false);
                } else {
                    fetchMyTeams(teamsResponse.getPage().getNextPage(), teamsResponse.getPage().getDatetime(), false);
                }
            } else {
                final Handler handler = new Handler();
                // Same 1500 ms deferral as the search branch, here with MyTeamsLoadMoreTask.
                handler.postDelayed(new MyTeamsLoadMoreTask(this), 1500);

            }


        }
    }

    /**
     * Function to enable loading more teams in the team adapter
     */
    public final void enableLoadMore() {
        // Needs teamAdapter to be set; setOpponentMode and startSearchMode set it to null, so this
        // may run only after an adapter has been assigned again. It is reached through
        // onTeamListSet.
        teamAdapter.setEnableLoadMore(true);
        teamAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A response with no page info means one page only, so the end is marked at once and no
        // load-more request follows.
        if (teamsResponse != null && !teamsResponse.hasPage()) {
            teamAdapter.loadMoreEnd(true);
        }
        teamAdapter.notifyDataSetChanged();
    }

    /**
     * Function to set opponent mode flag
     * @param leanMode flag
     */
    public void setOpponentMode(boolean leanMode) {
        opponentMode = leanMode;
        // Dropping the adapter makes the next result build a fresh list instead of appending to
        // the old mode's rows.
        teamAdapter = null;
        if (AppUtils.isNetworkAvailable(hostActivity)) {
            // Loads page one with isRefresh false; when offline it shows the no-internet text and
            // fetches nothing.
            fetchMyTeams(null, null, false);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(com.norvirex.norvirex.R.string.alert_no_internet_found));
        }
    }

    /**
     * Function to start search mode
     */
    public void startSearchMode() {
        searchMode = true;
        // Same reset as setOpponentMode, but the followed-teams list is loaded instead.
        teamAdapter = null;
        if (AppUtils.isNetworkAvailable(hostActivity)) {
            fetchFollowingTeams(null, null, false);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(com.norvirex.norvirex.R.string.alert_no_internet_found));
        }

    }

    /**
     * Function to load 'my team' and 'opponent team'
     * @param page pagination
     * @param datetime date and time
     * @param isRefresh refresh
     */
    public final void fetchMyTeams(Long page, Long datetime, boolean isRefresh) {
        // The bar shows only when loading is false, as on a first load. A load-more fetch runs
        // only when loading is true, so pages added at the bottom show no bar.
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        requestInProgress = true;
        // Null page and datetime ask for the first page; 12 is the page size used by all three
        // list fetches.
        ApiCallManager.enqueue("my_team",
                opponentMode
                        ? NorviRex.apiClient.getMyOpponentTeam(AppUtils.getRequestHeader(hostActivity), NorviRex.getInstance().getAuthToken(), "", page, datetime, 12)
                        : NorviRex.apiClient.getMyTeam(AppUtils.getRequestHeader(hostActivity), NorviRex.getInstance().getAuthToken(), page, datetime, 12),
                new TeamListCallback(this, isRefresh));
    }

    /**
     * Function to load following teams
     * @param page pagination
     * @param datetime datetime
     * @param isRefresh flag
     */
    public final void fetchFollowingTeams(Long page, Long datetime, boolean isRefresh) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        requestInProgress = true;

        // Shares the "my_team" tag with the other list fetches.
        ApiCallManager.enqueue("my_team",
                NorviRex.apiClient.getMyFollowingTeam(AppUtils.getRequestHeader(hostActivity), NorviRex.getInstance().getAuthToken(), page, datetime, 12),
                new TeamFollowingsCallback(this, isRefresh));
    }

    /**
     * Function to search 'my team'
     * @param page pagination
     * @param datetime datetime
     * @param isRefresh flag
     */
    public final void fetchMyTeamSearch(Long page, Long datetime, boolean isRefresh) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        requestInProgress = true;
        // Uses the query stored through setSearchQuery; results go to TeamSearchCallback, which is
        // separate from the main list's callback.
        ApiCallManager.enqueue("my_team",
                NorviRex.apiClient.getMyTeamSearch(AppUtils.getRequestHeader(hostActivity), NorviRex.getInstance().getAuthToken(),
                        searchQuery, page, datetime, 12),
                new TeamSearchCallback(this, isRefresh));
    }

    /**
     * Function to update empty view
     */
    public final void updateEmptyView(boolean showEmpty, String msg) {
        // Called from asynchronous callbacks, so it returns if the fragment is no longer attached.
        if (!isAdded())
            return;

        if (showEmpty) {
            layoutTeamData.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.VISIBLE);
            // In opponent mode or when opened from the main activity, an empty list hides the add
            // or search button and shows msg. Otherwise, with tournamentId 0, it selects the
            // host's last tab; with a tournament set, only the two layouts switch and msg is not
            // shown.
            if (opponentMode) {
                btnAddOrSearchTeam.setVisibility(View.GONE);
                tvMsgEmpty.setText(msg);
            } else if (fromMainActivity) {
                btnAddOrSearchTeam.setVisibility(View.GONE);
                tvMsgEmpty.setText(msg);
            } else if (tournamentId == 0) {
                // Expects the host layout to contain R.id.tabLayout with at least one tab.
                TabLayout tabLayout = (TabLayout) hostActivity.findViewById(R.id.tabLayout);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
        } else {
            layoutTeamData.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Function to fetch the team players of selected team
     * @param team team item
     * @param isOnClick This function is called as a result of click event
     */
    public final void fetchTeamPlayers(Team team, boolean isOnClick) {

        // Asks for up to 100 players of the team. The call is enqueued directly, not through
        // ApiCallManager, so no tag is attached to it.
        NorviRex.apiClient.getTeamPlayer(AppUtils.getRequestHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100)
                .enqueue(new MyTeamsPlayersCallback(this, team, isOnClick));
    }

    /**
     * Function to check if the user is allowed to create match
     * @param pkTeamId team id
     * @param pkTournamentId tournament id
     * @param userId user id
     */
    public final void checkUserCreateMatch(int pkTeamId, int pkTournamentId, int userId) {
        // The dialog and the request go to MyTeamsCallback, which receives the answer.
        Dialog dialog = AppUtils.showProgress((Context) hostActivity, true);
        CheckUserCreateMatchRequest requestPlayerInTeam = new CheckUserCreateMatchRequest(pkTeamId, pkTournamentId, userId);
        ApiCallManager.enqueue("check_user_create_match",
                NorviRex.apiClient.checkUserCreateMatch(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), requestPlayerInTeam),
                new MyTeamsCallback(this, dialog));
    }

    /**
     * Function to call the follow/unfollow team API for a team
     * @param followingTeamId team id
     * @param position position of the team in the list
     */
    public final void followTeam(int followingTeamId, int position) {
        // position lets RemoveFollowingCallback find the row of the team it concerns.
        ApiCallManager.enqueue("follow-team",
                NorviRex.apiClient.followUnfollowTeam(AppUtils.getRequestHeader(getActivity()), NorviRex.getInstance().getAuthToken(), followingTeamId, 0),
                new RemoveFollowingCallback(this, position));
    }

    // Static forwarders the callbacks, tasks and listeners of this fragment call.
    public static Activity getHostActivity() { return hostActivity; }
    /**
     * getSelectedTeam and getPickedTeam both read the same static selectedTeam.
     */
    public static Team getSelectedTeam() { return selectedTeam; }
    public static Team getPickedTeam() { return selectedTeam; }
    public static void setPickedTeam(Team team) { selectedTeam = team; }
    /**
     * getFirstTeamId and getTeamId both return the static teamId from the intent.
     */
    public static int getFirstTeamId() { return teamId; }
    public static int getTeamId() { return teamId; }
    /**
     * Returns the static tournamentId.
     */
    public static int getMatchInfo() { return tournamentId; }
    public static boolean isSearching(MyTeamsFragment f) { return f.searching; }
    public static void setSearching(MyTeamsFragment f, boolean searching) { f.searching = searching; }
    public static void setSearchQuery(MyTeamsFragment f, String query) { f.searchQuery = query; }
    public static boolean isOpponentMode(MyTeamsFragment f) { return f.opponentMode; }
    public static boolean isSearchMode(MyTeamsFragment f) { return f.searchMode; }
    // The opponent list is searched on the server, so its search bar stays hidden.
    public static boolean isHideSearch(MyTeamsFragment f) { return f.opponentMode; }
    /**
     * Reads the loading flag that onLoadMoreRequested requires before it asks for a page.
     */
    public static boolean canLoadMore(MyTeamsFragment f) { return f.loading; }
    public static void setLoading(MyTeamsFragment f, boolean loading) { f.loading = loading; }
    /**
     * setLoading and setLoadMore both write the same loading flag.
     */
    public static void setLoadMore(MyTeamsFragment f, boolean loading) { f.loading = loading; }
    public static void setRequestInProgress(MyTeamsFragment f, boolean inProgress) { f.requestInProgress = inProgress; }
    /**
     * setRequestInProgress and setLoadingData both write requestInProgress.
     */
    public static void setLoadingData(MyTeamsFragment f, boolean inProgress) { f.requestInProgress = inProgress; }
    public static BaseResponse getTeamsResponse(MyTeamsFragment f) { return f.teamsResponse; }
    public static void setTeamsResponse(MyTeamsFragment f, BaseResponse response) { f.teamsResponse = response; }
    /**
     * Same field as getTeamsResponse and setTeamsResponse.
     */
    public static BaseResponse getBaseResponse(MyTeamsFragment f) { return f.teamsResponse; }
    public static void setBaseResponse(MyTeamsFragment f, BaseResponse response) { f.teamsResponse = response; }
    public static BaseResponse getSearchResponse(MyTeamsFragment f) { return f.searchResponse; }
    public static void setSearchResponse(MyTeamsFragment f, BaseResponse response) { f.searchResponse = response; }
    /**
     * Called once a list result is set, so load-more is attached again after resetTeamAdapter or a
     * mode change.
     */
    public static void onTeamListSet(MyTeamsFragment f) { f.enableLoadMore(); }
    public static void showEmptyView(MyTeamsFragment f, boolean showEmpty, String msg) { f.updateEmptyView(showEmpty, msg); }
    /**
     * Same as showEmptyView.
     */
    public static void invokeUpdateEmptyView(MyTeamsFragment f, boolean showEmpty, String msg) { f.updateEmptyView(showEmpty, msg); }
    public static void invokeFetchMyTeamSearch(MyTeamsFragment f, Long page, Long datetime, boolean isRefresh) { f.fetchMyTeamSearch(page, datetime, isRefresh); }
    public static void invokeFetchTeamPlayers(MyTeamsFragment f, Team team, boolean isOnClick) { f.fetchTeamPlayers(team, isOnClick); }
    public static void invokeShowNextFragment(MyTeamsFragment f) { f.showNextFragment(); }
    public static void invokeFollowTeam(MyTeamsFragment f, int followingTeamId, int position) { f.followTeam(followingTeamId, position); }
    // The delete button of a followed team unfollows it.
    public static void deleteTeam(MyTeamsFragment f, int followingTeamId, int position) { f.followTeam(followingTeamId, position); }
    // Creating a team asks for its tournament first (MyTeamsTournamentListCallback), then shows the form.
    public static void openCreateTeam(MyTeamsFragment f) { f.fetchTournaments(); }
    /**
     * Hands its three ints to checkUserCreateMatch in the order given.
     */
    public static void onTeamsSelected(MyTeamsFragment f, int teamId, int opponentTeamId, int tournamentId) { f.checkUserCreateMatch(teamId, opponentTeamId, tournamentId); }
}
