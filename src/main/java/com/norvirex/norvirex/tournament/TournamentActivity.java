/*
 * Hosts a four-tab tournament pager (my, all, upcoming, favourites) and keeps three things for
 * each of the first three tabs: the filter selections, the comma-joined filter strings sent to
 * that tab's fragment, and a badge count shown on the filter menu action. Tab changes and filter
 * results both end in a call on the cached TournamentFragment, either applyFilters with that tab's
 * strings or reloadData. The filter flow starts in onFilterAction, which fetches filter options
 * when a tab's lists are incomplete and otherwise opens TournamentFilterActivity with request code
 * 501. onActivityResult then stores the returned lists through applyFilterResult. Badge counts are
 * built up as a side effect of buildIdList and buildNameList, and updateBadgeCount only takes
 * effect once onCreateOptionsMenu has bound filterCountView.
 */
package com.norvirex.norvirex.tournament;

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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import widget.popup.ShowcaseView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.tournament.ui.DialogButtonListener;
import app.tournament.ui.FilterDataCallback;
import app.tournament.ui.RegisterClickListener;
import app.tournament.ui.TournamentFabClickListener;
import app.tournament.ui.TournamentMainClickListener;
import app.tournament.ui.TournamentPagerAdapter;
import app.tournament.ui.TournamentScoreBadgeRunnable;
import app.tournament.ui.TournamentSearchHelpRunnable;
import app.tournament.ui.TournamentSetupRunnable;
import app.tournament.ui.TournamentFilterShowcaseListener;
import app.tournament.ui.TournamentSearchShowcaseListener;
import app.tournament.ui.TournamentTabsRunnable;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Also listens to its own tab strip; of the three listener methods, only onTabSelected does any
 * work.
 */
