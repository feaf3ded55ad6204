/*
 * Shows the current user's badges in two tabs backed by a ViewPager under a collapsing toolbar.
 * onCreate builds the tabs, the pager adapter and a styled title, then fetchBadges requests every
 * badge for userId, with BadgesListCallback receiving the result and a progress dialog. The two
 * badge lists and the earned and total counters are reached through the static methods at the end.
 * updateFragments pushes the lists into the fragments at pages 0 and 1. Tab selection moves the
 * pager, and pager swipes move the selected tab.
 */
package com.norvirex.norvirex.badges;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.DonutProgress;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.badge.ui.BadgesBackClickListener;
import app.badge.ui.BadgesTitleOffsetListener;
import app.badge.ui.BadgesListCallback;
import app.badge.ui.BadgesPagerAdapter;

import java.util.ArrayList;

/**
 * Registered as its own tab listener so that tapping a tab moves the pager.
 */
public class BadgesActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(com.norvirex.norvirex.R.id.donut_progress)
    public DonutProgress donutProgress;

    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.btnRetry)
    public Button btnRetry;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.norvirex.R.id.pagerBadges)
    public ViewPager viewPager;

    /**
     * Stays 0 when the user is logged out; it is sent with the badge request.
     */
    public int userId;
    /**
     * Lists for page 0 and page 1. They must be filled before updateFragments runs, which passes
     * them to the fragments.
     */
    public ArrayList<Gamification> oneInningBadges = new ArrayList<>();
    public ArrayList<Gamification> twoInningBadges = new ArrayList<>();
    public int requestCount = 0;
    /**
     * earnedCount only rises through incrementEarnedCount; totalCount is set through
     * setTotalCount.
     */
    public int earnedCount = 0, totalCount = 0;
    public int selectedTab=0;


    public BadgesPagerAdapter pagerAdapter;
    public Window window;
    /**
     * Spanned title built by setTitleText and read through getToolbarTitle. Building it does not
     * put it on the toolbar.
     */
    public SpannableString titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_badges);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#0A0A0C"));
        }
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsing_toolbar.setTitle(" ");

        // userId is read only for a logged-in user.
        if (!NorviRex.getInstance().isLoggedOut()) {
            userId = NorviRex.getInstance().getCurrentUser().getUserId();
        }

        // Tab order fixes page order: index 0 is one inning and index 1 is two inning. The tab
        // count of 2 is what the pager adapter receives.
        tabLayout.addTab(tabLayout.newTab().setText(com.norvirex.norvirex.R.string.one_inning));
        tabLayout.addTab(tabLayout.newTab().setText(com.norvirex.norvirex.R.string.two_inning));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setTitleText(getString(com.norvirex.norvirex.R.string.title_badges));

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new BadgesPagerAdapter(fragmentManager, tabLayout.getTabCount());
        // With only two pages, a limit of 2 keeps both pages retained once created, rather than
        // destroying the one that is off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // This listener makes pager swipes update the selected tab; the tab listener added next
        // covers the other direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        layoutNoInternet.setVisibility(View.GONE);
        btnRetry.setOnClickListener(this);

        // When offline, the no-internet layout replaces the container and no request is made.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet, R.id.container, new BadgesBackClickListener(this));
        } else {
            fetchBadges();
        }

    }

    public final void fetchBadges() {
        Dialog dialogAlert = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("get_player_profile",
                NorviRex.apiClient.getAllBadges(AppUtils.getDeviceId(this),
                        NorviRex.getInstance().getAuthToken(), userId),
                new BadgesListCallback(this, dialogAlert));
    }



    /**
     * Casts pages 0 and 1 to BadgesListFragment and skips any page the adapter returns as null.
     */
    public final void updateFragments() {
        BadgesListFragment oneFragment = (BadgesListFragment) pagerAdapter.getFragmentAt(0);
        if (oneFragment != null) {
            oneFragment.setBadges(oneInningBadges);
        }

        BadgesListFragment twoFragment = (BadgesListFragment) pagerAdapter.getFragmentAt(1);
        if (twoFragment != null) {
            twoFragment.setBadges(twoInningBadges);
        }

    }

    /**
     * Each call adds one more offset listener; onBadgesLoaded is the entry point for it.
     */
    public final void addAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new BadgesTitleOffsetListener(this));
    }

    public final void setTitleText(String title) {
        titleText = new SpannableString(title);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(this,
                getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular));
        // The typeface span covers the whole title, from 0 to its length.
        titleText.setSpan(customTypefaceSpan, 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        finish();
        AppUtils.applyExitTransition(this, false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the info menu and returns the superclass's result.
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_bedge_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            AppUtils.applyExitTransition(this, false);
        } else if (itemId == com.norvirex.norvirex.R.id.action_info) {
            // The info item shows IntroBadgeFragment as a dialog with no title, under the tag
            // "fragment_alert".
            FragmentManager fragmentManager = getSupportFragmentManager();
            IntroBadgeFragment dialogFragment = IntroBadgeFragment.newInstance();
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialogFragment.show(fragmentManager, "fragment_alert");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pager pages.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Static forwarders the callbacks and listeners of this screen call. The UNLIMITED badges
    // fill the first tab and the LIMITED badges the second.
    public static void handleBack(BadgesActivity a) { a.onBackPressed(); }
    public static void setupViewPager(BadgesActivity a) { a.updateFragments(); }
    public static void onBadgesLoaded(BadgesActivity a) { a.addAppBarListener(); }
    public static ArrayList<Gamification> getUnlimitedBadges(BadgesActivity a) { return a.oneInningBadges; }
    public static ArrayList<Gamification> getLimitedBadges(BadgesActivity a) { return a.twoInningBadges; }
    public static void incrementEarnedCount(BadgesActivity a) { a.earnedCount++; }
    public static int getEarnedCount(BadgesActivity a) { return a.earnedCount; }
    public static int getTotalCount(BadgesActivity a) { return a.totalCount; }
    public static void setTotalCount(BadgesActivity a, int count) { a.totalCount = count; }
    public static SpannableString getToolbarTitle(BadgesActivity a) { return a.titleText; }
}
