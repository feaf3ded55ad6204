/*
 * Shows one association's detail screen: a collapsing header with the association's name and
 * images, above a tabbed pager of eight fragments, all scoped by the association id taken from the
 * launching intent. onCreate builds the pager in a fixed tab order and queues the detail request,
 * whose response goes to AssociationDetailCallback. A year filter starts as the tournament tab's
 * JSON, is edited on a separate filter screen, and returns through onActivityResult. There the
 * checked year ids are joined and counted into the menu badge, and they reach each tab's fragment
 * the next time that tab is loaded. Sharing draws the header layout into a bitmap, frames it with
 * a logo and a link strip, and opens a share sheet; on API 23 and up it first checks the storage
 * permission. Showcase tours for the share and filter actions are gated by preference flags.
 */
package com.norvirex.norvirex.association;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesLiveFragment;
import com.norvirex.norvirex.MatchesPastFragment;
import com.norvirex.norvirex.MatchesUpcomingFragment;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.login.TeamFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.team.MeamberFragment;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.norvirex.norvirex.tournament.TournamentAboutUsFragment;
import com.norvirex.norvirex.tournament.TournamentFragment;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import widget.popup.ShowcaseView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.util.CustomTypefaceSpan;
import app.association.ui.AssociationDetailCallback;
import app.association.ui.AssociationDetailClickListener;
import app.association.ui.AssociationZoneRunnable;
import app.association.ui.BadgeCountRunnable;
import app.association.ui.AppBarOffsetListener;
import app.association.ui.ShareActionRunnable;
import app.association.ui.ShowcaseFirstListener;
import app.association.ui.ShowcaseSecondListener;
import app.association.ui.StoragePermissionClickListener;
import app.tournament.ui.TabPagerAdapter;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    @BindView(R.id.layoutNoInternet)
    public View vHide;
    @BindView(R.id.tvPlayerName)
    public TextView tvTitle;
    @BindView(com.norvirex.norvirex.R.id.tvdetail)
    public TextView tvDetail;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(com.norvirex.norvirex.R.id.tabLayoutPlayer)
    public TabLayout tabLayout;
    @BindView(com.norvirex.norvirex.R.id.pagerPlayer)
    public ViewPager viewPager;
    @BindView(R.id.layoutcollapse)
    public RelativeLayout layoutcollapse;
    @BindView(R.id.imgPlayer)
    public CircleImageView imgPlayer;
    @BindView(R.id.btnFollow)
    public Button btnFollow;
    @BindView(com.norvirex.norvirex.R.id.txt_date)
    public TextView txt_date;
    @BindView(com.norvirex.norvirex.R.id.fabFollow)
    public FloatingActionButton fabFollow;
    @BindView(com.norvirex.norvirex.R.id.fabShare)
    public FloatingActionButton fabShare;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.viewDivider)
    public View divider;
    @BindView(com.norvirex.norvirex.R.id.img_shadow)
    public ImageView img_shadow;
    @BindView(R.id.imgBlurBackground)
    public ImageView imgBlurBackground;
    /**
     * Styled copy of the association title, rebuilt by buildTitleSpan and read back through
     * getTitleSpan.
     */
    public SpannableString titleSpan;
    /**
     * Action view of the filter menu item; it holds the badge TextView and takes the filter click.
     * It is null until onCreateOptionsMenu runs.
     */
    public View filterActionView;
    /**
     * Read from the intent extra "association_id" and sent as a string to the detail request and
     * to every tab fragment.
     */
    public String associationId;
    public Dialog progressDialog;
    public String shareUrl;
    public MeamberFragment playerFragment;
    public TeamFragment teamFragment;
    public TabPagerAdapter pagerAdapter;
    public String associationTitle;
    public TextView filterCountView;
    public String imageUrl;
    /**
     * Year options for the filter screen. loadFilterYears fills it from the tournament tab's JSON,
     * and it is replaced wholesale by the list the filter screen returns.
     */
    public ArrayList<FilterModel> filterYears = new ArrayList<>();
    public String selectedYear = "";
    /**
     * Comma-joined ids of the checked years, for example "12,15", or null when no year is checked;
     * every filtered tab receives this value.
     */
    public String selectedYearIds = null;
    public String lastYearIds = null;
    /**
     * Number of checked years shown in the menu badge; joinCheckedYearIds increments it, so it
     * must be zeroed before each join.
     */
    public int checkedFilterCount = 0;
    public String filterValue = null;
    /**
     * The single tour currently shown; a new tour hides the previous one before replacing it.
     */
    public ShowcaseView showcaseView;
    @BindView(com.norvirex.norvirex.R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * Controls whether the filter menu item is visible; it is applied each time the options menu
     * is built.
     */
    public boolean filterVisible = true;
    /**
     * Each fragment reference below stays null until loadTabFragment first initialises that tab;
     * resetTabFragments nulls them again so the filter is reapplied.
     */
    public LeaderBoardFragment leaderBoardFragment;
    public MatchesLiveFragment liveMatchesFragment;
    public MatchesUpcomingFragment upcomingMatchesFragment;
    public MatchesPastFragment pastMatchesFragment;
    public AssociationFragment affiliatedFragment;
    public String blurImageUrl;
    public String extraText = "";

    @Override
    public void onBackPressed() {
        // When no other activity is left in the task, the splash screen is started so that leaving
        // this screen does not close the app.
        if (AppUtils.isLastActivity(this))
            startActivity(new Intent(this, SplashActivity.class));
        setResult(RESULT_OK);
        AppUtils.finishActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_player_profile);
        // Binding has to happen before any annotated view field is used below.
        ButterKnife.bind(this);
        btnFollow.setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "association_id" leaves associationId null.
        associationId = getIntent().getExtras().getString("association_id");
        Logger.d("ID--- " + associationId);

        // A blank title keeps the collapsing toolbar from showing its own text; the name is shown
        // in tvTitle instead.
        collapsing_toolbar.setTitle(" ");


        associationTitle = getIntent().getExtras().getString("title", "");

        if (!AppUtils.isEmpty(associationTitle))
            buildTitleSpan(associationTitle);

        vHide.setVisibility(View.GONE);
        tvTitle.setText(associationTitle);
        // The returned dialog is kept in progressDialog and is not dismissed anywhere in this
        // class.
        progressDialog = AppUtils.showProgressDialog((Context) this, false);
        btnFollow.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        txt_date.setVisibility(View.GONE);
        fabShare.setVisibility(View.GONE);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());


        // The same bundle instance is handed to the first four fragments; the last four get no
        // arguments from here.
        Bundle bundle = new Bundle();
        bundle.putInt("position", 4);
        bundle.putString("association_id", "" + associationId);

        // Tab order is fixed: 0 tournaments, 1 live, 2 upcoming, 3 past, 4 leaderboard, 5 teams, 6
        // players, 7 about. loadFilterYears and onActivityResult cast position 0 to
        // TournamentFragment, so the tournament tab must stay first.
        pagerAdapter.addFragment(new TournamentFragment(), bundle, getString(com.norvirex.norvirex.R.string.tab_tournament));
        pagerAdapter.addFragment(new MatchesLiveFragment(), bundle, getString(com.norvirex.norvirex.R.string.fr_live_matches_title));
        pagerAdapter.addFragment(new MatchesUpcomingFragment(), bundle, getString(com.norvirex.norvirex.R.string.fr_Upcoming_matches));
        pagerAdapter.addFragment(new MatchesPastFragment(), bundle, getString(com.norvirex.norvirex.R.string.fr_past_matches));
        pagerAdapter.addFragment(new LeaderBoardFragment(), getString(com.norvirex.norvirex.R.string.tab_title_Leaderboard));
        pagerAdapter.addFragment(new TeamFragment(), getString(com.norvirex.norvirex.R.string.fr_association_teams));
        pagerAdapter.addFragment(new MeamberFragment(), getString(com.norvirex.norvirex.R.string.fr_association_players));
        pagerAdapter.addFragment(new TournamentAboutUsFragment(), getString(com.norvirex.norvirex.R.string.tab_title_about_us));

        // A limit equal to the page count (8) keeps every page attached when it is off screen, so
        // off-screen fragments keep their state between tab switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The optional "position" extra picks the opening tab; the default 0 opens the tournament
        // tab.
        int pos = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(pos);

        // This listener is added after the initial setCurrentItem, so the opening tab does not
        // pass through onTabSelected here.
        tabLayout.addOnTabSelectedListener(this);

        AppUtils.setupDivider(divider);

        loadAssociationDetail();
        // The drawer in the shared layout is locked closed, so it cannot be swiped open on this
        // screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showShareHelp();
    }

    public void showFilterHelp() {
        // The preference flag makes the filter tour a one-time event across launches.
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean("key_association_filter_help", false)) {
            return;
        }
        try {
            // The flag is written as soon as the delayed runnable is posted, not when the tour
            // appears, so a tour cut short by leaving within the one-second delay is never
            // retried.
            new Handler().postDelayed(new AssociationZoneRunnable(this), 1000L);
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putBoolean("key_association_filter_help", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_book_ground, menu);
        // The filter item uses a custom action view, so its clicks go to the listener set at the
        // end of this method instead of onOptionsItemSelected.
        filterActionView = menu.findItem(com.norvirex.norvirex.R.id.action_filter).getActionView();
        MenuItem itemFilter = menu.findItem(com.norvirex.norvirex.R.id.action_filter);
        MenuItem itemShare = menu.findItem(com.norvirex.norvirex.R.id.action_share);
        itemFilter.setVisible(filterVisible);
        itemShare.setVisible(true);


        filterCountView = (TextView) filterActionView.findViewById(com.norvirex.norvirex.R.id.txtCount);
        // The badge is refreshed on every rebuild, because invalidateOptionsMenu creates a new
        // filterCountView.
        updateFilterBadge(checkedFilterCount);

        filterActionView.setOnClickListener(new AssociationDetailClickListener(this));
        return super.onPrepareOptionsMenu(menu);
    }

    public void showShareHelp() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean("key_share_help", false)) {
            return;
        }
        try {
            // Same one-shot pattern as showFilterHelp, with its own preference key.
            new Handler().postDelayed(new ShareActionRunnable(this), 1000L);
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putBoolean("key_share_help", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateFilterBadge(int count) {
        // The call is ignored before the menu exists. The update is posted through runOnUiThread,
        // so callers on other threads can use it; on the UI thread it runs at once.
        if (filterCountView != null) {
            runOnUiThread(new BadgeCountRunnable(this, count));
        }
    }

    public void loadAssociationDetail() {
        // The request uses the device id, the current auth token and the association id as a
        // string; String.valueOf turns a null id into "null". The response is handled by
        // AssociationDetailCallback.
        ApiCallManager.enqueue("get_association_detail", NorviRex.apiClient.getAssociationDetail(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), String.valueOf(associationId)), new AssociationDetailCallback(this));
    }

    /**
     * Clears the per-tab initialised markers, so each filtered tab receives selectedYearIds again
     * when it is next loaded. It then reloads the tab on screen at once.
     */
    public final void resetTabFragments() {
        liveMatchesFragment = null;
        upcomingMatchesFragment = null;
        pastMatchesFragment = null;
        teamFragment = null;
        playerFragment = null;
        leaderBoardFragment = null;
        loadTabFragment(viewPager.getCurrentItem());
    }

    public void openFilter() {
        // Years are loaded only when the list is empty, so entries are not appended twice. If the
        // tournament JSON is not ready, the list stays empty and the next open tries again.
        if (filterYears.size() == 0)
            loadFilterYears();

        Intent intent = new Intent(AssociationDetailActivity.this, AssociationFilterActivity.class);
        intent.putExtra("associations_years", filterYears);
        // Request code 501 is matched in onActivityResult to read back the edited year list.
        startActivityForResult(intent, 501);
        overridePendingTransition(com.norvirex.norvirex.R.anim.activity_in, com.norvirex.norvirex.R.anim.activity_out);
    }

    public final void bindHeader() {
        tvTitle.setText(associationTitle);
        // With no header image URL, a built-in drawable is loaded as a placeholder; the blur
        // background below falls back the same way, rendered at 600 by 200.
        if (AppUtils.isEmpty(imageUrl)) {
            AppUtils.loadImage(this, "", imgPlayer, true, true, com.norvirex.norvirex.R.drawable.about, false, null, "", "");
        } else {
            AppUtils.loadImage(this, imageUrl, imgPlayer, false);
        }

        if (AppUtils.isEmpty(blurImageUrl)) {
            AppUtils.loadBlurImage(this, "", com.norvirex.norvirex.R.drawable.about, null, 600, 200, imgBlurBackground);
        } else {
            AppUtils.loadImage(this, blurImageUrl, imgBlurBackground, true);
        }
    }

    public final void buildTitleSpan(String title) {
        titleSpan = new SpannableString(title);
        CustomTypefaceSpan tf = new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular));
        // The span covers the whole title. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either end unstyled.
        titleSpan.setSpan(tf, 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void loadFilterYears() {
        // Reads the JSON already loaded by the tournament tab at position 0. A missing fragment,
        // or one detached from its activity, leaves jsonObject null and nothing is added.
        TournamentFragment associationFragment = (TournamentFragment) pagerAdapter.getCachedFragment(0);
        JSONObject jsonObject = null;
        if (associationFragment != null && associationFragment.getActivity() != null) {
            jsonObject = associationFragment.getJson();
        }

        if (jsonObject != null) {
            // Each entry of "years" needs "association_year_id" and "year". An entry whose year
            // matches selectedYear, ignoring case, starts checked; for example "2023" matches
            // selectedYear "2023".
            JSONArray msgArray = jsonObject.optJSONArray("years");
            for (int i = 0; msgArray != null && i < msgArray.length(); i++) {
                FilterModel year = new FilterModel();
                try {
                    year.setId(msgArray.getJSONObject(i).getString("association_year_id"));
                    year.setName(msgArray.getJSONObject(i).getString("year"));

                    if (selectedYear != null && !selectedYear.isEmpty() && selectedYear.equalsIgnoreCase(msgArray.getJSONObject(i).getString("year"))) {
                        year.setCheck(true);
                    } else {
                        year.setCheck(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                filterYears.add(year);
            }

        }


    }

    public final void setupAppBarListener() {
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // Called through the static setupAppBar, so the header is tracked only after that call is
        // made.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 501 && data != null) {
                // The count must be zeroed before the join, because joinCheckedYearIds adds to the
                // field rather than returning a count.
                checkedFilterCount = 0;
                // The returned list replaces the local one. If the extra is missing, it becomes
                // null, and the join then returns null, which means no year filter.
                filterYears = data.getParcelableArrayListExtra("associations_years");
                selectedYearIds = joinCheckedYearIds(filterYears);
                // lastYearIds records the applied selection alongside selectedYearIds.
                lastYearIds = selectedYearIds;
                if (checkedFilterCount > 0) {
                    updateFilterBadge(checkedFilterCount);
                } else {
                    updateFilterBadge(0);
                }
                // This rebuilds the menu, which recreates filterCountView and reapplies the badge
                // and filter visibility.
                invalidateOptionsMenu();
                // Filtered tabs are reset before the tournament tab is refreshed; the tournament
                // tab receives only the year ids, with the other filter arguments null.
                resetTabFragments();
                TournamentFragment associationFragment = (TournamentFragment) pagerAdapter.getCachedFragment(0);
                if (associationFragment != null && associationFragment.getActivity() != null) {
                    associationFragment.applyFilters(selectedYearIds, null, null);
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The Up button mirrors onBackPressed: it opens the splash screen when this is the
                // last activity, then finishes with RESULT_OK.
                if (AppUtils.isLastActivity(this))
                    startActivity(new Intent(this, SplashActivity.class));

                setResult(RESULT_OK);
                AppUtils.finishActivity(this);
                break;
            case com.norvirex.norvirex.R.id.action_share:
                // The link is the association id and title appended to a fixed base, with spaces
                // turned into hyphens; for example id 42 and title "City Club" end in
                // "/42/City-Club".
                shareUrl = "https://share.example/association/" + associationId + "/" + associationTitle;
                shareUrl = shareUrl.replace(" ", "-");
                checkSharePermission();
                break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d("requestCode " + requestCode);
        // Only request code 102 is handled. The permission is checked again directly instead of
        // reading grantResults.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(layoutcollapse);
            } else {
                AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.permission_not_granted), 1, false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void checkSharePermission() {
        // Below API 23, permissions are granted at install, so the image is shared without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareViewAsImage(layoutcollapse);

        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(layoutcollapse);
            } else {
                // When the permission is missing, an explanation dialog is shown first, and its
                // button handling is left to StoragePermissionClickListener.
                StoragePermissionClickListener storagePermissionClickListener = new StoragePermissionClickListener(this);
                AppUtils.showPermissionDialog(this, com.norvirex.norvirex.R.drawable.files_graphic,
                        getString(com.norvirex.norvirex.R.string.permission_title),
                        getString(com.norvirex.norvirex.R.string.file_permission_msg),
                        getString(com.norvirex.norvirex.R.string.im_ok),
                        getString(com.norvirex.norvirex.R.string.not_now),
                        storagePermissionClickListener);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager item is set again even when the swipe already moved it, then the tab's
        // fragment is initialised if needed.
        viewPager.setCurrentItem(tab.getPosition());
        loadTabFragment(tab.getPosition());
    }

    // Initialises the fragment of the selected tab once and logs the tab view.
    public final void loadTabFragment(int position) {
        // A position whose fragment is not cached, or whose type has no branch below, matches
        // nothing, so neither initialisation nor the analytics event happens.
        Fragment fragment = pagerAdapter.getCachedFragment(position);
        if (fragment instanceof MatchesLiveFragment) {
            if (liveMatchesFragment == null) {
                // The null field marks a tab that is not yet initialised, so the filter is applied
                // once per reset, not on every visit; analytics below is logged on every visit.
                liveMatchesFragment = ((MatchesLiveFragment) pagerAdapter.getCachedFragment(position));
                if (liveMatchesFragment != null)
                    liveMatchesFragment.applyFilter(String.valueOf(associationId), selectedYearIds, false);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_live_matches_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof MatchesUpcomingFragment) {
            if (upcomingMatchesFragment == null) {
                upcomingMatchesFragment = ((MatchesUpcomingFragment) pagerAdapter.getCachedFragment(position));
                if (upcomingMatchesFragment != null)
                    upcomingMatchesFragment.refreshWithFilter(String.valueOf(associationId), selectedYearIds, false);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_upcoming_matches_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof MatchesPastFragment) {
            if (pastMatchesFragment == null) {
                pastMatchesFragment = ((MatchesPastFragment) pagerAdapter.getCachedFragment(position));
                if (pastMatchesFragment != null)
                    pastMatchesFragment.refreshWithFilter(String.valueOf(associationId), selectedYearIds, false);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_past_matches_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TeamFragment) {
            if (teamFragment == null) {
                teamFragment = ((TeamFragment) pagerAdapter.getCachedFragment(position));
                if (teamFragment != null)
                    teamFragment.setAssociation(String.valueOf(associationId), associationTitle);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_teams_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof MeamberFragment) {
            if (playerFragment == null) {
                playerFragment = ((MeamberFragment) pagerAdapter.getCachedFragment(position));
                if (playerFragment != null) {
                    playerFragment.setAssociation(String.valueOf(associationId), selectedYearIds);
                }
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_players_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof LeaderBoardFragment) {
            if (leaderBoardFragment == null) {
                leaderBoardFragment = ((LeaderBoardFragment) pagerAdapter.getCachedFragment(position));
                if (leaderBoardFragment != null) {
                    leaderBoardFragment.applyFilter(String.valueOf(associationId), selectedYearIds);
                }
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_leaderboard_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof AssociationFragment) {
            if (affiliatedFragment == null) {
                affiliatedFragment = ((AssociationFragment) pagerAdapter.getCachedFragment(position));
                if (affiliatedFragment != null) {
                    affiliatedFragment.loadAssociations(true, String.valueOf(associationId));
                }
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Association_affiliated_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public final void showShareHelp(View v) {
        // A missing anchor view means there is nothing to highlight, so no tour is shown.
        if (v == null)
            return;

        // One listener serves both the language child click and the highlighted target click.
        ShowcaseSecondListener listener = new ShowcaseSecondListener(this, v);
        if (showcaseView != null)
            showcaseView.hide();

        showcaseView = new ShowcaseView(this, v);
        // The highlight radius is 4 dp converted to pixels for the current screen density.
        showcaseView.setMode(0)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.share_help_title))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.share_help))
                .setButtonText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language))
                .setChildClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(v.getId(), listener)
                .setHighlightRadius((float) AppUtils.convertDpToPixels(this, 4));
        showcaseView.show();
    }

    public final void showFilterHelp(View v) {
        if (v == null)
            return;

        ShowcaseFirstListener listener = new ShowcaseFirstListener(this, v);
        if (showcaseView != null)
            showcaseView.hide();

        showcaseView = new ShowcaseView(this, v);
        showcaseView.setMode(0)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.title_filter_help))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.filter_help))
                .setButtonText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language))
                .setChildClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(v.getId(), listener)
                .setHighlightRadius((float) AppUtils.convertDpToPixels(this, 4));
        showcaseView.show();
    }

    public final void shareViewAsImage(View view) {
        try {
            // The view must already be laid out. A width or height of 0 makes createBitmap throw,
            // the catch below swallows it, and then no share sheet opens.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // With a share link the deep-link message is used, otherwise the plain one; either way
            // an empty association title falls back to the activity title.
            String shareText = !AppUtils.isEmpty(shareUrl) ? getString(com.norvirex.norvirex.R.string.share_association_club_msg_deep_link, AppUtils.isEmpty(associationTitle) ? getTitle().toString() : associationTitle, getString(com.norvirex.norvirex.R.string.deep_link_common, shareUrl))
                    : getString(com.norvirex.norvirex.R.string.share_association_club_msg, AppUtils.isEmpty(associationTitle) ? getTitle().toString() : associationTitle);
            // The capture is copied onto a second ARGB_8888 bitmap of the same size before the
            // logo and link strip are added.
            Bitmap defaultBitmap32 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap32);
            canvas.drawBitmap(bitmap, 0, 0, null);
            ShareBottomSheetFragment bottomSheetFragment = ShareBottomSheetFragment.newInstance(appendLogoToBitmap(defaultBitmap32));
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            // The dialog title is a fixed English string and is not taken from resources.
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareText);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "");
            bundle.putString("extra_share_content_name", associationTitle);

            bottomSheetFragment.setArguments(bundle);
            // Any exception while building the image or the sheet is only logged, and the share
            // silently does not open.
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Joins the ids of the checked years with commas and counts them in checkedFilterCount.
    public final String joinCheckedYearIds(ArrayList<FilterModel> list) {
        String commaSeparatedIds = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FilterModel filterModel = list.get(i);
                if (filterModel.isCheck()) {
                    checkedFilterCount++;
                    // The first checked id starts the string, and later ones are appended after a
                    // comma. For example, ids 1, 2 and 3 with 1 and 3 checked give "1,3" and add 2
                    // to checkedFilterCount.
                    if (AppUtils.isEmpty(commaSeparatedIds))
                        commaSeparatedIds = filterModel.getId();
                    else
                        commaSeparatedIds = commaSeparatedIds + "," + filterModel.getId();
                }
            }
        }
        // A null or empty list, or one with nothing checked, returns null and leaves the count
        // unchanged.
        return commaSeparatedIds;
    }

    // Stacks the logo above the captured bitmap and a website link strip below it.
    public final Bitmap appendLogoToBitmap(Bitmap bitmap) {
        try {
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                    com.norvirex.norvirex.R.drawable.norvirex_logo);

            // The link strip is as wide as the capture and 80 px tall. Its text is centred
            // horizontally, drawn with a baseline 30 px from the top, at size 40 in the bundled
            // font.
            Bitmap shareWebsiteLinkBitmap = Bitmap.createBitmap(bitmap.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareWebsiteLinkBitmap);
            Typeface typeface = Typeface.createFromAsset(getAssets(), getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.black_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(typeface);
            paint.setTextSize(40);
            canvas.drawColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.background_color));
            canvas.drawText(getString(com.norvirex.norvirex.R.string.website_link), canvas.getWidth() / 2, 30, paint);

            // The result height is capture height plus logo height plus 80. The logo is centred at
            // y 10, the capture starts at logo height plus 10, and the strip starts at logo height
            // plus capture height plus 30. For example, a 100 px logo and a 300 px capture give
            // height 480, a capture at y 110 and a strip at y 430, so only the strip's top 50 rows
            // are drawn, text baseline included.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + logoBitmap.getHeight() + shareWebsiteLinkBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            c.drawColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.background_color));
            c.drawBitmap(logoBitmap,
                    result.getWidth() / 2 - logoBitmap.getWidth() / 2, 10, null);
            c.drawBitmap(bitmap, 0, logoBitmap.getHeight() + 10, null);
            c.drawBitmap(shareWebsiteLinkBitmap, 0, logoBitmap.getHeight() + bitmap.getHeight() + 30, null);

            // Any failure, such as a missing font asset, is logged and null is returned instead.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Static forms of the members, as the detail callback and the tour runnables call them.
    public static void setupAppBar(AssociationDetailActivity a) { a.setupAppBarListener(); }
    /**
     * Each accessor reads or writes the given activity's field directly, with no UI-thread switch.
     * Callers that change visible state also have to call refreshHeader or updateFilterBadge
     * themselves.
     */
    public static String getSelectedYearIds(AssociationDetailActivity a) { return a.selectedYearIds; }
    public static void setSelectedYearIds(AssociationDetailActivity a, String ids) { a.selectedYearIds = ids; }
    public static String getFilterValue(AssociationDetailActivity a) { return a.filterValue; }
    public static void setFilterValue(AssociationDetailActivity a, String value) { a.filterValue = value; }
    public static String getAssociationTitle(AssociationDetailActivity a) { return a.associationTitle; }
    public static void setAssociationTitle(AssociationDetailActivity a, String title) { a.associationTitle = title; }
    public static void setImageUrl(AssociationDetailActivity a, String url) { a.imageUrl = url; }
    public static void setBlurImageUrl(AssociationDetailActivity a, String url) { a.blurImageUrl = url; }
    public static String getExtraText(AssociationDetailActivity a) { return a.extraText; }
    public static void setExtraText(AssociationDetailActivity a, String text) { a.extraText = text; }
    public static void setTitleSpan(AssociationDetailActivity a, String title) { a.buildTitleSpan(title); }
    public static SpannableString getTitleSpan(AssociationDetailActivity a) { return a.titleSpan; }
    public static void refreshHeader(AssociationDetailActivity a) { a.bindHeader(); }
    /**
     * setFilterCount and incrementFilterCount change the same counter the badge and
     * joinCheckedYearIds use.
     */
    public static void setFilterCount(AssociationDetailActivity a, int count) { a.checkedFilterCount = count; }
    public static void incrementFilterCount(AssociationDetailActivity a) { a.checkedFilterCount++; }
    public static void showFilterHelpFor(AssociationDetailActivity a, View view) { a.showFilterHelp(view); }
    public static void showShareHelpFor(AssociationDetailActivity a, View view) { a.showShareHelp(view); }
}
