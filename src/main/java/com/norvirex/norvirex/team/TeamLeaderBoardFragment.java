/*
 * Hosts a three-page leaderboard pager with a row of three tab buttons above it, each page a
 * TeamLeaderBoardListFragment held by LeaderBoardPagerAdapter. onCreateView binds the views, reads
 * the team id from the host intent and builds the pager. A tap on a button moves the pager,
 * restyles the buttons and, inside TournamentHeroesSelectionActivity, clears that page's selected
 * row. The page-change listener receives this fragment and reaches the styling through the static
 * forwarders at the end. propagateFilters hands filter values to each page the first time that
 * page can be found, and bound views must not be touched after onDestroyView unbinds them.
 */
package com.norvirex.norvirex.team;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

import app.challenges.LeaderBoardPageListener;
import app.challenges.LeaderBoardPagerAdapter;

public class TeamLeaderBoardFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txt_fielder1)
    public TextView txtFielder1;
    @BindView(R.id.txt_fielder2)
    public TextView txtFielder2;
    @BindView(com.norvirex.fcl.R.id.txt_fielding)
    public TextView txt_fielding;
    @BindView(com.norvirex.fcl.R.id.ivDivider)
    public ImageView ivDivider;
    @BindView(R.id.card_top)
    public CardView cardTop;
    @BindView(R.id.leader_pager)
    public ViewPager viewPager;
    public LeaderBoardPagerAdapter pagerAdapter;
    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;
    @BindView(R.id.btn_ViewInsights)
    public TextView btnLogin;
    /**
     * Starts as "0", but onCreateView overwrites it with the host intent's "teamId" extra, which
     * is null when the intent has no such extra.
     */
    public String teamId = "0";
    /**
     * Caches of the three pages, filled by propagateFilters; a null field means that page has not
     * yet been found and sent filters.
     */
    public TeamLeaderBoardListFragment firstTabFragment, secondTabFragment, thirdTabFragment;
    private Unbinder unbinder;

    public TeamLeaderBoardFragment() {
    }

    public final void setupViewPager() {
        // Three pages, created through the child fragment manager so they follow this fragment's
        // lifecycle rather than the activity's.
        pagerAdapter = new LeaderBoardPagerAdapter(getChildFragmentManager(), 3);
        // A limit of 3 means none of the three pages is torn down while swiping; the lookups by
        // index in onClick and propagateFilters expect the pages to stay in place.
        viewPager.setOffscreenPageLimit(3);
        // listener that restyles the tab buttons
        viewPager.addOnPageChangeListener(new LeaderBoardPageListener(this));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The selected button gets white text on #2A373F, and the other two get #2A373F text on
     * #E7E8EA. The three style methods differ only in which button is selected, here the one for
     * page 0.
     */
    public final void applyFirstTabStyle() {
        txtFielder1.setTextColor(Color.WHITE);
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        txtFielder1.setBackgroundColor(Color.parseColor("#2A373F"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
    }

    /**
     * Page 1 selected, using the same color pairs as applyFirstTabStyle.
     */
    public final void applySecondTabStyle() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.WHITE);
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    /**
     * Page 2 selected, using the same color pairs as applyFirstTabStyle.
     */
    public final void applyThirdTabStyle() {
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.WHITE);
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView already calls setupViewPager, so the adapter is normally set here; the null
        // check stops a second adapter and a second page listener from being attached.
        if (viewPager.getAdapter() == null) {
            setupViewPager();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button maps to a page index: txt_fielder1 to 0, txt_fielder2 to 1, txt_fielding to
        // 2. For example, tapping txt_fielding shows page 2 and applies the third style.
        switch (v.getId()) {
            case R.id.txt_fielder1:
                viewPager.setCurrentItem(0);
                applyFirstTabStyle();
                // The selected row is cleared only when the host is
                // TournamentHeroesSelectionActivity. The page is fetched from the adapter by the
                // same index and cast, so it must already exist.
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity)
                    ((TeamLeaderBoardListFragment) pagerAdapter.getExistingFragment(0)).resetScroll();
                break;
            case R.id.txt_fielder2:
                viewPager.setCurrentItem(1);
                applySecondTabStyle();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity)
                    ((TeamLeaderBoardListFragment) pagerAdapter.getExistingFragment(1)).resetScroll();
                break;
            case com.norvirex.fcl.R.id.txt_fielding:
                viewPager.setCurrentItem(2);
                applyThirdTabStyle();
                if (getActivity() != null && getActivity() instanceof TournamentHeroesSelectionActivity)
                    ((TeamLeaderBoardListFragment) pagerAdapter.getExistingFragment(2)).resetScroll();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_stats, container, false);
        // Binding has to follow inflation directly, because every line below uses bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        teamId = getActivity().getIntent().getStringExtra("teamId");
        viewPager.setVisibility(View.VISIBLE);
        cardTop.setVisibility(View.VISIBLE);
        txtFielder1.setOnClickListener(this);
        txtFielder2.setOnClickListener(this);
        txt_fielding.setOnClickListener(this);
        txt_fielding.setVisibility(View.VISIBLE);
        ivDivider.setVisibility(View.VISIBLE);
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding. A second unbind throws
        // IllegalStateException, and bound views must not be used after this point.
        unbinder.unbind();
    }

    /**
     * A page is looked up and sent the filters only while its cache field is still null; once
     * found it is cached, and later calls skip it. Example: if only page 0 exists on the first
     * call, page 0 loads and is cached, and a second call reaches only pages 1 and 2.
     */
    public void propagateFilters(String extraFilters, String extraFilterOne,
                                 String extraFilterTwo, String extraFilterThree, String lastFilter) {
        if (firstTabFragment == null) {
            firstTabFragment = (TeamLeaderBoardListFragment) pagerAdapter
                    .getExistingFragment(0);
            if (firstTabFragment != null) {
                firstTabFragment.loadWithFilters(extraFilters, extraFilterOne,
                        extraFilterTwo, extraFilterThree, lastFilter);
            }
        }
        if (secondTabFragment == null) {
            secondTabFragment = (TeamLeaderBoardListFragment) pagerAdapter
                    .getExistingFragment(1);
            if (secondTabFragment != null) {
                secondTabFragment.loadWithFilters(extraFilters, extraFilterOne,
                        extraFilterTwo, extraFilterThree, lastFilter);
            }
        }
        if (thirdTabFragment == null) {
            thirdTabFragment = (TeamLeaderBoardListFragment) pagerAdapter
                    .getExistingFragment(2);
            if (thirdTabFragment != null) {
                thirdTabFragment.loadWithFilters(extraFilters, extraFilterOne,
                        extraFilterTwo, extraFilterThree, lastFilter);
            }
        }

    }

    // Static forwarders the page listener calls.
    public static void selectFirstTab(TeamLeaderBoardFragment f) { f.applyFirstTabStyle(); }
    public static void selectSecondTab(TeamLeaderBoardFragment f) { f.applySecondTabStyle(); }
    public static void selectThirdTab(TeamLeaderBoardFragment f) { f.applyThirdTabStyle(); }
}
