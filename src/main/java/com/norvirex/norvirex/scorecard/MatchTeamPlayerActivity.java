/*
 * Shows the players of both teams of one match on two swipeable tabs and fetches those players
 * from the server. onCreate reads the match id and team names from the intent and builds a
 * two-page pager, with one TeamPlayerFragment per team. It then calls loadPlayers, which queues a
 * request whose answer goes to a MatchPlayersCallback. The static accessors let other classes
 * replace the two team lists and then call showTab. showTab sets playersLoaded and hands each list
 * to its page, and pages the pager makes later are filled through the fragment lifecycle callback.
 * The lists must be set before showTab runs, because a page receives whatever list is current at
 * the moment it is first filled.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.PlayerSection;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.MatchPlayersCallback;
import app.tournament.ui.TabPagerAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Registers itself as the tab listener in onCreate, but its three tab callbacks do nothing.
 * onRefresh reloads the players.
 */
public class MatchTeamPlayerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.pagerTeam)
    public ViewPager viewPager;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tabLayoutScoreBoard)
    public TabLayout tabLayoutScoreCard;
    @BindView(R.id.btnDonePlayingSquad)
    public Button btnDonePlayingSquad;
    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lnrBtm)
    public LinearLayout lnrBtm;
    @BindView(com.norvirex.fcl.R.id.btnViewInsights)
    public TextView btnViewInsights;
    /**
     * Stays null until fillPage first meets page 1. Once it is set, that page is never given a
     * list again.
     */
    public TeamPlayerFragment teamBFragment;
    /**
     * matchId defaults to 0 when the extra is missing, and it is sent to the server as a decimal
     * string.
     */
    public int matchId, startPosition;
    /**
     * Both lists start empty in onCreate and are replaced as whole objects through the static
     * setters.
     */
    public ArrayList<PlayerSection> teamAPlayers;
    public ArrayList<PlayerSection> teamBPlayers;
    public TeamPlayerFragment teamAFragment;
    /**
     * Holds exactly two pages, in the order they were added: index 0 is team A and index 1 is team
     * B.
     */
    public TabPagerAdapter pagerAdapter;
    public String teamAName, teamBName;
    /** Set once MatchPlayersCallback has shown the players, so that pages made later are filled as they are made. */
    public boolean playersLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_team);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        matchId = getIntent().getIntExtra("match_id", 0);
        // A missing team name becomes an empty string, so the title can read " vs " with no names.
        teamAName = getIntent().getExtras().getString("team_A", "");
        teamBName = getIntent().getExtras().getString("team_B", "");
        startPosition = getIntent().getIntExtra("position", 0);

        setTitle(teamAName + " vs " + teamBName);
        progressBar.setVisibility(View.VISIBLE);

        teamAPlayers = new ArrayList<>();
        teamBPlayers = new ArrayList<>();

        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_FIXED);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutScoreCard.getTabCount());
        pagerAdapter.addFragment(new TeamPlayerFragment(), teamAName);

        // The order of the two addFragment calls fixes the page indexes that fillPage and showTab
        // compare against.
        pagerAdapter.addFragment(new TeamPlayerFragment(), teamBName);
        // The pager makes its pages at its first layout, which may come after the players
        // are answered: a page made then is filled as its view is created.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment page, View view, Bundle state) {
                // Before showTab has run, a page whose view is created stays empty; showTab fills
                // the pages that already exist at that point.
                if (playersLoaded) {
                    fillPage(page);
                }
            }
        }, false);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);
        // setupWithViewPager links the tabs to the pager, so the tabs take their titles from the
        // adapter once it is set below.
        tabLayoutScoreCard.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both pages alive once they are made, so swiping
        // does not destroy a filled page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Hides the bottom bar and clears the pager's padding, which leaves the pager the full
        // height.
        lnrBtm.setVisibility(View.GONE);
        viewPager.setPadding(0, 0, 0, 0);

        // Runs last, so the pager and its adapter exist before any answer can reach showTab.
        loadPlayers();
    }

    /**
     * The request is tagged "get_match_player_all", the same tag onStop uses to cancel it. For
     * example, a matchId of 42 is sent as "42". The progress bar is shown here and is not hidden
     * in this class.
     */
    public final void loadPlayers() {
        progressBar.setVisibility(View.VISIBLE);

        ApiCallManager.enqueue("get_match_player_all",
                NorviRex.apiClient.getUpcomingMatchScorecard(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), String.valueOf(matchId)),
                new MatchPlayersCallback(this));
    }

    public static ArrayList<PlayerSection> getTeamAPlayers(MatchTeamPlayerActivity activity) {
        return activity.teamAPlayers;
    }

    public static ArrayList<PlayerSection> getTeamBPlayers(MatchTeamPlayerActivity activity) {
        return activity.teamBPlayers;
    }

    /**
     * Stores the given list and returns it. A page that has already been filled keeps the list it
     * was first given.
     */
    public static ArrayList<PlayerSection> setTeamBPlayers(MatchTeamPlayerActivity activity, ArrayList<PlayerSection> teamBPlayers) {
        activity.teamBPlayers = teamBPlayers;
        return teamBPlayers;
    }

    public static ArrayList<PlayerSection> setTeamAPlayers(MatchTeamPlayerActivity activity, ArrayList<PlayerSection> teamAPlayers) {
        activity.teamAPlayers = teamAPlayers;
        return teamAPlayers;
    }

    public static void showTabAt(MatchTeamPlayerActivity activity, int position) {
        activity.showTab(position);
    }

    /**
     * Forwards to the instance method, which has an empty body.
     */
    public static void notifyPlayersUpdated(MatchTeamPlayerActivity activity) {
        activity.notifyPlayersUpdated();
    }

    @Override
    public void onRefresh() {
        loadPlayers();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Each page is given its list only the first time it is found. Later replacements of
     * teamAPlayers or teamBPlayers are not pushed to a page already filled. The page still switches
     * even when pagerAdapter is null.
     */
    public final void showTab(int position) {
        // If pagerAdapter is null, playersLoaded stays false, so the lifecycle callback never
        // fills pages made later.
        if (pagerAdapter != null) {
            Logger.d(" position " + position);
            // The lookup returns null until the pager has made that page; it is filled when the
            // pager makes it.
            playersLoaded = true;
            // For example, if the pager has made only page 0, page 0 is filled now and the lookup
            // for page 1 returns null. When page 1's view is created, the callback sees
            // playersLoaded and fills it then.
            fillPage(pagerAdapter.getCachedFragment(0));
            fillPage(pagerAdapter.getCachedFragment(1));
        }
        viewPager.setCurrentItem(position);
    }

    /** Gives a made page (0 team A, 1 team B) its list, the first time. */
    public final void fillPage(Fragment page) {
        if (page == null) {
            return;
        }
        // The page is matched by identity. A fragment that is neither cached page is ignored, and
        // a page that has already been filled is skipped because its field is no longer null.
        if (teamAFragment == null && page == pagerAdapter.getCachedFragment(0)) {
            teamAFragment = (TeamPlayerFragment) page;
            teamAFragment.showPlayerSections(teamAPlayers);
        } else if (teamBFragment == null && page == pagerAdapter.getCachedFragment(1)) {
            teamBFragment = (TeamPlayerFragment) page;
            teamBFragment.showPlayerSections(teamBPlayers);
        }
    }

    public final void notifyPlayersUpdated() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After going back, it still passes the item to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels the pending player request before stopping. onRestart loads them again if they
        // had not been shown yet.
        ApiCallManager.cancelCall("get_match_player_all");

        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // playersLoaded is set only by showTab, so a stop that cancelled the request before the
        // answer arrived leads to a new load here.
        if (!playersLoaded) {
            loadPlayers();
        }
    }
}
