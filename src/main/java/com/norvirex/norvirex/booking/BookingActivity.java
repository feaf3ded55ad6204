/*
 * Drives a six-page pager from a tab strip. onCreate adds the tab titles, gives the pager its
 * adapter and links the two both ways: a swipe selects the tab through the library's page-change
 * listener, and a tab pick moves the pager through onTabSelected. Tab picks and openTab both end
 * in showTab. showTab swaps the bottom bar and runs a page's first load only once that page's
 * fragment exists and has a view, recording this in loadedTabs. The eco-system detail request
 * starts in onCreate, is cancelled in onStop and is sent again in the next onStart. The static
 * helpers let listener classes reach this state.
 */
package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;

import app.booking.ui.BookingActivityClickListener;
import app.booking.ui.BookingBadgeUpdater;
import app.booking.ui.BookingEcoSystemCallback;
import app.booking.ui.BookingPagerAdapter;
import app.booking.ui.BookingTabSelector;
import app.booking.ui.OpenLocationClickListener;

/**
 * The booking home: one tab each for academies, shops, grounds, umpires, scorers and commentators
 * (BookingPagerAdapter's order). The "pos" extra picks the first tab. A tab's list loads the first
 * time the tab is shown, with the filter this screen keeps for it; the tab's reset action clears
 * that filter again. My List (the user's academies) shows on the academies tab when the eco-system
 * detail says so.
 */
