/*
 * Shows one leaderboard page for a team, as batting, fielding or bowling depending on the
 * "batsman" and "fielder" arguments, with a spinner choosing the statistic filter. loadWithFilters
 * stores the filter values, fills the spinner from the tab's string arrays and requests the first
 * page. Each of the three load methods enqueues a tagged API call whose callback object receives
 * this fragment. The fielding callback and the item listener reach the adapter, list, page info
 * and loading flag through the static forwarders at the end. onLoadMoreRequested uses the stored
 * page info to ask for the next page, and onStop cancels the calls by their tags.
 */
package com.norvirex.norvirex.team;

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
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.challenges.LeaderBoardItemClickListener;
import app.challenges.BattingLeaderboardCallback;
import app.challenges.BowlingLeaderboardCallback;
import app.challenges.LeaderboardRefreshTask;
import app.challenges.TeamFieldingLeaderBoardCallback;
import app.tournament.ui.LeaderBoardAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamLeaderBoardListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, AdapterView.OnItemSelectedListener {
    public LeaderBoardAdapter adapter;
    @BindView(com.norvirex.norvirex.R.id.rvLeaderBoard)
    public RecyclerView recyclerBatsmen;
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
    /**
     * Replaced with a new empty list in onActivityCreated and cleared by loadWithFilters.
     * getLeaderBoardData hands out the current instance, so a caller holding an earlier instance
     * does not see the replacement.
     */
    public ArrayList<LeaderBoardModel> leaderList = new ArrayList<>();
    /**
     * Swallows the first spinnerFilter selection event for the life of this instance; nothing sets
     * it back to true.
     */
    public boolean ignoreFirstSelection = true;
    /**
     * The load methods set it false as they start a request, and only setDataLoaded sets it
     * otherwise. onLoadMoreRequested pages only while it is true, and the load methods show the
     * progress bar only while it is false.
     */
    public boolean loading;
    /**
     * Last response stored through setBaseResponse; its page data supplies the next page and
     * datetime for load-more requests.
     */
    public BaseResponse pageFromApi;
    /**
     * Stays 0 unless the host intent carries a "teamId" extra, which must then parse as an int.
     */
    public int teamId;
    /**
     * Set from the arguments in onCreateView. The batsman flag is checked first, so with both
     * flags true the tab acts as batting, and with neither it is the bowling tab.
     */
    public boolean isBatsmanTab;
    /**
     * Parallel lists from string-array resources: the name shown at a spinner position is sent as
     * the code at the same position, so both arrays need equal length and order.
     */
    public List<String> filterNames;
    public List<String> filterCodes;
    public boolean isFielderTab;
    @BindView(com.norvirex.norvirex.R.id.spinnerFilterTeam)
    public Spinner spinnerFilterTeam;
    /**
     * Set true by a spinnerFilterTeam selection and false by a spinnerFilter selection on the
     * batting tab; otherTeamFilter plays the same role on the other two tabs.
     */
    public boolean battingTeamFilter;
    public ArrayList<String> selectedIds;
    public ArrayList<String> filterList = new ArrayList<>();
    public boolean otherTeamFilter;
    /**
     * Stored by loadWithFilters; the requests send extraFilterOne and extraFilterTwo.
     */
    public String extraFilterOne, extraFilterTwo, extraFilterThree, lastFilter;


    public TeamLeaderBoardListFragment() {
        // Required empty public constructor
    }

    // load-more callback of the list adapter
    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // Pages only when the last request has finished and the last response reports a next page.
        // Example: after such a response, the tab's load method runs with that next page and its
        // datetime and with isRefresh false.
        if (loading && pageFromApi != null && pageFromApi.hasPage() && pageFromApi.getPage().hasNextPage()) {
            if (isBatsmanTab) {
                Logger.d("Load more");
                loadBattingLeaderboard(Long.valueOf(pageFromApi.getPage().getNextPage()), Long.valueOf(pageFromApi.getPage().getDatetime()), false);
            } else if (isFielderTab) {
                loadFieldingLeaderboard(Long.valueOf(pageFromApi.getPage().getNextPage()), Long.valueOf(pageFromApi.getPage().getDatetime()), false);
            } else {
                loadBowlingLeaderboard(Long.valueOf(pageFromApi.getPage().getNextPage()), Long.valueOf(pageFromApi.getPage().getDatetime()), false);
            }
        } else {
            // Otherwise a LeaderboardRefreshTask for this fragment runs after 1500 ms on a Handler
            // tied to the calling thread's looper.
            new Handler().postDelayed(new LeaderboardRefreshTask(this), 1500);
        }
    }

    public void resetScroll() {
        // -1 clears the adapter's selected row. The adapter is set only through setAdapter and is
        // nulled by loadWithFilters, so this needs a loaded page.
        adapter.setSelectedPosition(-1);
    }

    public final void setupFilterSpinner() {
        // Needs filterNames set first; loadWithFilters does that just before each call. Setting
        // the adapter makes the Spinner report its initial selection, which ignoreFirstSelection
        // absorbs the first time.
        ArrayAdapter<String> modesAdapter = new ArrayAdapter<String>(getContext(),
                com.norvirex.norvirex.R.layout.raw_spinner_item_chart, filterNames);
        modesAdapter.setDropDownViewResource(com.norvirex.norvirex.R.layout.raw_simple_spinner_dropdown_item);
        spinnerFilter.setAdapter(modesAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation starts with a fresh empty list, dropping entries from an earlier
        // one.
        leaderList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, v);
        // Integer.parseInt throws NumberFormatException for a non-numeric or null extra; without
        // the extra, teamId stays 0.
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("teamId"))
            teamId = Integer.parseInt(getActivity().getIntent().getStringExtra("teamId"));
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; missing keys default to false.
        isBatsmanTab = getArguments().getBoolean("batsman", false);
        isFielderTab = getArguments().getBoolean("fielder", false);
        recyclerBatsmen.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerBatsmen.addOnItemTouchListener(new LeaderBoardItemClickListener(this));
        return v;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
        // Dispatches on which spinner fired; both branches restart from the first page, with null
        // nextPage and dateTime and with isRefresh true.
        switch (((Spinner) adapterView).getId()) {
            case com.norvirex.norvirex.R.id.spinnerFilter:
                // The Spinner's initial selection after setupFilterSpinner is skipped once,
                // because loadWithFilters has already requested the first page for it.
                if (ignoreFirstSelection) {
                    ignoreFirstSelection = false;
                    return;
                }
                if (isBatsmanTab) {
                    battingTeamFilter = false;
                    Logger.d("On iTem select");
                    loadBattingLeaderboard(null, null, true);
                } else if (isFielderTab) {
                    otherTeamFilter = false;
                    loadFieldingLeaderboard(null, null, true);

                } else {
                    otherTeamFilter = false;
                    loadBowlingLeaderboard(null, null, true);
                }
                break;
            case com.norvirex.norvirex.R.id.spinnerFilterTeam:
                // A team-spinner selection sets the team flag true, the inverse of the
                // spinnerFilter branch; the statistic code still comes from spinnerFilter's
                // current position.
                if (isBatsmanTab) {
                    battingTeamFilter = true;
                    Logger.d("On iTem select");
                    loadBattingLeaderboard(null, null, true);
                } else if (isFielderTab) {
                    otherTeamFilter = true;
                    loadFieldingLeaderboard(null, null, true);

                } else {
                    otherTeamFilter = true;
                    loadBowlingLeaderboard(null, null, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onStop() {
        // Cancels all three tags whatever this tab is, matching the tags the load methods enqueue
        // under.
        ApiCallManager.cancelCall("get_bat_leader_board");
        ApiCallManager.cancelCall("get_bowl_leader_board");
        ApiCallManager.cancelCall("get_field_leader_board");

        super.onStop();
    }

    /**
     * Has the same shape as the other two load methods, differing only in tag, API method and
     * callback class. A null nextPage and dateTime request the first page, and load-more passes
     * the values from pageFromApi. The statistic code is filterCodes at the spinner's selected
     * position: position 2 sends the third code, while a spinner with no selection reports -1,
     * which makes get throw IndexOutOfBoundsException.
     */
    public void loadFieldingLeaderboard(Long nextPage, Long dateTime, boolean isRefresh) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        showEmptyState(false);
        ApiCallManager.enqueue("get_field_leader_board", NorviRex.apiClient
                .getTeamFieldingLeaderboard(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), teamId,
                        -1, extraFilterTwo, -1, extraFilterOne, filterCodes.get(spinnerFilter.getSelectedItemPosition()), nextPage, dateTime), new TeamFieldingLeaderBoardCallback(this, isRefresh));

    }

    /**
     * Bowling counterpart of loadFieldingLeaderboard, sending the same arguments under the
     * get_bowl_leader_board tag.
     */
    public void loadBowlingLeaderboard(Long nextPage, Long dateTime, boolean isRefresh) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        showEmptyState(false);
        ApiCallManager.enqueue("get_bowl_leader_board", NorviRex.apiClient
                .getTeamBowlingLeaderboard(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), teamId,
                        -1, extraFilterTwo, -1, extraFilterOne, filterCodes.get(spinnerFilter.getSelectedItemPosition()), nextPage, dateTime), new BowlingLeaderboardCallback(this, isRefresh));

    }

    /**
     * Dropping the adapter and clearing leaderList before the request means the response starts
     * from no rows. Each tab branch then loads its own name and code arrays, rebuilds the spinner
     * and requests the first page with isRefresh false.
     */
    public void loadWithFilters(String filter, String extraFilterOne,
                                String extraFilterTwo, String extraFilterThree, String lastFilterTwo) {
        this.extraFilterOne = extraFilterOne;
        this.extraFilterTwo = extraFilterTwo;
        this.extraFilterThree = extraFilterThree;
        this.lastFilter = lastFilterTwo;
        // Shown unconditionally here, unlike in the load methods, which skip it once loading is
        // true.
        progressBar.setVisibility(View.VISIBLE);
        spinnerFilter.setVisibility(View.VISIBLE);
        spinnerFilter.setOnItemSelectedListener(this);
        adapter = null;
        leaderList.clear();
        if (isBatsmanTab) {
            filterNames = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBattingFilter));
            filterCodes = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBattingFilterCode));
            setupFilterSpinner();
            Logger.d("Setdata");
            loadBattingLeaderboard(null, null, false);
        } else if (isFielderTab) {
            filterNames = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayFieldingFilter));
            filterCodes = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayFieldingFilterCode));
            setupFilterSpinner();
            loadFieldingLeaderboard(null, null, false);
        } else {
            filterNames = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBowlingFilter));
            filterCodes = Arrays.asList(getResources().getStringArray(com.norvirex.norvirex.R.array.arrayBowlingFilterCode));
            setupFilterSpinner();

            loadBowlingLeaderboard(null, null, false);
        }
    }

    /**
     * Batting counterpart of loadFieldingLeaderboard, sending the same arguments under the
     * get_bat_leader_board tag.
     */
    public void loadBattingLeaderboard(Long nextPage, Long dateTime, boolean isRefresh) {
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        showEmptyState(false);
        ApiCallManager.enqueue("get_bat_leader_board", NorviRex.apiClient
                .getTeamBattingLeaderboard(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), teamId,
                        -1, extraFilterTwo, -1, extraFilterOne, filterCodes.get(spinnerFilter.getSelectedItemPosition()), nextPage, dateTime), new BattingLeaderboardCallback(this, isRefresh));
    }

    /**
     * Example: ("12", true) gives "<b>12</b>", and ("12", false) gives "12" unchanged; code
     * outside the class reaches it through formatStat.
     */
    public final String setTextDisplay(String value, boolean isSelected) {
        if (isSelected) {
            return "<b>" + value + "</b>";
        } else {
            return value;
        }
    }

    /**
     * Every load method calls this with false before its request. The true branch also hides
     * tvDetail and fills the image and title with the blank-state resources.
     */
    public final void showEmptyState(boolean showEmpty) {
        if (!showEmpty) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.leaderboard_blankstate);
            tvTitle.setText(com.norvirex.norvirex.R.string.team_leaderbord_blank_stat);
            tvDetail.setVisibility(View.GONE);
        }
    }

    // Static forwarders the fielding callback and item listener call.
    public static LeaderBoardAdapter getAdapter(TeamLeaderBoardListFragment f) { return f.adapter; }
    public static void setAdapter(TeamLeaderBoardListFragment f, LeaderBoardAdapter adapter) { f.adapter = adapter; }
    /**
     * Returns the same field as getAdapter.
     */
    public static LeaderBoardAdapter getLeaderBoardAdapter(TeamLeaderBoardListFragment f) { return f.adapter; }
    public static ArrayList<LeaderBoardModel> getLeaderBoardData(TeamLeaderBoardListFragment f) { return f.leaderList; }
    /**
     * Besides the load methods, which set loading to false, this is the only code that writes it.
     */
    public static void setDataLoaded(TeamLeaderBoardListFragment f, boolean loaded) { f.loading = loaded; }
    public static void setEmptyViewVisibility(TeamLeaderBoardListFragment f, boolean show) { f.showEmptyState(show); }
    public static BaseResponse getBaseResponse(TeamLeaderBoardListFragment f) { return f.pageFromApi; }
    /**
     * Stores the response from which onLoadMoreRequested reads its next page and datetime.
     */
    public static void setBaseResponse(TeamLeaderBoardListFragment f, BaseResponse response) { f.pageFromApi = response; }
    public static ArrayList<String> getTeamNames(TeamLeaderBoardListFragment f) { return f.filterList; }
    /**
     * Replaces the list object rather than copying into it.
     */
    public static void setTeamNames(TeamLeaderBoardListFragment f, ArrayList<String> names) { f.filterList = names; }
    public static String formatStat(TeamLeaderBoardListFragment f, String value, boolean isSelected) { return f.setTextDisplay(value, isSelected); }
}
