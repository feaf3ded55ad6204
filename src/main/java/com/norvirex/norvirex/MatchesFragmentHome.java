/*
 * Hosts a four-tab match list (my matches, live, upcoming, past) as a ViewPager kept in step with
 * a TabLayout, with each page a child fragment. For each tab it keeps the filter option lists,
 * comma-joined selections and a count of checked options. The filter action either fetches the
 * filter options for the current tab or opens MatchFilterActivity with request 501. That result
 * goes through applyFilterResult into the tab's text fields, which are then passed to the tab
 * fragment's load call. selectTab records currentTab, which the filter builders and
 * onActivityResult read, so it must run before a filter result is applied to the right tab.
 * Activity results, permission results and saved state are also passed on to the visible page, and
 * one-time showcase guides highlight the search and filter controls.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.matches.MatchFilterActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.NewsFeedOpenListener;
import app.ui.handlers.MatchesFilterApiCallback;
import app.ui.handlers.MatchesHomeHelpRunnable;
import app.ui.handlers.MatchesHomeFilterShowcaseListener;
import app.ui.handlers.MatchesHomeSearchHelpRunnable;
import app.ui.handlers.MatchesShowcaseDismissListener;
import app.ui.handlers.MatchesStartMatchClickListener;
import app.ui.handlers.MatchesHomeRefreshTask;
import app.ui.handlers.MatchesPagerAdapter;
import app.ui.handlers.AnalyticsHelper;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchesFragmentHome extends Fragment implements TabLayout.OnTabSelectedListener {

  @BindView(R.id.pagerMatches)
  public ViewPager viewPager;
  @BindView(R.id.tabLayoutMatches)
  public TabLayout tabLayoutMatches;
  @BindView(R.id.fabStartMatch)
  public FloatingActionButton fabStartMatch;
  @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
  public LinearLayout layoutNoInternet;
  @BindView(com.norvirex.fcl.R.id.mainLayoutForTab)
  public RelativeLayout layoutForTab;
  @BindView(com.norvirex.fcl.R.id.app_bar_layout)
  public AppBarLayout appBarLayout;
  @BindView(com.norvirex.fcl.R.id.toolbar)
  public Toolbar toolbar;
  @BindView(com.norvirex.fcl.R.id.collapsing_toolbar)
  public CollapsingToolbarLayout collapsing_toolbar;
  @BindView(R.id.lnr_top)
  public LinearLayout lnr_top;
  @BindView(R.id.btnRegister)
  public TextView btnRegister;
  /**
   * Only key 0 is filled in the code shown.
   */
  public HashMap<Integer, String> titles = new HashMap<>();
  public String searchQuery = "";
  /**
   * Option lists returned by the filter screen, one set per tab. An empty list makes
   * onFilterClicked fetch the options again instead of opening the filter screen.
   */
  public ArrayList<FilterModel> myMatchesTournamentFilters = new ArrayList<>(), myMatchesBallTypeFilters = new ArrayList<>(), myMatchesMatchTypeFilters = new ArrayList<>(), myMatchesLocationFilters = new ArrayList<>();
  public ArrayList<FilterModel> liveBallTypeFilters = new ArrayList<>(), liveMatchTypeFilters = new ArrayList<>(), liveLocationFilters = new ArrayList<>();
  public ArrayList<FilterModel> upcomingBallTypeFilters = new ArrayList<>(), upcomingMatchTypeFilters = new ArrayList<>(), upcomingLocationFilters = new ArrayList<>();
  public ArrayList<FilterModel> pastBallTypeFilters = new ArrayList<>(), pastMatchTypeFilters = new ArrayList<>(), pastLocationFilters = new ArrayList<>();
  public MatchesPagerAdapter pagerAdapter;
  /**
   * Comma-joined ids (ball type: names) of the checked options, passed to the tab fragments' load
   * calls. Null means nothing is checked.
   */
  public String myMatchesLocationText = null;
  public String myMatchesTournamentText = null;
  public String myMatchesBallTypeText = null;
  public String myMatchesMatchTypeText = null;
  public String liveLocationText = null;
  public String liveBallTypeText = null;
  public String liveMatchTypeText = null;
  public String upcomingLocationText = null;
  public String upcomingBallTypeText = null;
  public String upcomingMatchTypeText = null;
  public String pastLocationText = null;
  public String pastBallTypeText = null;
  public String pastMatchTypeText = null;
  /**
   * Number of checked options across all lists of a tab, rebuilt on each filter result. It drives
   * the badge and decides whether reselecting a tab reloads it.
   */
  public int myMatchesFilterCount = 0;
  public int liveFilterCount = 0;
  public int upcomingFilterCount = 0;
  public int pastFilterCount = 0;
  /**
   * Cached page fragments. Null means selectTab still has to fetch the fragment from the adapter,
   * and that first fetch always triggers a load.
   */
  public MatchesLiveFragment liveFragment;
  public MatchesMyMatchesFragment myMatchesFragment;
  public MatchesUpcomingFragment upcomingFragment;
  public MatchesPastFragment pastFragment;
  public ShowcaseView showcaseView;
  public boolean isNotFirstTab = false;
  public int tabIndex;
  public int currentTab = 0;
  /**
   * Read only in selectTab, for tab 0.
   */
  public boolean isTopLayoutHidden = false;

  public MatchesFragmentHome() {
  }

  public void showFilterHelp() {

    // The flag is read but not written here, so the guide is scheduled on each call until the flag
    // is set elsewhere.
    if (PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).getBoolean("pref_filter_help", false)) {
      return;
    }

    try {

      // The app bar is expanded with animation first, and the runnable is posted 100 ms later on
      // this thread's looper.
      appBarLayout.setExpanded(true, true);
      Handler handlerShowCase = new Handler();
      handlerShowCase.postDelayed(new MatchesHomeHelpRunnable(this), 100);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showSearchHelp() {
    if (PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).getBoolean("pref_key_search_help", false)) {
      return;
    }

    try {

      appBarLayout.setExpanded(true, true);
      Handler handlerShowCase = new Handler();
      handlerShowCase.postDelayed(new MatchesHomeSearchHelpRunnable(this), 100);
      // The flag is stored as soon as the guide is scheduled, so the search guide is shown at most
      // once.
      PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREFS).putBoolean("pref_key_search_help", true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Dismiss guide.
   */
  public void dismissGuide() {
    if (showcaseView != null) {
      showcaseView.hide();
    }
  }

  /**
   * Tab 0 needs a logged-in user. On any tab, an empty option list means the options have not been
   * fetched yet, so they are loaded instead of opening the filter screen. For example, on the live
   * tab (index 1) with liveLocationFilters empty, this calls loadMatches(1). Tab 0 also requires
   * the tournament list.
   */
  public void onFilterClicked() {
    if (viewPager == null) {
      return;
    }
    if (viewPager.getCurrentItem() == 0 && NorviRex.getInstance().isLoggedOut()) {
      AppUtils.showToast(getActivity(), getString(R.string.please_login_msg), 3, false);
      return;
    }

    if ((myMatchesLocationFilters.size() == 0 || myMatchesTournamentFilters.size() == 0 || myMatchesMatchTypeFilters.size() == 0 || myMatchesBallTypeFilters.size() == 0) && viewPager.getCurrentItem() == 0) {
      loadCurrentTabMatches();
    } else if ((liveLocationFilters.size() == 0 || liveMatchTypeFilters.size() == 0 || liveBallTypeFilters.size() == 0) && viewPager.getCurrentItem() == 1) {
      loadCurrentTabMatches();
    } else if ((upcomingLocationFilters.size() == 0 || upcomingMatchTypeFilters.size() == 0 || upcomingBallTypeFilters.size() == 0) && viewPager.getCurrentItem() == 2) {
      loadCurrentTabMatches();
    } else if ((pastLocationFilters.size() == 0 || pastMatchTypeFilters.size() == 0 || pastBallTypeFilters.size() == 0) && viewPager.getCurrentItem() == 3) {
      loadCurrentTabMatches();
    } else {
      startFilterActivity();
    }
  }

  public void openFilterDialog() {
    onFilterClicked();
  }

  public void resetToFirstTab() {


    // Skipped before the view is bound or when the fragment is detached.
    if (viewPager == null || !isAdded()) {
      return;
    }


    viewPager.setCurrentItem(0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Rebuild the pager so its fragments reload
      case 7: {
        // Replacing the adapter rebuilds the pages. The offscreen limit is 4 for logged-in users
        // and 3 otherwise.
        pagerAdapter = new MatchesPagerAdapter(getChildFragmentManager(), tabLayoutMatches.getTabCount());
        if (!NorviRex.getInstance().isLoggedOut()) {
          viewPager.setOffscreenPageLimit(4);
        } else {
          viewPager.setOffscreenPageLimit(3);
        }
        viewPager.setAdapter(pagerAdapter);
        // Clearing the cache makes the next selectTab fetch the new fragments and load them.
        myMatchesFragment = null;
        liveFragment = null;
        upcomingFragment = null;
        pastFragment = null;

        break;
      }

      // Result of the filter screen started in startFilterActivity. The cached fragment for
      // currentTab is cleared, the filters are applied, and the page reloads at once only if it is
      // attached and visible.
      case 501: {
        Logger.debug("onActivityResult", "player profile");

        if (data != null) {
          Logger.log("position = " + currentTab);
          if (currentTab == 0) {
            myMatchesFragment = null;
            applyFilterResult(data);
            // The cast assumes the adapter puts the my-matches fragment at 0, live at 1, upcoming
            // at 2 and past at 3. Any other order throws ClassCastException.
            MatchesMyMatchesFragment frag = (MatchesMyMatchesFragment) pagerAdapter.getFragmentAt(currentTab);
            if (frag != null && frag.getActivity() != null && frag.isVisible()) {
              frag.loadMatchesDelayed(myMatchesLocationText, myMatchesTournamentText, myMatchesBallTypeText, myMatchesMatchTypeText);
            }
          } else if (currentTab == 1) {
            liveFragment = null;
            applyFilterResult(data);

            MatchesLiveFragment frag = (MatchesLiveFragment) pagerAdapter.getFragmentAt(currentTab);
            if (frag != null && frag.getActivity() != null && frag.isVisible()) {
              frag.scheduleLoad(liveLocationText, liveBallTypeText, liveMatchTypeText, true);
            }

          } else if (currentTab == 2) {
            upcomingFragment = null;
            applyFilterResult(data);

            MatchesUpcomingFragment frag = (MatchesUpcomingFragment) pagerAdapter.getFragmentAt(currentTab);
            if (frag != null && frag.getActivity() != null && frag.isVisible()) {
              frag.loadMatchesDelayed(upcomingLocationText, upcomingBallTypeText, upcomingMatchTypeText, true);
            }

          } else if (currentTab == 3) {
            pastFragment = null;
            applyFilterResult(data);

            MatchesPastFragment frag = (MatchesPastFragment) pagerAdapter.getFragmentAt(currentTab);
            if (frag != null && frag.getActivity() != null && frag.isVisible()) {
              frag.loadMatchesDelayed(pastLocationText, pastBallTypeText, pastMatchTypeText, true);
            }
          }
        }
      }
      break;

      case 99: {
        // Only the page currently shown receives these results, and only while it is visible.
        Fragment frag = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (frag != null && frag.isVisible()) {
          frag.onActivityResult(requestCode, resultCode, data);
        }
      }
      break;

      case 1794:
      case 1793: {

        Fragment frag = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (frag != null && frag.isVisible()) {
          frag.onActivityResult(requestCode, resultCode, data);
        }
      }
      break;

      case 4: {
        Logger.debug("MatchesFragmentHome", "onActivityResult");
        if (data != null) {
          // Unlike the codes above, code 4 is delivered to every child fragment, not only the
          // current page.
          List<Fragment> fragmentList = getChildFragmentManager().getFragments();
          for (Fragment fragment : fragmentList) {
            if (fragment != null) {
              fragment.onActivityResult(requestCode, resultCode, data);
            }
          }
        }
      }
      break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_matches, container, false);
    // The @BindView fields are usable only after this bind.
    ButterKnife.bind(this, view);

    // The no-internet layout and collapsing toolbar start hidden, and the top strip starts
    // visible.
    layoutNoInternet.setVisibility(View.GONE);
    collapsing_toolbar.setVisibility(View.GONE);
    lnr_top.setVisibility(View.VISIBLE);

    btnRegister.setOnClickListener(new NewsFeedOpenListener(MatchesFragmentHome.this));
    return view;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // pagerAdapter is created in setupTabs from onViewCreated, so this assumes the view has been
    // created.
    Fragment frag = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
    if (frag != null && frag.isVisible()) {
      frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Guarded because state can be saved before setupTabs has created the adapter.
    if (pagerAdapter != null) {
      Fragment frag = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
      if (frag != null && frag.isVisible()) {
        frag.onSaveInstanceState(outState);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupTabs();
  }

  public void setupTabs() {
    //Setting tab titles
    tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_my_matches).toUpperCase()));
    tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_live_matches).toUpperCase()));
    tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_Upcoming_matches).toUpperCase()));
    tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(getString(R.string.fr_past_matches).toUpperCase()));


    tabLayoutMatches.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayoutMatches.setTabGravity(TabLayout.GRAVITY_FILL);

    //Initializing viewPager
    pagerAdapter = new MatchesPagerAdapter(getChildFragmentManager(), tabLayoutMatches.getTabCount());
    // With four pages, a limit of 4 keeps every page alive, so getFragmentAt can return a fragment
    // for any tab.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(pagerAdapter);

    //Keeping the selected tab in sync with page swipes
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMatches));

    // The starting tab comes from the host activity's intent extra "position" and defaults to 0.
    int position = getActivity().getIntent().getIntExtra("position", 0);

    viewPager.setCurrentItem(position);
    // The tab listener is registered after the initial setCurrentItem, so that first move does not
    // call onTabSelected. The refresh task posted 500 ms later receives the start position
    // instead.
    tabLayoutMatches.addOnTabSelectedListener(this);
    fabStartMatch.setVisibility(View.GONE);

    fabStartMatch.setOnClickListener(new MatchesStartMatchClickListener(MatchesFragmentHome.this));

    titles.put(0, getString(R.string.title_matches));

    final int finalPosition = position;

    Handler handler = new Handler();
    handler.postDelayed(new MatchesHomeRefreshTask(MatchesFragmentHome.this, finalPosition), 500);

    try {
      // Analytics failures are caught so they cannot break tab setup.
      AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Matches_Bottom_Navigate");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void loadCurrentTabMatches() {
    loadMatches(viewPager.getCurrentItem());
  }

  public final void startFilterActivity() {
    // Only the current tab's lists are sent, and only tab 0 sends tournaments. Request 501 routes
    // the result back to applyFilterResult through onActivityResult.
    Intent intentFilter = new Intent(getActivity(), MatchFilterActivity.class);

    if (viewPager.getCurrentItem() == 0) {
      intentFilter.putExtra("location", myMatchesLocationFilters);
      intentFilter.putExtra("ball_type", myMatchesBallTypeFilters);
      intentFilter.putExtra("match_type", myMatchesMatchTypeFilters);
      intentFilter.putExtra("tournaments", myMatchesTournamentFilters);
    } else if (viewPager.getCurrentItem() == 1) {
      intentFilter.putExtra("location", liveLocationFilters);
      intentFilter.putExtra("ball_type", liveBallTypeFilters);
      intentFilter.putExtra("match_type", liveMatchTypeFilters);
    } else if (viewPager.getCurrentItem() == 2) {
      intentFilter.putExtra("location", upcomingLocationFilters);
      intentFilter.putExtra("ball_type", upcomingBallTypeFilters);
      intentFilter.putExtra("match_type", upcomingMatchTypeFilters);
    } else if (viewPager.getCurrentItem() == 3) {
      intentFilter.putExtra("location", pastLocationFilters);
      intentFilter.putExtra("ball_type", pastBallTypeFilters);
      intentFilter.putExtra("match_type", pastMatchTypeFilters);
    }
    startActivityForResult(intentFilter, 501);
    getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
  }

  /**
   * Joins the names of checked items with commas and adds one to the current tab's count per
   * checked item. For example, A (checked), B (unchecked) and C (checked) give "A,C" and add 2. A
   * null or empty list, or one with nothing checked, returns null.
   */
  public final String buildSelectedNames(ArrayList<FilterModel> list) {
    String result = null;

    if (list != null && list.size() > 0) {
      FilterModel item;

      for (int n = 0; n < list.size(); n++) {
        item = list.get(n);

        if (item.isCheck()) {
          if (currentTab == 0) {
            myMatchesFilterCount++;
          } else if (currentTab == 1) {
            liveFilterCount++;
          } else if (currentTab == 2) {
            upcomingFilterCount++;
          } else if (currentTab == 3) {
            pastFilterCount++;
          }

          if (AppUtils.isEmptyString(result))
            result = item.getName();
          else
            result = result + "," + item.getName();
        }
      }
    }
    return result;
  }

  /**
   * Same as buildSelectedNames but joins ids. The tab-0 increment is a separate if, yet currentTab
   * matches only one branch, so exactly one count rises per checked item.
   */
  public final String buildSelectedIds(ArrayList<FilterModel> list) {
    String result = null;

    if (list != null && list.size() > 0) {
      FilterModel item;

      for (int n = 0; n < list.size(); n++) {
        item = list.get(n);

        if (item.isCheck()) {

          if (currentTab == 0) {
            myMatchesFilterCount++;
          }

          if (currentTab == 1) {
            liveFilterCount++;
          } else if (currentTab == 2) {
            upcomingFilterCount++;
          } else if (currentTab == 3) {
            pastFilterCount++;
          }

          if (AppUtils.isEmptyString(result))
            result = item.getId();
          else
            result = result + "," + item.getId();
        }
      }
    }
    return result;
  }

  /**
   * To apply filter and get filtered result from tournament, location, ball type and match type
   *
   * @param data Intent
   */
  public final void applyFilterResult(Intent data) {
    // The count is reset before the builders run, so it holds only this result's checked options.
    // For example, 2 locations and 1 ball type give a badge of 3. Location, tournament and match
    // type are joined by id, and ball type by name. The location list is read from
    // "extra_location".
    if (currentTab == 0) {
      myMatchesFilterCount = 0;
      myMatchesLocationFilters = data.getParcelableArrayListExtra("extra_location");
      myMatchesBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
      myMatchesMatchTypeFilters = data.getParcelableArrayListExtra("match_type");
      myMatchesTournamentFilters = data.getParcelableArrayListExtra("tournaments");

      myMatchesLocationText = buildSelectedIds(myMatchesLocationFilters);
      myMatchesTournamentText = buildSelectedIds(myMatchesTournamentFilters);
      myMatchesBallTypeText = buildSelectedNames(myMatchesBallTypeFilters);
      myMatchesMatchTypeText = buildSelectedIds(myMatchesMatchTypeFilters);

      // Assumes the host activity is a NewsFeedActivity. A zero count clears the badge.
      if (myMatchesFilterCount > 0) {
        ((NewsFeedActivity) getActivity()).setTabBadge(myMatchesFilterCount);
      } else {
        ((NewsFeedActivity) getActivity()).setTabBadge(0);
      }
    } else if (currentTab == 1) {
      liveFilterCount = 0;
      liveLocationFilters = data.getParcelableArrayListExtra("extra_location");
      liveBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
      liveMatchTypeFilters = data.getParcelableArrayListExtra("match_type");

      liveLocationText = buildSelectedIds(liveLocationFilters);
      liveBallTypeText = buildSelectedNames(liveBallTypeFilters);
      liveMatchTypeText = buildSelectedIds(liveMatchTypeFilters);

      if (liveFilterCount > 0) {
        ((NewsFeedActivity) getActivity()).setTabBadge(liveFilterCount);
      } else {
        ((NewsFeedActivity) getActivity()).setTabBadge(0);
      }
    } else if (currentTab == 2) {
      upcomingFilterCount = 0;
      upcomingLocationFilters = data.getParcelableArrayListExtra("extra_location");
      upcomingBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
      upcomingMatchTypeFilters = data.getParcelableArrayListExtra("match_type");

      upcomingLocationText = buildSelectedIds(upcomingLocationFilters);
      upcomingBallTypeText = buildSelectedNames(upcomingBallTypeFilters);
      upcomingMatchTypeText = buildSelectedIds(upcomingMatchTypeFilters);

      if (upcomingFilterCount > 0) {
        ((NewsFeedActivity) getActivity()).setTabBadge(upcomingFilterCount);
      } else {
        ((NewsFeedActivity) getActivity()).setTabBadge(0);
      }
    } else if (currentTab == 3) {
      pastFilterCount = 0;

      pastLocationFilters = data.getParcelableArrayListExtra("extra_location");
      pastBallTypeFilters = data.getParcelableArrayListExtra("ball_type");
      pastMatchTypeFilters = data.getParcelableArrayListExtra("match_type");

      pastLocationText = buildSelectedIds(pastLocationFilters);
      pastBallTypeText = buildSelectedNames(pastBallTypeFilters);
      pastMatchTypeText = buildSelectedIds(pastMatchTypeFilters);

      if (pastFilterCount > 0) {
        ((NewsFeedActivity) getActivity()).setTabBadge(pastFilterCount);
      } else {
        ((NewsFeedActivity) getActivity()).setTabBadge(0);
      }
    }

    // Rebuilds the options menu so it reflects the new filters.
    getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Keeps the pager on the tapped tab. The filter guide is offered only for tabs after the
    // first.
    viewPager.setCurrentItem(tab.getPosition());

    getActivity().invalidateOptionsMenu();
    selectTab(tab.getPosition());
    if (tab.getPosition() > 0) {
      showFilterHelp();
    }
  }

  /**
   * Records currentTab, which the filter builders and onActivityResult depend on. The first time a
   * tab is selected its fragment is fetched and loaded. After that it reloads only if the tab has
   * active filters, so reselecting the live tab with liveFilterCount 0 does nothing. The top strip
   * is shown by default, and only tab 0 applies isTopLayoutHidden.
   */
  public final void selectTab(final int position) {
    lnr_top.setVisibility(View.VISIBLE);

    if (position == 0) {
      isNotFirstTab = false;
    } else {
      isNotFirstTab = true;
    }

    currentTab = position;
    switch (position) {

      case 0:
        if (myMatchesFragment == null) {
          myMatchesFragment = (MatchesMyMatchesFragment) pagerAdapter.getFragmentAt(position);
          if (myMatchesFragment != null) {
            myMatchesFragment.loadMatchesDelayed(myMatchesLocationText, myMatchesTournamentText, myMatchesBallTypeText, myMatchesMatchTypeText);
          }
        } else if (myMatchesFilterCount > 0) {
          myMatchesFragment.loadMatchesDelayed(myMatchesLocationText, myMatchesTournamentText, myMatchesBallTypeText, myMatchesMatchTypeText);
        }
        if (isTopLayoutHidden) {
          lnr_top.setVisibility(View.GONE);
        } else {
          lnr_top.setVisibility(View.VISIBLE);
        }
        break;


      case 1:
        //Live tab selected
        if (liveFragment == null) {
          liveFragment = (MatchesLiveFragment) pagerAdapter.getFragmentAt(position);
          if (liveFragment != null) {
            liveFragment.scheduleLoad(liveLocationText, liveBallTypeText, liveMatchTypeText, true);
          }
        } else if (liveFilterCount > 0) {
          liveFragment.scheduleLoad(liveLocationText, liveBallTypeText, liveMatchTypeText, true);
        }

        break;

      case 2:
        //Upcoming selected
        if (upcomingFragment == null) {
          upcomingFragment = (MatchesUpcomingFragment) pagerAdapter.getFragmentAt(position);
          if (upcomingFragment != null) {
            upcomingFragment.loadMatchesDelayed(upcomingLocationText, upcomingBallTypeText, upcomingMatchTypeText, true);
          }
        } else if (upcomingFilterCount > 0) {
          upcomingFragment.loadMatchesDelayed(upcomingLocationText, upcomingBallTypeText, upcomingMatchTypeText, true);
        }

        break;

      case 3:
        //Past tab selected
        if (pastFragment == null) {
          pastFragment = (MatchesPastFragment) pagerAdapter.getFragmentAt(position);
          if (pastFragment != null) {
            pastFragment.loadMatchesDelayed(pastLocationText, pastBallTypeText, pastMatchTypeText, true);
          }
        } else if (pastFilterCount > 0) {
          pastFragment.loadMatchesDelayed(pastLocationText, pastBallTypeText, pastMatchTypeText, true);
        }

        break;
    }
  }

  /**
   * Loads the filter data for the selected tab
   *
   * @param selectedTab index in which fragment is initializing from tabs
   */
  public void loadMatches(int selectedTab) {
    // A progress dialog is shown and handed to the callback. The auth token is sent only when
    // logged in, and tab 0 adds "mymatches". MatchesFilterApiCallback receives the tab index for
    // the result.
    Dialog pd = AppUtils.showProgress(getActivity(), true);
    String language = AppUtils.getLanguageCode(getActivity());
    ApiCallManager.enqueue("upload_media", NorviRex.apiClient.getMatchesFilterData(language,
        NorviRex.getInstance().isLoggedOut() ? null : NorviRex.getInstance().getAuthToken(), selectedTab, selectedTab == 0 ? "mymatches" : ""),
        new MatchesFilterApiCallback(this, pd, selectedTab));
  }

  /**
   * Show guide in program from showcaseView
   *
   * @param view object for the view passed to show showcase view
   */
  public final void showSearchGuideView(View view) {
    if (view == null) {
      return;
    }
    MatchesShowcaseDismissListener showCaseListener = new MatchesShowcaseDismissListener(this, view);
    // Any visible guide is hidden before it is replaced, so only one is shown at a time.
    if (showcaseView != null) {
      showcaseView.hide();
    }
    showcaseView = new ShowcaseView(getActivity(), view);
    // The same listener handles taps on the guide's language text and on the highlighted view, and
    // the 4 dp padding is converted to pixels.
    showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(getActivity(), R.string.search)).setDescription(AppUtils.getLocalizedString(getActivity(), R.string.search_help)).
        setLanguageText(AppUtils.getLocalizedString(getActivity(), R.string.guide_language)).setClickListenerOnView(R.id.tvShowCaseLanguage, showCaseListener).setTargetClickListener(view.getId(), showCaseListener).setHighlightPadding(AppUtils.convertDpToPixel(getActivity(), 4));

    showcaseView.show();
  }

  /**
   * Show guide in program from showcaseView
   *
   * @param view object for the view passed to show showcase view
   */
  public final void showFilterGuide(View view) {
    if (view == null) {
      return;
    }
    MatchesHomeFilterShowcaseListener showCaseListener = new MatchesHomeFilterShowcaseListener(this, view);
    // Hides any current guide before replacing it, as the search guide does.
    dismissGuide();

    showcaseView = new ShowcaseView(getActivity(), view);
    showcaseView.setType(0).setTitle(AppUtils.getLocalizedString(getActivity(), R.string.filter_title)).setDescription(AppUtils.getLocalizedString(getActivity(), R.string.filter_help)).
        setLanguageText(AppUtils.getLocalizedString(getActivity(), R.string.guide_language)).setClickListenerOnView(R.id.tvShowCaseLanguage, showCaseListener).setTargetClickListener(view.getId(), showCaseListener).setHighlightPadding(AppUtils.convertDpToPixel(getActivity(), 4));


    showcaseView.show();
  }

  /**
   * Static entry points that let the handler classes reach the instance methods.
   */
  public static void showSearchGuide(MatchesFragmentHome home, View view) {
    home.showSearchGuideView(view);
  }

  public static void showFilterGuideFromView(MatchesFragmentHome home, View view) {
    home.showFilterGuide(view);
  }

  public static void openFilter(MatchesFragmentHome home) {
    home.startFilterActivity();
  }

  public static void setCurrentTab(MatchesFragmentHome home, int position) {
    // Moves the pager and runs selectTab with the same position, so currentTab and loading follow
    // at once.
    home.viewPager.setCurrentItem(position);
    home.selectTab(position);
  }
}
