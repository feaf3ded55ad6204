/*
 * Shows one player's insights in four tabs under a collapsing app bar: batting, bowling, compare
 * and face-off, held in a view pager. onCreate reads the player and sample flags from the intent,
 * builds the tabs and seeds the default match-inning filter, then checks the network before
 * requesting the profile. setInsightsData stores the profile and requests the filter options.
 * loadPlayerInsights then hands the comma-joined filter strings to the tab on screen through
 * selectFragmentAt. The cached fragment fields mark which tabs already have their filters;
 * resetFragmentReferences clears them so tabs take filters again after a filter change or a new
 * player. The static helpers expose fields to the listener, runnable and callback classes.
 */
package com.norvirex.norvirex.insights;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerInsights;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import widget.popup.ShowcaseView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.insights.ui.BattingInsightsFragment;
import app.insights.ui.InsightsData;
import app.insights.ui.CloseActivityClickListener;
import app.insights.ui.CollapsingTitleOffsetListener;
import app.insights.ui.ExpandAppBarClickListener;
import app.insights.ui.FaceOffInsightsFragment;
import app.insights.ui.FilterHelpRunnable;
import app.insights.ui.FilterHelpShowcaseListener;
import app.insights.ui.FilterInsightsCallback;
import app.insights.ui.InsightsBadgeRunnable;
import app.insights.ui.PlayerInsightsFragment;
import app.insights.ui.PlayerProfileCallback;
import app.insights.ui.TabHelpRunnable;
import app.insights.ui.TabHelpShowcaseListener;
import app.insights.ui.ToolbarClickListener;
import app.tournament.ui.TabPagerAdapter;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens to its own tab layout so that a tab change updates the header texts and the filter icon,
 * and hands that tab its filters.
 */
