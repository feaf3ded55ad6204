/*
 * Shows a match's two squads as two pages of a ViewPager kept in step with two tabs. onCreate
 * reads intent extras to pick one of three modes: choosing the player of the match (changeHero),
 * opening from a notification, or the normal view, in which change_playing_squad switches on squad
 * editing. It then builds the tabs and TeamPagerAdapter and starts one load: loadMatchPlayers, a
 * delayed SquadRefreshRunnable, or loadUpcomingMatchPlayers. Network answers go to the callback
 * classes given this activity, which reach its public fields and the static forwarders at the
 * bottom. The adapter keeps weak references to its live pages, so fillSquadPage,
 * populateSquadLists and refreshTeamFragment can reach a page by position and skip pages not yet
 * made.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.MatchChatActivity;
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.insights.ui.DeviceListDialogFragment;
import app.match.ui.MatchTeamDeleteMatchCallback;
import app.match.ui.MatchInsightsCallback;
import app.match.ui.MatchPlayersCallback;
import app.match.ui.MatchTeamClickListener;
import app.match.ui.MatchTeamDialogListener;
import app.match.ui.SquadRefreshRunnable;
import app.match.ui.TeamPlayersLoadCallback;
import app.match.ui.MatchTeamSquadCallback;
import app.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Also acts as the TabLayout's selection listener, so a tab tap moves the pager; the pager's own
 * listener moves the tab back the other way.
 */
