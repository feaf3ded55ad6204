/*
 * Runs a four-page matches screen where each page has its own filter lists and the toolbar badge
 * counts the checked items of the page being shown. onCreate builds the tabs and the pager, then
 * posts a delayed load of the first page, and later pages load on their first selection. The
 * filter action gets a tab's lists from the server through MatchesFilterCallback only while that
 * tab's city list is empty, then opens MatchFilterActivity with request code 501. Its result
 * replaces the current tab's lists in place, refreshes the badge and reloads that tab with the
 * checked items joined into comma strings. Results with any other request code go to the visible
 * page, and first-run guides are gated by preference flags.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.matches.MatchFilterActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.ui.handlers.MatchesBadgeRunnable;
import app.ui.handlers.MatchesFabClickListener;
import app.ui.handlers.MatchesFilterCallback;
import app.ui.handlers.MatchesFilterHelpRunnable;
import app.ui.handlers.MatchesPagerAdapter;
import app.ui.handlers.MatchesSearchHelpRunnable;
import app.ui.handlers.MatchesShowcaseListener;
import app.ui.handlers.MatchesFilterShowcaseListener;
import app.ui.handlers.MatchesStartClickListener;
import app.ui.handlers.MatchesTabRunnable;
import widget.popup.ShowcaseView;

/**
 * Matches screen with four tabs: 0 my matches, 1 live, 2 upcoming, 3 past. Each tab keeps its own
 * filter lists (cities, ball types, innings; tournaments only on the first), filled from the
 * server when the filter is first opened and returned by the filter screen.
 */
