/*
 * Shows one tournament leaderboard list with its filters, and takes its data path from the tab
 * flags read in onCreateView. Batting and bowling rows arrive as one JSON object, which is kept in
 * leaderboardData and ranked locally in showRows whenever the stat changes. Fielding rows are
 * requested with the picked stat and team and can page through onLoadMoreRequested; MVP rows are
 * requested per team. The loading and dataLoaded flags gate onTabSelected, and callbacks in other
 * classes update this state through the static forwarders.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.tournament.ui.HeroesListItemClickListener;
import app.tournament.ui.LeaderBoardAdapter;
import app.tournament.ui.LeaderBoardRefreshTask;
import app.tournament.ui.LeaderBoardResponseCallback;
import app.tournament.ui.MvpPlayersCallback;
import app.tournament.ui.MvpPlayerClickListener;
import app.scorecard.listeners.PlayerStatsAdapter;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One tournament leaderboard page. The "mvp" argument makes it the MVP list, "batsman" batting,
 * "fielder" fielding, and none of them bowling. Batting and bowling rows come with the parent's
 * filter response (setLeaderboardData), or without a parent from the same call (loadLeaderboard);
 * fielding and MVP rows are fetched from the API, fielding page by page.
 */
public class LeaderBoardListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, AdapterView.OnItemSelectedListener {
    /**
     * Replaced by a new adapter each time showRows runs; the callbacks read and set it through the
     * forwarders.
     */
    public LeaderBoardAdapter adapter;
    public PlayerStatsAdapter mvpAdapter;
    @BindView(com.norvirex.norvirex.R.id.rvLeaderBoard)
    public RecyclerView recyclerBatsmen;
    @BindView(com.norvirex.norvirex.R.id.tvMvpCalculation)
    public TextView tvMvpCalculation;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.norvirex.R.id.spinnerFilter)
    public Spinner spinnerFilter;
    @BindView(com.norvirex.norvirex.R.id.spinnerFilterTeam)
    public Spinner spinnerFilterTeam;
    @BindView(com.norvirex.norvirex.R.id.spinnerFilterTournament)
    public Spinner spinnerFilterTournament;
    /**
     * Reused across loads: showRows clears and refills it before building a new adapter over it.
     */
    public ArrayList<LeaderBoardModel> leaderList = new ArrayList<>();
    /**
     * Cleared whenever a request is enqueued and set again by the response, so only one page
     * loads at a time.
     */
    public boolean loading;
    /**
     * Set once rows are shown or the filter call fails; together with loading, it stops
     * onTabSelected from fetching again.
     */
    public boolean dataLoaded;
    /**
     * The last fielding response, stored through setBaseResponse. Its page data supplies the next
     * page number and the time stamp for load-more.
     */
    public BaseResponse pageFromApi;
    /**
     * Kept from responses through the forwarders; leaderBoardContent prefers helpLink over
     * errorMessage.
     */
    public String errorMessage, helpLink;
    /**
     * Passed as-is to the API calls; tournamentId stays null when the activity's intent has no
     * tournamentId extra.
     */
    public Long tournamentId, seasonId;
    public boolean isMvpTab, isBatsmanTab, isFielderTab;
    /**
     * filterNames and filterCodes are parallel lists, and so are teamNames and teamIds: an index
     * into the names picks the code or id at the same index.
     */
    public List<String> filterNames = new ArrayList<>();
    public List<String> filterCodes = new ArrayList<>();
    public List<String> teamNames = new ArrayList<>();
    public List<String> teamIds = new ArrayList<>();
    /**
     * The parent's last filter response. It is kept even before the view exists, so onTabSelected
     * can show it later.
     */
    public JSONObject leaderboardData;
    /** Swallows the spinner's first selection event, which a Spinner sends once after layout. */
    public boolean ignoreFirstSelection = true;

    public LeaderBoardListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, v);
        // Without arguments every flag reads false, which makes this the bowling page.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isMvpTab = args.getBoolean("mvp", false);
        isBatsmanTab = args.getBoolean("batsman", false);
        isFielderTab = args.getBoolean("fielder", false);
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("tournamentId")) {
            // The tournament id is read as an int extra and widened to long.
            tournamentId = (long) getActivity().getIntent().getIntExtra("tournamentId", 0);
        }
        recyclerBatsmen.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvMvpCalculation.setVisibility(View.GONE);
        spinnerFilterTournament.setVisibility(View.GONE);
        showEmptyView(false, "");
        if (isMvpTab) {
            spinnerFilter.setVisibility(View.GONE);
            recyclerBatsmen.addOnItemTouchListener(new MvpPlayerClickListener(this));
        } else if (isBatsmanTab) {
            setFilterOptions(Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBattingFilter)),
                    Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBattingFilterCode)));
        } else if (isFielderTab) {
            setFilterOptions(Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayFieldingFilter)),
                    Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayFieldingFilterCode)));
        } else {
            setFilterOptions(Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBowlingFilter)),
                    Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBowlingFilterCode)));
        }
        // Every tab except MVP gets the row click listener; the MVP tab got its own listener
        // above.
        if (!isMvpTab) {
            recyclerBatsmen.addOnItemTouchListener(new HeroesListItemClickListener(this));
        }
        spinnerFilter.setOnItemSelectedListener(this);
        spinnerFilterTeam.setOnItemSelectedListener(this);
        // teamNames is non-empty here only if setTeamFilter ran before the view was created.
        spinnerFilterTeam.setVisibility(teamNames.isEmpty() ? View.GONE : View.VISIBLE);
        // The selection screen has no parent leaderboard to pass data down, so the page loads itself.
        if (getActivity() instanceof TournamentHeroesSelectionActivity) {
            onTabSelected();
        }
        return v;
    }

    /** Fills the stat filter spinner; names and codes are parallel lists read by position. */
    public void setFilterOptions(List<String> names, List<String> codes) {
        filterNames = names;
        filterCodes = codes;
        ArrayAdapter<String> modesAdapter = new ArrayAdapter<String>(getContext(),
                com.norvirex.norvirex.R.layout.raw_spinner_item_chart, filterNames);
        modesAdapter.setDropDownViewResource(com.norvirex.norvirex.R.layout.raw_simple_spinner_dropdown_item);
        spinnerFilter.setAdapter(modesAdapter);
    }

    /** Team filter of the parent; position 0 of the spinner is "all teams" when ids hold one per name. */
    public void setTeamFilter(List<String> names, List<String> ids) {
        // Null lists become empty ones, so the spinner and selectedTeamId never read null.
        teamNames = names != null ? names : new ArrayList<String>();
        teamIds = ids != null ? ids : new ArrayList<String>();
        // With no bound spinner, only the lists are stored and no adapter is set.
        if (spinnerFilterTeam == null) {
            return;
        }
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<String>(getContext(),
                com.norvirex.norvirex.R.layout.raw_spinner_item_chart, teamNames);
        teamAdapter.setDropDownViewResource(com.norvirex.norvirex.R.layout.raw_simple_spinner_dropdown_item);
        spinnerFilterTeam.setAdapter(teamAdapter);
        spinnerFilterTeam.setVisibility(teamNames.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the parent with its filter response. Batting and bowling rows are read from it;
     * fielding and MVP pages reload from the API. An empty team filter hides the team spinner.
     */
    public void setLeaderboardData(JSONObject data, boolean teamFilterEmpty) {
        // Stored before the view check, so a page that is not yet created can still show the data
        // when onTabSelected runs.
        leaderboardData = data;
        if (spinnerFilterTeam == null) {
            return;
        }
        spinnerFilterTeam.setVisibility(teamFilterEmpty ? View.GONE : View.VISIBLE);
        if (isMvpTab) {
            loadMvpPlayers();
        } else if (isFielderTab) {
            // Requests the first page, with no page number or time stamp, and passes isRefresh as
            // true to the callback.
            loadFieldingLeaderboard(null, null, true);
        } else {
            showRows(data);
        }
    }

    /** Called when the parent's tab shows this page: the first visit loads it. */
    public void onTabSelected() {
        // A page that is already shown or still fetching is left alone, so switching back to its
        // tab does not fetch again.
        if (dataLoaded || loading) {
            return;
        }
        if (isMvpTab) {
            loadMvpPlayers();
        } else if (isFielderTab) {
            loadFieldingLeaderboard(null, null, false);
        } else if (leaderboardData != null) {
            showRows(leaderboardData);
        } else {
            loadLeaderboard();
        }
    }

    /** With no parent leaderboard, batting and bowling rows come from the filter call the parent makes, for all teams. */
    public void loadLeaderboard() {
        progressBar.setVisibility(View.VISIBLE);
        // Set before the call so that onTabSelected does not enqueue a second request while this
        // one runs.
        loading = true;
        ApiCallManager.enqueue("getLeaderboardFilter", NorviRex.apiClient.getLeaderboardFilter(AppUtils.getRequestHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), "-1", tournamentId == null ? null : tournamentId.intValue(), null), new CallbackAdapter() {
            @Override
            public void onApiResponse(ErrorResponse err, BaseResponse response) {
                // Cleared before the isAdded check, so a response that arrives after the fragment
                // is detached still frees the flag.
                loading = false;
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (err != null) {
                    // An error marks the page as loaded, so later tab visits keep the empty view
                    // instead of retrying.
                    dataLoaded = true;
                    showEmptyView(true, err.getMessage());
                    return;
                }
                try {
                    // Passing true hides the team spinner. A JSONException leaves dataLoaded
                    // false, so the next onTabSelected tries again.
                    setLeaderboardData(new JSONObject(response.getData().toString()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the batting or bowling list for the stat picked in spinnerFilter; null data or a
     * missing array leaves the list empty and shows the empty view.
     */
    public final void showRows(JSONObject data) {
        progressBar.setVisibility(View.GONE);
        leaderList.clear();
        JSONArray rows = data == null ? null : data.optJSONArray(isBatsmanTab ? "batting" : "bowling");
        // getSelectedItemPosition returns -1 when nothing is selected, so the index is clamped to
        // 0, the first code.
        String filterCode = filterCodes.isEmpty() ? "" : filterCodes.get(Math.max(spinnerFilter.getSelectedItemPosition(), 0));
        // The call carries no stat, so the rows are ranked here by the picked one, best first: the lowest for a
        // bowler's average, economy and strike rate, else the highest; a row without a figure goes last.
        int sign = !isBatsmanTab && Arrays.asList("average", "economy", "strike_rate").contains(filterCode) ? 1 : -1;
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            if (rows.optJSONObject(i) != null) {
                ranked.add(rows.optJSONObject(i));
            }
        }
        // sign sets the direction. For batting runs of 50 and 80 the comparison is -50 against
        // -80, which puts 80 first; for a bowling economy of 6.5 and 7.2 the order stays 6.5
        // first. optDouble gives NaN for a missing figure, and Double.compare orders NaN after
        // every number whatever the sign. Collections.sort is stable, so ties keep the server's
        // order.
        Collections.sort(ranked, (a, b) -> Double.compare(sign * a.optDouble(filterCode), sign * b.optDouble(filterCode)));
        for (JSONObject row : ranked) {
            LeaderBoardModel model = new LeaderBoardModel();
            model.setPlayerId(row.optInt("player_id"));
            model.setIsPlayerPro(row.optInt("is_player_pro"));
            model.setName(row.optString("name"));
            model.setProfilePhoto(row.optString("profile_photo"));
            model.setTeamName(row.optString("team_name"));
            model.setTeamId(row.optInt("team_id"));
            model.setTotalMatch(row.optString("total_match"));
            model.setTotalInnings(row.optString("innings"));
            model.setAverage(row.optString("avg"));
            // The detail line always shows the match count; when a stat is picked, it adds a
            // separator and that stat's value in bold.
            model.setDetail("<font color='#72797F'>Mat: " + model.getTotalMatch() + "</font>"
                    + (filterCode.isEmpty() ? "" : "<font color='#cccccc'>&#160&#160 | &#160&#160</font><font color='#2A373F'>"
                    + setTextDisplay(row.optString(filterCode), true) + "</font>"));
            leaderList.add(model);
        }
        dataLoaded = true;
        // A new adapter over leaderList is set each time, so the list redraws in its new order.
        adapter = new LeaderBoardAdapter(getActivity(), com.norvirex.norvirex.R.layout.raw_leaderboard, leaderList, false);
        recyclerBatsmen.setAdapter(adapter);
        recyclerBatsmen.setVisibility(View.VISIBLE);
        showEmptyView(leaderList.isEmpty(), "");
    }

    /**
     * Requests one page of fielding rows. nextPage and dateTime are null for the first page and
     * come from pageFromApi for later pages.
     */
    public void loadFieldingLeaderboard(Long nextPage, Long dateTime, boolean isRefresh) {
        // The progress bar is shown only when no request was already running.
        if (!loading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loading = true;
        showEmptyView(false, "");
        ApiCallManager.enqueue("get_field_leader_board", NorviRex.apiClient
                .getFieldingLeaderboard(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId, seasonId,
                        selectedTeamId(), filterCodes.isEmpty() ? null : filterCodes.get(Math.max(spinnerFilter.getSelectedItemPosition(), 0)), nextPage, dateTime),
                new LeaderBoardResponseCallback(this, tournamentId, seasonId, isRefresh));
    }

    /**
     * Requests MVP rows for the tournament and the selected team; MvpPlayersCallback receives the
     * result.
     */
    public void loadMvpPlayers() {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_mvp_player_data", NorviRex.apiClient
                .getTournamentMVPData(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId, selectedTeamId()),
                new MvpPlayersCallback(this));
    }

    /**
     * Maps the team spinner's position to the id at the same index. A position of -1 (nothing
     * selected) or one past the end of teamIds gives null, so the call carries no team.
     */
    public final String selectedTeamId() {
        int position = spinnerFilterTeam.getSelectedItemPosition();
        return position >= 0 && position < teamIds.size() ? teamIds.get(position) : null;
    }

    // load-more callback of the list adapter: only the fielding list pages from the API.
    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // Only the fielding tab pages, and only when no request is running and the last response
        // reports a next page; that response's page number and time stamp are sent back.
        if (isFielderTab && !loading && pageFromApi != null && pageFromApi.hasPage() && pageFromApi.getPage().hasNextPage()) {
            loadFieldingLeaderboard(Long.valueOf(pageFromApi.getPage().getNextPage()), Long.valueOf(pageFromApi.getPage().getDatetime()), false);
        } else {
            // Otherwise a LeaderBoardRefreshTask is posted to run 1500 ms later on this thread's
            // looper.
            new Handler().postDelayed(new LeaderBoardRefreshTask(this), 1500);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Only the stat spinner's first event is swallowed; team spinner events always go on.
        if (adapterView.getId() == com.norvirex.norvirex.R.id.spinnerFilter && ignoreFirstSelection) {
            ignoreFirstSelection = false;
            return;
        }
        // MVP reloads ignore the stat spinner. Batting and bowling re-rank the stored data without
        // a call, and do nothing if no data has arrived yet.
        if (isMvpTab) {
            loadMvpPlayers();
        } else if (isFielderTab) {
            loadFieldingLeaderboard(null, null, true);
        } else if (leaderboardData != null) {
            showRows(leaderboardData);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onStop() {
        // These tags match the ones used when enqueuing, so a pending fielding or MVP request is
        // dropped when the page stops.
        ApiCallManager.cancelCall("get_field_leader_board");
        ApiCallManager.cancelCall("get_mvp_player_data");
        super.onStop();
    }

    /** Returns value in bold HTML when selected, else unchanged. */
    public final String setTextDisplay(String value, boolean isSelected) {
        return isSelected ? "<b>" + value + "</b>" : value;
    }

    /** true shows the blank-state image and message (title only when message is empty). */
    public final void showEmptyView(boolean show, String message) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
            return;
        }
        viewEmpty.setVisibility(View.VISIBLE);
        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.leaderboard_blankstate);
        tvTitle.setText(com.norvirex.norvirex.R.string.team_leaderbord_blank_stat);
        if (message == null || message.isEmpty()) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(message);
        }
    }

    /** Text shared or shown by the info button: the last help link, else the last error. */
    public final String leaderBoardContent() {
        return helpLink != null && !helpLink.isEmpty() ? helpLink : errorMessage;
    }

    // Static forwarders the callbacks and listeners call.
    public static LeaderBoardAdapter getAdapter(LeaderBoardListFragment f) { return f.adapter; }
    public static void setAdapter(LeaderBoardListFragment f, LeaderBoardAdapter adapter) { f.adapter = adapter; }
    /**
     * Returns the same field as getAdapter.
     */
    public static LeaderBoardAdapter getLeaderBoardAdapter(LeaderBoardListFragment f) { return f.adapter; }
    public static ArrayList<LeaderBoardModel> getLeaderBoardList(LeaderBoardListFragment f) { return f.leaderList; }
    /**
     * setLoading and setDataLoaded feed the flags that gate onTabSelected and onLoadMoreRequested.
     */
    public static void setLoading(LeaderBoardListFragment f, boolean loading) { f.loading = loading; }
    public static void setDataLoaded(LeaderBoardListFragment f, boolean loaded) { f.dataLoaded = loaded; }
    public static BaseResponse getBaseResponse(LeaderBoardListFragment f) { return f.pageFromApi; }
    public static void setBaseResponse(LeaderBoardListFragment f, BaseResponse response) { f.pageFromApi = response; }
    public static void setErrorMessage(LeaderBoardListFragment f, String message) { f.errorMessage = message; }
    public static void setHelpLink(LeaderBoardListFragment f, String link) { f.helpLink = link; }
    public static void showEmptyView(LeaderBoardListFragment f, boolean show, String message) { f.showEmptyView(show, message); }
    public static String getHighlightedText(LeaderBoardListFragment f, String value, boolean isSelected) { return f.setTextDisplay(value, isSelected); }
    public static String getLeaderBoardContent(LeaderBoardListFragment f) { return f.leaderBoardContent(); }
}
