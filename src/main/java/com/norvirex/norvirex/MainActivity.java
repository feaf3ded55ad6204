/*
 * Runs one tournament's screen. onCreate reads the "tournamentId" extra, wires the drawer and the
 * filter button, builds the top bar, shows its first entry and starts the tournament detail
 * request. Taps on the top bar go to MainDrawerItemClickListener. onFragmentSelected then posts a
 * delayed refresh chosen by the shown fragment's type. The filter flow builds FilterModel lists,
 * opens the filter screen and turns its result into comma-separated ids and a badge count before
 * showing the matches again. Network calls are tagged so onStop can cancel them and onStart can
 * repeat a detail load that was cut short.
 */
package com.norvirex.norvirex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.common.util.ProgressBarAnimation;
import app.ui.adapter.TopMenuAdapter;
import app.ui.handlers.BadgeUpdateRunnable;
import app.ui.handlers.BoundaryTrackerRunnable;
import app.ui.handlers.HideMainDialogTask;
import app.ui.handlers.LeaderBoardRunnable;
import app.ui.handlers.MainDrawerItemClickListener;
import app.ui.handlers.MainDrawerListener;
import app.ui.handlers.MainFabClickListener;
import app.ui.handlers.MainShowcaseListener;
import app.ui.handlers.SideMenuShowcaseRunnable;
import app.ui.handlers.PlayerProgressCallback;
import app.ui.handlers.ShowCheckAnimationTask;
import app.ui.handlers.SignUpClickListener;
import app.ui.handlers.SponsorsPremiumRunnable;
import app.ui.handlers.StandingsRefreshRunnable;
import app.ui.handlers.TournamentDetailCallback;
import app.ui.handlers.TournamentHeroesRunnable;
import app.ui.handlers.TournamentMediaRefreshRunnable;
import app.ui.handlers.TournamentNewsRunnable;
import app.ui.handlers.TournamentTeamUpdater;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.TopMenu;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.norvirex.norvirex.tournament.SponsorsFragment;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.TournamentAboutUsFragment;
import com.norvirex.norvirex.tournament.TournamentDetailsFilterActivity;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesFragment;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import widget.popup.ShowcaseView;

