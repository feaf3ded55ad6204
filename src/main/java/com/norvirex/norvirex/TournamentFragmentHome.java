/*
 * Shows tournament lists in four pager tabs and keeps a separate filter for the first three,
 * applying it to the matching tab's fragment. onCreateView builds the tabs, keeps every page alive
 * and seeds the all and upcoming tabs with the user's city. openFilterDialog either fetches filter
 * options through FilterOptionsCallback or opens TournamentFilterActivity for request 501.
 * onActivityResult then replaces that tab's lists, rebuilds its comma-joined strings and count
 * through joinChecked, updates the badge and applies the filter. Both guides share one
 * showcaseView, so showing one hides the other.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.tournament.TournamentFilterActivity;
import com.norvirex.norvirex.tournament.TournamentFragment;

import java.util.ArrayList;

import app.tournament.ui.TournamentPagerAdapter;
import app.ui.handlers.FilterOptionsCallback;
import app.ui.handlers.ShowSearchHelpTask;
import app.ui.handlers.ShowcaseClickListener;
import app.ui.handlers.TournamentFilterRunnable;
import app.ui.handlers.TournamentHomeClickListener;
import app.ui.handlers.TournamentHomeRunnable;
import app.ui.handlers.TournamentRegisterClickListener;
import app.ui.handlers.TournamentShowcaseListener;
import widget.popup.ShowcaseView;

/**
 * The tournaments tab of the home screen, with four tabs of its own: 0 my tournaments, 1 all,
 * 2 upcoming, 3 favourites. Tabs 0 to 2 keep their own filters (locations, ball types, statuses;
 * upcoming has no status choice), fetched from the server the first time the filter is opened;
 * the host's filter badge shows the current tab's checked count.
 */
public class TournamentFragmentHome extends Fragment implements TabLayout.OnTabSelectedListener {
    public ViewPager pagerTournament;
    public TabLayout tabLayoutTournament;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public RelativeLayout mainRel;
    public View vHide;
    public ShowcaseView showcaseView;
    public TournamentPagerAdapter tabAdapter;