public class MatchesActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /** Set by screens that changed matches; the lists reload when they are shown again. */
    public static boolean shouldRefresh = false;
    /**
     * These flags are static, like shouldRefresh, so every instance shares them and they outlive
     * this activity within the process; of these, the code here only sets isFilterClicked, in
     * showFilter.
     */
    public static boolean refreshOnReturn = false;
    public static boolean refreshRequired = false;
    public static boolean isRefreshRequired = false;
    public static boolean isStartMatchOpened = false;
    public static boolean isResumingMatch = false;
    public static boolean isMatchResumed = false;
    public static boolean isFilterClicked = false;

    public ViewPager viewPager;
    public TabLayout tabLayoutMatches;
    public LinearLayout layoutNoInternet;
    public RelativeLayout layoutForTab;
    public FloatingActionButton fabStartMatch;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;

    public MatchesPagerAdapter pagerAdapter;
    public MatchesMyMatchesFragment myMatchesFragment;
    /** Tabs whose page has loaded; onCreate loads the first. */
    public final HashSet<Integer> visitedTabs = new HashSet<>(Collections.singleton(0));
    public View filterView;
    public TextView badgeView;
    public ShowcaseView showcaseView;
    /**
     * Holds the signed-in user's city id from onCreate, or 0 when logged out or when there is no
     * current user.
     */
    public int selectedCityId = 0;
    /**
     * Set through setMatchCount, and shown in the first tab's title by updateMatchTabs only when
     * it is above zero.
     */
    public int matchCount = 0;
    /**
     * Tab index picks one row of these lists through citiesOf, ballTypesOf and inningsOf. replace
     * refills them in place, so each tab keeps the same list objects for the activity's lifetime.
     */
    public ArrayList<FilterModel> firstTabCities = new ArrayList<>(), firstTabBallTypes = new ArrayList<>(), firstTabInnings = new ArrayList<>(), firstTabTournaments = new ArrayList<>();
    public ArrayList<FilterModel> secondTabCities = new ArrayList<>(), secondTabBallTypes = new ArrayList<>(), secondTabInnings = new ArrayList<>();
    public ArrayList<FilterModel> thirdTabCities = new ArrayList<>(), thirdTabBallTypes = new ArrayList<>(), thirdTabInnings = new ArrayList<>();
    public ArrayList<FilterModel> fourthTabCities = new ArrayList<>(), fourthTabBallTypes = new ArrayList<>(), fourthTabInnings = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_matches));
        }
        layoutNoInternet.setVisibility(View.GONE);
        // Both checks are needed: logged out, or no user object, leaves the city id at 0.
        if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser() != null) {
            selectedCityId = NorviRex.getInstance().getCurrentUser().getCityId();
        }

        tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_my_matches).toUpperCase()));
        tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_live_matches).toUpperCase()));
        tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_Upcoming_matches).toUpperCase()));
        tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_past_matches).toUpperCase()));
        tabLayoutMatches.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The adapter is given the tab count, which is 4 after the four addTab calls above.
        pagerAdapter = new MatchesPagerAdapter(getSupportFragmentManager(), tabLayoutMatches.getTabCount());
        // With four pages, a limit of 4 keeps every created page alive, so switching tabs does not
        // destroy a page and the list it has loaded.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab; tapping a tab comes back through
        // onTabSelected, which moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMatches));
        // The "position" extra chooses the starting page, with 0 as the default. The tab listener
        // is attached only afterwards, so this choice does not pass through onTabSelected.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        tabLayoutMatches.addOnTabSelectedListener(this);
        fabStartMatch.setOnClickListener(new MatchesFabClickListener(this));

        // The pages exist half a second later; then the first tab's matches load.
        new Handler().postDelayed(new MatchesTabRunnable(this, 0), 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        // A custom action view receives its own clicks rather than sending them to
        // onOptionsItemSelected, so the view gets its own listener that calls showFilter.
        filterView = filterItem.getActionView();
        if (filterView != null) {
            badgeView = filterView.findViewById(R.id.txtCount);
            filterView.setOnClickListener(v -> showFilter());
            // Runs now because badgeView was null until the line above; before that,
            // updateFilterBadge does nothing.
            updateFilterBadge();
        }
        menu.findItem(R.id.action_info).setVisible(false);
        // At most one guide is queued per menu creation: the search guide until its flag is true,
        // then the filter guide until its own flag is true.
        if (!PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("pref_key_search_help", false)) {
            new Handler().postDelayed(new MatchesSearchHelpRunnable(this), 500);
        } else if (!PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("pref_filter_help", false)) {
            new Handler().postDelayed(new MatchesFilterHelpRunnable(this), 500);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.finishActivity(this);
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, GlobalSearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            showFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        AppUtils.finishActivity(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // The badge is recounted from the newly selected tab's lists, not from the previous tab's.
        updateFilterBadge();
        // A page loads on its first visit; later visits keep what it shows.
        if (visitedTabs.add(tab.getPosition())) {
            reloadTab(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onStop() {
        // Cancels the request that showFilter enqueued under the same tag.
        ApiCallManager.cancelCall("get_matches_filter");
        super.onStop();
    }

    /**
     * Opens the filter of the current tab; the first tab needs a login. The lists come from the
     * server the first time.
     */
    public void showFilter() {
        // The filter always belongs to the page shown when the action is tapped.
        int tab = viewPager.getCurrentItem();
        if (tab == 0 && NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            return;
        }
        isFilterClicked = true;
        // An empty city list is taken to mean the lists were never loaded. If the server returns
        // no cities, every later open sends the request again.
        if (citiesOf(tab).isEmpty()) {
            // The progress dialog is passed to the callback together with the tab index, so the
            // response can be matched to the tab that asked for it.
            Dialog dialog = AppUtils.showProgress(this, true);
            // A logged-out user sends a null token. Only tab 0 sends the "mymatches" marker; every
            // other tab sends an empty string.
            ApiCallManager.enqueue("get_matches_filter", NorviRex.apiClient.getMatchesFilterData(AppUtils.getLanguageCode(this),
                    NorviRex.getInstance().isLoggedOut() ? null : NorviRex.getInstance().getAuthToken(), tab, tab == 0 ? "mymatches" : ""),
                    new MatchesFilterCallback(this, dialog, tab));
        } else {
            showFilters(this);
        }
    }

    public void openFilter() {
        showFilter();
    }

    /**
     * Invokes MatchesStartClickListener directly, with the floating button as the clicked view.
     */
    public void openAddOptions() {
        new MatchesStartClickListener(this).onClick(fabStartMatch);
    }

    public final ArrayList<FilterModel> citiesOf(int tab) {
        // Indexes 0, 1 and 2 pick their own lists; any other value, negative ones included, falls
        // through to the fourth tab's lists. The two methods below follow the same rule.
        return tab == 0 ? firstTabCities : tab == 1 ? secondTabCities : tab == 2 ? thirdTabCities : fourthTabCities;
    }

    public final ArrayList<FilterModel> ballTypesOf(int tab) {
        return tab == 0 ? firstTabBallTypes : tab == 1 ? secondTabBallTypes : tab == 2 ? thirdTabBallTypes : fourthTabBallTypes;
    }

    public final ArrayList<FilterModel> inningsOf(int tab) {
        return tab == 0 ? firstTabInnings : tab == 1 ? secondTabInnings : tab == 2 ? thirdTabInnings : fourthTabInnings;
    }

    /**
     * The filter screen gets the current tab's lists; the first tab also sends tournaments.
     */
    public static void showFilters(MatchesActivity activity) {
        // Reads the current page again instead of taking a tab argument, so a page change before
        // the call changes which lists are sent.
        int tab = activity.viewPager.getCurrentItem();
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("location", activity.citiesOf(tab));
        intent.putExtra("ball_type", activity.ballTypesOf(tab));
        intent.putExtra("match_type", activity.inningsOf(tab));
        // Only the first tab has tournaments, so the other tabs send no "tournaments" extra.
        if (tab == 0) {
            intent.putExtra("tournaments", activity.firstTabTournaments);
        }
        // The request code 501 is what onActivityResult checks to tell filter results from results
        // forwarded to a page.
        activity.startActivityForResult(intent, 501);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501) {
            // A cancelled screen, or one with no data, leaves every list as it was.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            // Uses the tab current when the result arrives, the same one showFilters read unless
            // the page changed in between.
            int tab = viewPager.getCurrentItem();
            // Each extra that is missing leaves its list untouched, because replace ignores a null
            // result.
            replace(citiesOf(tab), data.getParcelableArrayListExtra("extra_location"));
            replace(ballTypesOf(tab), data.getParcelableArrayListExtra("ball_type"));
            replace(inningsOf(tab), data.getParcelableArrayListExtra("match_type"));
            if (tab == 0) {
                replace(firstTabTournaments, data.getParcelableArrayListExtra("tournaments"));
            }
            updateFilterBadge();
            reloadTab(tab);
            return;
        }
        // Results of screens opened from a page go to the visible page.
        Fragment page = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (page != null && page.isVisible()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Refills the existing list object instead of swapping the field, so callers that hold the
     * list from citiesOf see the new items.
     */
    public final void replace(ArrayList<FilterModel> list, ArrayList<FilterModel> result) {
        if (result != null) {
            list.clear();
            list.addAll(result);
        }
    }

    public final void reloadTab(int tab) {
        // The page is found by index, and it gets a load only if it has the expected fragment
        // type; a null page or any other type gets nothing.
        Fragment page = pagerAdapter.getFragmentAt(tab);
        // Ball types join by name, while cities and innings join by id; for example, checked
        // cities with ids "3" and "7" give "3,7".
        String cities = joined(citiesOf(tab), false), ballTypes = joined(ballTypesOf(tab), true), innings = joined(inningsOf(tab), false);
        if (tab == 0) {
            // Tab 0 ignores the joined strings here and posts MatchesTabRunnable instead, the same
            // runnable onCreate posts.
            new Handler().post(new MatchesTabRunnable(this, 0));
        } else if (page instanceof MatchesLiveFragment) {
            ((MatchesLiveFragment) page).scheduleLoad(cities, ballTypes, innings, true);
        } else if (page instanceof MatchesUpcomingFragment) {
            ((MatchesUpcomingFragment) page).loadMatchesDelayed(cities, ballTypes, innings, true);
        } else if (page instanceof MatchesPastFragment) {
            ((MatchesPastFragment) page).loadMatchesDelayed(cities, ballTypes, innings, true);
        }
    }

    /**
     * Checked items joined with commas, by name or by id; null when nothing is checked.
     */
    public static String joined(ArrayList<FilterModel> list, boolean byName) {
        // Starting from null and joining only checked items means an empty list, or one with
        // nothing checked, returns null. For example, items with ids "4" (checked), "5"
        // (unchecked) and "9" (checked) give "4,9".
        String result = null;
        for (FilterModel item : list) {
            if (item.isCheck()) {
                String value = byName ? item.getName() : item.getId();
                result = result == null ? value : result + "," + value;
            }
        }
        return result;
    }

    public final int checkedCount(int tab) {
        int count = 0;
        // Merging into a copy keeps the tab's own city list from being extended.
        ArrayList<FilterModel> all = new ArrayList<>(citiesOf(tab));
        all.addAll(ballTypesOf(tab));
        all.addAll(inningsOf(tab));
        // For example, two checked cities and one checked ball type on tab 1 count 3. On tab 0,
        // checked tournaments are counted as well.
        if (tab == 0) {
            all.addAll(firstTabTournaments);
        }
        for (FilterModel item : all) {
            if (item.isCheck()) {
                count++;
            }
        }
        return count;
    }

    public final void updateFilterBadge() {
        // Skipped until onCreateOptionsMenu has found the badge.
        if (badgeView != null) {
            // The count is computed on the calling thread; only showing it goes through
            // runOnUiThread.
            runOnUiThread(new MatchesBadgeRunnable(this, checkedCount(viewPager.getCurrentItem())));
        }
    }

    /**
     * These four getters always read the first tab's lists, whatever tab is current; ball types
     * join by name, the rest by id.
     */
    public static String getSelectedCities(MatchesActivity activity) {
        return joined(activity.firstTabCities, false);
    }

    public static String getSelectedBallTypes(MatchesActivity activity) {
        return joined(activity.firstTabBallTypes, true);
    }

    public static String getSelectedInnings(MatchesActivity activity) {
        return joined(activity.firstTabInnings, false);
    }

    public static String getSelectedTournaments(MatchesActivity activity) {
        return joined(activity.firstTabTournaments, false);
    }

    public static TextView getBadgeView(MatchesActivity activity) {
        return activity.badgeView;
    }

    public static void setMatchCount(MatchesActivity activity, int matchCount) {
        activity.matchCount = matchCount;
    }

    /**
     * The first tab's title carries the user's match count once it is known.
     */
    public void updateMatchTabs() {
        TabLayout.Tab tab = tabLayoutMatches.getTabAt(0);
        if (tab != null) {
            String title = getString(R.string.fr_my_matches).toUpperCase();
            // A count of 12, for example, gives the upper-case title followed by " (12)". A count
            // of 0 or less leaves the plain title.
            tab.setText(matchCount > 0 ? title + " (" + matchCount + ")" : title);
        }
    }

    public void hideShowcase() {
        if (showcaseView != null) {
            showcaseView.hide();
        }
    }

    /**
     * The search guide on the toolbar's search action.
     */
    public static void displayShowcase(MatchesActivity activity, View view) {
        // Nothing is shown without a target view.
        if (view == null) {
            return;
        }
        // The previous guide is hidden first, because the field keeps only one guide and would
        // lose the old one otherwise.
        activity.hideShowcase();
        // One listener handles both the language label inside the guide and a tap on the
        // highlighted target.
        MatchesShowcaseListener listener = new MatchesShowcaseListener(activity, view);
        activity.showcaseView = new ShowcaseView(activity, view);
        activity.showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(activity, R.string.search)).setDescription(AppUtils.getLocalizedString(activity, R.string.search_help))
                .setLanguageText(AppUtils.getLocalizedString(activity, R.string.guide_language)).setClickListenerOnView(R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(view.getId(), listener).setHighlightPadding(AppUtils.convertDpToPixel(activity, 4));
        activity.showcaseView.show();
    }

    public static void showSearchHelp(MatchesActivity activity, View view) {
        displayShowcase(activity, view);
    }

    /**
     * The filter guide on the filter action.
     */
    public static void showFilterHelp(MatchesActivity activity, View view) {
        if (view == null) {
            return;
        }
        // Hides any earlier guide for the same reason as displayShowcase, then builds the filter
        // guide the same way with the filter texts.
        activity.hideShowcase();
        MatchesFilterShowcaseListener listener = new MatchesFilterShowcaseListener(activity, view);
        activity.showcaseView = new ShowcaseView(activity, view);
        activity.showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(activity, R.string.filter_title)).setDescription(AppUtils.getLocalizedString(activity, R.string.filter_help))
                .setLanguageText(AppUtils.getLocalizedString(activity, R.string.guide_language)).setClickListenerOnView(R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(view.getId(), listener).setHighlightPadding(AppUtils.convertDpToPixel(activity, 4));
        activity.showcaseView.show();
    }
}
