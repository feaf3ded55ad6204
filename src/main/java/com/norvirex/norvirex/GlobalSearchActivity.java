/*
 * Runs a search screen that can be scoped to one category (tournaments, matches, players) by an
 * intent extra, or left open to show category shortcuts, trending chips and the user's recent
 * searches. Clicks and text input go to handler objects that receive this activity. A search
 * starts in triggerSearch, which clears the cached per-category responses, rebuilds the tab pager
 * and schedules a SearchTimerTask after DEBOUNCE_DELAY. requestSearch enqueues the "global_search"
 * API call with a GlobalSearchCallback, and onResult either fetches the next page of a category
 * from its stored response or hands the category to its cached GlobalSearchFragment. searchState
 * decides whether the toolbar action icon scans, searches or clears, and static accessors that
 * take the activity read and write its fields.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.chipcloud.ChipCloud;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.association.AssociationActivity;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt;
import com.norvirex.norvirex.model.TrendingModel;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.BarcodeScanClickListener;
import app.ui.handlers.ClearRecentSearchCallback;
import app.core.main.ClearRecentSearchClickListener;
import app.ui.handlers.GlobalSearchCallback;
import app.ui.handlers.GlobalSearchItemClickListener;
import app.ui.handlers.GlobalSearchMatchesClickListener;
import app.ui.handlers.GlobalSearchTeamsClickListener;
import app.ui.handlers.GlobalSearchTournamentClickListener;
import app.ui.handlers.PlayersSearchClickListener;
import app.ui.handlers.RecentSearchCallback;
import app.ui.handlers.SearchEditorActionListener;
import app.ui.handlers.SearchResultClickListener;
import app.ui.handlers.SearchTextWatcher;
import app.ui.handlers.SearchTimerTask;
import app.official.verify.StringResultListener;
import app.tournament.ui.TabPagerAdapter;
import app.marketplace.adapter.SearchKeyAdapter;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Acts as the click listener for the toolbar back and action icons, as the tab listener that keeps
 * the pager and tab styling in step, and as the StringResultListener whose onResult drives paging.
 */
public class GlobalSearchActivity extends BaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, StringResultListener {
    @BindView(R.id.tvScanCode)
    public TextView tvScanCode;
    @BindView(R.id.lnrScanCode)
    public LinearLayout lnrScanCode;
    @BindView(R.id.chipCloud)
    public ChipCloud chipCloud;
    /**
     * Filled only by setTrendingItems, which appends without clearing, and then handed to
     * chipCloud as chips.
     */
    public ArrayList<TrendingModel> trendingItems = new ArrayList<>();
    @BindView(R.id.pagerMatches)
    public ViewPager viewPager;
    @BindView(R.id.tabLayoutPlayer)
    public TabLayout tabLayout;
    @BindView(R.id.lnrSearchFor)
    public LinearLayout lnrSearchFor;
    @BindView(R.id.lnrPlayerSearch)
    public LinearLayout lnrPlayerSearch;
    @BindView(R.id.lnrMatchSearch)
    public LinearLayout lnrMatchSearch;
    @BindView(R.id.lnrTournamentSearch)
    public LinearLayout lnrTournamentSearch;
    @BindView(R.id.lnrTeamSearch)
    public LinearLayout lnrTeamSearch;
    @BindView(R.id.tvClearRecentSearches)
    public TextView tvClearRecentSearches;

    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;

    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(com.norvirex.fcl.R.id.mainLayoutForTab)
    public RelativeLayout relTab;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;

    @BindView(com.norvirex.fcl.R.id.edt_tool_search)
    public EditText edtSearch; // search edit box

    @BindView(com.norvirex.fcl.R.id.img_tool_back)
    public ImageView ivback; // back icon

    @BindView(com.norvirex.fcl.R.id.img_tool_cross)
    public ImageView ivCross; // toggle icon

    @BindView(com.norvirex.fcl.R.id.laySearchSuggestion)
    public LinearLayout laySearchSuggestion;

    @BindView(com.norvirex.fcl.R.id.rtlRecentSearch)
    public RelativeLayout rtlRecentSearch;

    @BindView(com.norvirex.fcl.R.id.rvRecentSearch)
    public RecyclerView rvRecentSearch;

    @BindView(com.norvirex.fcl.R.id.rtlCategories)
    public RelativeLayout rtlCategories;

