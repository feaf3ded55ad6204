/*
 * Lets the user pick player-profile filters across swipeable tabs, one FilterPlayerProfileFragment
 * per filter type, and hands the chosen lists back to the launching screen. onCreate reads the raw
 * profile rows, any earlier selections and playerId from the Intent, then builds one tournament
 * tab when playerId is 0 or six tabs otherwise. Each get*Filters method returns its list as it is
 * when it already holds items; the team and tournament getters first reorder theirs. Otherwise the
 * ball-type and innings getters fill in fixed entries, and the others derive unique entries from
 * filterPlayerProfiles. Apply returns all six lists with RESULT_OK, while Reset and the filter
 * menu item overwrite the lists with each cached fragment's selected items.
 */
package com.norvirex.norvirex.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.ActionListener;
import app.filter.PlayerProfileNameComparator;
import app.filter.PlayerProfileOversComparator;
import app.filter.PlayerProfileYearComparator;
import app.filter.FilterType;
import app.tournament.ui.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Activity to handle player profile filtering using tabs.
 * Implements tab navigation and filter logic.
 */
public class FilterPlayerProfileActivity extends BaseActivity
		implements TabLayout.OnTabSelectedListener, View.OnClickListener, ActionListener {

	// UI Components bound using ButterKnife
	@BindView(R.id.tabLayoutMatches)
	public TabLayout tabLayoutMatches;

	@BindView(R.id.pagerMatches)
	public ViewPager viewPager;

	/**
	 * These ids come from com.norvirex.fcl.R, the same ids onCreate passes to
	 * showNoInternetLayout.
	 */
	@BindView(com.norvirex.fcl.R.id.mainLayoutForTab)
	public RelativeLayout layoutForTab;

	@BindView(com.norvirex.fcl.R.id.layoutNoInternet)
	public LinearLayout layoutNoInternet;

	@BindView(R.id.fabStartMatch)
	public FloatingActionButton fabStartMatch;

	@BindView(com.norvirex.fcl.R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.btnApplyFilter)
	public Button btnApply;

	@BindView(R.id.btnResetFilter)
	public Button btnReset;

	// Variables
	public TabPagerAdapter pagerAdapter;
	/**
	 * Replaced in onCreate by the "filter_data" extra; it is the source for the overs, team,
	 * tournament and year lists, so it must be non-null before those getters build from it.
	 */
	public ArrayList<FilterPlayerProfile> filterPlayerProfiles = new ArrayList<>();
	/**
	 * Each list may become null in onCreate when its extra is absent; every getter treats null or
	 * empty as a reason to build the list anew.
	 */
	public ArrayList<FilterModel> inningsFilters = new ArrayList<>();
	public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();
	public ArrayList<FilterModel> teamFilters = new ArrayList<>();
	public ArrayList<FilterModel> tournamentFilters = new ArrayList<>();
	public ArrayList<FilterModel> oversFilters = new ArrayList<>();
	public ArrayList<FilterModel> yearFilters = new ArrayList<>();
	/**
	 * 0 selects the single-tab layout in onCreate and makes updateTabStyle always style tab 0.
	 */
	public int playerId;

	/**
	 * Creates a bundle for the fragment with FilterType and position.
	 */
	public final Bundle createBundle(FilterType filterType, int pos) {
		// The tab index is stored next to its FilterType, so each page carries both which filter
		// it shows and where it sits.
		Bundle args = new Bundle();
		args.putSerializable("filterType", filterType);
		args.putInt("position", pos);
		return args;
	}

	/**
	 * Sorts filters using a comparator.
	 */
	public ArrayList<FilterModel> sortFilters(ArrayList<FilterModel> filters) {
		// Sorts in place and returns the same list, so callers can ignore the return value.
		Collections.sort(filters, new PlayerProfileNameComparator(this));
		return filters;
	}

	/**
	 * Initializes ball type filters.
	 */
	public ArrayList<FilterModel> getBallTypeFilters() {
		// A non-empty list, such as one passed back in through the Intent, is returned as is,
		// keeping its checked states.
		if (ballTypeFilters != null && ballTypeFilters.size() > 0) return ballTypeFilters;

		ballTypeFilters = new ArrayList<>();
		FilterModel tennis = new FilterModel();
		tennis.setName("TENNIS");
		tennis.setId("1");
		ballTypeFilters.add(tennis);
		FilterModel leather = new FilterModel();
		leather.setName("LEATHER");
		leather.setId("2");
		ballTypeFilters.add(leather);
		FilterModel other = new FilterModel();
		other.setName("OTHER");
		other.setId("3");
		ballTypeFilters.add(other);

		return ballTypeFilters;
	}

	/**
	 * Initializes innings filters.
	 */
	public ArrayList<FilterModel> getInningsFilters() {
		if (inningsFilters != null && inningsFilters.size() > 0) return inningsFilters;

		inningsFilters = new ArrayList<>();
		FilterModel limitedOvers = new FilterModel();
		limitedOvers.setName("Limited Overs");
		limitedOvers.setId("1");
		inningsFilters.add(limitedOvers);
		FilterModel testMatch = new FilterModel();
		testMatch.setName("Test Match");
		testMatch.setId("2");
		inningsFilters.add(testMatch);

		return inningsFilters;
	}

	/**
	 * Fetches and filters unique overs.
	 */
	public ArrayList<FilterModel> getOversFilters() {
		// Built only once; later calls return the cached, already sorted list.
		if (oversFilters != null && oversFilters.size() > 0) return oversFilters;

		oversFilters = new ArrayList<>();
		// Each profile with a non-empty overs value adds one entry that copies that profile's
		// checked state.
		for (FilterPlayerProfile player : filterPlayerProfiles) {
			if (!AppUtils.isEmpty(player.getOvers())) {
				FilterModel model = new FilterModel();
				model.setCheck(player.isChecked());
				model.setId(player.getOvers());
				model.setName(player.getOvers());
				// An id of "-1" is left out
				if (!model.getId().equalsIgnoreCase("-1")) {
					oversFilters.add(model);
				}
			}
		}

		// Remove duplicates and sort
		LinkedHashMap<Integer, FilterModel> oversMap = new LinkedHashMap<>();
		for (FilterModel model : oversFilters) {
			// Integer.parseInt throws NumberFormatException for a non-numeric id. A later
			// duplicate replaces the value but keeps the first key's position: ids "20","50","20"
			// give keys 20, 50, with the second "20" model stored.
			oversMap.put(Integer.parseInt(model.getId()), model);
		}
		oversFilters.clear();
		oversFilters.addAll(oversMap.values());

		// The comparator gets this activity, as the name and year comparators do.
		Collections.sort(oversFilters, new PlayerProfileOversComparator(this));
		return oversFilters;
	}

	/**
	 * Returns team filters; an existing list is sorted with checked items first.
	 */
	public ArrayList<FilterModel> getTeamFilters() {
		// Example: sorted [A, B*, C, D*] (starred = checked) gives selected [D, B], re-sorted to
		// [B, D], then [B, D, A, C].
		if (teamFilters != null && teamFilters.size() > 0) {
			sortFilters(teamFilters);

			// Move selected teams to the top
			ArrayList<FilterModel> selected = new ArrayList<>();
			// Iterates backwards so remove(i) never shifts an index the loop has yet to visit.
			for (int i = teamFilters.size() - 1; i >= 0; i--) {
				if (teamFilters.get(i).isCheck()) {
					selected.add(teamFilters.get(i));
					teamFilters.remove(i);
				}
			}
			sortFilters(selected);
			selected.addAll(teamFilters);
			// Refills the existing list instead of assigning selected, so the field keeps the same
			// list object.
			teamFilters.clear();
			teamFilters.addAll(selected);
			return teamFilters;
		}

		// First build is left in first-appearance order; unlike overs and years it is not sorted
		// here.
		teamFilters = new ArrayList<>();
		for (FilterPlayerProfile player : filterPlayerProfiles) {
			if (!AppUtils.isEmpty(player.getTeamId())) {
				FilterModel model = new FilterModel();
				model.setCheck(player.isChecked());
				model.setId(player.getTeamId());
				model.setName(player.getTeamName());
				teamFilters.add(model);
			}
		}

		// Remove duplicate teams
		LinkedHashMap<Integer, FilterModel> teamMap = new LinkedHashMap<>();
		for (FilterModel model : teamFilters) {
			// Deduplicated by numeric team id; for repeated ids the name and checked state of the
			// last occurrence win.
			teamMap.put(Integer.parseInt(model.getId()), model);
		}
		teamFilters.clear();
		teamFilters.addAll(teamMap.values());

		return teamFilters;
	}

	/**
	 * Returns tournament filters; an existing list is sorted with checked items first.
	 */
	public ArrayList<FilterModel> getTournamentFilters() {
		// Same reordering as getTeamFilters: alphabetical, with checked tournaments moved ahead of
		// the rest.
		if (tournamentFilters != null && tournamentFilters.size() > 0) {
			sortFilters(tournamentFilters);

			// Move selected tournaments to the top
			ArrayList<FilterModel> selected = new ArrayList<>();
			for (int i = tournamentFilters.size() - 1; i >= 0; i--) {
				if (tournamentFilters.get(i).isCheck()) {
					selected.add(tournamentFilters.get(i));
					tournamentFilters.remove(i);
				}
			}
			sortFilters(selected);
			selected.addAll(tournamentFilters);
			tournamentFilters.clear();
			tournamentFilters.addAll(selected);
			return tournamentFilters;
		}

		tournamentFilters = new ArrayList<>();
		for (FilterPlayerProfile player : filterPlayerProfiles) {
			if (!AppUtils.isEmpty(player.getTournamentId())) {
				FilterModel model = new FilterModel();
				model.setCheck(player.isChecked());
				model.setId(player.getTournamentId());
				model.setName(player.getTournamentName());
				tournamentFilters.add(model);
			}
		}

		// Remove duplicate tournaments
		LinkedHashMap<Integer, FilterModel> tournamentMap = new LinkedHashMap<>();
		// Same id-keyed deduplication as teams; a non-numeric tournament id throws here.
		for (FilterModel model : tournamentFilters) {
			tournamentMap.put(Integer.parseInt(model.getId()), model);
		}
		tournamentFilters.clear();
		tournamentFilters.addAll(tournamentMap.values());

		return tournamentFilters;
	}

	/**
	 * Fetches and filters unique years.
	 */
	public ArrayList<FilterModel> getYearFilters() {
		// Built only once from filterPlayerProfiles; a non-empty list is returned unchanged.
		if (yearFilters != null && yearFilters.size() > 0) return yearFilters;

		yearFilters = new ArrayList<>();
		for (FilterPlayerProfile player : filterPlayerProfiles) {
			if (!AppUtils.isEmpty(player.getYear())) {
				FilterModel model = new FilterModel();
				model.setCheck(player.isChecked());
				model.setId(player.getYear());
				model.setName(player.getYear());
				// An id of "-1" is left out
				if (!model.getId().equalsIgnoreCase("-1")) {
					yearFilters.add(model);
				}
			}
		}

		// Remove duplicates and sort
		LinkedHashMap<Integer, FilterModel> yearMap = new LinkedHashMap<>();
		for (FilterModel model : yearFilters) {
			// Same deduplication as overs, but the result is sorted with PlayerProfileYearComparator
			// instead.
			yearMap.put(Integer.parseInt(model.getId()), model);
		}
		yearFilters.clear();
		yearFilters.addAll(yearMap.values());

		Collections.sort(yearFilters, new PlayerProfileYearComparator(this));
		return yearFilters;
	}

	/**
	 * Collect selected filters from all fragments and store in respective filter lists.
	 */
	public final void collectFragmentFilters() {
		// pagerAdapter is only set in onCreate, so earlier calls do nothing.
		if (pagerAdapter != null) {
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				FilterPlayerProfileFragment fragment =
						(FilterPlayerProfileFragment) pagerAdapter.getCachedFragment(i);

				if (fragment != null && fragment.adapter != null) {
					// clearSelections runs before getSelectedItems, so the list stored below is
					// what the adapter reports after clearing.
					fragment.clearSelections();

					switch (fragment.filterType) {
						case INNINGS:
							// Each case overwrites the whole activity list for that type with the
							// fragment adapter's result.
							inningsFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
						case BALL_TYPE:
							ballTypeFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
						case OVERS:
							oversFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
						case YEARS:
							yearFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
						case TOURNAMENT:
							tournamentFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
						case TEAMS:
							teamFilters = (ArrayList<FilterModel>) fragment.adapter.getSelectedItems();
							break;
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// finish runs without setResult, so the caller receives RESULT_CANCELED and no filter
		// lists.
		AppUtils.hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnApplyFilter:
				Intent data = new Intent();
				// The keys match the ones onCreate reads, so a caller can pass these lists
				// straight back on the next launch; a null list is put as null.
				data.putExtra("tournaments", tournamentFilters);
				data.putExtra("teams", teamFilters);
				data.putExtra("ball_type", ballTypeFilters);
				data.putExtra("match_inning", inningsFilters);
				data.putExtra("year", yearFilters);
				data.putExtra("overs", oversFilters);
				setResult(RESULT_OK, data);
				finish();
				overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
				break;

			case R.id.btnResetFilter:
				// Reset only refreshes the lists and keeps the screen open.
				collectFragmentFilters();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with other tab screens, which is why the no-internet layout and the
		// FAB are hidden below.
		setContentView(R.layout.activity_matches);
		// Must follow setContentView so the generated binding can find every required view; a
		// missing view throws here.
		ButterKnife.bind(this);
		setTitle("Filter ");

		layoutNoInternet.setVisibility(View.GONE);

		// Get filter data from the previous activity
		filterPlayerProfiles = getIntent().getParcelableArrayListExtra("filter_data");
		tournamentFilters = getIntent().getParcelableArrayListExtra("tournaments");
		teamFilters = getIntent().getParcelableArrayListExtra("teams");
		oversFilters = getIntent().getParcelableArrayListExtra("overs");
		ballTypeFilters = getIntent().getParcelableArrayListExtra("ball_type");
		inningsFilters = getIntent().getParcelableArrayListExtra("match_inning");
		yearFilters = getIntent().getParcelableArrayListExtra("year");
		// getExtras() is null when the Intent has no extras; getInt returns 0 when the key is
		// absent, which selects the single-tab mode.
		playerId = getIntent().getExtras().getInt("playerId");

		// Initialize TabLayout
		tabLayoutMatches.setTabGravity(TabLayout.GRAVITY_FILL);
		// Six filter tabs do not fit the width of a phone: they scroll, each whole.
		tabLayoutMatches.setTabMode(TabLayout.MODE_SCROLLABLE);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutMatches.getTabCount());

		if (playerId == 0) {
			// With one page the index would be 0, but 4 is passed, matching the tournament's index
			// in the six-tab layout.
			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.TOURNAMENT, 4),
					getString(R.string.tab_tournament));
		} else {
			// Each position is the page count before adding, so the tabs get 0 to 5 in the order
			// innings, ball type, overs, years, tournament, teams.
			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.INNINGS, pagerAdapter.getCount()),
					getString(R.string.tab_match_innings));

			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.BALL_TYPE, pagerAdapter.getCount()),
					getString(R.string.tab_ball_type));

			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.OVERS, pagerAdapter.getCount()),
					getString(R.string.overs));

			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.YEARS, pagerAdapter.getCount()),
					getString(R.string.year));

			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.TOURNAMENT, pagerAdapter.getCount()),
					getString(R.string.tab_tournament));

			pagerAdapter.addFragment(new FilterPlayerProfileFragment(),
					createBundle(FilterType.TEAMS, pagerAdapter.getCount()),
					getString(R.string.tab_title_teams));
		}

		// Keeping every page alive keeps all fragments cached, so collectFragmentFilters can reach
		// each one, not just the visible neighbours.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		// setupWithViewPager before setAdapter works because TabLayout listens for the pager's
		// adapter change and then creates the tabs.
		tabLayoutMatches.setupWithViewPager(viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMatches));
		// Tab taps move the pager; the listener above keeps the tab indicator in step when the
		// user swipes.
		tabLayoutMatches.addOnTabSelectedListener(this);

		fabStartMatch.setVisibility(View.GONE);

		// Offline, the no-internet layout is shown, yet the Apply and Reset buttons below are
		// still set up.
		if (!AppUtils.isNetworkAvailable(this)) {
			showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.mainLayoutForTab);
		}

		btnApply.setVisibility(View.VISIBLE);
		btnApply.setOnClickListener(this);
		btnReset.setVisibility(View.VISIBLE);
		btnReset.setOnClickListener(this);

		// Set up Toolbar
		setSupportActionBar(toolbar);
		// setSupportActionBar has just installed the toolbar, so getSupportActionBar() is non-null
		// here.
		getSupportActionBar().setElevation(0.0F);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	// --- TabLayout Callbacks (Swiping & Tab Selection) ---
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here; returning true only lets the options menu be
		// displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves exactly like the back button, with the same keyboard
		// hiding and transition.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_filter:
				collectFragmentFilters();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	// --- ActionListener Callbacks ---
	@Override
	public void onAction() {
	}

	/**
	 * Updates the tab indicator drawable based on selection.
	 */
	public void updateTabStyle(int position, boolean isActive) {
		// Set tab position to 0 if playerId is 0, else use the selected position.
		int tabPosition = playerId == 0 ? 0 : position;

		// Retrieve the root LinearLayout of the TabLayout.
		LinearLayout tabLayoutRoot = (LinearLayout) tabLayoutMatches.getChildAt(0);

		// Access the correct tab (LinearLayout) inside the root LinearLayout at the given tabPosition.
		LinearLayout tabLayout = (LinearLayout) tabLayoutRoot.getChildAt(tabPosition);

		// The tab's label is its second child.
		TextView tabText = (TextView) tabLayout.getChildAt(1);

		// The drawable goes in the bottom slot and the other slots get 0, so each call replaces
		// whatever indicator was set before.
		if (isActive) {
			// Draw the active tab shape below the TextView.
			tabText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_active_tab);
		} else {
			// Draw the normal tab shape below the TextView.
			tabText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_normal_tab);
		}
		// The 2 dp gap between label and indicator is converted to pixels for the current screen
		// density.
		tabText.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
	}


}