public class PlayerInsighsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(com.norvirex.norvirex.R.id.tabLayoutPlayer)
    public TabLayout tabLayoutScoreCard;
    @BindView(com.norvirex.norvirex.R.id.pagerPlayer)
    public ViewPager viewPager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Set through setPlayerName and read by buildTitle to build the collapsed-toolbar title.
     */
    public String playerName;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.imgPlayer)
    public SquaredImageView imgPlayer;
    @BindView(R.id.txtDOB)
    public TextView txtDOB;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(com.norvirex.norvirex.R.id.txtBattingStyle)
    public TextView txtBattingStyle;
    @BindView(com.norvirex.norvirex.R.id.txtBattingOrderText)
    public TextView txtBattingOrderText;
    @BindView(com.norvirex.norvirex.R.id.txtBattingOrder)
    public TextView txtBattingOrder;
    @BindView(com.norvirex.norvirex.R.id.txtPlayerStyleText)
    public TextView txtPlayerStyleText;
    @BindView(R.id.btnRetry)
    public Button btnRetry;
    @BindView(com.norvirex.norvirex.R.id.mainContent)
    public CoordinatorLayout coordinator;
    /**
     * Starts from the intent's "position" extra (default 0), is used as the first page, and is
     * then updated by every selectFragmentAt call.
     */
    public int selectedPosition;
    @BindView(R.id.lnrSampleNote)
    public LinearLayout lnrSampleNote;

    /**
     * These four fields stay null until selectFragmentAt has given that tab its filters; null
     * means "not yet initialized", not "not created".
     */
    public PlayerInsightsFragment compareFragment;
    public BattingInsightsFragment battingFragment;
    /** Pages the batting tab's current form list through the player's matches. */
    public InsightsData presenter = new InsightsData(this);
    public BowlingInsightsFragment bowlingFragment;
    public FaceOffInsightsFragment faceOffFragment;
    /**
     * 0 when the intent has no "playerId" extra; replaced by the player chosen on the search
     * screen (request code 4).
     */
    public int playerId;

    public Gson gson;
    /**
     * Null until setInsightsData runs; the compare and face-off tabs receive it, and onTabSelected
     * fills the header from it only when it is set.
     */
    public PlayerInsights playerInsights;
    public TabPagerAdapter pagerAdapter;

    // help showcase
    public ShowcaseView helpShowcase;

    // filter
    public MenuItem filterMenuItem;
    /**
     * Null until onCreateOptionsMenu finds the badge inside the filter action view;
     * updateFilterCount does nothing before then.
     */
    public TextView filterCountView;
    /**
     * Total of checked options across the filter lists. initDefaultFilters sets it to 1, and each
     * filter result resets it to 0 and recounts it inside the build methods.
     */
    public int filterCount = 0;
    /**
     * Cleared at the start of every load and sent to the filter screen as "filter_data".
     */
    public ArrayList<FilterPlayerProfile> playerFilterProfiles = new ArrayList<>();
    public ArrayList<FilterModel> matchInningFilters = new ArrayList<>();
    public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> tournamentFilters = new ArrayList<>();
    public ArrayList<FilterModel> oversFilters = new ArrayList<>();
    public ArrayList<FilterModel> yearFilters = new ArrayList<>();
    /**
     * Comma-joined ids of the checked options in each list, or null when none is checked;
     * ballTypeNames joins names instead of ids.
     */
    public String teamNames = null,
            teamIds = null,
            tournamentIds = null,
            ballTypeNames = null,
            matchInningIds = null,
            oversIds = null,
            yearIds = null;
    /**
     * Sent as is to the filter screen under "filterMap".
     */
    public HashMap<Integer, String> filterMap = new HashMap<>();
    public SpannableString titleSpan;
    public Player player;
    /**
     * True only when the intent's "isSample" extra is present and true; it hides the search item
     * and shows the sample note.
     */
    public boolean isSample = false;
    public String associationId, associationYearId;

    /**
     * Tag for the profile request, so onStop can cancel it by the same name.
     */
    static final String API_GET_PLAYER_INSIGHTS = "get_player_profile_insights";

    /** True from the profile request until the tabs are handed their filters. */
    private boolean insightsPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.activity_player_insights);
        // Binding must come before readIntentAndSetupTabs, because that method already uses the
        // bound pager, tab layout and note views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        readIntentAndSetupTabs();
        // Seeds the match-inning filter before the first load, so the tabs first get
        // matchInningIds "1" and the badge starts at 1.
        initDefaultFilters();
        setupAppBarListeners();
        checkNetworkAndLoad();
    }

    public final void setupAppBarListeners() {
        appBarLayout.addOnOffsetChangedListener(new CollapsingTitleOffsetListener(this));
        lnrSampleNote.setOnClickListener(new CloseActivityClickListener(this));
    }


    /**
     * Returns at once once the "pref_tab_help" preference is true. Otherwise it posts
     * TabHelpRunnable 600 ms later on a Handler tied to the calling thread's looper.
     */
    public void showTabHelpIfNeeded() {
        if (PrefsHelper.getInstance(PlayerInsighsActivity.this, PrefKeys.PREFS_NAME).
                getBoolean("pref_tab_help", false)) {
            return;
        }
        try {
            new Handler().postDelayed(new TabHelpRunnable(this), 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFilterCount(int countVal) {
        if (filterCountView == null)
            return;

        // Sets the badge on the UI thread with InsightsBadgeRunnable; this takes effect only once
        // the menu has been built.
        runOnUiThread(new InsightsBadgeRunnable(this, countVal));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_search, menu);
        // Search is hidden for the sample profile, while the filter item stays visible here;
        // onTabSelected later hides it on the face-off tab.
        menu.findItem(com.norvirex.norvirex.R.id.action_search).setVisible(!isSample);
        filterMenuItem = menu.findItem(com.norvirex.norvirex.R.id.action_filter);
        filterMenuItem.setVisible(true);
        View actionView = menu.findItem(com.norvirex.norvirex.R.id.action_filter).getActionView();
        maybeShowFilterHelp(actionView);
        // The badge view is taken from the filter action view and then filled at once. This way a
        // count computed before the menu existed, such as the default 1, is shown.
        filterCountView = actionView.findViewById(com.norvirex.norvirex.R.id.txtCount);
        updateFilterCount(filterCount);
        // Taps on the custom action view go to ToolbarClickListener, because a custom action view
        // does not route clicks through onOptionsItemSelected.
        actionView.setOnClickListener(new ToolbarClickListener(this));
        return true;
    }

    /**
     * Reads the ballTypeFilters field and joins the names of checked items with commas. It adds
     * one to filterCount for each checked item. For example, A checked, B unchecked and C checked
     * gives "A,C" and raises the count by 2. It returns null for a null or empty list or when
     * nothing is checked.
     */
    public final String buildFilterCheckedNames() {
        String filterName = null;
        if (ballTypeFilters != null && ballTypeFilters.size() > 0) {
            for (int i = 0; i < ballTypeFilters.size(); i++) {
                FilterModel filterModel = ballTypeFilters.get(i);
                if (filterModel.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(filterName)) {
                        filterName = filterModel.getName();
                    } else {
                        filterName += "," + filterModel.getName();
                    }
                }
            }
        }
        return filterName;
    }


    /**
     * Shows a blocking progress dialog and passes it to FilterInsightsCallback along with the
     * activity. The request is tagged "get-player-filter-insights" so onStop can cancel it.
     */
    public void fetchPlayerFilterInsights() {
        Dialog progressDialog = AppUtils.showProgress(PlayerInsighsActivity.this, true);
        ApiCallManager.enqueue("get-player-filter-insights", NorviRex.apiClient.getPlayerFilterInsight(AppUtils.getDeviceId(PlayerInsighsActivity.this),
                NorviRex.getInstance().getAuthToken(), playerId), new FilterInsightsCallback(this, progressDialog));
    }

    public final void fetchPlayerProfile() {
        // A single space rather than an empty string keeps the collapsing toolbar from falling
        // back to showing a title while the profile loads.
        collapsing_toolbar.setTitle(" ");
        // Marked before the request so that if the screen stops before loadPlayerInsights clears
        // it, onRestart starts the load again.
        insightsPending = true;

        ApiCallManager.enqueue(API_GET_PLAYER_INSIGHTS, NorviRex.apiClient.getPlayerProfileInsight(AppUtils.getDeviceId(PlayerInsighsActivity.this),
                NorviRex.getInstance().getAuthToken(), playerId), new PlayerProfileCallback(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up navigation ends the screen the same way as back, with RESULT_OK for the caller.
            setResult(RESULT_OK);
            AppUtils.finishActivity(this);
        } else if (itemId == com.norvirex.norvirex.R.id.action_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("extra_search_type", "player");
            intent.putExtra("hasAddOption", false);
            intent.putExtra("searchMassage", getString(com.norvirex.norvirex.R.string.search_player_insights_by_name));
            // Request code 4 is handled in onActivityResult, where the chosen player replaces
            // playerId and everything loads again.
            startActivityForResult(intent, 4);

        }

        // Both handled items still fall through to the superclass, which returns its own result.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels both requests by their tags. A cancelled profile load leaves insightsPending
        // true, so onRestart loads again.
        ApiCallManager.cancelCall(API_GET_PLAYER_INSIGHTS);
        ApiCallManager.cancelCall("get-player-filter-insights");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Loads again when the screen was stopped before the insights finished loading.
        if (insightsPending) {
            checkNetworkAndLoad();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {

                    // Code 1 is passed on only if the face-off tab has already been initialized;
                    // otherwise the result is dropped.
                    FaceOffInsightsFragment frgFaceOff = faceOffFragment;
                    if (frgFaceOff != null) {
                        frgFaceOff.onActivityResult(requestCode, resultCode, data);
                    }

                }
                break;

                case 2: {

                    // Code 2 goes the same way to the compare tab, and only once it has been
                    // initialized.
                    PlayerInsightsFragment frgPlayerInsights = compareFragment;
                    if (frgPlayerInsights != null) {
                        frgPlayerInsights.onActivityResult(requestCode, resultCode, data);
                    }

                }
                break;

                case 501: {
                    if (data != null) {

                        // Reset before the build calls below, because each of them adds its
                        // checked items to filterCount. For example, 2 tournaments and 1 match
                        // inning checked end at a count of 3.
                        filterCount = 0;

                        // update filter
                        tournamentFilters = data.getParcelableArrayListExtra("tournaments");
                        teamFilters = data.getParcelableArrayListExtra("teams");
                        oversFilters = data.getParcelableArrayListExtra("overs");
                        ballTypeFilters = data.getParcelableArrayListExtra("ball_type");
                        matchInningFilters = data.getParcelableArrayListExtra("match_inning");
                        yearFilters = data.getParcelableArrayListExtra("year");

                        tournamentIds = buildCheckedIds(tournamentFilters);
                        teamIds = buildCheckedIds(teamFilters);
                        // This call reads the ballTypeFilters field just assigned above, not a
                        // parameter, so the assignment must come first.
                        ballTypeNames = buildFilterCheckedNames();
                        matchInningIds = buildCheckedIds(matchInningFilters);
                        oversIds = buildCheckedIds(oversFilters);
                        yearIds = buildCheckedIds(yearFilters);


                        if (filterCount > 0) {
                            updateFilterCount(filterCount);
                        } else {
                            updateFilterCount(0);
                        }
                        // Rebuilding the menu runs onCreateOptionsMenu again, which fills the new
                        // badge from filterCount.
                        invalidateOptionsMenu();

                        // All tabs are marked uninitialized, and only the visible one gets the new
                        // filters now. The others get them when next selected.
                        resetFragmentReferences();
                        selectFragmentAt(viewPager.getCurrentItem());
                    }
                }
                break;

                case 4: {

                    // The chosen player arrives under "Selected Player". If it is null, the old
                    // playerId is kept, but the tabs are still reset and loaded again.
                    Player playerModel = data.getExtras().getParcelable("Selected Player");
                    if (playerModel != null) {
                        playerId = playerModel.getPkPlayerId();
                    }

                    resetFragmentReferences();
                    checkNetworkAndLoad();

                }
                break;
            }

        }
    }

    /**
     * The empty state's action of a tab (the batting tab asks with 0): back to that tab, and every
     * tab loads its insights again.
     */
    public void onActionClick(int position, int action) {
        // Shows the given page, clears every tab's initialized mark and loads the profile again;
        // the action value is not read.
        viewPager.setCurrentItem(position);
        resetFragmentReferences();
        checkNetworkAndLoad();
    }

    /**
     * Nulling the references makes selectFragmentAt hand filters to each tab again. Only the
     * compare tab is also told to clear its data before its reference is dropped.
     */
    public final void resetFragmentReferences() {
        battingFragment = null;
        bowlingFragment = null;
        if (compareFragment != null)
            compareFragment.clearData();
        compareFragment = null;
        faceOffFragment = null;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        AppUtils.finishActivity(this);
    }

    /**
     * Sends the current lists and filterMap to the filter screen. Its result comes back under
     * request code 501, handled in onActivityResult.
     */
    public void openFilter() {
        Intent intent = new Intent(PlayerInsighsActivity.this, FilterPlayerProfileActivity.class);
        intent.putExtra("filterMap", filterMap);
        intent.putExtra("playerId", playerId);
        intent.putExtra("title", "Stats");
        intent.putExtra("tournaments", tournamentFilters);
        intent.putExtra("overs", oversFilters);
        intent.putExtra("teams", teamFilters);
        intent.putExtra("ball_type", ballTypeFilters);
        intent.putExtra("match_inning", matchInningFilters);
        intent.putExtra("year", yearFilters);
        intent.putParcelableArrayListExtra("filter_data", playerFilterProfiles);
        startActivityForResult(intent, 501);
        overridePendingTransition(com.norvirex.norvirex.R.anim.activity_in, com.norvirex.norvirex.R.anim.activity_out);
    }

    /**
     * Appends, so it relies on running once, from onCreate. Option "1" is checked and option "2"
     * is not, which matches matchInningIds "1" and filterCount 1.
     */
    public final void initDefaultFilters() {
        matchInningIds = "1";
        filterCount = 1;

        // Match Innings
        matchInningFilters.add(new FilterModel("1", getString(com.norvirex.norvirex.R.string.one_inning), true));
        matchInningFilters.add(new FilterModel("2", getString(com.norvirex.norvirex.R.string.two_inning), false));

    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Expands the app bar first so the target can be seen. It then replaces any showcase still on
     * screen, so helpShowcase holds only one at a time. It uses type 1 with a -4 dp offset, where
     * the filter help uses type 0 and +4 dp.
     */
    public final void showTabHelp(View actionView) {
        appBarLayout.setExpanded(true, true);

        if (actionView == null)
            return;

        TabHelpShowcaseListener showcaseListener = new TabHelpShowcaseListener(this, actionView);
        dismissHelpShowcase();
        helpShowcase = new ShowcaseView(this, actionView);
        helpShowcase.setType(1)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.tab_help_title))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.tab_help))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language))
                .setClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, showcaseListener)
                .setTargetClickListener(actionView.getId(), showcaseListener)
                .setOffset(AppUtils.dpToPx(this, -4));
        helpShowcase.show();
    }

    public final void readIntentAndSetupTabs() {
        playerId = getIntent().getIntExtra("playerId", 0);
        associationId = getIntent().getStringExtra("association_id");
        associationYearId = getIntent().getStringExtra("association_year_id");

        // The flag is read only when the extra exists and is true, so isSample stays false
        // otherwise.
        if (getIntent().hasExtra("isSample") && getIntent().getExtras().getBoolean("isSample", false)) {
            isSample = getIntent().getExtras().getBoolean("isSample", false);
            // Rebuilds the menu so the search item's visibility follows the new isSample value.
            invalidateOptionsMenu();
            lnrSampleNote.setVisibility(View.VISIBLE);
            // The 36 dp bottom padding leaves room for the sample note shown below the pager.
            viewPager.setPadding(0, 0, 0, AppUtils.dpToPx(this, 36));
        } else {
            lnrSampleNote.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
        }

        // Tabs fill the width in fixed mode, and this activity receives the selection events.
        gson = new Gson();
        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutScoreCard.addOnTabSelectedListener(this);
        FragmentManager fm = getSupportFragmentManager();

        selectedPosition = getIntent().getIntExtra("position", 0);

        // The adding order fixes the page positions: 0 batting, 1 bowling, 2 compare, 3 face-off.
        // onTabSelected relies on these numbers.
        pagerAdapter = new TabPagerAdapter(fm, tabLayoutScoreCard.getTabCount());
        pagerAdapter.addFragment(new BattingInsightsFragment(), getString(com.norvirex.norvirex.R.string.batting));
        pagerAdapter.addFragment(new BowlingInsightsFragment(), getString(com.norvirex.norvirex.R.string.bowling));
        pagerAdapter.addFragment(new PlayerInsightsFragment(), getString(com.norvirex.norvirex.R.string.title_compare));
        pagerAdapter.addFragment(new FaceOffInsightsFragment(), getString(com.norvirex.norvirex.R.string.face_off));
        // The limit equals the page count (4), so every tab's fragment stays created. This is why
        // selectFragmentAt can fetch the fragment of any position.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayoutScoreCard.setupWithViewPager(viewPager);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        viewPager.setCurrentItem(selectedPosition);
        collapsing_toolbar.setTitle(" ");
    }

    public final void checkNetworkAndLoad() {
        // Cleared on every attempt, online or not, so the filter screen never gets options from a
        // previous player.
        playerFilterProfiles.clear();
        if (!AppUtils.isNetworkAvailable(this)) {
            layoutNoInternet.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(false);
            // Offline, the pager is swapped for the no-internet view and the app bar collapses.
            // ExpandAppBarClickListener handles the retry.
            showNoInternetView(R.id.layoutNoInternet, com.norvirex.norvirex.R.id.pagerPlayer, new ExpandAppBarClickListener(this));
        } else {
            layoutNoInternet.setVisibility(View.GONE);

            fetchPlayerProfile();
        }
    }

    public void dismissHelpShowcase() {
        if (helpShowcase != null) {
            helpShowcase.dismiss();
        }
    }

    /**
     * Builds the span that getTitleText returns for the collapsed toolbar, in the same slab font
     * as setTitle.
     */
    public final void setTitleSpan(String title) {
        titleSpan = new SpannableString(title);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular));
        titleSpan.setSpan(typefaceSpan, 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    public final void showFilterHelp(View view) {
        // Same flow as showTabHelp: expand first, return on a null target, and replace any
        // showcase on screen.
        appBarLayout.setExpanded(true, true);
        if (view == null)
            return;
        FilterHelpShowcaseListener showcaseListener = new FilterHelpShowcaseListener(this, view);
        dismissHelpShowcase();
        helpShowcase = new ShowcaseView(this, view);
        helpShowcase.setType(0)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.filter_help_insights_title))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.filter_help_detail_insights))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language))
                .setClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, showcaseListener)
                .setTargetClickListener(view.getId(), showcaseListener)
                .setOffset(AppUtils.dpToPx(this, 4));
        helpShowcase.show();
    }

    // Hands the current filters to the fragment of the selected tab the first time it is shown
    public final void selectFragmentAt(int position) {

        Logger.d(" position " + position);
        selectedPosition = position;

        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment instanceof BattingInsightsFragment) {
            if (battingFragment == null) {
                battingFragment = (BattingInsightsFragment) pagerAdapter.getFragment(position);
                if (battingFragment != null && battingFragment.isAdded())
                    battingFragment.initFilters(playerId, teamIds, tournamentIds, ballTypeNames, matchInningIds, oversIds, yearIds);
                else
                    battingFragment = null;
            }
        } else if (fragment instanceof BowlingInsightsFragment) {

            if (bowlingFragment == null) {
                bowlingFragment = (BowlingInsightsFragment) pagerAdapter.getFragment(position);
                if (bowlingFragment != null && bowlingFragment.isAdded())
                    bowlingFragment.initFilters(playerId, teamIds, tournamentIds, ballTypeNames, matchInningIds, oversIds, yearIds);
                else
                    bowlingFragment = null;
            }

        } else if (fragment instanceof PlayerInsightsFragment) {
            if (compareFragment == null) {
                compareFragment = (PlayerInsightsFragment) pagerAdapter.getFragment(position);
                if (compareFragment != null && compareFragment.isAdded())
                    compareFragment.initFilters(playerInsights, teamIds, tournamentIds, ballTypeNames, matchInningIds, oversIds, yearIds);
                else
                    compareFragment = null;
            }
        } else if (fragment instanceof FaceOffInsightsFragment) {
            if (faceOffFragment == null) {
                faceOffFragment = (FaceOffInsightsFragment) pagerAdapter.getFragment(position);
                if (faceOffFragment != null && faceOffFragment.isAdded())
                    faceOffFragment.initFilters(playerInsights, player, teamIds, tournamentIds, ballTypeNames, matchInningIds);
                else
                    faceOffFragment = null;
            }
        }
    }

    /**
     * Joins the ids of checked items with commas and adds one to filterCount for each. For
     * example, ids "3" and "7" checked with "5" unchecked gives "3,7" and raises the count by 2.
     * It returns null for a null or empty list or when nothing is checked.
     */
    public final String buildCheckedIds(ArrayList<FilterModel> filterModels) {
        String checkedIds = null;
        if (filterModels != null && filterModels.size() > 0) {
            for (int i = 0; i < filterModels.size(); i++) {
                FilterModel filterModel = filterModels.get(i);
                if (filterModel.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(checkedIds)) {
                        checkedIds = filterModel.getId();
                    } else
                        checkedIds += "," + filterModel.getId();
                }
            }
        }
        return checkedIds;
    }

    public final void maybeShowFilterHelp(View actionView) {
        Logger.d("", "displayFilterHelp: " + PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).
                getBoolean("filter_help_insights", false));
        // Until the "filter_help_insights" preference is true, the app bar expands and
        // FilterHelpRunnable is posted 1000 ms later with the filter action view.
        if (!PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).
                getBoolean("filter_help_insights", false)) {

            appBarLayout.setExpanded(true, true);
            new Handler().postDelayed(new FilterHelpRunnable(this, actionView), 1000);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step when the tab is tapped rather than swiped.
        viewPager.setCurrentItem(tab.getPosition());
        // Tab 0 labels the header as batting style and shows the batting hand and playing role.
        // Tab 1 shows the bowling style and hides the order row. Header values change only once
        // playerInsights is loaded.
        if (tab.getPosition() == 0) {
            txtPlayerStyleText.setText(getResources().getString(com.norvirex.norvirex.R.string.batting_style));
            if (playerInsights != null) {
                txtBattingStyle.setText(playerInsights.getBattingHand());
                txtBattingOrder.setText(playerInsights.getPlayingRole());
            }
            txtBattingOrderText.setVisibility(View.VISIBLE);
            txtBattingOrder.setVisibility(View.VISIBLE);
            if (filterMenuItem != null)
                filterMenuItem.setVisible(true);
        } else if (tab.getPosition() == 1) {
            txtPlayerStyleText.setText(getResources().getString(com.norvirex.norvirex.R.string.bowling_style));
            if (playerInsights != null) {
                txtBattingStyle.setText(playerInsights.getBowlingStyle());
            }
            txtBattingOrderText.setVisibility(View.GONE);
            txtBattingOrder.setVisibility(View.GONE);
            if (filterMenuItem != null)
                filterMenuItem.setVisible(true);
        } else if (tab.getPosition() == 2) {
            // The filter icon stays visible on tabs 0 to 2 and is hidden only on face-off, tab 3.
            if (filterMenuItem != null)
                filterMenuItem.setVisible(true);
        } else if (tab.getPosition() == 3) {
            if (filterMenuItem != null)
                filterMenuItem.setVisible(false);
        }
        // Gives the newly selected tab its filters if it has none yet since the last reset.
        selectFragmentAt(tab.getPosition());
        collapsing_toolbar.setTitle(" ");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Hands the filters, once the filter options are in, to the tab on screen; the other tabs get
     * them when first selected.
     */
    public void loadPlayerInsights() {
        // Clearing the flag here stops onRestart from loading again once the tabs have their
        // filters.
        insightsPending = false;
        // Refreshes the badge in case the count changed while loading.
        updateFilterCount(filterCount);
        selectFragmentAt(viewPager.getCurrentItem());
        showTabHelpIfNeeded();
    }

    public void dismissShowcase() {
        dismissHelpShowcase();
    }

    public void openFilters() {
        openFilter();
    }

    /** Opens the filter when its options are loaded, or loads them first. */
    public void showDetails() {
        openFilter();
    }

    public void hideDetails() {
        // Starts the filter-options request, which shows a progress dialog until its callback
        // runs.
        fetchPlayerFilterInsights();
    }

    /**
     * Returns null until buildTitle, through setTitleSpan, has run.
     */
    public static CharSequence getTitleText(PlayerInsighsActivity activity) {
        return activity.titleSpan;
    }

    public static void scrollToTop(PlayerInsighsActivity activity) {
        // Scrolls the current page's root view to the top; it does nothing if that page has no
        // fragment or view yet.
        Fragment page = activity.pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
        if (page != null && page.getView() != null) {
            page.getView().scrollTo(0, 0);
        }
    }

    public static void openFilter(PlayerInsighsActivity activity) {
        activity.openFilter();
    }

    public static void showFilterHelp(PlayerInsighsActivity activity, View view) {
        activity.showFilterHelp(view);
    }

    public static void showTabHelp(PlayerInsighsActivity activity, View view) {
        activity.showTabHelp(view);
    }

    public static ArrayList<FilterPlayerProfile> getFilterProfiles(PlayerInsighsActivity activity) {
        return activity.playerFilterProfiles;
    }

    /**
     * Returns the same list as getFilterProfiles.
     */
    public static ArrayList<FilterPlayerProfile> getInsightsList(PlayerInsighsActivity activity) {
        return activity.playerFilterProfiles;
    }

    public static String getTournamentIds(PlayerInsighsActivity activity) {
        return activity.tournamentIds;
    }

    public static void setTournamentIds(PlayerInsighsActivity activity, String tournamentIds) {
        activity.tournamentIds = tournamentIds;
    }

    /**
     * Only the field changes; the badge shows the new value at the next updateFilterCount call.
     */
    public static void incrementFilterCount(PlayerInsighsActivity activity) {
        activity.filterCount++;
    }

    public static int getFilterCount(PlayerInsighsActivity activity) {
        return activity.filterCount;
    }

    public static TextView getFilterCountView(PlayerInsighsActivity activity) {
        return activity.filterCountView;
    }

    public static void setPlayerName(PlayerInsighsActivity activity, String name) {
        activity.playerName = name;
    }

    /** The player's name as the title; the collapsed toolbar shows it in the title font. */
    public static String buildTitle(PlayerInsighsActivity activity) {
        // The span is built before the name is returned, so getTitleText matches this title.
        activity.setTitleSpan(activity.playerName);
        return activity.playerName;
    }

    public static PlayerInsights getInsightsData(PlayerInsighsActivity activity) {
        return activity.playerInsights;
    }

    /** Keeps the loaded profile, then loads the filter options, after which the tabs load. */
    public static void setInsightsData(PlayerInsighsActivity activity, PlayerInsights insights) {
        // The profile is stored before the filter request starts, so a tab selected while that
        // request runs already gets this profile.
        activity.playerInsights = insights;
        activity.fetchPlayerFilterInsights();
    }
}