    /**
     * Replaced on every setupViewPager call; onResult looks fragments up in whichever adapter is
     * current, so fragments cached by an earlier adapter are no longer reachable.
     */
    public TabPagerAdapter viewPagerAdapter;
    public SearchKeyAdapter searchKeyAdapter;
    /**
     * Latest response per category. triggerSearch and the clear action reset all five to null, so
     * onResult never pages with tokens from an earlier query.
     */
    public BaseResponse teamResponse, matchResponse, playerResponse, defaultResponse, tournamentResponse;
    /**
     * Set in the non-loading branch of onResult and reused without a null check in its
     * loading-more branch, so an earlier non-loading onResult must have assigned it.
     */
    public GlobalSearchFragment searchFragment;

    /**
     * Cancelled by setupViewPager and onStop but never recreated here; a cancelled java.util.Timer
     * refuses new tasks, so a replacement has to come through setTabTimer.
     */
    public Timer tabTimer = new Timer();
    /**
     * Recreated in triggerSearch before each schedule, because onStop and triggerSearch cancel it
     * and a cancelled Timer throws IllegalStateException on schedule.
     */
    public Timer searchTimer = new Timer();
    /**
     * Milliseconds passed to Timer.schedule. Two taps 1 s apart each call triggerSearch; the
     * second cancels the first timer, so one SearchTimerTask runs 1.5 s after the last tap.
     */
    public final long DEBOUNCE_DELAY = 1500;
    /**
     * Chooses the branch in onResult. requestSearch resets it to false on every call, so it has to
     * be set again through setLoadingMore before each next-page request.
     */
    public boolean loadingMore;
    /**
     * onResult unboxes the Integer this map returns for a category to find its fragment, so every
     * category passed to onResult needs an entry.
     */
    public HashMap<String, Integer> tabPositions;

    // 0: scan code, 1: search, 2: clear search
    public int searchState = 0;
    /**
     * Empty means an unscoped search, which shows categories, trending chips and recent searches;
     * otherwise it is compared case-insensitively against string resources to pick the hint.
     */
    public String searchType = "";
    /**
     * Read from the launching intent and exposed only through isSelectTournament.
     */
    public boolean selectTournament = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run after setContentView, because it looks up every @BindView
        // field in the inflated layout; before that all those fields are null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_search_screen);
        ButterKnife.bind(this);
        ivback.setImageResource(R.drawable.ic_back_arrow_dark);

        ivCross.setVisibility(View.VISIBLE);
        ivback.setOnClickListener(this);
        ivCross.setOnClickListener(this);
        ivCross.setImageResource(R.drawable.search_btn);

        // Defaults to the search state so the search icon starts a search; the unscoped branch
        // below switches to state 0 and the QR icon instead.
        searchState = 1;
        tabLayout.setTabGravity(1);
        tabLayout.setTabMode(0);

        // hasExtra is checked first so getExtras() is known to carry the bundle before its string
        // is read.
        if (getIntent().hasExtra("extra_search_type")) {
            searchType = getIntent().getExtras().getString("extra_search_type", "");
        }
        if (getIntent().hasExtra("extra_select_tournament")) {
            selectTournament = getIntent().getExtras().getBoolean("extra_select_tournament", false);
        }

        tabLayout.addOnTabSelectedListener(this);

        lnrSearchFor.setVisibility(View.GONE);
        rtlCategories.setVisibility(View.GONE);

        // Falls back in order: the intent's "cityId", then the logged-in user's city, then the
        // stored "pref_city_id". A logged-out user launching without the extra gets the stored
        // preference. This runs before setTrendingItems, which copies cityId onto the news intent.
        cityId = getIntent().getIntExtra("cityId", 0);
        if (cityId == 0 && !NorviRex.getInstance().isLoggedOut())
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        if (cityId == 0)
            cityId = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("pref_city_id");