public class MatchTeamActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.btnDonePlayingSquad)
    public Button btnDonePlayingSquad;
    @BindView(R.id.pagerTeam)
    public ViewPager viewPager;
    @BindView(R.id.lnrBtm)
    public LinearLayout lnrBtm;

    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tabLayoutScoreBoard)
    public TabLayout tabLayoutScoreCard;

    /**
     * Made in onCreate with a count of two; the lifecycle callback and every page lookup go
     * through it.
     */
    public TeamPagerAdapter pagerAdapter;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * onCreate builds these only in the normal mode; setTeam1 and setTeam2 can replace them later.
     */
    public Team teamA, teamB;
    /**
     * Read from the "matchId" extra in every mode, 0 when absent; it keys the MQTT topic, each
     * request and the share link.
     */
    public int matchId;
    /**
     * The "teamA"/"teamB" defaults are what the tabs show in change-hero and notification modes,
     * since only the normal branch reads "team1" and "team2".
     */
    public String team1Name = "teamA", team2Name = "teamB", playedPlayerIds;
    /**
     * Only the normal branch reads the team ids, so in the other two modes they stay 0 unless set
     * elsewhere; matchStatus is read and written through getMatchType and setMatchType.
     */
    public int teamAId, teamBId, tournamentId, tournamentRoundId, matchStatus;
    /**
     * Set only through setPlayerOfTheMatch; a non-null value is what shows the Done button.
     */
    public Player playerOfTheMatch;
    public boolean teamChanged;
    public String title;
    public boolean changeHero = false, fromNotification = false;
    @BindView(com.norvirex.fcl.R.id.btnViewInsights)
    public TextView btnViewInsights;
    /**
     * When true, onCreate skips the MQTT connection, the options menu stays empty, back and home
     * skip unsubscribing, and pages are given editing rights.
     */
    public boolean changePlayingSquad;
    public boolean isPastMatch;
    public boolean isSquadLocked = false, isInsightsLoading = false;
    /**
     * Filled outside this file; fillSquadPage gives teamAPlayers to page 0 and teamBPlayers to
     * page 1, and openTeamInsights refuses while both are empty.
     */
    public ArrayList<Player> teamAPlayers = new ArrayList<>();
    public ArrayList<Player> teamBPlayers = new ArrayList<>();
    /** Set once MatchTeamSquadCallback has the squads, so that pages made later are filled as they are made. */
    public boolean squadsLoaded;

    /**
     * Rebuilt each time the share action runs.
     */
    public String shareUrl = "";

    /**
     * A FragmentStatePagerAdapter with a fixed page count. It records each page it instantiates so
     * the activity can find a live page by position.
     */
    public class TeamPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Taken from the tab count, which onCreate makes two.
         */
        public int pageCount;
        /**
         * Weak references, so this map does not keep a page alive. Entries are added in
         * instantiateItem and dropped in destroyItem.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public TeamPagerAdapter(FragmentManager fm, int totalTabs) {
            super(fm);
            pageCount = totalTabs;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("team_A", teamAId);
                    bundle.putBoolean("changeHero", changeHero);

                    frag = new TeamPlayerFragment();
                    frag.setArguments(bundle);
                    break;
                case 1:
                    bundle.putInt("team_A", teamBId);
                    bundle.putBoolean("changeHero", changeHero);
                    frag = new TeamPlayerFragment();
                    frag.setArguments(bundle);
                    break;
                default:
                    return null;
            }
            return frag;
        }

        /**
         * Gives null for a position that was never instantiated, has been destroyed, or whose
         * fragment has been collected; every caller checks for null.
         */
        public Fragment getExistingFragment(int position) {
            WeakReference<Fragment> existingFragmentRef = fragmentRefs.get(position);
            if (null != existingFragmentRef) {
                return existingFragmentRef.get();
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.onActivityCreate();
        setContentView(R.layout.activity_match_team);

        // Binding must come before any use of lnrBtm, viewPager or the tabs below.
        ButterKnife.bind(this);
        changeHero = getIntent().getBooleanExtra("changeHero", false);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);

        // In change-hero mode the title is fixed and the bottom bar is hidden. Only matchId is
        // read, so team names and ids keep their defaults.
        if (changeHero) {
            title = "Change player of the match";
            matchId = getIntent().getIntExtra("matchId", 0);
            lnrBtm.setVisibility(View.GONE);
        } else if (fromNotification) {
            title = "Team A vs Team B";
            matchId = getIntent().getIntExtra("matchId", 0);
            lnrBtm.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
        } else {
            matchId = getIntent().getIntExtra("matchId", 0);
            tournamentId = getIntent().getIntExtra("tournament_id", 0);
            team1Name = getIntent().getStringExtra("team1");
            team2Name = getIntent().getStringExtra("team2");
            teamAId = getIntent().getIntExtra("team_A", 0);
            teamBId = getIntent().getIntExtra("team_B", 0);
            changePlayingSquad = getIntent().getBooleanExtra("change_playing_squad", false);
            title = team1Name + " vs " + team2Name;
            teamA = new Team(teamAId, team1Name);
            teamB = new Team(teamBId, team2Name);
            lnrBtm.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
        }
        // Read in every mode; only the add-rounds menu action passes it on.
        if (getIntent() != null && getIntent().hasExtra("tournament_round_id")) {
            tournamentRoundId = getIntent().getIntExtra("tournament_round_id", 0);
        }
        setTitle(title);

        // Subscribes to the match's MQTT topic unless the squad is being edited. onBackPressed and
        // the home action undo it with unsubscribeAllTopics under the same condition.
        if (!changePlayingSquad) {
            NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, matchId, false, -1);
        } else {
            lnrBtm.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
        }
        // The tabs are added before the adapter is built, because the adapter's page count is
        // taken from getTabCount.
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(team1Name.toUpperCase()));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(team2Name.toUpperCase()));

        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_FIXED);

        final FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TeamPagerAdapter(fm, tabLayoutScoreCard.getTabCount());
        // The pager makes its pages at its first layout, which may come after the squads are
        // answered: a page made then is filled as its view is created.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment page, View view, Bundle state) {
                if (squadsLoaded && (page == pagerAdapter.getExistingFragment(0) || page == pagerAdapter.getExistingFragment(1))) {
                    fillSquadPage(page);
                }
            }
        }, false);
        // A limit of 2 with only two pages keeps both pages made, so either can be found while the
        // other tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);
        setSupportActionBar(toolbar);

        // Safe to call here because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Logger.log(" isChangeHero " + changeHero);
        // Change-hero mode loads the match's players. Editing mode posts a SquadRefreshRunnable on
        // the main thread 1000 ms later, so it runs after onCreate has returned and the pager can
        // have made its pages. Any other mode loads the upcoming match squads.
        if (changeHero) {
            loadMatchPlayers();
        } else {
            if (changePlayingSquad) {
                new Handler().postDelayed(new SquadRefreshRunnable(this), 1000);
            } else {
                loadUpcomingMatchPlayers();
            }
        }

        btnDonePlayingSquad.setOnClickListener(new MatchTeamClickListener(this));
    }

    /**
     * The answer goes to TeamPlayersLoadCallback with the team id and page index. Example:
     * getPlayersForTeam(1, teamBId) finding nothing locally calls this with index 1. This tag is
     * not cancelled in onStop.
     */
    public final void loadTeamPlayers(final int index, int teamId) {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_team_player", NorviRex.apiClient.getTeamPlayer(AppUtils.getDeviceId(MatchTeamActivity.this), NorviRex.getInstance().getAuthToken(), String.valueOf(teamId), 12), new TeamPlayersLoadCallback(this, teamId, index));
    }

    @Override
    public void onBackPressed() {
        if (!changePlayingSquad) {
            NorviRex.getInstance().unsubscribeAllTopics();
        }
        if (changePlayingSquad && isPastMatch) {
            if (AppUtils.isLastActivity(this)) {
                startActivity(new Intent(MatchTeamActivity.this, SplashActivity.class));
            }
            setResult(Activity.RESULT_OK);
            AppUtils.finishWithAnimation(this);
        } else {
            if (AppUtils.isLastActivity(this)) {
                startActivity(new Intent(MatchTeamActivity.this, SplashActivity.class));
            }
            setResult(Activity.RESULT_OK);
            AppUtils.finishWithAnimation(this);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);

            AppUtils.applyActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!changePlayingSquad) {
            getMenuInflater().inflate(R.menu.menu_upcoming, menu);
            MenuItem itemRounds = menu.findItem(R.id.action_tournament);
            MenuItem itemDeleteMatch = menu.findItem(R.id.action_delete);
            MenuItem itemAddRounds = menu.findItem(R.id.action_add_rounds);

            MenuItem itemShareMatch = menu.findItem(R.id.action_share);

            // matchStatus is read as it stands when the menu is built; a change through
            // setMatchType shows only when the menu is created again.
            if (matchStatus == 3) {
                itemShareMatch.setVisible(false);
            } else {
                itemShareMatch.setVisible(true);
            }

            itemRounds.setVisible(false);
            // the shared menu's items this screen does not handle
            for (int id : new int[]{R.id.action_walkover, R.id.action_abandon, R.id.action_stream, R.id.action_video, R.id.action_bonus_point, R.id.action_camera}) {
                menu.findItem(id).setVisible(false);
            }

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            // The up button repeats onBackPressed's steps, so the two must be changed together.
            case android.R.id.home:
                if (!changePlayingSquad) {
                    NorviRex.getInstance().unsubscribeAllTopics();
                }
                if (changePlayingSquad && isPastMatch) {
                    if (AppUtils.isLastActivity(this)) {
                        startActivity(new Intent(MatchTeamActivity.this, SplashActivity.class));
                    }
                    setResult(Activity.RESULT_OK);
                    AppUtils.finishWithAnimation(this);
                } else {
                    if (AppUtils.isLastActivity(this)) {
                        startActivity(new Intent(MatchTeamActivity.this, SplashActivity.class));
                    }
                    setResult(Activity.RESULT_OK);
                    AppUtils.finishWithAnimation(this);
                }
                break;

            case R.id.action_tournament:
                i = new Intent(MatchTeamActivity.this, TournamentMatchesActivity.class);
                i.putExtra("match_id", matchId);
                i.putExtra("tournamentId", tournamentId);
                startActivity(i);
                AppUtils.activityChangeTransition(this, true);
                break;

            case R.id.action_add_rounds:
                i = new Intent(MatchTeamActivity.this, MapRoundsGroupsActivityKt.class);
                i.putExtra("tournament_id", tournamentId);
                i.putExtra("matchId", matchId);
                i.putExtra("tournament_round_id", tournamentRoundId);
                // Request code 3 is the one onActivityResult checks for the finish flag.
                startActivityForResult(i, 3);
                break;

            case R.id.action_delete:
                // Confirming leads, through the static onConfirm forwarder at the bottom, to
                // deleteMatch.
                MatchTeamDialogListener dialogListener = new MatchTeamDialogListener(this);
                AppUtils.showAlertDialog(this, getString(R.string.mnu_title_delete_match), getString(R.string.alert_msg_confirmed_delete_live_match),
                        getString(R.string.yes), getString(R.string.no), dialogListener, true);
                break;

            case R.id.action_chat:
                openMatchChat();
                break;

            case R.id.action_share:
                // Only spaces are replaced; other characters in the team names go into the path
                // unchanged. Example: "Red Lions" v "Blue", ids 5 and 7, match 42 gives
                // .../upcoming-match/Red-Lions/Blue/5/7/42.
                shareUrl = "https://matches.example/upcoming-match/" + team1Name + "/" + team2Name + "/" + teamAId + "/" + teamBId + "/" + matchId;
                shareUrl = shareUrl.replace(" ", "-");
                // The null given to newInstance is replaced by the arguments set below before the
                // sheet is shown.
                ShareBottomSheetFragment mShareBottomSheetFragment = ShareBottomSheetFragment.newInstance(null);
                Bundle bundleforLiveScore = new Bundle();
                bundleforLiveScore.putString("extra_share_type", "text/plain");
                bundleforLiveScore.putString("dialog_title", "Share via");
                bundleforLiveScore.putString("extra_share_text", getString(R.string.share_upcoming_match, title, shareUrl));
                bundleforLiveScore.putBoolean("extra_is_share", true);
                bundleforLiveScore.putString("extra_share_content_type", "White Lable share");
                bundleforLiveScore.putString("extra_share_content_name", getString(R.string.app_name));
                mShareBottomSheetFragment.setArguments(bundleforLiveScore);
                mShareBottomSheetFragment.show(getSupportFragmentManager(), mShareBottomSheetFragment.getTag());
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the other page, not the one named: position 0 resets page 1 and any other position
     * resets page 0. A page that is not made or is detached is skipped.
     */
    public void refreshTeamFragment(int position) {
        if (position == 0) {
            TeamPlayerFragment teamPlayerFragment1 = (TeamPlayerFragment) pagerAdapter.getExistingFragment(1);
            if (teamPlayerFragment1 != null && teamPlayerFragment1.getActivity() != null) {
                teamPlayerFragment1.resetPlayerAdapter();
            }
        } else {
            TeamPlayerFragment teamPlayerFragment0 = (TeamPlayerFragment) pagerAdapter.getExistingFragment(0);
            if (teamPlayerFragment0 != null && teamPlayerFragment0.getActivity() != null) {
                teamPlayerFragment0.resetPlayerAdapter();
            }
        }
    }

    /**
     * Used in change-hero mode. Its tag, "get_match_player", is cancelled in onStop.
     */
    public final void loadMatchPlayers() {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_match_player", NorviRex.apiClient.getMatchPlayers(AppUtils.getDeviceId(MatchTeamActivity.this), NorviRex.getInstance().getAuthToken(), String.valueOf(matchId)), new MatchPlayersCallback(this));
    }

    /**
     * Gives a squad page its team's players from MatchTeamSquadCallback's answer: page 0 team A, page 1
     * team B. A page that is not made yet is only logged; it is filled when the pager makes it.
     */
    public void fillSquadPage(Fragment page) {
        // A null page and a detached page (getActivity() null) are both only logged. Otherwise
        // page 0 gets team A, and any other page gets team B, so callers must pass only the
        // adapter's two pages.
        if (page == null || page.getActivity() == null) {
            Logger.error("LOG_TAG", "TeamPlayerFragment is not initialized");
        } else if (page == pagerAdapter.getExistingFragment(0)) {
            ((TeamPlayerFragment) page).loadTeamPlayers(teamAPlayers, 0, teamAId, canEditTeams(this), getMatchType(this), getTeamA(this));
        } else {
            ((TeamPlayerFragment) page).loadTeamPlayers(teamBPlayers, 1, teamBId, canEditTeams(this), getMatchType(this), getTeamB(this));
        }
    }

    /**
     * The answer goes to MatchTeamSquadCallback. Its tag, "get_match_player_all", is cancelled in
     * onStop.
     */
    public final void loadUpcomingMatchPlayers() {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_match_player_all", NorviRex.apiClient.getUpcomingMatchScorecard(AppUtils.getDeviceId(MatchTeamActivity.this), NorviRex.getInstance().getAuthToken(), String.valueOf(matchId)), new MatchTeamSquadCallback(this));
    }

    /**
     * Builds each edit list in order: an add-new-player entry, the squad players stored for this
     * match, then getPlayersForTeam's players. It also renames the screen to the change-squad
     * title and stores the new title.
     */
    public final void populateSquadLists() {
        setTitle(title = this.getString(R.string.change_squad));
        ArrayList<Player> team1Players = new ArrayList<>();
        ArrayList<Player> team2Players = new ArrayList<>();

        // One Player instance, with id -1, heads both lists, so a change to it through one list
        // shows in the other.
        Player player = new Player(-1, this.getString(R.string.add_new_player).toUpperCase());
        team1Players.add(player);

        team2Players.add(player);
        // Stored on the field as well as passed to both getSquadPlayers calls.
        playedPlayerIds = NorviRex.getInstance().appManager.getPlayedPlayerIds(matchId);
        Logger.log("PLAYED IDS " + playedPlayerIds);
        team1Players.addAll(NorviRex.getInstance().appManager.getSquadPlayers(teamAId, matchId, playedPlayerIds, true));
        team2Players.addAll(NorviRex.getInstance().appManager.getSquadPlayers(teamBId, matchId, playedPlayerIds, true));
        team1Players.addAll(getPlayersForTeam(0, teamAId));
        team2Players.addAll(getPlayersForTeam(1, teamBId));

        // This method does not set squadsLoaded, so a page that is not made yet only gets a log
        // line and is not given these lists later.
        final TeamPlayerFragment teamPlayerFragment0 = (TeamPlayerFragment) pagerAdapter.getExistingFragment(0);
        if (teamPlayerFragment0 != null && teamPlayerFragment0.getActivity() != null) {
            // populate list of players
            teamPlayerFragment0.loadTeamPlayers(team1Players, 0, teamAId, changePlayingSquad, matchId, teamA);
        } else {
            Logger.logWithTag("LOG_TAG", "TeamPlayerFragment is not initialized");
        }

        final TeamPlayerFragment teamPlayerFragment1 = (TeamPlayerFragment) pagerAdapter.getExistingFragment(1);
        if (teamPlayerFragment1 != null && teamPlayerFragment1.getActivity() != null) {
            // populate list of players
            teamPlayerFragment1.loadTeamPlayers(team2Players, 1, teamBId, changePlayingSquad, matchId, teamB);
        } else {
            Logger.logWithTag("LOG_TAG", "TeamPlayerFragment is not initialized");
        }
    }

    /**
     * The progress dialog is handed to MatchTeamDeleteMatchCallback, and the match id is sent as a
     * string with tournamentId. The "delete_match" tag is not cancelled in onStop.
     */
    public final void deleteMatch() {
        final Dialog progressDialog = AppUtils.showProgress(this, true);

        CheckUserTokenRequest request = new CheckUserTokenRequest(matchId + "", tournamentId);
        ApiCallManager.enqueue("delete_match", NorviRex.apiClient.deleteMatch(AppUtils.getDeviceId(MatchTeamActivity.this), NorviRex.getInstance().getAuthToken(), request), new MatchTeamDeleteMatchCallback(this, progressDialog));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        int position = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The request carries only matchId, and the answer goes to MatchInsightsCallback.
     */
    public final void checkInsightsPurchase(String page) {
        ApiCallManager.enqueue("check_user_buy_match_insight", NorviRex.apiClient.checkUserBuyInsights(AppUtils.getDeviceId(MatchTeamActivity.this), NorviRex.getInstance().getAuthToken(), matchId), new MatchInsightsCallback(this));
    }

    /**
     * Returns the team's players, drawn from the locally stored squad for this match, each marked
     * as not a substitute. If none are found it also starts a network load into page fromPosition
     * and returns the empty list at once.
     */
    public final ArrayList<Player> getPlayersForTeam(int fromPosition, int teamId) {

        ArrayList<Player> players = NorviRex.getInstance().appManager.getSquadPlayers(teamId, matchId, "", false);
        String playerIds = "";
        ArrayList<Player> teamPlayers = new ArrayList<>();

        // Joins the squad's player ids with commas and no trailing comma. Example: ids 4, 9 and 12
        // give "4,9,12"; an empty squad gives "".
        for (int i = 0; i < players.size(); i++) {
            if (i == players.size() - 1) {
                playerIds = playerIds + players.get(i).getPkPlayerId();
            } else {
                playerIds = playerIds + players.get(i).getPkPlayerId() + ",";
            }
        }

        ArrayList<Player> temp = NorviRex.getInstance().appManager.getTeamPlayers(teamId, playerIds);

        // Changes the returned Player objects themselves, not copies.
        for (int i = 0; i < temp.size(); i++) {
            temp.get(i).setSubstitute(false);
            teamPlayers.add(temp.get(i));
        }

        // A side effect: the list returned now stays empty, and the players arrive through
        // TeamPlayersLoadCallback.
        if (teamPlayers.size() == 0) {
            loadTeamPlayers(fromPosition, teamId);
        }
        return teamPlayers;
    }

    /**
     * A logged-out user is sent to SignUpActivity instead. The past-match flag is taken from this
     * screen's "showHeroes" extra.
     */
    public void openMatchChat() {
        if (!NorviRex.getInstance().isLoggedOut()) {
            Intent intent = new Intent(this, MatchChatActivity.class);
            intent.putExtra("match_id", matchId);
            intent.putExtra("extra_is_past_match", getIntent().getBooleanExtra("showHeroes", false));
            intent.putExtra("extra_match_summary", "");
            intent.putExtra("json_data", "");
            startActivity(intent);
            AppUtils.activityOpenTransition(this, true);
        } else {
            Intent intent = new Intent(this, SignUpActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A non-null player shows the Done button and hides the bottom bar; null only hides the
     * button.
     */
    public void setPlayerOfTheMatch(Player player) {
        this.playerOfTheMatch = player;
        if (this.playerOfTheMatch != null) {
            btnDonePlayingSquad.setText(getString(R.string.btn_done));
            btnDonePlayingSquad.setVisibility(View.VISIBLE);
            lnrBtm.setVisibility(View.GONE);
        } else {
            btnDonePlayingSquad.setVisibility(View.GONE);
        }
    }

    /**
     * The players picked on a page in change-hero mode: the first is the player of the match.
     */
    public void setSelectedPlayers(ArrayList<Player> players) {
        setPlayerOfTheMatch(players.isEmpty() ? null : players.get(0));
    }

    @OnClick(com.norvirex.fcl.R.id.btnViewInsights)
    public void openTeamInsights() {
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("From_Upcoming_Match_To_Match_Insights", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(MatchTeamActivity.this, getString(R.string.please_login_msg), 3, false);
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(MatchTeamActivity.this, getString(R.string.alert_no_internet_found), 3, false);
        } else if (teamAPlayers.size() == 0 && teamBPlayers.size() == 0) {
            AppUtils.showMessage(MatchTeamActivity.this, getString(R.string.error_empty_teams), 3, false);
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            Activity activity = MatchTeamActivity.this;
            // A pro user on a valid device gets the purchase check. A pro user on another device
            // gets the device list dialog, where setStyle(1, 0) is DialogFragment.STYLE_NO_TITLE
            // with the default theme. Anyone else is sent to GoProActivityKt.
            if (user.getIsPro() == 1) {
                if (user.getIsValidDevice() == 1) {
                    checkInsightsPurchase("UPCOMING_MATCH_INSIGHTS");
                } else {
                    FragmentManager manager = getSupportFragmentManager();
                    DeviceListDialogFragment frag = DeviceListDialogFragment.Companion.newInstance();
                    frag.setStyle(1, 0);
                    frag.setCancelable(true);
                    frag.show(manager, "fragment_alert");
                }
            } else {
                Intent intent = new Intent(MatchTeamActivity.this, GoProActivityKt.class);
                intent.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO");
                intent.putExtra("isCallFrom", "match");
                startActivity(intent);
                AppUtils.activityChangeTransition(activity, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TeamPlayerFragment fragment = (TeamPlayerFragment) pagerAdapter.getExistingFragment(viewPager.getCurrentItem());

        //if TeamPlayerFragment is initialized
        if (fragment != null && fragment.getActivity() != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (data.hasExtra("isFinishActivity") && data.getExtras().getBoolean("isFinishActivity", false)) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_match_player");
        ApiCallManager.cancelCall("get_match_player_all");
        super.onStop();
    }

    // Static forwarders the callbacks and listeners of this screen call.
    public static int getMatchId(MatchTeamActivity a) { return a.matchId; }
    public static int getTournamentId(MatchTeamActivity a) { return a.tournamentId; }
    public static void setTournamentId(MatchTeamActivity a, int id) { a.tournamentId = id; }
    /**
     * getTeam1 and getTeamA return the same field, as do getTeam2 and getTeamB; the setters
     * replace the Team objects made in onCreate.
     */
    public static Team getTeam1(MatchTeamActivity a) { return a.teamA; }
    public static Team getTeamA(MatchTeamActivity a) { return a.teamA; }
    public static void setTeam1(MatchTeamActivity a, Team team) { a.teamA = team; }
    public static Team getTeam2(MatchTeamActivity a) { return a.teamB; }
    public static Team getTeamB(MatchTeamActivity a) { return a.teamB; }
    public static void setTeam2(MatchTeamActivity a, Team team) { a.teamB = team; }
    /**
     * canEditTeams reports changePlayingSquad. getMatchType and setMatchType read and write
     * matchStatus, which the options menu compares with 3.
     */
    public static boolean canEditTeams(MatchTeamActivity a) { return a.changePlayingSquad; }
    public static int getMatchType(MatchTeamActivity a) { return a.matchStatus; }
    public static void setMatchType(MatchTeamActivity a, int type) { a.matchStatus = type; }
    /**
     * Starts deleteMatch at once, with no further check.
     */
    public static void onConfirm(MatchTeamActivity a) { a.deleteMatch(); }
    public static void refreshSquads(MatchTeamActivity a) { a.populateSquadLists(); }
}