public class TournamentActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    //View Class Object
    @BindView(R.id.btnRetry)
    public Button btnRetry;
    /**
     * Layout shown in place of the tab content when no network is available; it is shown through
     * showNoInternetLayout and hidden in onCreate.
     */
    @BindView(R.id.layoutNoInternet)
    public View vHide;
    @BindView(R.id.mainLayoutForTab)
    public RelativeLayout mainRel;

    @BindView(R.id.txt_error)
    public TextView txt_error;

    @BindView(R.id.btn_contact)
    public TextView btnContact;

    @BindView(R.id.lnr_btm)
    public LinearLayout lnr_btm;
    @BindView(R.id.pagerTournament)
    public ViewPager pagerTournament;
    @BindView(R.id.tabLayoutTournament)
    public TabLayout tabLayoutTournament;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    /**
     * Badge text inside the filter action view; it is null until onCreateOptionsMenu runs and is
     * replaced each time the menu is rebuilt.
     */
    public TextView filterCountView;

    //Current View object
    public View filterActionView;
    /**
     * Pager adapter whose cached fragments are looked up by tab position in refreshTabFragment and
     * onActivityResult.
     */
    public TournamentPagerAdapter tabAdapter;

    //Global Variable Declaration
    public ArrayList<FilterModel> myLocationFilters = new ArrayList<>();
    /**
     * Three lists per tab (my, all, upcoming) hold the location, ball type and status options with
     * their checked state; applyFilterResult replaces them wholesale with the lists returned from
     * the filter screen.
     */
    public ArrayList<FilterModel> myBallTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> myStatusFilters = new ArrayList<>();
    public ArrayList<FilterModel> allLocationFilters = new ArrayList<>();
    public ArrayList<FilterModel> allBallTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> allStatusFilters = new ArrayList<>();
    public ArrayList<FilterModel> upcomingLocationFilters = new ArrayList<>();
    public ArrayList<FilterModel> upcomingBallTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> upcomingStatusFilters = new ArrayList<>();
    /**
     * The showcase overlay currently on screen; each new showcase dismisses it before replacing
     * it.
     */
    public ShowcaseView showcaseView;

    /**
     * Comma-joined ids or names of the checked options per tab, null when nothing is checked;
     * these are the arguments passed to applyFilters.
     */
    public String allLocationIds = null;
    public String allStatusIds = null;
    public String allBallTypeNames = null;
    public String upcomingLocationIds = null;
    public String upcomingBallTypeNames = null;
    public String myLocationIds = null;
    public String myBallTypeNames = null;
    public String myStatusIds = null;
    /**
     * Badge count per tab: the number of checked options across all of that tab's lists, reset and
     * recounted in applyFilterResult.
     */
    public int allFilterCount = 0;
    public int upcomingFilterCount = 0;
    public int myFilterCount = 0;
    /**
     * Current tab: 0 my, 1 all, 2 upcoming, 3 favourites, in the order the tabs are added in
     * onCreate.
     */
    public int selectedTab = 0;
    /**
     * Read by onCreateOptionsMenu to show or hide the filter action; set to true only for tabs 0
     * to 2.
     */
    public boolean showFilterAction = false;
    /**
     * City of the signed-in user, or the stored city preference when there is no user; set in
     * loadDefaultCityFilter.
     */
    public int cityId;

    @Override
    public void onBackPressed() {
        AppUtils.closeActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.activity_tournament);
        // Binds the @BindView fields, so every view access below must come after this call and
        // after setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getString(com.norvirex.norvirex.R.string.title_tournament));

        // Non-null here because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        // Hidden first so the no-network layout only appears through showNoInternetLayout below.
        vHide.setVisibility(View.GONE);
        lnr_btm.setVisibility(View.VISIBLE);
        // When offline, the main tab layout is swapped for the no-network layout; the tabs and
        // pager are still built below in either case.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet, R.id.mainLayoutForTab);
        } else {
            vHide.setVisibility(View.GONE);
        }
        btnRetry.setOnClickListener(new TournamentMainClickListener(this));
        btnContact.setOnClickListener(new RegisterClickListener(this));

        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(com.norvirex.norvirex.R.string.my_tournaments)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(com.norvirex.norvirex.R.string.all_tournaments)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(com.norvirex.norvirex.R.string.upcoming)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(com.norvirex.norvirex.R.string.fav_tournaments)));
        tabLayoutTournament.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutTournament.setTabMode(TabLayout.MODE_SCROLLABLE);


        // The adapter is sized from the tab count, so it has one page per tab added above (four).
        tabAdapter = new TournamentPagerAdapter(getSupportFragmentManager(), tabLayoutTournament.getTabCount());

        // A limit equal to the tab count keeps every page's fragment alive, so the cached-fragment
        // lookups by position can find tabs the user is not on.
        pagerTournament.setOffscreenPageLimit(tabLayoutTournament.getTabCount());
        pagerTournament.setAdapter(tabAdapter);
        // Swipes on the pager move the tab indicator; taps on tabs go the other way through
        // onTabSelected.
        pagerTournament.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutTournament));

        // The starting tab comes from the launching intent's position extra and defaults to tab 0.
        selectedTab = getIntent().getIntExtra("position", 0);
        pagerTournament.setCurrentItem(selectedTab);
        // Tabs 0 to 2 have filters, so the menu is rebuilt to show the filter action.
        if (selectedTab < 3) {
            showFilterAction = true;
            invalidateOptionsMenu();
        }
        // Seeds the all and upcoming tabs with the user's city before any tab is refreshed.
        loadDefaultCityFilter();
        if (selectedTab > 0) {
            // For any starting tab other than the first, TournamentSetupRunnable is posted to run
            // one second later on the main thread.
            new Handler().postDelayed(new TournamentSetupRunnable(this), 1000);
        }


        // Registered only after the starting page is set, so the tab selection caused by that page
        // does not reach onTabSelected.
        tabLayoutTournament.addOnTabSelectedListener(this);

        // Shows the search guide once, unless its preference flag is already set.
        showSearchHelp();

    }

    /**
     * Builds one checked location model for the current city and turns it into the default
     * location id string for tabs 1 and 2. Because buildIdList also counts checked items,
     * allFilterCount and upcomingFilterCount each become 1 here; for example cityId 12 sets both
     * allLocationIds and upcomingLocationIds to "12". The lists are then cleared, so
     * onFilterAction still sees them as empty and fetches the full filter options.
     */
    public final void loadDefaultCityFilter() {
        User user = NorviRex.getInstance().getCurrentUser();


        FilterModel locationFilterModel = new FilterModel();
        if (user != null) {
            cityId = user.getCityId();
        } else {
            // Read from preferences under pref_city_id when no user is signed in.
            cityId = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getInteger("pref_city_id");
        }
        locationFilterModel.setId(String.valueOf(cityId));

        NorviRex.getInstance();
        locationFilterModel.setName(String.valueOf(NorviRex.appManager.getCityName(cityId)));
        locationFilterModel.setCheck(true);

        allLocationFilters.add(locationFilterModel);
        allLocationIds = buildIdList(allLocationFilters, 1);
        allLocationFilters.clear();

        upcomingLocationFilters.add(locationFilterModel);
        upcomingLocationIds = buildIdList(upcomingLocationFilters, 2);
        upcomingLocationFilters.clear();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_book_ground, menu);
        menu.findItem(com.norvirex.norvirex.R.id.action_search).setVisible(true);


        filterActionView = menu.findItem(com.norvirex.norvirex.R.id.action_filter).getActionView();


        menu.findItem(com.norvirex.norvirex.R.id.action_filter).setVisible(showFilterAction);

        menu.findItem(com.norvirex.norvirex.R.id.action_info).setVisible(true);

        // The filter item must have an action view that contains txtCount, or this lookup cannot
        // succeed.
        filterCountView = (TextView) filterActionView.findViewById(com.norvirex.norvirex.R.id.txtCount);

        if (selectedTab == 0) {
            updateBadgeCount(myFilterCount);
        } else if (selectedTab == 1) {
            updateBadgeCount(allFilterCount);
        } else if (selectedTab == 2) {
            updateBadgeCount(upcomingFilterCount);
        }
        // Taps on the filter action go to TournamentFabClickListener.
        filterActionView.setOnClickListener(new TournamentFabClickListener(this));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.closeActivity(this);
                break;
            case com.norvirex.norvirex.R.id.action_search:
                openSearch();
                // An analytics failure is printed and ignored; by this point the search screen has
                // already been started.
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Search", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.norvirex.norvirex.R.id.action_info:
                showInfoDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessor that returns the given activity's selectedTab.
     */
    public static int getSelectedTab(TournamentActivity tabTournamentActivity) {
        return tabTournamentActivity.selectedTab;
    }


    /**
     * Opens the global search screen with the app's start animation, passing the tournament title
     * as the search type.
     */
    public final void openSearch() {
        Intent i = new Intent(this, GlobalSearchActivity.class);
        i.putExtra("extra_search_type", getString(com.norvirex.norvirex.R.string.title_tournament));
        startActivity(i);
        AppUtils.startActivityAnimation(this, true);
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
     * Refresh tab fragment
     */
    public static void refreshTab(TournamentActivity tabTournamentActivity, int position) {
        tabTournamentActivity.refreshTabFragment(position);
    }

    /**
     * Rebuilds the menu to match the filter action's visibility, then refreshes the tab's fragment
     * if it is cached and attached. Tab 1 gets the all-tab strings and tab 2 the upcoming strings;
     * tabs 0 and 3 call reloadData instead. When the fragment is missing or detached, only the
     * menu changes.
     */
    public final void refreshTabFragment(int position) {
        if (position < 3) {
            showFilterAction = true;
        } else {
            showFilterAction = false;
        }
        invalidateOptionsMenu();
        TournamentFragment tabTournamentFragment = (TournamentFragment) tabAdapter.getCachedFragment(position);
        if (tabTournamentFragment != null && tabTournamentFragment.getActivity() != null) {

            if (position == 1) {
                tabTournamentFragment.applyFilters(allLocationIds, allBallTypeNames, allStatusIds);
            } else if (position == 2) {
                // The upcoming tab always sends status "2"; no status id string is kept for this
                // tab.
                tabTournamentFragment.applyFilters(upcomingLocationIds, upcomingBallTypeNames, "2");
            } else {
                tabTournamentFragment.reloadData();
            }
        }
    }

    public static void startFilterShowcase(TournamentActivity tabTournamentActivity, View view) {
        tabTournamentActivity.showFilterShowcase(view);
    }


    /**
     * Does nothing for a null target. Any showcase already on screen is dismissed first, so
     * showcaseView holds the only live overlay. The same listener handles taps on the language
     * label and on the target view itself.
     */
    public final void showFilterShowcase(View view) {
        if (view == null) {
            return;
        }
        TournamentFilterShowcaseListener noButtonClickListener = new TournamentFilterShowcaseListener(this, view);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setStyle(0)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.filter, new Object[0]))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.filter_help, new Object[0]))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language, new Object[0]))
                .addClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, noButtonClickListener)
                .addClickListener(view.getId(), noButtonClickListener)
                .setCornerRadius((float) AppUtils.convertDpToPixels(this, 4));
        showcaseView.show();
    }


    /**
     * Decides by the pager's current page. For tabs 0 and 1, an empty location, ball type or
     * status list means the options are incomplete. In that case all three lists are cleared and
     * fetchFilterData is called with type -1, using dataType mytournaments for tab 0 and an empty
     * dataType for tab 1. Tab 2 checks only location and ball type and fetches with type 2. When
     * the current tab's lists are filled, or on tab 3, the filter screen opens directly.
     */
    public void onFilterAction() {

        if ((myLocationFilters.size() == 0 || myBallTypeFilters.size() == 0 || myStatusFilters.size() == 0)
                && pagerTournament.getCurrentItem() == 0) {
            myLocationFilters.clear();
            myBallTypeFilters.clear();
            myStatusFilters.clear();
            fetchFilterData(-1, "mytournaments");
        } else if ((allLocationFilters.size() == 0 || allBallTypeFilters.size() == 0 || allStatusFilters.size() == 0)
                && pagerTournament.getCurrentItem() == 1) {
            allLocationFilters.clear();
            allBallTypeFilters.clear();
            allStatusFilters.clear();
            fetchFilterData(-1, "");
        } else if ((upcomingLocationFilters.size() == 0 || upcomingBallTypeFilters.size() == 0)
                && pagerTournament.getCurrentItem() == 2) {
            upcomingLocationFilters.clear();
            upcomingBallTypeFilters.clear();
            upcomingStatusFilters.clear();
            fetchFilterData(2, "");
        } else {
            openFilter();
        }
    }

    /**
     * Sends the selected tab's three lists to TournamentFilterActivity; status choices are shown
     * for tabs 0 and 1 but not tab 2. On tab 3, no extras are added. Request code 501 is the code
     * that onActivityResult matches on.
     */
    public void openFilter() {
        Intent intent = new Intent(this, TournamentFilterActivity.class);
        if (selectedTab == 0) {
            intent.putExtra("extra_location", myLocationFilters);
            intent.putExtra("ball_type", myBallTypeFilters);
            intent.putExtra("extra_status", myStatusFilters);
            intent.putExtra("extra_is_show_status", true);
        } else if (selectedTab == 1) {
            intent.putExtra("extra_location", allLocationFilters);
            intent.putExtra("ball_type", allBallTypeFilters);
            intent.putExtra("extra_status", allStatusFilters);
            intent.putExtra("extra_is_show_status", true);
        } else if (selectedTab == 2) {
            intent.putExtra("extra_location", upcomingLocationFilters);
            intent.putExtra("ball_type", upcomingBallTypeFilters);
            intent.putExtra("extra_status", upcomingStatusFilters);
            intent.putExtra("extra_is_show_status", false);
        }


        startActivityForResult(intent, 501);
        overridePendingTransition(com.norvirex.norvirex.R.anim.activity_in, com.norvirex.norvirex.R.anim.activity_out);
    }

    public static void startSearchShowcase(TournamentActivity tabTournamentActivity, View view) {
        tabTournamentActivity.showSearchShowcase(view);
    }

    /**
     * Follows the same pattern as showFilterShowcase, using the search title and help text and a
     * TournamentSearchShowcaseListener for taps.
     */
    public final void showSearchShowcase(View view) {
        if (view == null) {
            return;
        }
        TournamentSearchShowcaseListener noButtonClickListener = new TournamentSearchShowcaseListener(this, view);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setStyle(0)
                .setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.search, new Object[0]))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.search_help, new Object[0]))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language, new Object[0]))
                .addClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, noButtonClickListener)
                .addClickListener(view.getId(), noButtonClickListener)
                .setCornerRadius((float) AppUtils.convertDpToPixels(this, 4));
        showcaseView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 501 && null != data) {

            TournamentFragment tabTournamentFragment = (TournamentFragment) tabAdapter.getCachedFragment(selectedTab);
            if (tabTournamentFragment != null && tabTournamentFragment.getActivity() != null) {
                applyFilterResult(data, selectedTab);

                if (selectedTab == 0) {
                    tabTournamentFragment.applyFilters(myLocationIds, myBallTypeNames, myStatusIds);
                } else if (selectedTab == 1) {
                    tabTournamentFragment.applyFilters(allLocationIds, allBallTypeNames, allStatusIds);
                } else if (selectedTab == 2) {
                    tabTournamentFragment.applyFilters(upcomingLocationIds, upcomingBallTypeNames, "2");
                }
            }

        }
    }

    /**
     * Replaces the tab's lists with those returned under extra_location, ball_type and
     * extra_status, then rebuilds the joined strings. The count is zeroed first because
     * buildIdList and buildNameList each add one per checked option. For example, two checked
     * locations, one ball type and no status on tab 0 give myFilterCount 3, which is pushed to the
     * badge. Tab 2 reads only location and ball type. The menu is rebuilt at the end, so
     * onCreateOptionsMenu redraws the count.
     */
    public final void applyFilterResult(Intent data, int selectedTab) {
        if (selectedTab == 0) {
            myFilterCount = 0;
            myLocationFilters = data.getParcelableArrayListExtra("extra_location");
            myBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
            myStatusFilters = data.getParcelableArrayListExtra("extra_status");
            myLocationIds = buildIdList(myLocationFilters, selectedTab);
            myBallTypeNames = buildNameList(myBallTypeFilters, selectedTab);
            myStatusIds = buildIdList(myStatusFilters, selectedTab);
            if (myFilterCount > 0) {
                updateBadgeCount(myFilterCount);
            } else {
                updateBadgeCount(0);
            }
        } else if (selectedTab == 1) {
            allFilterCount = 0;
            allLocationFilters = data.getParcelableArrayListExtra("extra_location");
            allBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
            allStatusFilters = data.getParcelableArrayListExtra("extra_status");

            allLocationIds = buildIdList(allLocationFilters, selectedTab);
            allBallTypeNames = buildNameList(allBallTypeFilters, selectedTab);
            allStatusIds = buildIdList(allStatusFilters, selectedTab);
            if (allFilterCount > 0) {
                updateBadgeCount(allFilterCount);
            } else {
                updateBadgeCount(0);
            }

        } else if (selectedTab == 2) {
            upcomingFilterCount = 0;
            upcomingLocationFilters = data.getParcelableArrayListExtra("extra_location");
            upcomingBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
            upcomingLocationIds = buildIdList(upcomingLocationFilters, selectedTab);
            upcomingBallTypeNames = buildNameList(upcomingBallTypeFilters, selectedTab);
            if (upcomingFilterCount > 0) {
                updateBadgeCount(upcomingFilterCount);
            } else {
                updateBadgeCount(0);
            }
        }
        invalidateOptionsMenu();
    }


    /**
     * Joins the names of checked models with commas in list order and adds one to the given tab's
     * badge count for each checked model. Returns null for a null or empty list, or when nothing
     * is checked. For example, names Tennis and Leather with only Leather checked give "Leather"
     * and one count. Tab values other than 0 to 2 join the names without counting.
     */
    public final String buildNameList(ArrayList<FilterModel> modelArrayList, int selectedTab) {
        String value = null;
        if (modelArrayList != null && modelArrayList.size() > 0) {
            for (int loop = 0; loop < modelArrayList.size(); loop++) {
                FilterModel model = modelArrayList.get(loop);
                if (model.isCheck()) {
                    if (selectedTab == 0) {
                        myFilterCount++;
                    } else if (selectedTab == 1) {
                        allFilterCount++;
                    } else if (selectedTab == 2) {
                        upcomingFilterCount++;
                    }

                    if (AppUtils.isEmptyString(value)) {
                        value = model.getName();
                    } else {
                        value = value + "," + model.getName();
                    }
                }
            }
        }
        return value;
    }

    /**
     * Works like buildNameList but joins the getId values. For example, checked ids 4 and 11 give
     * "4,11" and add two to the tab's count. loadDefaultCityFilter relies on this counting to seed
     * the badge counts.
     */
    public final String buildIdList(ArrayList<FilterModel> modelArrayList, int selectedTab) {
        String value = null;
        if (modelArrayList != null && modelArrayList.size() > 0) {
            for (int loop = 0; loop < modelArrayList.size(); loop++) {
                FilterModel model = modelArrayList.get(loop);
                if (model.isCheck()) {
                    if (selectedTab == 0) {
                        myFilterCount++;
                    } else if (selectedTab == 1) {
                        allFilterCount++;
                    } else if (selectedTab == 2) {
                        upcomingFilterCount++;
                    }
                    if (AppUtils.isEmptyString(value)) {
                        value = model.getId();
                    } else {
                        value = value + "," + model.getId();
                    }
                }
            }
        }
        return value;
    }

    /**
     * Does nothing until the menu has bound filterCountView. Otherwise
     * TournamentScoreBadgeRunnable is queued through runOnUiThread with the count, which runs it
     * at once when already on the UI thread.
     */
    public void updateBadgeCount(int count) {
        if (filterCountView != null) {
            runOnUiThread(new TournamentScoreBadgeRunnable(this, count));
        }
    }

    /**
     * Shows a progress dialog and queues the tournament filter data request under the name
     * player_filter_data, sending the device id and auth token. FilterDataCallback receives the
     * dialog along with dataType and type.
     */
    public void fetchFilterData(int type, final String dataType) {
        final Dialog dialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("player_filter_data", NorviRex.apiClient.getTournamentFilterData(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), type, dataType), new FilterDataCallback(this, dialog, dataType, type));
    }

    /**
     * Returns at once when pref_key_search_help is set. Otherwise the app bar is expanded with
     * animation and TournamentSearchHelpRunnable is posted 700 ms later. Any exception here is
     * printed and swallowed, so onCreate carries on.
     */
    public void showSearchHelp() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean("pref_key_search_help", false)) {
            return;
        }

        try {
            appBarLayout.setExpanded(true, true);
            new Handler().postDelayed(new TournamentSearchHelpRunnable(this), 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same gate and delay as showSearchHelp, keyed on pref_filter_help and posting
     * TournamentTabsRunnable.
     */
    public void showFilterHelp() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean("pref_filter_help", false)) {
            return;
        }
        try {
            appBarLayout.setExpanded(true, true);
            new Handler().postDelayed(new TournamentTabsRunnable(this), 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Set first because the menu rebuild triggered in refreshTabFragment reads selectedTab to
        // choose the badge count.
        selectedTab = tab.getPosition();
        pagerTournament.setCurrentItem(tab.getPosition());
        refreshTabFragment(tab.getPosition());
        // Filter help is offered on every tab except the first; TournamentTabsRunnable skips tab 3.
        if (tab.getPosition() > 0) {
            showFilterHelp();
        }
    }

    /**
     * filterActionView is null until the menu exists, so nothing is shown before then.
     */
    public void showFilterShowcaseIfAny() {
        if (filterActionView != null) {
            showFilterShowcase(filterActionView);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shows a dialog with information about tournaments.
     */
    public final void showInfoDialog() {
        // Only an OK button is given; the second button label is empty.
        DialogButtonListener mButtonListener = new DialogButtonListener(this);
        AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.tournament), getString(com.norvirex.norvirex.R.string.info_tournament), getString(com.norvirex.norvirex.R.string.btn_ok), "", mButtonListener, true);
    }
}