        // Scoped searches only change the hint and hide the suggestion layout; trending chips and
        // recent searches are loaded only in the final unscoped branch.
        if (searchType.equalsIgnoreCase(getString(R.string.title_tournament))) {
            edtSearch.setHint(getString(R.string.global_search_tournaments_hint));
            laySearchSuggestion.setVisibility(View.GONE);
        } else if (searchType.equalsIgnoreCase(getString(R.string.title_matches))) {
            edtSearch.setHint(getString(R.string.global_search_matches_hint));
            laySearchSuggestion.setVisibility(View.GONE);
        } else if (searchType.equalsIgnoreCase("player")) {
            edtSearch.setHint(getString(R.string.search_player));
            laySearchSuggestion.setVisibility(View.GONE);
        } else {
            // The "search for" category row appears only for logged-in users, while the categories
            // block shows for everyone.
            if (!NorviRex.getInstance().isLoggedOut()) {
                lnrSearchFor.setVisibility(View.VISIBLE);
            }
            searchState = 0;
            ivCross.setImageResource(R.drawable.ic_qr_code_icon_gray_24);
            rtlCategories.setVisibility(View.VISIBLE);
            edtSearch.setHint(getString(R.string.global_search_hint));
            setTrendingItems();
            // The recent-search list gets its layout manager before getRecentSearch enqueues the
            // request whose callback fills it.
            setupRecentSearch();
            getRecentSearch();
        }