/**
 * One tournament's own screen, opened from the home's tournament list with the extra "tournamentId".
 * A top bar (matches, leaderboard, boundary tracker, sponsors, more) swaps the fragments in one
 * container; "more" opens the side menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Obtained when the activity object is built, before onCreate runs.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public FragmentTransaction fragmentTransaction;

    public TournamentMatchesFragment matchesFragment;
    public LeaderBoardFragment leaderBoardFragment;
    public BoundaryTrackerFragment boundaryTrackerFragment;
    public SponsorsFragment sponsorsFragment;
    public TournamentAboutUsFragment aboutUsFragment;

    public int tournamentId;
    public JSONObject tournamentDetails;
    public TournamentModel tournamentModel;
    /** The tournament's current inning, handed to the standings when they are shown. */
    public int pendingTab;
    /** 1 when the tournament has the NRR calculator on. */
    public int selectedCount;
    public JSONArray teamsArray;

    public int progressPercent;
    public TextView filterCountText;
    public ImageView checkImage;
    public TextView percentageText;
    public LinearLayout progressLayout;
    public ProgressBar profileProgressBar;
    public Dialog loadingDialog;
    /** Set when the detail request was cancelled on stop while it was still loading. */
    private boolean reloadDetail;
    public RecyclerView topBarRecycler;
    public DrawerLayout drawerLayout;
    public ShowcaseView showcaseView;

    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> statusFilters = new ArrayList<>();
    /** The picked filters' ids, comma-separated, and their count, handed to the matches page. */
    public String selectedTeamIds = "";
    public String selectedStatusIds = "";
    public int filterCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A missing extra gives 0, and the detail request is still sent with 0.
        tournamentId = getIntent().getIntExtra("tournamentId", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle makes the toolbar's home button control the drawer, and syncState matches its
        // icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.addDrawerListener(new MainDrawerListener(this));

        filterCountText = findViewById(R.id.tvFilterCount);
        findViewById(R.id.fabFilter).setOnClickListener(new MainFabClickListener(this));
        setupTopBar();
        setupDrawerHeader();

        // The matches are shown first, as a tap on the first top bar entry shows them.
        selectTab(0);
        // The loading dialog shown here is also the signal onStop uses to tell whether this
        // request is still unanswered.
        getTournamentDetail();

        // The side menu is introduced once.
        if (!PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("key_side_menu_help", false)) {
            // The flag is written only in showSideMenuShowcase, after it checks for a null view,
            // so the help is offered again on each launch until it has actually been shown once.
            new Handler().postDelayed(new SideMenuShowcaseRunnable(this, toolbar), 1000);
        }
    }

    public final void setupTopBar() {
        topBarRecycler = findViewById(R.id.rvTopBar);
        topBarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<TopMenu> menus = new ArrayList<>();
        // names and images are parallel arrays: index i of each makes one entry, so both must keep
        // the same length and order. Position 0 is the matches entry and position 4 is "more".
        int[] names = {R.string.matches, R.string.tab_title_Leaderboard, R.string.tab_title_boundary_tracker, R.string.tab_title_sponsor, R.string.top_menu_more};
        int[] images = {R.drawable.matches, R.drawable.leaderboard_blankstate, R.drawable.boundary_tracker_blank_state, R.drawable.sponsors_tab_badge, R.drawable.menu_action_bar};
        for (int i = 0; i < names.length; i++) {
            TopMenu menu = new TopMenu();
            menu.setName(getString(names[i]));
            menu.setResImageId(images[i]);
            menus.add(menu);
        }
        TopMenuAdapter adapter = new TopMenuAdapter(menus);
        topBarRecycler.setAdapter(adapter);
        // Taps are caught by a touch listener; selectTab calls the same listener class's
        // onSimpleItemClick directly.
        topBarRecycler.addOnItemTouchListener(new MainDrawerItemClickListener(this));
    }

    /**
     * Guests get a sign-up link in the header; signed-in users their profile progress.
     */
    public final void setupDrawerHeader() {
        // The header is the first header view (index 0) of nav_view, and only when nav_view is a
        // NavigationView; otherwise the header fields stay unset.
        View header = findViewById(R.id.nav_view) instanceof com.google.android.material.navigation.NavigationView
                ? ((com.google.android.material.navigation.NavigationView) findViewById(R.id.nav_view)).getHeaderView(0) : null;
        if (header == null) {
            return;
        }
        checkImage = header.findViewById(com.norvirex.fcl.R.id.check);
        progressLayout = header.findViewById(com.norvirex.fcl.R.id.layProgress);
        profileProgressBar = header.findViewById(com.norvirex.fcl.R.id.progressBarProfile);
        percentageText = header.findViewById(com.norvirex.fcl.R.id.tvPercentage);
        // Logged-out users get no progress and a header tap that leads to sign-up. Signed-in users
        // have their progress requested without forcing a refresh.
        if (NorviRex.getInstance().isLoggedOut()) {
            progressLayout.setVisibility(View.GONE);
            header.setOnClickListener(new SignUpClickListener(this));
        } else {
            loadPlayerProgress(false);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void getTournamentDetail() {
        loadingDialog = AppUtils.showProgressDialog((Context) this, true);
        // "get_tournament_detail" is the tag onStop cancels.
        ApiCallManager.enqueue("get_tournament_detail", NorviRex.apiClient.getTournamentDetail(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), tournamentId), new TournamentDetailCallback(this));
    }

    /**
     * Posts the fragment's refresh after 500 ms, once the transaction has put it on screen; the
     * fragment types without a refresh get nothing.
     */
    public void onFragmentSelected(Fragment fragment) {
        // The first matching type wins; the order matters only when one of these types extends
        // another.
        Runnable refresh = null;
        if (fragment instanceof StandingsFragment) {
            refresh = new StandingsRefreshRunnable(this, fragment);
        } else if (fragment instanceof LeaderBoardFragment) {
            refresh = new LeaderBoardRunnable(this, fragment);
        } else if (fragment instanceof BoundaryTrackerFragment) {
            refresh = new BoundaryTrackerRunnable(this, fragment);
        } else if (fragment instanceof SponsorsFragment) {
            refresh = new SponsorsPremiumRunnable(this, fragment);
        } else if (fragment instanceof TournamentHeroesFragment) {
            refresh = new TournamentHeroesRunnable(this, fragment);
        } else if (fragment instanceof TournamentTeamFragment) {
            refresh = new TournamentTeamUpdater(this, fragment);
        } else if (fragment instanceof TournamentMediaFragment) {
            refresh = new TournamentMediaRefreshRunnable(this, fragment);
        } else if (fragment instanceof TournamentNewsFragment) {
            refresh = new TournamentNewsRunnable(this, fragment);
        }
        if (refresh != null) {
            // The no-argument Handler uses the calling thread's looper, so this must be called on
            // the main thread.
            new Handler().postDelayed(refresh, 500);
        }
        // Rebuilds the options menu for the fragment now shown.
        invalidateOptionsMenu();
    }

    /** Shows the top bar entry at this position, as a tap on it does. */
    public void selectTab(int position) {
        // Needs setupTopBar to have run, because it reads the adapter of topBarRecycler.
        new MainDrawerItemClickListener(this).onSimpleItemClick((TopMenuAdapter) topBarRecycler.getAdapter(), topBarRecycler, position);
    }

    /**
     * Status ids are 1 Live, 2 Upcoming and 3 Past; the teams come from the tournament's details.
     * The filter screen opens once they are in.
     */
    public void prepareFilters() {
        // Both lists are cleared first, so repeated calls don't duplicate entries; ticks from an
        // earlier filtering are reset to unchecked.
        statusFilters.clear();
        statusFilters.add(new FilterModel("1", "Live", false));
        statusFilters.add(new FilterModel("2", "Upcoming", false));
        statusFilters.add(new FilterModel("3", "Past", false));
        teamFilters.clear();
        if (teamsArray != null) {
            for (int i = 0; i < teamsArray.length(); i++) {
                FilterModel filterModel = new FilterModel();
                try {
                    // optString gives an empty string for a missing key. If entry i is not a JSON
                    // object, getJSONObject throws and the model is still added, with no id or
                    // name set.
                    filterModel.setId(teamsArray.getJSONObject(i).optString("team_id"));
                    filterModel.setName(teamsArray.getJSONObject(i).optString("team_name"));
                    filterModel.setCheck(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                teamFilters.add(filterModel);
            }
        }
        openFilterScreen();
    }

    public void openFilterScreen() {
        Intent filterIntent = new Intent(this, TournamentDetailsFilterActivity.class);
        filterIntent.putExtra("teams", teamFilters);
        filterIntent.putExtra("extra_status", statusFilters);
        // 501 is the request code that onActivityResult matches.
        startActivityForResult(filterIntent, 501);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 && resultCode == RESULT_OK && data != null) {
            // The returned lists replace the ones sent, so they carry the user's ticks into the
            // next prepareFilters call's starting point only until it clears them.
            teamFilters = data.getParcelableArrayListExtra("teams");
            statusFilters = data.getParcelableArrayListExtra("extra_status");
            filterCount = 0;
            selectedTeamIds = "";
            selectedStatusIds = "";
            for (FilterModel model : teamFilters) {
                if (model.isCheck()) {
                    filterCount++;
                    // For example, teams 4 and 9 ticked plus Live gives selectedTeamIds "4,9",
                    // selectedStatusIds "1" and filterCount 3.
                    selectedTeamIds += (selectedTeamIds.isEmpty() ? "" : ",") + model.getId();
                }
            }
            for (FilterModel model : statusFilters) {
                if (model.isCheck()) {
                    filterCount++;
                    selectedStatusIds += (selectedStatusIds.isEmpty() ? "" : ",") + model.getId();
                }
            }
            // onActivityResult runs on the main thread, so runOnUiThread runs the badge update at
            // once.
            runOnUiThread(new BadgeUpdateRunnable(this, filterCount));
            matchesFragment = null;
            selectTab(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and goes no further.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        super.onBackPressed();
        AppUtils.applyActivityTransition(this, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (reloadDetail) {
            // The flag is reset before the request goes out, so one interrupted load is repeated
            // once.
            reloadDetail = false;
            getTournamentDetail();
        }
    }

    @Override
    public void onStop() {
        // A dialog still showing means the detail request had no answer. It is dismissed, and the
        // load is marked to repeat on the next onStart because the cancel below drops the request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            reloadDetail = true;
        }
        ApiCallManager.cancelCall("get_tournament_detail");
        // Both tags match the ones used in getTournamentDetail and loadPlayerProgress.
        ApiCallManager.cancelCall("get_player_progress");
        super.onStop();
    }

    public void dismissShowcase() {
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
    }

    /** Animates the profile bar to progressPercent; at 100 the percentage turns into the check. */
    public final void animateProgress() {
        if (progressPercent > 0) {
            // Animates from the bar's current progress to the target over one second; a value of 0
            // or less leaves the bar and text as they are.
            ProgressBarAnimation anim = new ProgressBarAnimation(profileProgressBar, profileProgressBar.getProgress(), progressPercent);
            anim.setDuration(1000);
            profileProgressBar.startAnimation(anim);
            percentageText.setText(progressPercent + "%");
        }
        if (progressPercent == 100) {
            // At 100 the check animation task runs after one second and HideMainDialogTask after
            // three.
            new Handler().postDelayed(new ShowCheckAnimationTask(this), 1000);
            new Handler().postDelayed(new HideMainDialogTask(this), 3000);
        } else {
            // Below 100 the percentage shows instead of the check, and the progress layout is
            // revealed if it was hidden.
            percentageText.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.GONE);
            if (progressLayout.getVisibility() == View.GONE) {
                AppUtils.showView(progressLayout);
            }
        }
    }

    public final void loadPlayerProgress(boolean forceRefresh) {
        // Needs a current user; setupDrawerHeader calls it only when the user is not logged out.
        // The "get_player_progress" tag is the one onStop cancels.
        ApiCallManager.enqueue("get_player_progress", NorviRex.apiClient.getPlayerProgress(AppUtils.getDeviceKey(this),
                NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()),
                new PlayerProgressCallback(this, forceRefresh));
    }

    public final void showSideMenuShowcase(View view) {
        if (view == null) {
            return;
        }
        // The flag is written before the showcase is built, so the help is not offered again even
        // if it is closed early.
        PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).putBoolean("key_side_menu_help", true);
        MainShowcaseListener listener = new MainShowcaseListener(this, view);
        // Any earlier showcase is dismissed first, so showcaseView holds only the one on screen.
        dismissShowcase();
        showcaseView = new ShowcaseView(this, view);
        // One listener handles both the language link and taps on the highlighted view.
        showcaseView.setHighlightType(0)
                .setTitle(AppUtils.getLocaleString(this, R.string.side_menu_title, new Object[0]))
                .setDescription(AppUtils.getLocaleString(this, R.string.side_menu_main_help, new Object[0]))
                .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language, new Object[0]))
                .addClickListener(R.id.tvShowCaseLanguage, listener)
                .addTargetClickListener(view.getId(), listener);
        showcaseView.show();
    }

    /** The sponsors list is loaded again once the tournament's details are in. */
    public final void fetchSponsors(int tournamentId) {
        // Does nothing unless the sponsors fragment exists and is attached; only the "PREMIUM"
        // list is fetched.
        if (sponsorsFragment != null && sponsorsFragment.isAdded()) {
            sponsorsFragment.fetchSponsors("PREMIUM");
        }
    }

    // Static forms of the members above, in the form the listeners call them.

    public static void showSideMenuShowcase(MainActivity activity, View view) {
        // Each static form only forwards to the instance member of the given activity.
        activity.showSideMenuShowcase(view);
    }

    public static void updateProgressBar(MainActivity activity) {
        activity.animateProgress();
    }

    public static View getProgressLayout(MainActivity activity) {
        return activity.progressLayout;
    }

    public static void loadPlayerProgress(MainActivity activity, boolean forceRefresh) {
        activity.loadPlayerProgress(forceRefresh);
    }

    public static TextView getPercentageText(MainActivity activity) {
        return activity.percentageText;
    }

    public static void fetchSponsors(MainActivity activity, int tournamentId) {
        activity.fetchSponsors(tournamentId);
    }
}