public class BookingActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Matches the six titles added in onCreate. It sizes loadedTabs, the adapter and the offscreen
     * limit, and bounds the pos extra.
     */
    public static final int TAB_COUNT = 6;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView filterCountView;
    public Button btnMyList;
    public LinearLayout lnr_btm;
    public Button btnContactUs;

    public BookingPagerAdapter pagerAdapter;
    /**
     * Each tab's filter starts empty and is handed to that tab's fragment on its first load.
     */
    public String academyFilter = "";
    public String shopFilter = "";
    public String groundFilter = "";
    public String umpireFilter = "";
    public String scorerFilter = "";
    public String commentatorFilter = "";
    /** Set by the eco-system detail when the user has academies of their own to list. */
    public boolean myListVisible;
    /**
     * One flag per tab, set when that tab's first load has run; showTab skips any tab already
     * marked.
     */
    public final boolean[] loadedTabs = new boolean[TAB_COUNT];
    /**
     * Set in onStop when the detail request is cancelled, so that onStart knows to send it again.
     */
    private boolean ecoSystemCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Fills the view fields through the generated binding; every later use of viewPager,
        // tabLayout, btnMyList, lnr_btm or filterCountView depends on this call.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0f);
        }
        setTitle(getString(R.string.title_booking));

        // A tab's position is also used as the page index and the loadedTabs index, so this order
        // must match the pages the adapter returns.
        int[] titles = {R.string.menu_academies, R.string.cricket_shops, R.string.menu_ground,
                R.string.menu_umpire, R.string.menu_scorer, R.string.menu_commentator};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        pagerAdapter = new BookingPagerAdapter(getSupportFragmentManager(), TAB_COUNT);
        // With the limit equal to the page count, no page is torn down when it goes off screen, so
        // a page that has already loaded keeps its list.
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager selects the matching tab; together with onTabSelected below, this
        // keeps tab and page in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        findViewById(R.id.ivFilter).setOnClickListener(new BookingActivityClickListener(this));
        findViewById(R.id.tvLocation).setOnClickListener(new OpenLocationClickListener(this));
        // The city name is looked up from the id saved in preferences. An empty name leaves the
        // location text as the layout set it.
        String city = NorviRex.getInstance().getAppManager().getCityNameById(PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getInteger("key_eco_system_city_id"));
        if (!AppUtils.isEmptyString(city)) {
            ((TextView) findViewById(R.id.tvLocation)).setText(getString(R.string.location_city, city));
        }

        int position = getIntent().getIntExtra("pos", 0);
        // An out-of-range pos, such as 9 or -1, falls back to the first tab rather than reaching
        // loadedTabs with a bad index.
        if (position < 0 || position >= TAB_COUNT) {
            position = 0;
        }
        // Posted to the pager's queue, so the selection runs after onCreate has returned and the
        // pager has had a chance to create its pages.
        viewPager.post(new BookingTabSelector(this, position));

        // The tag names the request so that onStop can cancel it. The callback is built with this
        // activity.
        ApiCallManager.enqueue("get_eco_system_detail",
                NorviRex.apiClient.getBookingServiceData(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken()),
                new BookingEcoSystemCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a request that onStop cancelled is sent again. The first onStart after onCreate
        // sends nothing here, because the flag is still false.
        if (ecoSystemCancelled) {
            ecoSystemCancelled = false;
            ApiCallManager.enqueue("get_eco_system_detail",
                    NorviRex.apiClient.getBookingServiceData(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken()),
                    new BookingEcoSystemCallback(this));
        }
    }

    @Override
    protected void onStop() {
        // Cancelled by the same tag it was enqueued with, and the flag records this for the next
        // onStart.
        ApiCallManager.cancelCall("get_eco_system_detail");
        ecoSystemCancelled = true;
        super.onStop();
    }

    /**
     * Static so that listener classes can move the pager and run showTab, the same two steps that
     * onTabSelected takes.
     */
    public static void openTab(BookingActivity activity, int position) {
        activity.viewPager.setCurrentItem(position);
        activity.showTab(position);
    }

    public static void setMyListVisible(BookingActivity activity, boolean visible) {
        activity.myListVisible = visible;
    }

    public static boolean getMyListVisible(BookingActivity activity) {
        return activity.myListVisible;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A swipe also arrives here through the pager's tab listener, so showTab runs for swipes
        // and taps alike.
        viewPager.setCurrentItem(tab.getPosition());
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Shows My List in place of the bottom bar on the academies tab when the flag is set, and
     * loads the tab's list the first time it is shown.
     */
    public void showTab(int position) {
        // My List takes the bottom bar's place only on tab 0. With myListVisible true on tab 2,
        // for example, the bottom bar still shows.
        if (position == 0 && myListVisible) {
            btnMyList.setVisibility(View.VISIBLE);
            lnr_btm.setVisibility(View.GONE);
        } else {
            btnMyList.setVisibility(View.GONE);
            lnr_btm.setVisibility(View.VISIBLE);
        }
        Fragment fragment = pagerAdapter.getCachedFragment(position);
        // A page not yet created, or one without a view, is left unmarked, so the next showTab for
        // that position tries again.
        if (fragment == null || fragment.getView() == null || loadedTabs[position]) {
            return;
        }
        // Marked before the call, so showTab never repeats the load for this tab, even if the load
        // itself does not succeed.
        loadedTabs[position] = true;
        // Each fragment type takes its own filter string through its own method. A page of any
        // other type is marked loaded but gets no call.
        if (fragment instanceof BookCoachFragment) {
            ((BookCoachFragment) fragment).search(academyFilter);
        } else if (fragment instanceof ShopsFragment) {
            ((ShopsFragment) fragment).applyLocationFilter(shopFilter);
        } else if (fragment instanceof BookGroundFragment) {
            ((BookGroundFragment) fragment).applyGroundFilter(groundFilter);
        } else if (fragment instanceof BookUmpireFragment) {
            ((BookUmpireFragment) fragment).applyFilter(umpireFilter);
        } else if (fragment instanceof BookScorerFragment) {
            ((BookScorerFragment) fragment).applySort(scorerFilter);
        } else if (fragment instanceof BookCommentatorFragment) {
            ((BookCommentatorFragment) fragment).applySort(commentatorFilter);
        }
    }

    /** The filter button opens the current tab's sort and filter choice. */
    public void openFilter() {
        // Works by clicking the page's own tvSort view, so the page's sort handling is reused.
        // When there is no page, no view or no tvSort, nothing happens.
        Fragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        View sort = fragment != null && fragment.getView() != null
                ? fragment.getView().findViewById(R.id.tvSort) : null;
        if (sort != null) {
            sort.performClick();
        }
    }

    /** 0 hides the badge; any other count is shown on it. */
    public void updateFilterCount(int count) {
        // runOnUiThread runs the update at once on the main thread, or posts it there when called
        // from any other thread.
        runOnUiThread(new BookingBadgeUpdater(this, count));
    }

    /** My List: the user's own academies. */
    public void btnMyList() {
        // A logged-out user gets the login message instead of the screen.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(this, getString(R.string.please_login_msg), 1, false);
            return;
        }
        startActivity(new Intent(this, MyAcademiesActivityKt.class));
    }

    /** The bottom bar's contact button does what the current tab's own contact action does. */
    public void contactUsClicked() {
        // Dispatches by fragment type, as showTab does. A missing page, or a page of an unlisted
        // type, does nothing.
        Fragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        if (fragment instanceof BookCoachFragment) {
            ((BookCoachFragment) fragment).contactUsClicked();
        } else if (fragment instanceof ShopsFragment) {
            ((ShopsFragment) fragment).contactUsClicked();
        } else if (fragment instanceof BookGroundFragment) {
            ((BookGroundFragment) fragment).contactUsClicked();
        } else if (fragment instanceof BookUmpireFragment) {
            ((BookUmpireFragment) fragment).contactUsClicked();
        } else if (fragment instanceof BookScorerFragment) {
            ((BookScorerFragment) fragment).contactUsClicked();
        } else if (fragment instanceof BookCommentatorFragment) {
            ((BookCommentatorFragment) fragment).contactUsClicked();
        }
    }
}
