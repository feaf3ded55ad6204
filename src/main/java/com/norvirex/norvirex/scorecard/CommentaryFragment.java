/*
 * Runs a match's commentary screen: four tabs (overs, full, wickets, boundaries) over a ViewPager,
 * plus a spinner for picking the innings to show. onCreateView binds the views, reads the match id
 * from the host activity's intent and adds the tabs. setMatchData must come after that: it fills
 * the spinner and, on its first call only, builds the pager adapter for the selected team and
 * inning. Selecting a tab the first time takes that page from the adapter's cache and starts its
 * load, while spinner changes and the retry button send reloads to the cached pages.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.CommentaryDetailFragment;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.MatchInning;
import com.google.android.material.tabs.TabLayout;

import app.ui.handlers.CommentaryPagerAdapter;
import app.ui.handlers.InningSpinnerAdapter;
import app.ui.handlers.AnalyticsHelper;
import app.scorecard.listeners.OverCommentaryFragment;
import app.scorecard.listeners.InningComparator;
import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentaryFragment extends Fragment implements View.OnClickListener, TabLayout.OnTabSelectedListener, AdapterView.OnItemSelectedListener {
    /**
     * Shared by all instances; onDestroy clears it only while it still holds this fragment's own
     * activity, so a value set by a newer instance is kept.
     */
    public static Activity activity;

    @BindView(com.norvirex.fcl.R.id.rel_error)
    public RelativeLayout relError;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.layNoInternet)
    public LinearLayout layNoInternet;
    @BindView(R.id.pagerCommentary)
    public ViewPager pagerCommentary;

    @BindView(R.id.btnTryAgain)
    public Button btnTryAgain;
    @BindView(R.id.tabLayoutCommentary)
    public TabLayout tabLayoutCommentary;
    @BindView(R.id.spinnerTeamName)
    public Spinner spinnerTeamName;

    /**
     * Stays null until the first setupViewPager call, and that null check is what stops the pager
     * from being built twice.
     */
    public CommentaryPagerAdapter pagerAdapter;
    public int matchId;
    public int inningsType;
    public int selectedInning;
    /**
     * Set by populateSpinner from the inning whose number matches the requested one, and passed to
     * the adapter as strings; both stay at their earlier values (0 at first) when no inning
     * matches.
     */
    public int teamId = 0;
    public int currentInning = 0;
    /**
     * onItemSelected indexes this list by spinner position. That works because setMatchData hands
     * this same list to populateSpinner, which sorts it in place before building the spinner
     * adapter.
     */
    public ArrayList<MatchInning> matchInnings = new ArrayList<>();
    // The spinner fires once when its adapter is first set; that event is ignored
    public boolean skipSelection = true;
    /**
     * Set on the first visit to each tab and null until then, so the retry button only reloads
     * pages that have been opened.
     */
    public CommentaryDetailFragment fullFragment;
    public CommentaryDetailFragment wicketsFragment;
    public CommentaryDetailFragment boundaryFragment;
    public OverCommentaryFragment oversFragment;

    /**
     * The tab order set in setupTabs fixes which page each position holds. On a page's first visit
     * it is taken from the adapter cache and loaded; wickets pass "1" in the first filter slot and
     * boundaries in the second. If the lookup returns null the field stays null and the next visit
     * tries again, while later visits only switch pages.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pagerCommentary.setCurrentItem(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                if (oversFragment == null) {
                    oversFragment = (OverCommentaryFragment) pagerAdapter.getCachedFragment(tab.getPosition());
                    if (oversFragment != null)
                        oversFragment.reloadOvers();
                }
                break;
            case 1:
                if (fullFragment == null) {
                    fullFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(tab.getPosition());
                    if (fullFragment != null)
                        fullFragment.loadCommentary(null, null);
                }
                break;
            case 2:
                if (wicketsFragment == null) {
                    wicketsFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(tab.getPosition());
                    if (wicketsFragment != null)
                        wicketsFragment.loadCommentary("1", null);
                }
                break;

            case 3:
                if (boundaryFragment == null) {
                    boundaryFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(tab.getPosition());
                    if (boundaryFragment != null)
                        boundaryFragment.loadCommentary(null,"1");
                }
                break;

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Labels for type 1 are just the first two team names. For other types, the first two get "
     * 1st innings" and the third and fourth, if present, " 2nd innings"; names A,B,A,B give "A 1st
     * innings", "B 1st innings", "A 2nd innings", "B 2nd innings".
     */
    public final void populateSpinner(ArrayList<MatchInning> inning, int inningType, int inningNo) {

        ArrayList<String> listItemsTemp = new ArrayList<>();
        List<String> teamName = new ArrayList<String>();

        Collections.sort(inning, new InningComparator(this));
        // Each inning adds up to two names, skipping empty ones, in the sorted order.
        for (MatchInning item : inning) {
            if (!TextUtils.isEmpty(item.getTeamA()))
                teamName.add(item.getTeamA());
            if (!TextUtils.isEmpty(item.getTeamB()))
                teamName.add(item.getTeamB());
        }
        // Position of the requested inning, or the first entry if it is not present
        int selectItem = 0;
        // Only the first inning with the requested number is used.
        for (int i = 0; i < inning.size(); i++) {
            MatchInning item = inning.get(i);
            if (item.getInning() == inningNo) {
                teamId = item.getTeamId();
                currentInning = item.getInning();
                selectItem = i;
                break;
            }

        }

        // With fewer than two names, get(1) throws; the catch swallows it and the spinner keeps
        // its old adapter. An empty list sets nothing.
        try {
            if (inning.size() > 0) {
                if (inningType == 1) {
                    listItemsTemp.add(teamName.get(0));
                    listItemsTemp.add(teamName.get(1));

                } else {
                    listItemsTemp.add(teamName.get(0) + " 1st innings");
                    listItemsTemp.add(teamName.get(1) + " 1st innings");
                    if (teamName.size() > 2)
                        listItemsTemp.add(teamName.get(2) + " 2nd innings");
                    if (teamName.size() > 3)
                        listItemsTemp.add(teamName.get(3) + " 2nd innings");

                }

                InningSpinnerAdapter menuSortList = new InningSpinnerAdapter(getContext(), R.layout.raw_custom_spinner_item_for_commentary, inning,
                        listItemsTemp, inningType);
                spinnerTeamName.setAdapter(menuSortList);
                spinnerTeamName.setSelection(selectItem);
                Logger.log("pos selection " + selectItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The spinner is refreshed on every call, but the pager is built only once, so later calls do
     * not pass new team or inning ids to the adapter. The adapter is built after populateSpinner
     * so that it gets the teamId and currentInning just set. It needs setupTabs to have run,
     * because the tab count sets the page count.
     */
    public final void setupViewPager(ArrayList<MatchInning> inning, int inningType, int inningNo) {

        populateSpinner(inning, inningType, inningNo);

        if (pagerAdapter == null) {
            // Attached only here, after the first populateSpinner; the first selection event is
            // then absorbed by skipSelection.
            spinnerTeamName.setOnItemSelectedListener(this);
            pagerAdapter = new CommentaryPagerAdapter(
                    getActivity().getSupportFragmentManager(),
                    tabLayoutCommentary.getTabCount(), String.valueOf(matchId), String.valueOf(teamId), String.valueOf(currentInning));

            // An offscreen limit equal to the tab count keeps all four pages alive instead of
            // letting distant ones be destroyed.
            pagerCommentary.setOffscreenPageLimit(tabLayoutCommentary.getTabCount());
            pagerCommentary.setAdapter(pagerAdapter);
            // Links the two directions: swiping moves the tab indicator, and tab taps move the
            // pager through onTabSelected.
            pagerCommentary.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCommentary));

            tabLayoutCommentary.addOnTabSelectedListener(this);
            pagerCommentary.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Positions 0 to 3 given here are the ones assumed by onTabSelected, onItemSelected and the
     * cache lookups, so any reordering must be mirrored there.
     */
    public final void setupTabs() {
        relError.setVisibility(View.GONE);
        tabLayoutCommentary.addTab(tabLayoutCommentary.newTab().setText(getString(R.string.tab_title_overs)));
        tabLayoutCommentary.addTab(tabLayoutCommentary.newTab().setText(getString(R.string.full)));
        tabLayoutCommentary.addTab(tabLayoutCommentary.newTab().setText(getString(R.string.wickets)));
        tabLayoutCommentary.addTab(tabLayoutCommentary.newTab().setText(getString(R.string.boundary_tab)));
        tabLayoutCommentary.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutCommentary.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
    }

    /**
     * Without a network it shows a toast and the no-internet panel. Otherwise it hides both error
     * views and reloads every page already opened, with the same filter arguments as
     * onTabSelected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnTryAgain:
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.showToast(getActivity(), getString(R.string.alert_no_internet_found), 1, false);
                    layNoInternet.setVisibility(View.VISIBLE);
                } else {
                    layNoInternet.setVisibility(View.GONE);
                    relError.setVisibility(View.GONE);
                    if (oversFragment != null)
                        oversFragment.reloadOvers();
                    if (fullFragment != null)
                        fullFragment.loadCommentary(null, null);
                    if (wicketsFragment != null)
                        wicketsFragment.loadCommentary("1", null);
                    if (boundaryFragment != null)
                        boundaryFragment.loadCommentary(null, "1");
                }
                break;
        }
    }

    /**
     * Views are bound before any of them is touched. The match id defaults to 0 when the intent
     * has no "match_id" extra, and analytics errors are caught so they cannot block the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commentary, container, false);

        ButterKnife.bind(this, view);
        btnTryAgain.setOnClickListener(this);

        activity = getActivity();

        matchId = getActivity().getIntent().getIntExtra("match_id", 0);
        setupTabs();

        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Commentary_Tab_Visits", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * After the one skipped event, this finds the chosen inning by position and has all four
     * cached pages load for the match id, that inning's team id and its number. It expects all
     * four pages to be present in the adapter cache.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        Logger.log("Position", "onItemSelected: " + position);
        if (skipSelection) {
            skipSelection = false;

        } else {
            MatchInning item = matchInnings.get(position);

            OverCommentaryFragment overFragment = (OverCommentaryFragment) pagerAdapter.getCachedFragment(0);
            CommentaryDetailFragment fullFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(1);
            CommentaryDetailFragment wicketFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(2);
            CommentaryDetailFragment boundaryFragment = (CommentaryDetailFragment) pagerAdapter.getCachedFragment(3);

            overFragment.loadOvers(String.valueOf(matchId), String.valueOf(item.getTeamId()), String.valueOf(item.getInning()));

            fullFragment.loadCommentary(String.valueOf(matchId), String.valueOf(item.getTeamId()), String.valueOf(item.getInning()),
                    null,null);

            wicketFragment.loadCommentary(String.valueOf(matchId), String.valueOf(item.getTeamId()), String.valueOf(item.getInning()), "1", null);

            boundaryFragment.loadCommentary(String.valueOf(matchId), String.valueOf(item.getTeamId()), String.valueOf(item.getInning()), null, "1");

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Cancels the pending call registered under this key before the fragment stops.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_mini_score_");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (activity == getActivity())
            activity = null;
        super.onDestroy();
    }



    /**
     * Called by the host with the innings data after onCreateView, since it uses the bound views
     * and the tab count. The list is kept by reference and sorted in place.
     */
    public void setMatchData(ArrayList<MatchInning> matchInnings, int inningsType, int selectedInning) {
        this.matchInnings = matchInnings;
        this.inningsType = inningsType;
        this.selectedInning = selectedInning;

        setupViewPager(this.matchInnings, this.inningsType, this.selectedInning);

    }
}
