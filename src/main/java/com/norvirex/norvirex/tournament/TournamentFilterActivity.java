/*
 * Hosts the tournament list filter in a tabbed pager. onCreate reads the location, ball type and
 * status lists from the intent and sorts the locations. It then builds two or three tabs and a
 * FilterPagerAdapter with the same page count, and wires up the apply and reset buttons. Each page
 * fragment takes its list from getFilters, so the activity's three list fields are the state every
 * page edits and Reset clears. The toolbar's up arrow and the back key share one exit path.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import java.util.ArrayList;
import java.util.Collections;

import app.tournament.ui.FilterActivityNameComparator;
import app.tournament.ui.FilterPagerAdapter;

/**
 * The filter screen of the tournament lists (and of the badge leaderboard): locations, ball types
 * and, when "extra_is_show_status" is true, statuses, each on a tab. Apply returns the lists under
 * the keys they came in with, with their check marks; back returns nothing.
 */
public class TournamentFilterActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FilterPagerAdapter pagerAdapter;
    public ArrayList<FilterModel> locationFilters = new ArrayList<>();
    public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> statusFilters = new ArrayList<>();
    public boolean showStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the matches layout: the no-internet view and the start-match button are hidden,
        // and the apply and reset buttons are made visible further down.
        setContentView(R.layout.activity_matches);
        viewPager = findViewById(R.id.pagerMatches);
        tabLayout = findViewById(R.id.tabLayoutMatches);
        findViewById(R.id.layoutNoInternet).setVisibility(View.GONE);
        findViewById(R.id.fabStartMatch).setVisibility(View.GONE);

        // A list missing from the intent keeps its empty default, so Apply still returns an empty
        // list under that key.
        if (getIntent().hasExtra("extra_location")) {
            locationFilters = getIntent().getParcelableArrayListExtra("extra_location");
        }
        if (getIntent().hasExtra("ball_type")) {
            ballTypeFilters = getIntent().getParcelableArrayListExtra("ball_type");
        }
        if (getIntent().hasExtra("extra_status")) {
            statusFilters = getIntent().getParcelableArrayListExtra("extra_status");
        }
        // The badge leaderboard sends no status list and does not set the flag.
        showStatus = getIntent().getBooleanExtra("extra_is_show_status", false) && statusFilters != null;
        // Sorted before the pager exists, so the location page reads the list already in this
        // order.
        Collections.sort(locationFilters, new FilterActivityNameComparator(this));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.location));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.filter_tab_ball_type));
        // The tab count sets the pager's page count. With two tabs, the status list is never
        // shown, reset, or reached through getFilters.
        if (showStatus) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.filter_tab_status));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new FilterPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // These two listeners keep tab and page in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        Button btnApply = findViewById(R.id.btnApplyFilter);
        Button btnReset = findViewById(R.id.btnResetFilter);
        btnApply.setVisibility(View.VISIBLE);
        btnApply.setOnClickListener(this);
        btnReset.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SpannableString title = new SpannableString(getString(R.string.filter_title));
        // The custom font spans the whole title, from 0 to its length.
        title.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
    }

    /** The list shown on the tab at position: 0 locations, 1 ball types, 2 statuses. */
    public ArrayList<FilterModel> getFilters(int position) {
        // Any position other than 0 or 1 returns statusFilters.
        if (position == 0) {
            return locationFilters;
        } else if (position == 1) {
            return ballTypeFilters;
        }
        return statusFilters;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApplyFilter) {
            Intent data = new Intent();
            data.putExtra("extra_location", locationFilters);
            data.putExtra("ball_type", ballTypeFilters);
            // statusFilters is returned even when its tab was hidden; in that case no page could
            // have changed it.
            data.putExtra("extra_status", statusFilters);
            setResult(RESULT_OK, data);
            finish();
            // The transition override comes after finish() so this exit uses the back animation.
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } else if (v.getId() == R.id.btnResetFilter) {
            // Walks only the pages that exist, for example two when status is hidden. It unchecks
            // the shared models first, then redraws a page's list only if its fragment and adapter
            // already exist. A page built later reads the unchecked models anyway.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                for (FilterModel model : getFilters(i)) {
                    model.setCheck(false);
                }
                TournamentFilterFragment fragment = (TournamentFilterFragment) pagerAdapter.getCachedFragment(i);
                if (fragment != null && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                // Clears the underline of every tab, whether its page was built or not. Reset
                // keeps the screen open and returns nothing until Apply is pressed.
                setFilterSelected(i, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same no-result path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hides any keyboard a page's search field may have opened before leaving.
        AppUtils.hideKeyboard(this);
        // No result is set, so the caller keeps its filters.
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Marks the tab at position with the active underline when it has a checked entry.
     */
    public void setFilterSelected(int position, boolean active) {
        // Relies on TabLayout's inner views: child 0 is the tab strip, and child 1 of each tab is
        // its TextView. A position with no tab throws.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        TextView text = (TextView) ((LinearLayout) tabs.getChildAt(position)).getChildAt(1);
        // Only the bottom drawable changes: the active shape when true, the normal shape
        // otherwise, with 2dp between it and the text.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, active ? R.drawable.shape_active_tab : R.drawable.shape_normal_tab);
        text.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
    }
}
