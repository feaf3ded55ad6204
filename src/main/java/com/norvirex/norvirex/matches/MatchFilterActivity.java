/*
 * Shows a filter screen with one tab per filter category and hands the chosen filters back to the
 * calling screen. onCreate loads up to four lists of FilterModel from the launching intent and
 * adds one MatchFilterFragment per list; the tournament tab is added only when that list is
 * non-empty. Each fragment pulls its list through the matching getter, so the activity fields and
 * the fragments share the same list objects and item check flags. Apply returns all four lists as
 * the activity result. Reset clears every cached fragment's checks and keeps the screen open.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.ActionListener;
import app.filter.FilterType;
import app.tournament.ui.TabPagerAdapter;
import app.match.ui.FilterModelNameComparator;

import java.util.ArrayList;
import java.util.Collections;

public class MatchFilterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, ActionListener {

    public TabPagerAdapter fragmentAdapter;


    @BindView(R.id.pagerMatches)
    public ViewPager viewPager;
    @BindView(R.id.tabLayoutMatches)
    public TabLayout tabLayoutMatches;
    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(com.norvirex.fcl.R.id.mainLayoutForTab)
    public RelativeLayout layoutForTab;
    @BindView(R.id.fabStartMatch)
    public FloatingActionButton fabStartMatch;
    @BindView(R.id.btnApplyFilter)
    public Button btnApply;
    @BindView(R.id.btnResetFilter)
    public Button btnReset;
    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;

    /**
     * The lists are replaced in onCreate by the intent extras. The getters and
     * collectSelectedFilters may swap them for other instances later, so references held elsewhere
     * can go stale.
     */
    public ArrayList<FilterModel> ballTypeList = new ArrayList<>();
    public ArrayList<FilterModel> matchTypeList=new ArrayList<>();
    public ArrayList<FilterModel> locationList=new ArrayList<>();
    public ArrayList<FilterModel> tournamentList=new ArrayList<>();

    /**
     * Builds the arguments that MatchFilterFragment.onCreateView reads back under the same two
     * keys, so the keys must stay in step with it.
     */
    public final Bundle createFilterArgs(FilterType type, int position) {
        Bundle args = new Bundle();
        args.putSerializable("filterType", type);
        args.putInt("position", position);
        return args;
    }

    /**
     * Sorts in place with FilterModelNameComparator and returns the same list instance, so the
     * result can be ignored as it is in the getters.
     */
    public ArrayList<FilterModel> sortFilters(ArrayList<FilterModel> filters) {
        Collections.sort(filters, new FilterModelNameComparator(MatchFilterActivity.this));
        return filters;
    }

    /**
     * A null or empty field is replaced by a new empty list. Callers therefore never get null, but
     * the instance can differ from what the field held before.
     */
    public ArrayList<FilterModel> getBallTypeList() {
        if(ballTypeList!=null && ballTypeList.size() > 0)
            return ballTypeList;
        else {
            ballTypeList = new ArrayList<>();
            return ballTypeList;
        }
    }

    // Checked items come first; both groups are sorted.
    public ArrayList<FilterModel> getLocationList() {
        if(locationList!=null && locationList.size() > 0){
            sortFilters(locationList);
            ArrayList<FilterModel> tempList = new ArrayList<>();
            // Walks backwards so that remove(i) only shifts entries that were already visited. For
            // example, sorted [A✓, B, C✓] gives temp [C, A] and leaves [B].
            for(int i=locationList.size()-1;i>=0;i--) {
                FilterModel model = locationList.get(i);
                if(model.isCheck()) {
                    tempList.add(model);
                    locationList.remove(i);
                }
            }
            // The backward walk collected the checked items in reverse order, so they are sorted
            // again. In the example, [C, A] becomes [A, C] and the final list is [A, C, B].
            sortFilters(tempList);
            tempList.addAll(locationList);
            // Refills the existing list rather than assigning tempList, so the field keeps the
            // same object that a fragment may already hold.
            locationList.clear();
            locationList.addAll(tempList);
            return locationList;
        }

        else {
            locationList = new ArrayList<>();
            return locationList;
        }
    }

    public ArrayList<FilterModel> getMatchTypeList() {
        if(matchTypeList!=null && matchTypeList.size() > 0)
            return matchTypeList;
        else {
            matchTypeList = new ArrayList<>();
            return matchTypeList;
        }
    }

    // Checked items come first; both groups are sorted.
    public ArrayList<FilterModel> getTournamentList() {
        if(tournamentList!=null && tournamentList.size() > 0){

            // Same reordering as getLocationList: a backward walk pulls out the checked items,
            // they are re-sorted, and then they are put ahead of the unchecked ones in the same
            // list instance.
            sortFilters(tournamentList);
            ArrayList<FilterModel> tempList = new ArrayList<>();
            for(int i=tournamentList.size()-1;i>=0;i--) {
                FilterModel model = tournamentList.get(i);
                if(model.isCheck()) {
                    tempList.add(model);
                    tournamentList.remove(i);
                }
            }
            sortFilters(tempList);
            tempList.addAll(tournamentList);
            tournamentList.clear();
            tournamentList.addAll(tempList);
            return tournamentList;
        }

        else {
            tournamentList = new ArrayList<>();
            return tournamentList;
        }
    }

    /**
     * Implementing ActionListener lets MatchFilterFragment.onAttach cast this activity without a
     * ClassCastException. The callback itself does nothing here.
     */
    @Override
    public void onAction() {
    }

    // Clears the selections of every tab and stores the resulting lists.
    public final void collectSelectedFilters() {
        // Pages that were never created, or that have no adapter because their list was empty, are
        // skipped and their fields are left unchanged.
        if (fragmentAdapter != null) {
            for (int i = 0; i < fragmentAdapter.getCount(); i++) {
                MatchFilterFragment fragment = (MatchFilterFragment) fragmentAdapter.getCachedFragment(i);
                if (fragment != null && fragment.adapter != null) {

                    fragment.clearSelections();
                    // Repoints the field of the page's category at the adapter's list. A later
                    // Apply then returns that list.
                    switch (fragment.filterType) {
                        case LOCATION:
                            // The cast requires the adapter's list to be an ArrayList.
                            locationList = (ArrayList<FilterModel>) fragment.adapter.filterList;
                            break;
                        case TOURNAMENT:
                            tournamentList = (ArrayList<FilterModel>) fragment.adapter.filterList;
                            break;
                        case MATCH_TYPE:
                            matchTypeList = (ArrayList<FilterModel>) fragment.adapter.filterList;
                            break;
                        case BALL_TYPE:
                            ballTypeList = (ArrayList<FilterModel>) fragment.adapter.filterList;
                            break;
                    }
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the default RESULT_CANCELED and
        // no filter data.
        AppUtils.hideKeyboard(this);
        finish();

        overridePendingTransition(R.anim.activity_back_in,
                R.anim.activity_back_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns all four lists as they stand, including their check flags. Only the location
            // list goes under a key that differs from the one onCreate reads.
            case R.id.btnApplyFilter:
                Intent dataIntent = new Intent();
                dataIntent.putExtra("extra_location", locationList);
                dataIntent.putExtra("ball_type", ballTypeList);
                dataIntent.putExtra("match_type", matchTypeList);
                dataIntent.putExtra("tournaments", tournamentList);
                setResult(RESULT_OK, dataIntent);
                finish();
                overridePendingTransition(R.anim.activity_back_in,
                        R.anim.activity_back_out);
                break;
            case R.id.btnResetFilter:
                // Reset only clears the checks. The activity stays open so new choices can be made
                // before Apply.
                collectSelectedFilters();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        ButterKnife.bind(this);
        layoutNoInternet.setVisibility(View.GONE);
        // Only the tournament extra is optional. The other three are read whether or not the
        // intent carries them.
        if (getIntent().hasExtra("tournaments")) {
            tournamentList = getIntent().getParcelableArrayListExtra("tournaments");
        }
        ballTypeList = getIntent().getParcelableArrayListExtra("ball_type");
        matchTypeList = getIntent().getParcelableArrayListExtra("match_type");
        locationList = getIntent().getParcelableArrayListExtra("location");

        tabLayoutMatches.setTabGravity(TabLayout.GRAVITY_FILL);
        // The lists must be loaded before the fragments are added, because each fragment reads its
        // list from these fields when its view is created.
        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutMatches.getTabCount());
        // Each fragment's position is the page count before it is added, which is its tab index.
        // Without tournaments, ball type is 0, match type 1 and location 2; with tournaments, they
        // shift to 1–3.
        if(tournamentList.size() > 0){
            fragmentAdapter.addFragment(new MatchFilterFragment(), createFilterArgs(FilterType.TOURNAMENT, fragmentAdapter.getCount()), getString(R.string.tab_tournament));
        }
        fragmentAdapter.addFragment(new MatchFilterFragment(), createFilterArgs(FilterType.BALL_TYPE, fragmentAdapter.getCount()), getString(R.string.tab_ball_type));
        fragmentAdapter.addFragment(new MatchFilterFragment(), createFilterArgs(FilterType.MATCH_TYPE, fragmentAdapter.getCount()), getString(R.string.match_type));
        fragmentAdapter.addFragment(new MatchFilterFragment(),createFilterArgs(FilterType.LOCATION, fragmentAdapter.getCount()), getString(R.string.location));

        // There are four tabs only when the tournament tab exists, and then the tabs scroll. Three
        // tabs fill the width.
        if (fragmentAdapter.getCount() > 3) {
            tabLayoutMatches.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayoutMatches.setTabMode(TabLayout.MODE_FIXED);
        }
        // A limit equal to the page count keeps every page alive. collectSelectedFilters can then
        // reach each fragment through getCachedFragment.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        tabLayoutMatches.setupWithViewPager(viewPager);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMatches));
        tabLayoutMatches.addOnTabSelectedListener(this);
        fabStartMatch.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.mainLayoutForTab);

        }

        btnApply.setVisibility(View.VISIBLE);
        btnApply.setOnClickListener(this);
        btnReset.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.filter_title));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back; the filter action clears the selections. Every item then falls through
        // to the super call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_filter:
                collectSelectedFilters();


        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Applies the Roboto Slab span to the whole title. If no action bar is attached yet, it falls
     * back to the default title handling.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.updateActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else
            super.setTitle(title);
    }

    /**
     * Expects the TabLayout's first child to be a LinearLayout holding the tab views, with each
     * tab's TextView at child index 1. The position must be a valid tab index. The flag chooses
     * the bottom indicator drawable: active when the page has selections.
     */
    public void setTabActive(int position, boolean flag) {

        LinearLayout ll = (LinearLayout) tabLayoutMatches.getChildAt(0);
        LinearLayout ll2 = (LinearLayout) ll.getChildAt(position);
        TextView vPreView = (TextView) ll2.getChildAt(1);
        {

            if(flag)
                vPreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_active_tab);
            else
                vPreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_normal_tab);
            vPreView.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to keep it in step when a tab is tapped.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
