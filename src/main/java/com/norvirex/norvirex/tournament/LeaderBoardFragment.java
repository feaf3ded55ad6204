/*
 * Hosts a tabbed tournament leaderboard. A ViewPager holds two pages (batting, bowling) or four
 * (adding fielding and MVP), depending on which activity hosts it, and a row of tab labels
 * switches pages and recolors itself. applyFilter stores the chosen team ids, clears the cached
 * page fragments and calls fetchLeaderboard, which shows a progress dialog and enqueues the filter
 * request with a LeaderBoardFilterCallback that holds this fragment. The pages are read through
 * pagerAdapter.getFragment and cached in the four list fields. updateTeamFilters and
 * updateFragmentsWithData only feed a page whose field is still null, so the reset in applyFilter
 * is what lets the next result reach every page.
 */
package com.norvirex.norvirex.tournament;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.tournament.ui.LeaderBoardFilterCallback;
import app.tournament.ui.LeaderBoardPageChangeListener;
import app.core.main.tournament.LeaderBoardPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registered in onCreateView as the click listener for the four tab labels.
 */
public class LeaderBoardFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    @BindView(R.id.tvMVP)
    public TextView tvMVP;
    @BindView(R.id.ivDivider2)
    public ImageView ivDivider2;
    @BindView(R.id.card_top)
    public CardView cardTop;
    @BindView(R.id.txt_fielder1)
    public TextView txtFielder1;
    @BindView(R.id.txt_fielder2)
    public TextView txtFielder2;
    @BindView(com.norvirex.fcl.R.id.txt_fielding)
    public TextView txt_fielding;
    @BindView(com.norvirex.fcl.R.id.ivDivider)
    public ImageView ivDivider;
    @BindView(R.id.btn_ViewInsights)
    public TextView btnLogin;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;
    @BindView(R.id.leader_pager)
    public ViewPager viewPager;
    public int tournamentId;
    public LeaderBoardPagerAdapter pagerAdapter;
    public Dialog progressDialog;
    /**
     * Set to 2 or 4 in onCreateView before setupViewPager reads it to size the adapter and the
     * offscreen limit.
     */
    public int pageCount;
    /**
     * The default "-1" is the same id that loadTeams pairs with "All Teams".
     */
    public String selectedTeamId = "-1";
    /**
     * Comma-separated list of team ids, sent with the request and checked by isTeamFilterEmpty.
     */
    public String selectedTeamIds;
    /**
     * Parallel to teamIds: the name at index i belongs to the id at index i, as loadTeams builds
     * them.
     */
    public ArrayList<String> teamNames = new ArrayList<>();
    public ArrayList<String> teamIds = new ArrayList<>();
    /**
     * Cached page fragments; null means the page has not been given data since the last
     * applyFilter.
     */
    public LeaderBoardListFragment battingList;
    public LeaderBoardListFragment bowlingList;
    public LeaderBoardListFragment fieldingList;
    public LeaderBoardListFragment mvpList;

    // True when no team or only a single team is selected in the filter.
    public boolean isTeamFilterEmpty() {

        // Examples: "12" splits into one item and gives true; "12,15" splits into two and gives
        // false.
        return AppUtils.isEmpty(selectedTeamIds) || selectedTeamIds.split(",").length < 2;
    }

    public void fetchLeaderboard() {
        // Sends both the single selectedTeamId and the comma list selectedTeamIds, together with
        // tournamentId.
        Call<JsonObject> callLeaderboard = NorviRex.apiClient.getLeaderboardFilter(AppUtils.getRequestHeader(getActivity()), NorviRex.getInstance().getAuthToken(), selectedTeamId, tournamentId, selectedTeamIds);
        progressDialog = AppUtils.showProgress(getActivity(), true);
        // The result is handled by LeaderBoardFilterCallback, which receives this fragment.
        ApiCallManager.enqueue("getLeaderboardFilter", callLeaderboard, new LeaderBoardFilterCallback(this));
    }

    public final void setupViewPager() {
        pagerAdapter = new LeaderBoardPagerAdapter(getChildFragmentManager(), pageCount);
        // An offscreen limit equal to the page count keeps every page attached rather than only
        // the neighbours of the current one.
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.addOnPageChangeListener(new LeaderBoardPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
    }

    public final void highlightBattingTab() {
        txtFielder1.setTextColor(Color.WHITE);
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));
        txtFielder1.setBackgroundColor(Color.parseColor("#2A373F"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
    }

    public final void highlightBowlingTab() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.WHITE);
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the pager only when onCreateView has not already done so.
        if (viewPager.getAdapter() == null) {
            setupViewPager();
        }
    }

    @Override
    public void onClick(View v) {
        // Each label moves the pager to its index (0 batting, 1 bowling, 2 fielding, 3 MVP) and
        // recolors the labels. The page's onTabSelected runs only when the host is
        // TournamentHeroesSelectionActivity.
        switch (v.getId()) {
            case R.id.txt_fielder1:
                viewPager.setCurrentItem(0);
                highlightBattingTab();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity) {
                    ((LeaderBoardListFragment) pagerAdapter.getFragment(0)).onTabSelected();
                }
                break;
            case R.id.txt_fielder2:
                viewPager.setCurrentItem(1);
                highlightBowlingTab();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity) {
                    ((LeaderBoardListFragment) pagerAdapter.getFragment(1)).onTabSelected();
                }
                break;
            case com.norvirex.fcl.R.id.txt_fielding:
                viewPager.setCurrentItem(2);
                highlightFieldingTab();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity) {
                    ((LeaderBoardListFragment) pagerAdapter.getFragment(2)).onTabSelected();
                }
                break;
            case R.id.tvMVP:
                viewPager.setCurrentItem(3);
                highlightMvpTab();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity) {
                    ((LeaderBoardListFragment) pagerAdapter.getFragment(3)).onTabSelected();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_stats, container, false);
        ButterKnife.bind(this, rootView);
        // Falls back to 0 when the launching intent carries no "tournamentId" extra.
        tournamentId = getActivity().getIntent().getIntExtra("tournamentId", 0);
        viewPager.setVisibility(View.VISIBLE);
        cardTop.setVisibility(View.VISIBLE);
        txtFielder1.setOnClickListener(this);
        txtFielder2.setOnClickListener(this);
        txt_fielding.setOnClickListener(this);
        tvMVP.setOnClickListener(this);
        txtFielder1.setText(getString(R.string.batting_short));
        txtFielder2.setText(getString(R.string.bowling_short));
        txt_fielding.setText(getString(R.string.fielding_short));

        // These three host activities get all four pages and the fielding and MVP labels and
        // dividers. Any other host gets two pages and leaves those views as the layout sets them.
        if ((getActivity() != null && getActivity() instanceof TournamentMatchesActivity) || getActivity() instanceof MainActivity || getActivity() instanceof AssociationDetailActivity) {
            txt_fielding.setVisibility(View.VISIBLE);
            tvMVP.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
            ivDivider2.setVisibility(View.VISIBLE);
            pageCount = 4;
        } else {
            pageCount = 2;
        }

        // Must run after pageCount is set, because the adapter and offscreen limit are both sized
        // from it.
        setupViewPager();
        return rootView;
    }

    public void updateTeamFilters() {

        // If getFragment returns null, the field stays null, so a later call tries that page
        // again.
        if (battingList == null) {
            battingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(0));
            if (battingList != null) {
                battingList.setTeamFilter(teamNames, teamIds);
            }
        }

        if (bowlingList == null) {
            bowlingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(1));
            if (bowlingList != null) {
                bowlingList.setTeamFilter(teamNames, teamIds);
            }
        }

        if (fieldingList == null) {
            fieldingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(2));
            if (fieldingList != null) {
                fieldingList.setTeamFilter(teamNames, teamIds);
            }
        }
        if (mvpList == null) {
            mvpList = ((LeaderBoardListFragment) pagerAdapter.getFragment(3));
            if (mvpList != null) {
                mvpList.setTeamFilter(teamNames, teamIds);
            }
        }
    }

    public final void highlightFieldingTab() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.WHITE);
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    public final void highlightMvpTab() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.WHITE);
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
        tvMVP.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    public Bitmap captureBitmap() {

        try {
            // Before layout, the width or height can be 0, which makes createBitmap throw. The
            // catch then returns null.
            Bitmap b = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            rootView.draw(c);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadTeams(JSONArray responseArray) {
        // Builds fresh lists instead of clearing the old ones, so lists already handed to pages
        // through setTeamFilter are left unchanged.
        teamNames = new ArrayList<>();
        teamIds = new ArrayList<>();
        // Index 0 is always the "All Teams" / "-1" pair, so server teams start at index 1.
        teamNames.add("All Teams");
        teamIds.add("-1");
        if (responseArray != null) {

            for (int i = 0; i < responseArray.length(); i++) {
                try {
                    JSONObject jsonObject = responseArray.getJSONObject(i);

                    // optString gives an empty string when "team_name" is absent, so the entry is
                    // still added and the lists stay the same length.
                    teamNames.add(jsonObject.optString("team_name"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Walks the array in the same order as the name loop. An element that fails
            // getJSONObject is skipped in both loops, so the names and ids stay aligned.
            for (int j = 0; j < responseArray.length(); j++) {
                try {
                    JSONObject jsonObject = responseArray.getJSONObject(j);
                    teamIds.add(jsonObject.optString("team_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateFragmentsWithData(JSONObject data) {
        // Shares the four cache fields with updateTeamFilters. Whichever method finds a page first
        // sets its field, and the other then skips that page until applyFilter clears it.
        if (battingList == null) {
            battingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(0));
            if (battingList != null) {
                // Tells the page whether zero or one team is selected, as isTeamFilterEmpty
                // computes.
                battingList.setLeaderboardData(data, isTeamFilterEmpty());
            }
        }

        if (bowlingList == null) {
            bowlingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(1));
            if (bowlingList != null) {
                bowlingList.setLeaderboardData(data, isTeamFilterEmpty());
            }
        }

        if (fieldingList == null) {
            fieldingList = ((LeaderBoardListFragment) pagerAdapter.getFragment(2));
            if (fieldingList != null) {
                fieldingList.setLeaderboardData(data, isTeamFilterEmpty());
            }
        }
        if (mvpList == null) {
            mvpList = ((LeaderBoardListFragment) pagerAdapter.getFragment(3));
            if (mvpList != null) {
                mvpList.setLeaderboardData(data, isTeamFilterEmpty());
            }
        }
    }

    public void applyFilter(String teamId, String teamIds) {
        this.selectedTeamId = teamId;
        this.selectedTeamIds = teamIds;
        // Clearing the caches before fetching lets the next response be delivered to every page
        // again.
        battingList = null;
        bowlingList = null;
        fieldingList = null;
        mvpList = null;
        fetchLeaderboard();
    }

}
