/*
 * Hosts a tabbed screen for choosing a team. A search tab is always present, and a
 * tournament-teams tab is placed first when the intent carries a positive tournament_id.
 * setupTabsAndPager builds the pager, then posts TeamSelectionInitTask one second later. After
 * that, each tab selection moves the pager and passes through initTabFragment, which looks up the
 * page fragment and loads it on its first visit. Search text from AddOrSearchTeamFragment is
 * routed to the page at index 1, or 2 with a tournament, and getSelectedTeamIds reads team ids
 * from the cached tournament fragment.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.AppUtils;
import app.match.ui.AddTeamFragment;
import app.match.ui.TeamSelectionInitTask;
import app.tournament.ui.TabPagerAdapter;

import java.util.ArrayList;

public class TeamSelectionActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, AddOrSearchTeamFragment.SearchListener{

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager viewPager;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Read from the "MainActivity" intent extra; false when the extra is absent.
     */
    public boolean fromMainActivity = false;
    public MyTeamsFragment myTeamsFragment;
    public TabPagerAdapter pagerAdapter;
    public int tournamentId;
    public TournamentTeamFragment tournamentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init();
        setContentView(R.layout.activity_team_selection);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fromMainActivity = getIntent().getBooleanExtra("MainActivity", false);
        setTitle(getIntent().getStringExtra("activity_title"));

        setupTabsAndPager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // For the home button, both branches finish the activity, and the item still goes
                // on to the superclass handler.
                if (!AppUtils.isLastActivity(this)) {
                    finish();
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to tab.getPosition() and then loads the fragment at that index.
        viewPager.setCurrentItem(tab.getPosition());
        initTabFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSearchTextEntered(String searchText) {
        if (pagerAdapter != null) {
            // The search page is assumed to be at index 1, or at index 2 when a tournament is
            // active. For example, tournamentId 5 gives position 2.
            int position = 1;
            if (tournamentId > 0) {
                position = 2;
            }
            AddTeamFragment addTeamFragment = (AddTeamFragment) pagerAdapter.getFragment(position);
            // The page fragment can be null, for example before it is created; then the pager is
            // not moved.
            if (addTeamFragment != null) {
                viewPager.setCurrentItem(position);
                addTeamFragment.fillSearchName(searchText);
            }
        }
    }

    /**
     * Supporting method to get Team Ids
     *
     * @return selected team ids
     */
    public ArrayList<Integer> getSelectedTeamIds() {
        ArrayList<Integer> teamIds = new ArrayList<>();
        // Returns an empty list until initTabFragment has cached a tournament fragment.
        if (tournamentFragment != null) {
            teamIds = tournamentFragment.getTeamIds();
        }

        return teamIds;
    }

    /**
     * Loads the fragment of the selected tab
     *
     * @param position selected tab
     */
    public void initTabFragment(int position) {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof MyTeamsFragment) {
                // Each fragment type is looked up once. Its reference is cached on the first visit
                // even if isAdded() was false then, and in that case the setup call is not
                // repeated on later visits.
                if (myTeamsFragment == null) {
                    myTeamsFragment = (MyTeamsFragment) pagerAdapter.getFragment(position);
                    if (myTeamsFragment != null && myTeamsFragment.isAdded()) {
                        myTeamsFragment.setOpponentMode(false);
                    }
                }
            } else if (fragment instanceof TournamentTeamFragment) {
                //if tournament module is active then only load tournament teams
                if (tournamentId > 0) {
                    if (tournamentFragment == null) {
                        tournamentFragment = (TournamentTeamFragment) pagerAdapter.getFragment(position);
                        if (tournamentFragment != null && tournamentFragment.isAdded()) {
                            tournamentFragment.loadTeamsGroupWise(tournamentId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Custom Init task while initialising view pager and tabs
     */
    public final void setupTabsAndPager() {
        // Requires the intent to have extras; a missing tournament_id gives 0, which means no
        // tournament tab.
        tournamentId = getIntent().getExtras().getInt("tournament_id", 0);
        if (tournamentId > 0) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }


        layoutNoInternet.setVisibility(View.GONE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter is created before its pages are added; the tournament page goes in first so
        // it takes index 0.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        if (tournamentId > 0) {
            pagerAdapter.addFragment(new TournamentTeamFragment(), getString(R.string.fr_trnmt_teams));
        }
        pagerAdapter.addFragment(new AddOrSearchTeamFragment(), getString(R.string.search));

        tabLayout.setupWithViewPager(viewPager);
        // Keeps every page alive, so pagerAdapter.getFragment can still find pages that are off
        // screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(this);

        // Delays the first setup by 1000 ms, giving the pager time to create its page fragments.
        new Handler().postDelayed(new TeamSelectionInitTask(this), 1000);
    }
}