        txt_error.setText(getString(R.string.search_error));
        // Typing and the keyboard action are handed to handler objects that receive the activity,
        // as are all other listeners on this screen.
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));

        edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Runs for every scope, so the scan link, recent list and category rows are wired even
        // when their layouts are hidden.
        setScanView();
    }

    /**
     * Builds the chips in a fixed order: 10 when logged in, 9 when logged out, because the
     * arrange-match chip is added only for logged-in users. Each booking-type entry opens
     * EcoSystemLocationActivityKt when the stored "key_eco_system_city_id" reads 0, and
     * BookingActivity otherwise, with its own "pos" extra. The preference is read again for each
     * entry.
     */
    public final void setTrendingItems() {
        trendingItems.add(new TrendingModel(getString(R.string.cricket_associations), "Association", new Intent(this, AssociationActivity.class)));

        Intent intentScorer;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentScorer = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentScorer = new Intent(this, BookingActivity.class);
        }
        intentScorer.putExtra("pos", 4);
        trendingItems.add(new TrendingModel(getString(R.string.menu_scorer), "Association", intentScorer));

        Intent intentUmpire;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentUmpire = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentUmpire = new Intent(this, BookingActivity.class);
        }
        intentUmpire.putExtra("pos", 3);
        trendingItems.add(new TrendingModel(getString(R.string.menu_umpire), "Association", intentUmpire));

        if (!NorviRex.getInstance().isLoggedOut()) {
            trendingItems.add(new TrendingModel(getString(R.string.menu_arrange_match), "Association", new Intent(this, ArrangeMatchActivityKt.class)));
        }

        Intent intentCommentator;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentCommentator = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentCommentator = new Intent(this, BookingActivity.class);
        }
        intentCommentator.putExtra("pos", 5);
        trendingItems.add(new TrendingModel(getString(R.string.menu_commentator), "Association", intentCommentator));

        Intent intentCricketShops;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentCricketShops = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentCricketShops = new Intent(this, BookingActivity.class);
        }
        intentCricketShops.putExtra("pos", 1);
        trendingItems.add(new TrendingModel(getString(R.string.cricket_shops), "Association", intentCricketShops));

        Intent intentAcademies;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentAcademies = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentAcademies = new Intent(this, BookingActivity.class);
        }
        intentAcademies.putExtra("pos", 0);
        trendingItems.add(new TrendingModel(getString(R.string.menu_academies), "Association", intentAcademies));

        // The news chip always opens the listing and carries the cityId resolved in onCreate, so
        // onCreate must resolve cityId before calling this method.
        Intent intentNews = new Intent(this, NewsListingActivity.class);
        intentNews.putExtra("cityId", cityId);
        trendingItems.add(new TrendingModel(getString(R.string.nav_news), "Association", intentNews));

        Intent intentGround;
        if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getInteger("key_eco_system_city_id") == 0) {
            intentGround = new Intent(this, EcoSystemLocationActivityKt.class);
        } else {
            intentGround = new Intent(this, BookingActivity.class);
        }
        intentGround.putExtra("pos", 2);
        trendingItems.add(new TrendingModel(getString(R.string.menu_ground), "Association", intentGround));

        Intent intentTips = new Intent(this, WebViewActivity.class);
        intentTips.putExtra("extra_url", "https://www.sportsapp.example/cricket-tips?type=m");
        trendingItems.add(new TrendingModel(getString(R.string.cricket_tips), "Association", intentTips));

        chipCloud.addChips(trendingItems);
        // One listener serves every chip; it receives the activity rather than a single intent.
        chipCloud.setChipListener(new SearchResultClickListener(this));
    }

    @Override
    public void onStop() {
        // Cancels the request enqueued under the "global_search" tag and both timers, so no
        // pending SearchTimerTask fires and no search result lands after the screen stops.
        ApiCallManager.cancelCall("global_search");
        if (tabTimer != null) {
            tabTimer.cancel();
        }
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onStop();
    }

    /**
     * Resolved once in onCreate and used only for the news chip's intent.
     */
    public int cityId;

    /**
     * Besides styling the scan link, this wires the recent-search row touches, the clear link and
     * the four category rows to handler objects that receive this activity.
     */
    public final void setScanView() {
        tvScanCode.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.getDrawableCompat(R.drawable.ic_qr_code_red_18, this), null, null, null);
        tvScanCode.setOnClickListener(new BarcodeScanClickListener(this));

        rvRecentSearch.addOnItemTouchListener(new GlobalSearchItemClickListener(this));

        tvClearRecentSearches.setOnClickListener(new ClearRecentSearchClickListener(this));

        lnrPlayerSearch.setOnClickListener(new PlayersSearchClickListener(this));
        lnrMatchSearch.setOnClickListener(new GlobalSearchMatchesClickListener(this));
        lnrTournamentSearch.setOnClickListener(new GlobalSearchTournamentClickListener(this));
        lnrTeamSearch.setOnClickListener(new GlobalSearchTeamsClickListener(this));
    }

    /**
     * Logged-out users only have the section hidden; otherwise the clear request is enqueued under
     * the "clearRecentSearch" tag and ClearRecentSearchCallback handles the reply.
     */
    public final void clearRecentSearch() {
        if (NorviRex.getInstance().isLoggedOut()) {
            rtlRecentSearch.setVisibility(View.GONE);
            return;
        }

        ApiCallManager.enqueue("clearRecentSearch", NorviRex.apiClient.clearRecentSearch(AppUtils.getRequestHeader(this), NorviRex.getInstance().getAuthToken()),
                new ClearRecentSearchCallback(this));
    }

    /**
     * Same login gate as clearRecentSearch; for a logged-in user RecentSearchCallback handles the
     * "getGlobalRecentSearch" reply.
     */
    public final void getRecentSearch() {
        if (NorviRex.getInstance().isLoggedOut()) {
            rtlRecentSearch.setVisibility(View.GONE);
            return;
        }
        ApiCallManager.enqueue("getGlobalRecentSearch", NorviRex.apiClient.getGlobalRecentSearch(AppUtils.getRequestHeader(this), NorviRex.getInstance().getAuthToken()),
                new RecentSearchCallback(this));
    }

    /**
     * A RecyclerView shows nothing until a layout manager is set, so this has to run before recent
     * results arrive.
     */
    public final void setupRecentSearch() {
        rvRecentSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.norvirex.fcl.R.id.img_tool_back:
                AppUtils.hideKeyboardFrom(this, v);
                onBackPressed();
                break;

            case com.norvirex.fcl.R.id.img_tool_cross:
                // State 0 (unscoped, idle) opens the barcode scanner flagged as a player scan of
                // type "globalScan".
                if (searchState == 0) {
                    Intent intent = new Intent(this, BarcodeScannerActivityKt.class);
                    intent.putExtra("isPlayer", true);
                    intent.putExtra("barcodeScanType", "globalScan");
                    startActivity(intent);
                    AppUtils.startActivityAnimation(this, true);
                } else if (searchState == 1) {
                    // A keyword search from the icon clears the no-keyword flag, so an empty box
                    // produces the validation toast instead of a request.
                    searchWithoutKeyword = false;
                    triggerSearch();
                } else {
                    // State 2 (results shown) resets the screen: it drops the cached responses,
                    // empties the box, returns to state 1 and shows the keyboard and suggestions
                    // again.
                    defaultResponse = null;
                    playerResponse = null;
                    matchResponse = null;
                    teamResponse = null;
                    tournamentResponse = null;
                    edtSearch.setText("");
                    searchState = 1;
                    ivCross.setImageResource(R.drawable.search_btn);
                    AppUtils.showKeyboard(this, v);

                    laySearchSuggestion.setVisibility(View.VISIBLE);
                    // The scope is restored from the intent, which undoes any type that was chosen
                    // on screen after launch.
                    if (getIntent().hasExtra("extra_search_type")) {
                        searchType = getIntent().getExtras().getString("extra_search_type", "");
                    } else {
                        searchType = "";
                    }

                    // An unscoped screen goes back to state 0 with the QR icon and reloads recent
                    // searches; updateSearchHint then restores the hint and category rows.
                    if (AppUtils.isEmptyString(searchType)) {
                        searchState = 0;
                        ivCross.setImageResource(R.drawable.ic_qr_code_icon_gray_24);
                        getRecentSearch();
                    }
                    updateSearchHint();
                }
                break;

            // Tapping the empty-results area only hides the keyboard.
            case R.id.layNoData:
                AppUtils.hideKeyboardFrom(this, v);
                break;
        }
    }

    /**
     * When true, triggerSearch runs even with an empty box and requestSearch calls the
     * keyword-less endpoint without the typed text; setTypeSelected also writes it.
     */
    public boolean searchWithoutKeyword = false;

    public final void triggerSearch() {
        // With the box empty and the flag false, the user gets a toast and no timer is scheduled,
        // so existing results stay on screen.
        if (AppUtils.isEmptyString(edtSearch.getText().toString()) && !searchWithoutKeyword) {
            AppUtils.showToast(this, getString(R.string.search_validation), 1, false);
            return;
        }
        defaultResponse = null;
        playerResponse = null;
        matchResponse = null;
        teamResponse = null;
        tournamentResponse = null;

        searchTimer.cancel();
        searchTimer = new Timer();
        // The progress bar is shown and the error text and tab container hidden until results come
        // back; the pager is rebuilt with no tabs before the delayed task runs.
        progressBar.setVisibility(View.VISIBLE);
        txt_error.setVisibility(View.GONE);
        relTab.setVisibility(View.GONE);
        setupViewPager();
        AppUtils.hideKeyboard(this);
        searchTimer.schedule(new SearchTimerTask(this), DEBOUNCE_DELAY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes with the custom animation, and the event is still passed
        // to super.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.finishWithAnimation(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels tabTimer, removes every tab and installs a new TabPagerAdapter, so the next results
     * start from an empty pager.
     */
    public final void setupViewPager() {
        if (tabTimer != null) {
            tabTimer.cancel();
        }
        tabLayout.removeAllTabs();
        if (getSupportFragmentManager() != null) {
            viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }

    /**
     * Only tabs that have a custom view are restyled; the view has to contain tvTabText or the
     * text colour call fails.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        if (v != null) {
            v.setBackgroundResource(R.drawable.round_corner_gray_fill);
            TextView tv = v.findViewById(R.id.tvTabText);
            tv.setTextColor(ContextCompat.getColor(GlobalSearchActivity.this, R.color.black_text));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The pager follows whatever index tab.getPosition() returns. The tab view is then painted green
        // with white text.
        viewPager.setCurrentItem(tab.getPosition());
        View v = tab.getCustomView();
        if (v != null) {
            v.setBackgroundResource(R.drawable.round_corner_green_fill);
            TextView tv = v.findViewById(R.id.tvTabText);
            tv.setTextColor(ContextCompat.getColor(GlobalSearchActivity.this, R.color.white));
        }


        if (tab.getPosition() == 1) {
        }
    }

    /**
     * Reselecting a tab does nothing, so its green selected styling stays.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The progress bar appears only for a first page, so a load-more keeps the current results
     * visible while the next page loads.
     */
    public final void requestSearch(String constraint, boolean isLoadMore, String typeStr, Long nextPageToken, Long datetime) {
        loadingMore = false;
        if (!isLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Stays null when typeStr is empty and becomes "" for an unrecognised title. Matching is
        // against string resources: teams gives "1", players "2", tournament "3" and matches "4",
        // so passing the players title sends type "2".
        String type = null;
        // Analytics is wrapped so that a logging failure cannot stop the request from being sent.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Search_Perform", "item_name", constraint);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!AppUtils.isEmptyString(typeStr)) {
            if (typeStr.equalsIgnoreCase(getString(R.string.title_teams))) {
                type = "1";
            } else if (typeStr.equalsIgnoreCase(getString(R.string.fr_players))) {
                type = "2";
            } else if (typeStr.equalsIgnoreCase(getString(R.string.title_tournament))) {
                type = "3";
            } else if (typeStr.equalsIgnoreCase(getString(R.string.title_matches))) {
                type = "4";
            } else {
                type = "";
            }

        }
        // Any request moves the screen to state 2, so the next icon tap clears the search instead
        // of starting one.
        ivCross.setImageResource(R.drawable.ic_clear_enabled);
        searchState = 2;
        Logger.e("typeStr=" + typeStr, new Object[0]);

        // The "global_search" tag is what onStop cancels. searchWithoutKeyword picks the endpoint,
        // and the keyword-less call leaves out constraint.
        ApiCallManager.enqueue("global_search", searchWithoutKeyword
                ? NorviRex.apiClient.globalSearchWithoutKeyWord(
                        AppUtils.getRequestHeader(this),
                        NorviRex.getInstance().getAuthToken(),
                        type,
                        nextPageToken,
                        datetime)
                : NorviRex.apiClient.globalSearch(
                        AppUtils.getRequestHeader(this),
                        NorviRex.getInstance().getAuthToken(),
                        constraint,
                        type,
                        nextPageToken, datetime),
                new GlobalSearchCallback(GlobalSearchActivity.this, typeStr, isLoadMore));
    }


    /**
     * Unlike onCreate, this also handles teams and matches players against R.string.fr_players.
     * The unscoped branch shows the category rows but leaves searchState and the icon alone; the
     * clear action sets those itself.
     */
    public final void updateSearchHint() {
        if (searchType.equalsIgnoreCase(getString(R.string.title_tournament))) {
            edtSearch.setHint(getString(R.string.global_search_tournaments_hint));
        } else if (searchType.equalsIgnoreCase(getString(R.string.title_matches))) {
            edtSearch.setHint(getString(R.string.global_search_matches_hint));
        } else if (searchType.equalsIgnoreCase(getString(R.string.fr_players))) {
            edtSearch.setHint(getString(R.string.search_player));
        } else if (searchType.equalsIgnoreCase(getString(R.string.title_teams))) {
            edtSearch.setHint(getString(R.string.search_team));
        } else {
            if (!NorviRex.getInstance().isLoggedOut()) {
                lnrSearchFor.setVisibility(View.VISIBLE);
            }
            rtlCategories.setVisibility(View.VISIBLE);
            edtSearch.setHint(getString(R.string.global_search_hint));
        }
    }

    @Override
    public void onBackPressed() {
        // Overridden so the system back action and the toolbar back icon both exit through
        // finishWithAnimation.
        AppUtils.finishWithAnimation(GlobalSearchActivity.this);
    }

    @Override
    public void onResult(String searchType) {
        if (loadingMore) {
            if (searchType.equalsIgnoreCase(getString(R.string.fr_players))) {
                if (playerResponse != null && playerResponse.hasPage() && playerResponse.getPage().hasNextPage()) {
                    requestSearch(edtSearch.getText().toString(), true, searchType, playerResponse.getPage().getNextPage(), playerResponse.getPage().getDatetime());
                    return;
                }
            }
            if (searchType.equalsIgnoreCase(getString(R.string.title_teams))) {
                if (teamResponse != null && teamResponse.hasPage() && teamResponse.getPage().hasNextPage()) {
                    requestSearch(edtSearch.getText().toString(), true, searchType, teamResponse.getPage().getNextPage(), teamResponse.getPage().getDatetime());
                    return;
                }
            }
            if (searchType.equalsIgnoreCase(getString(R.string.title_tournament))) {
                if (tournamentResponse != null && tournamentResponse.hasPage() && tournamentResponse.getPage().hasNextPage()) {
                    requestSearch(edtSearch.getText().toString(), true, searchType, tournamentResponse.getPage().getNextPage(), tournamentResponse.getPage().getDatetime());
                    return;
                }
            }
            if (searchType.equalsIgnoreCase(getString(R.string.title_matches))) {
                if (matchResponse != null && matchResponse.hasPage() && matchResponse.getPage().hasNextPage()) {
                    requestSearch(edtSearch.getText().toString(), true, searchType, matchResponse.getPage().getNextPage(), matchResponse.getPage().getDatetime());
                    return;
                }
            }
            searchFragment.scheduleSearch(searchType);
        } else {
            if (!loadingMore) {
                // Looks up the fragment at the category's tab index; a missing or detached
                // fragment makes the result a no-op.
                searchFragment = (GlobalSearchFragment) viewPagerAdapter.getCachedFragment(tabPositions.get(searchType));
                if (searchFragment != null && searchFragment.getActivity() != null) {
                    searchFragment.scheduleSearch(searchType);
                }
            }
        }
    }


    /**
     * This and the static methods below take the activity as an argument and read or write its
     * fields or call its methods; several are aliases for the same field or method.
     */
    public static BaseResponse getDefaultResponse(GlobalSearchActivity activity) {
        return activity.defaultResponse;
    }

    public static void setDefaultResponse(GlobalSearchActivity activity, BaseResponse response) {
        activity.defaultResponse = response;
    }

    public static void setPlayerResponse(GlobalSearchActivity activity, BaseResponse response) {
        activity.playerResponse = response;
    }

    public static void setTournamentResponse(GlobalSearchActivity activity, BaseResponse response) {
        activity.tournamentResponse = response;
    }

    public static void setMatchResponse(GlobalSearchActivity activity, BaseResponse response) {
        activity.matchResponse = response;
    }

    public static void setTeamResponse(GlobalSearchActivity activity, BaseResponse response) {
        activity.teamResponse = response;
    }

    /**
     * Instance counterpart of the static setLoadingMore; both write the flag that onResult checks.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public static Timer getTabTimer(GlobalSearchActivity activity) {
        return activity.tabTimer;
    }

    /**
     * Lets a new Timer replace one cancelled by setupViewPager or onStop, since a cancelled Timer
     * cannot schedule again.
     */
    public static void setTabTimer(GlobalSearchActivity activity, Timer tabTimer) {
        activity.tabTimer = tabTimer;
    }

    public static String getSearchType(GlobalSearchActivity activity) {
        return activity.searchType;
    }

    public static void setSearchType(GlobalSearchActivity activity, String searchType) {
        activity.searchType = searchType;
    }

    public static void setSearchWithoutKeyword(GlobalSearchActivity activity, boolean searchWithoutKeyword) {
        activity.searchWithoutKeyword = searchWithoutKeyword;
    }

    /**
     * Writes searchWithoutKeyword, the same field as setSearchWithoutKeyword.
     */
    public static void setTypeSelected(GlobalSearchActivity activity, boolean typeSelected) {
        activity.searchWithoutKeyword = typeSelected;
    }

    public static void callUpdateSearchHint(GlobalSearchActivity activity) {
        activity.updateSearchHint();
    }

    /**
     * Calls updateSearchHint, exactly like callUpdateSearchHint.
     */
    public static void refreshTypeSelection(GlobalSearchActivity activity) {
        activity.updateSearchHint();
    }

    /**
     * Both this and callGlobalSearch go through triggerSearch, so the empty-text check and the
     * debounce apply.
     */
    public static void triggerSearch(GlobalSearchActivity activity) {
        activity.triggerSearch();
    }

    public static void callGlobalSearch(GlobalSearchActivity activity) {
        activity.triggerSearch();
    }

    /**
     * Gives handler objects a way to clear tabs and rebuild the pager outside triggerSearch.
     */
    public static void callSetupViewPager(GlobalSearchActivity activity) {
        activity.setupViewPager();
    }

    public static BaseResponse getPlayerResponse(GlobalSearchActivity activity) {
        return activity.playerResponse;
    }

    public static BaseResponse getTeamResponse(GlobalSearchActivity activity) {
        return activity.teamResponse;
    }

    public static BaseResponse getTournamentResponse(GlobalSearchActivity activity) {
        return activity.tournamentResponse;
    }

    public static BaseResponse getMatchResponse(GlobalSearchActivity activity) {
        return activity.matchResponse;
    }

    /**
     * Returns the "extra_select_tournament" flag read in onCreate, false when the intent lacks it.
     */
    public static boolean isSelectTournament(GlobalSearchActivity activity) {
        return activity.selectTournament;
    }

    public static void setLoadingMore(GlobalSearchActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
    }

    public static void callClearRecentSearch(GlobalSearchActivity activity) {
        activity.clearRecentSearch();
    }

    /**
     * Calls requestSearch directly, skipping the empty-text check and the debounce of
     * triggerSearch.
     */
    public static void performSearch(GlobalSearchActivity activity, String constraint, boolean isLoadMore, String typeStr, Long nextPageToken, Long datetime) {
        activity.requestSearch(constraint, isLoadMore, typeStr, nextPageToken, datetime);
    }
}
