/*
 * Hosts a tabbed filter screen: it takes the location list from the launching Intent, adds a
 * MarketPlaceFilterFragment page to the pager, and returns the chosen lists to the caller. Each
 * page reads its list from this activity's getters in onCreateView. For locations and tournaments
 * that list is the field object itself, so checks made in a page are visible here. Reset runs
 * collectSelections, which clears every loaded page and re-reads its data. Apply puts the four
 * lists in a result Intent and finishes.
 */
package com.norvirex.norvirex.marketplace;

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
import app.marketplace.ui.FilterNameComparator;
import app.tournament.ui.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class MarketPlaceFilterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        View.OnClickListener, ActionListener {

    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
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

    public TabPagerAdapter pagerAdapter;
    /**
     * Each getter swaps a null or empty list for a new empty one, and Apply sends whichever list
     * each field references at that moment.
     */
    public ArrayList<FilterModel> ballTypes = new ArrayList<>();
    public ArrayList<FilterModel> matchTypes = new ArrayList<>();
    public ArrayList<FilterModel> locations = new ArrayList<>();
    public ArrayList<FilterModel> tournaments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        ButterKnife.bind(this);
        layoutNoInternet.setVisibility(View.GONE);

        // Only locations arrive with the Intent; a missing extra leaves null here, which
        // getLocations turns into an empty list.
        locations = getIntent().getParcelableArrayListExtra("location");
        tabLayoutMatches.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutMatches.getTabCount());
        // The position argument is getCount() read before addFragment runs; the fragment later
        // passes it to setTabActive as its tab index.
        pagerAdapter.addFragment(new MarketPlaceFilterFragment(), createFragmentArgs(MarketPlaceFilterFragment.FilterType.LOCATION, pagerAdapter.getCount()), getString(R.string.location));

        if (pagerAdapter.getCount() > 3)
            tabLayoutMatches.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            tabLayoutMatches.setTabMode(TabLayout.MODE_FIXED);

        // Keeping all pages alive lets collectSelections find cached fragments instead of null for
        // pages scrolled away.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        tabLayoutMatches.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Swipes update the selected tab, and onTabSelected below turns tab taps into page
        // changes.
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

        // The action bar must be set before setTitle, which applies the custom font only when
        // getSupportActionBar() is non-null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.filter_title));

    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            Spannable text = new SpannableString(title);
            text.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(text);

            AppUtils.setActionBarTitle(text.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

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

    /**
     * The keys must match the ones MarketPlaceFilterFragment reads back in onCreateView.
     */
    public final Bundle createFragmentArgs(MarketPlaceFilterFragment.FilterType filterType, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("filterType", filterType);
        bundle.putInt("position", position);
        return bundle;
    }

    /**
     * Sorts in place and returns the same list, so callers may ignore the return value.
     */
    public ArrayList<FilterModel> sortFilters(ArrayList<FilterModel> data) {
        Collections.sort(data, new FilterNameComparator(this));
        return data;
    }

    @Override
    public void onAction() {

    }

    /**
     * A null or empty field is replaced by a new empty list, so callers never receive null.
     */
    public ArrayList<FilterModel> getBallTypes() {
        if (ballTypes != null && ballTypes.size() > 0) {
            return ballTypes;
        }

        ballTypes = new ArrayList<>();
        return ballTypes;
    }


    /**
     * Reorders the field in place and returns that same object, so the page's filterItems and this
     * field stay one list. Example, sorted A(checked), B, C(checked): the backward loop collects C
     * then A and leaves B, the sort gives A, C, and the result is A, C, B.
     */
    public ArrayList<FilterModel> getLocations() {
        if (locations != null && locations.size() > 0) {
            sortFilters(locations);
            // Checked items go first, each group kept in sorted order
            ArrayList<FilterModel> duplicateAreaData = new ArrayList<>();

            // Looping from the end means remove(i) only shifts items already visited.
            for (int i = locations.size() - 1; i >= 0; i--) {
                if (locations.get(i).isCheck()) {
                    duplicateAreaData.add(locations.get(i));
                    locations.remove(i);
                }
            }
            sortFilters(duplicateAreaData);
            duplicateAreaData.addAll(locations);
            // Refilling instead of assigning a new list keeps the reference held by the fragment
            // valid.
            locations.clear();
            locations.addAll(duplicateAreaData);
            return locations;
        }

        locations = new ArrayList<>();
        return locations;
    }

    public ArrayList<FilterModel> getMatchTypes() {
        if (matchTypes != null && matchTypes.size() > 0) {
            return matchTypes;
        }

        matchTypes = new ArrayList<>();
        return matchTypes;
    }

    /**
     * Uses the same checked-first ordering as getLocations, applied to tournaments.
     */
    public ArrayList<FilterModel> getTournaments() {

        if (tournaments != null && tournaments.size() > 0) {
            sortFilters(tournaments);
            // Checked items go first, each group kept in sorted order
            ArrayList<FilterModel> duplicateAreaData = new ArrayList<>();

            for (int i = tournaments.size() - 1; i >= 0; i--) {
                if (tournaments.get(i).isCheck()) {
                    duplicateAreaData.add(tournaments.get(i));
                    tournaments.remove(i);
                }
            }

            sortFilters(duplicateAreaData);
            duplicateAreaData.addAll(tournaments);
            tournaments.clear();
            tournaments.addAll(duplicateAreaData);
            return tournaments;

        }

        tournaments = new ArrayList<>();
        return tournaments;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnResetFilter:
                collectSelections();
                break;
            case R.id.btnApplyFilter:
                // Apply does not run collectSelections first; the extras carry the lists the
                // fields reference now, under keys the caller must read back.
                Intent intent = new Intent();
                intent.putExtra("extra_location", locations);
                intent.putExtra("ball_type", ballTypes);
                intent.putExtra("match_type", matchTypes);
                intent.putExtra("tournaments", tournaments);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
        }
    }

    /**
     * Draws a shape under a tab's label, active or normal. The label is reached by position: child
     * 0 of the TabLayout is cast to the strip, the tab at tabPosition to a LinearLayout and its
     * child 1 to the TextView, so these casts hold only while TabLayout keeps that view tree.
     */
    public void setTabActive(int tabPosition, boolean active) {

        LinearLayout tabs = (LinearLayout) tabLayoutMatches.getChildAt(0);

        LinearLayout tab = (LinearLayout) tabs.getChildAt(tabPosition);
        TextView textView = (TextView) tab.getChildAt(1);

        if (active)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_active_tab);
        else
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_normal_tab);

        // 2 dp is converted to pixels for the screen density.
        textView.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here; returning true still allows the options menu to show.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation reuses onBackPressed, so it also finishes without a result.
                onBackPressed();
                break;
            case R.id.action_filter:
                // This item only arrives if another menu adds it, since none is inflated above.
                collectSelections();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Clears the selection in every loaded tab and takes over its items
    public final void collectSelections() {
        // Pages whose cached fragment is null, or with no adapter because their list was empty,
        // are skipped and their field is kept. Otherwise the page's items are unchecked and the
        // field is replaced by the adapter's data, cast to ArrayList.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                MarketPlaceFilterFragment fragment = (MarketPlaceFilterFragment) pagerAdapter.getCachedFragment(i);

                if (fragment != null && fragment.adapter != null) {
                    fragment.clearSelection();
                    switch (fragment.filterType) {
                        case LOCATION:
                            locations = (ArrayList<FilterModel>) fragment.adapter.getData();
                            break;
                        case TOURNAMENT:
                            tournaments = (ArrayList<FilterModel>) fragment.adapter.getData();
                            break;
                        case MATCH_TYPE:
                            matchTypes = (ArrayList<FilterModel>) fragment.adapter.getData();
                            break;
                        case BALL_TYPE:
                            ballTypes = (ArrayList<FilterModel>) fragment.adapter.getData();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult or super, so the caller receives RESULT_CANCELED and no
        // lists.
        AppUtils.hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