    /**
     * Filter choices for tabs 0 to 2; an empty list means not fetched yet. onActivityResult
     * replaces a whole list with the one the filter screen returns.
     */
    public ArrayList<FilterModel> myLocations = new ArrayList<>(), myBallTypes = new ArrayList<>(), myStatuses = new ArrayList<>();
    public ArrayList<FilterModel> allLocations = new ArrayList<>(), allBallTypes = new ArrayList<>(), allStatuses = new ArrayList<>();
    public ArrayList<FilterModel> upcomingLocations = new ArrayList<>(), upcomingBallTypes = new ArrayList<>(), upcomingStatuses = new ArrayList<>();
    /** Comma-joined checked ids (names for ball types) per tab; null when nothing is checked. */
    public String myLocationIds, myBallTypeNames, myStatusIds;
    public String allLocationIds, allBallTypeNames, allStatusIds;
    /**
     * Upcoming keeps no status string; its filter always applies the fixed status "2".
     */
    public String upcomingLocationIds, upcomingBallTypeNames;
    /**
     * Checked counts behind the badge. joinChecked only adds to them, so each must be zeroed
     * before its tab's strings are rebuilt.
     */
    public int myFilterCount = 0, allFilterCount = 0, upcomingFilterCount = 0;
    /**
     * The tab last reported to onTabSelected, starting at 0. openFilterScreen and onActivityResult
     * go by it, while openFilterDialog reads the pager.
     */
    public int selectedTab = 0;
    public int cityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tournament, container, false);
        pagerTournament = view.findViewById(R.id.pagerTournament);
        tabLayoutTournament = view.findViewById(R.id.tabLayoutTournament);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        mainRel = view.findViewById(R.id.mainLayoutForTab);
        vHide = view.findViewById(R.id.layoutNoInternet);
        // The host activity shows the title and menu.
        appBarLayout.setVisibility(View.GONE);
        // The no-internet layout stays hidden unless the check below finds no network.
        vHide.setVisibility(View.GONE);
        Button btnRetry = view.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new TournamentHomeClickListener(this));
        TextView btnContact = view.findViewById(R.id.btn_contact);
        btnContact.setOnClickListener(new TournamentRegisterClickListener(this));
        // Connectivity is checked once, when the view is built.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            mainRel.setVisibility(View.GONE);
            vHide.setVisibility(View.VISIBLE);
        }

        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.my_tournaments)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.all_tournaments)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.upcoming)));
        tabLayoutTournament.addTab(tabLayoutTournament.newTab().setText(getString(R.string.fav_tournaments)));
        tabLayoutTournament.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabAdapter = new TournamentPagerAdapter(getChildFragmentManager(), tabLayoutTournament.getTabCount());
        // A limit equal to the four tabs keeps every page's fragment alive, so switching tabs does
        // not destroy and recreate them.
        pagerTournament.setOffscreenPageLimit(tabLayoutTournament.getTabCount());
        pagerTournament.setAdapter(tabAdapter);
        pagerTournament.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutTournament));
        loadDefaultCityFilter();
        // Added after the tabs, so the automatic selection of the first tab inside addTab does not
        // reach onTabSelected.
        tabLayoutTournament.addOnTabSelectedListener(this);
        return view;
    }

    /**
     * The all and upcoming tabs start filtered by the user's city (the saved city when nobody is
     * signed in); the lists stay empty, so the first filter tap fetches the full filter data.
     */
    public final void loadDefaultCityFilter() {
        User user = NorviRex.getInstance().getCurrentUser();
        // A signed-in user's city wins; otherwise the saved "pref_city_id" is used.
        cityId = user != null ? user.getCityId() : PrefsHelper.getInstance(getActivity(), PrefKeys.PREF_NAME).getInteger("pref_city_id");
        FilterModel city = new FilterModel();
        city.setId(String.valueOf(cityId));
        city.setName(String.valueOf(NorviRex.appManager.getCityName(cityId)));
        city.setCheck(true);
        // Adding the checked city and building its string sets, for city 12, allLocationIds to
        // "12" and allFilterCount to 1; the upcoming tab gets the same.
        allLocations.add(city);
        allLocationIds = buildIdList(allLocations, 1);
        allLocations.clear();
        upcomingLocations.add(city);
        upcomingLocationIds = buildIdList(upcomingLocations, 2);
        upcomingLocations.clear();
    }

    public void selectMyTournamentsTab() {
        if (pagerTournament != null) {
            // Does nothing before onCreateView has found the pager.
            pagerTournament.setCurrentItem(0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        // Moves the pager, posts TournamentHomeRunnable to run after this callback and shows the
        // new tab's count on the badge.
        pagerTournament.setCurrentItem(selectedTab);
        new Handler().post(new TournamentHomeRunnable(this));
        updateBadge();
        // Only tabs 1 and 2 offer the filter guide.
        if (selectedTab > 0 && selectedTab < 3) {
            showFilterHelp();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tab 1 re-applies its filters, tab 2 its filters with status "2"; tabs 0 and 3 reload.
     */
    public static void refreshTabFragment(TournamentFragmentHome home, int position) {
        // Every cached page is cast to TournamentFragment. A page not yet created, or one without
        // an activity, is skipped.
        TournamentFragment fragment = (TournamentFragment) home.tabAdapter.getCachedFragment(position);
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (position == 1) {
            fragment.applyFilters(home.allLocationIds, home.allBallTypeNames, home.allStatusIds);
        } else if (position == 2) {
            fragment.applyFilters(home.upcomingLocationIds, home.upcomingBallTypeNames, "2");
        } else {
            fragment.reloadData();
        }
    }

    /**
     * The host's filter action: opens the filter once the current tab's lists are filled, and
     * fetches them first otherwise. Favourites have no filter.
     */
    public void openFilterDialog() {
        // Uses the pager's page rather than selectedTab.
        int tab = pagerTournament.getCurrentItem();
        // If any of the tab's lists is empty, all of them are cleared and fetched again; locations
        // filled but statuses empty still refetches all three. Type -1 with "mytournaments" asks
        // for this tab's data, and -1 with "" asks for the all tab's.
        if (tab == 0 && (myLocations.isEmpty() || myBallTypes.isEmpty() || myStatuses.isEmpty())) {
            myLocations.clear();
            myBallTypes.clear();
            myStatuses.clear();
            fetchFilterData(-1, "mytournaments");
        } else if (tab == 1 && (allLocations.isEmpty() || allBallTypes.isEmpty() || allStatuses.isEmpty())) {
            allLocations.clear();
            allBallTypes.clear();
            allStatuses.clear();
            fetchFilterData(-1, "");
        } else if (tab == 2 && (upcomingLocations.isEmpty() || upcomingBallTypes.isEmpty())) {
            upcomingLocations.clear();
            upcomingBallTypes.clear();
            fetchFilterData(2, "");
        } else if (tab < 3) {
            openFilterScreen();
        }
    }

    public void fetchFilterData(int type, String dataType) {
        // The progress dialog is handed to FilterOptionsCallback along with dataType and type. All
        // three tabs enqueue under the tag "player_filter_data".
        Dialog dialog = AppUtils.showProgress(getActivity(), true);
        ApiCallManager.enqueue("player_filter_data", NorviRex.apiClient.getTournamentFilterData(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), type, dataType), new FilterOptionsCallback(this, dialog, dataType, type));
    }

    /** Upcoming sends its status list without offering it; request 501 brings the result back. */
    public void openFilterScreen() {
        Intent intent = new Intent(getActivity(), TournamentFilterActivity.class);
        // Any tab other than 0 or 1 gets the upcoming lists, with the status choice hidden.
        if (selectedTab == 0) {
            intent.putExtra("extra_location", myLocations).putExtra("ball_type", myBallTypes).putExtra("extra_status", myStatuses).putExtra("extra_is_show_status", true);
        } else if (selectedTab == 1) {
            intent.putExtra("extra_location", allLocations).putExtra("ball_type", allBallTypes).putExtra("extra_status", allStatuses).putExtra("extra_is_show_status", true);
        } else {
            intent.putExtra("extra_location", upcomingLocations).putExtra("ball_type", upcomingBallTypes).putExtra("extra_status", upcomingStatuses).putExtra("extra_is_show_status", false);
        }
        startActivityForResult(intent, 501);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, another request or missing data leaves filters, counts and badge
        // unchanged.
        if (resultCode != Activity.RESULT_OK || requestCode != 501 || data == null) {
            return;
        }
        if (selectedTab == 0) {
            // For example, 2 locations, 1 ball type and 1 status checked bring myFilterCount back
            // to 4 after the three builds below.
            myFilterCount = 0;
            // The returned lists replace the old ones. A missing extra gives null, which
            // joinChecked turns into a null string and no count.
            myLocations = data.getParcelableArrayListExtra("extra_location");
            myBallTypes = data.getParcelableArrayListExtra("ball_type");
            myStatuses = data.getParcelableArrayListExtra("extra_status");
            myLocationIds = buildIdList(myLocations, 0);
            myBallTypeNames = buildNameList(myBallTypes, 0);
            myStatusIds = buildIdList(myStatuses, 0);
        } else if (selectedTab == 1) {
            allFilterCount = 0;
            allLocations = data.getParcelableArrayListExtra("extra_location");
            allBallTypes = data.getParcelableArrayListExtra("ball_type");
            allStatuses = data.getParcelableArrayListExtra("extra_status");
            allLocationIds = buildIdList(allLocations, 1);
            allBallTypeNames = buildNameList(allBallTypes, 1);
            allStatusIds = buildIdList(allStatuses, 1);
        } else if (selectedTab == 2) {
            upcomingFilterCount = 0;
            upcomingLocations = data.getParcelableArrayListExtra("extra_location");
            // The upcoming status list is not read back.
            upcomingBallTypes = data.getParcelableArrayListExtra("ball_type");
            upcomingLocationIds = buildIdList(upcomingLocations, 2);
            upcomingBallTypeNames = buildNameList(upcomingBallTypes, 2);
        }
        updateBadge();
        // Only the current tab's fragment gets the new filters, and only if it exists and is
        // attached.
        TournamentFragment fragment = (TournamentFragment) tabAdapter.getCachedFragment(selectedTab);
        if (fragment != null && fragment.getActivity() != null) {
            if (selectedTab == 0) {
                fragment.applyFilters(myLocationIds, myBallTypeNames, myStatusIds);
            } else if (selectedTab == 1) {
                fragment.applyFilters(allLocationIds, allBallTypeNames, allStatusIds);
            } else if (selectedTab == 2) {
                fragment.applyFilters(upcomingLocationIds, upcomingBallTypeNames, "2");
            }
        }
    }

    public final int filterCountOf(int tab) {
        // Favourites and any other index count 0.
        return tab == 0 ? myFilterCount : tab == 1 ? allFilterCount : tab == 2 ? upcomingFilterCount : 0;
    }

    public final void updateBadge() {
        // The badge exists only when the host is NewsFeedActivity; invalidateOptionsMenu rebuilds
        // its menu so the new count shows.
        if (getActivity() instanceof NewsFeedActivity) {
            ((NewsFeedActivity) getActivity()).setTabBadge(filterCountOf(selectedTab));
            getActivity().invalidateOptionsMenu();
        }
    }

    /** Checked names joined with commas; each adds 1 to the tab's count; null when none. */
    public final String buildNameList(ArrayList<FilterModel> list, int tab) {
        return joinChecked(list, tab, true);
    }

    /** Checked ids joined with commas; each adds 1 to the tab's count; null when none. */
    public final String buildIdList(ArrayList<FilterModel> list, int tab) {
        return joinChecked(list, tab, false);
    }

    public final String joinChecked(ArrayList<FilterModel> list, int tab, boolean byName) {
        // For [id 3 checked, id 5 unchecked, id 9 checked] on tab 1, the result is "3,9" and
        // allFilterCount grows by 2. A tab outside 0 to 2 joins the same ids but counts nothing,
        // and an empty or all-unchecked list gives null.
        String value = null;
        if (list == null) {
            return null;
        }
        for (FilterModel model : list) {
            if (model.isCheck()) {
                if (tab == 0) {
                    myFilterCount++;
                } else if (tab == 1) {
                    allFilterCount++;
                } else if (tab == 2) {
                    upcomingFilterCount++;
                }
                String part = byName ? model.getName() : model.getId();
                // The first part starts the string, since value is null until then; later parts
                // are appended after a comma.
                value = AppUtils.isEmptyString(value) ? part : value + "," + part;
            }
        }
        return value;
    }

    /** The search guide, once; the flag is stored by the task. */
    public void showSearchHelp() {
        // Already seen, so nothing is scheduled.
        if (PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).getBoolean("pref_key_search_help", false)) {
            return;
        }
        // After 700 ms, ShowSearchHelpTask runs on this thread's looper.
        new Handler().postDelayed(new ShowSearchHelpTask(this), 700);
    }

    /** The filter guide, once; the flag is stored by the runnable. */
    public void showFilterHelp() {
        if (PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).getBoolean("pref_filter_help", false)) {
            return;
        }
        // Same 700 ms delay for the filter guide.
        new Handler().postDelayed(new TournamentFilterRunnable(this), 700);
    }

    public static void showSearchShowcaseFor(TournamentFragmentHome home, View view) {
        // Quietly skipped without a target, or once the fragment has no activity.
        if (view == null || home.getActivity() == null) {
            return;
        }
        // Hides any guide already shown, so only one overlay is up at a time.
        if (home.showcaseView != null) {
            home.showcaseView.hide();
        }
        // One listener serves both the language label and the highlighted target.
        ShowcaseClickListener listener = new ShowcaseClickListener(home, view);
        home.showcaseView = new ShowcaseView(home.getActivity(), view);
        // Title, description and language label come from localized strings, and the highlight
        // padding is 4 dp converted to pixels for this screen.
        home.showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(home.getActivity(), R.string.search))
                .setDescription(AppUtils.getLocalizedString(home.getActivity(), R.string.search_help))
                .setLanguageText(AppUtils.getLocalizedString(home.getActivity(), R.string.guide_language))
                .setClickListenerOnView(R.id.tvShowCaseLanguage, listener).setTargetClickListener(view.getId(), listener)
                .setHighlightPadding(AppUtils.convertDpToPixel(home.getActivity(), 4));
        home.showcaseView.show();
    }

    public static void showFilterShowcaseFor(TournamentFragmentHome home, View view) {
        if (view == null || home.getActivity() == null) {
            return;
        }
        if (home.showcaseView != null) {
            home.showcaseView.hide();
        }
        // Same steps as the search guide, with the filter texts and with
        // TournamentShowcaseListener on both the label and the target.
        TournamentShowcaseListener listener = new TournamentShowcaseListener(home, view);
        home.showcaseView = new ShowcaseView(home.getActivity(), view);
        home.showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(home.getActivity(), R.string.filter_title))
                .setDescription(AppUtils.getLocalizedString(home.getActivity(), R.string.filter_help))
                .setLanguageText(AppUtils.getLocalizedString(home.getActivity(), R.string.guide_language))
                .setClickListenerOnView(R.id.tvShowCaseLanguage, listener).setTargetClickListener(view.getId(), listener)
                .setHighlightPadding(AppUtils.convertDpToPixel(home.getActivity(), 4));
        home.showcaseView.show();
    }
}
