/*
 * Lets the user check association years and returns the list to the caller. onCreate reuses the
 * matches layout and hides its no-network view and start-match button. It takes the year list from
 * the intent, sorts it with FilterNameComparator, and shows it in a one-tab pager whose adapter
 * receives this activity. getYearList exposes the list itself, and reset clears checks in it
 * before asking the page's adapter to redraw. Back and up finish with no result.
 */
package com.norvirex.norvirex.association;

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

import app.association.ui.AssociationFilterPagerAdapter;
import app.association.ui.FilterNameComparator;

/**
 * Filter of the association screens: one tab of association years to check. Apply returns the
 * list under "associations_years" with RESULT_OK; reset clears every check.
 */
public class AssociationFilterActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AssociationFilterPagerAdapter pagerAdapter;
    public ArrayList<FilterModel> yearList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        viewPager = findViewById(R.id.pagerMatches);
        tabLayout = findViewById(R.id.tabLayoutMatches);
        findViewById(R.id.layoutNoInternet).setVisibility(View.GONE);
        findViewById(R.id.fabStartMatch).setVisibility(View.GONE);

        // Without the extra the list stays empty and the tab has nothing to check.
        if (getIntent().hasExtra("associations_years")) {
            yearList = getIntent().getParcelableArrayListExtra("associations_years");
        }
        // Sorted in place, so Apply returns the years in this sorted order.
        Collections.sort(yearList, new FilterNameComparator(this));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.year));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab count is 1, so position 0 is the only one for getCachedFragment and
        // updateFilterTab.
        pagerAdapter = new AssociationFilterPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        Button btnApply = findViewById(R.id.btnApplyFilter);
        Button btnReset = findViewById(R.id.btnResetFilter);
        btnApply.setVisibility(View.VISIBLE);
        btnApply.setOnClickListener(this);
        btnReset.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SpannableString title = new SpannableString(getString(R.string.filter_title));
        title.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Returns the live list, not a copy; changes made through it are what Apply sends back.
     */
    public ArrayList<FilterModel> getYearList() {
        return yearList;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApplyFilter) {
            Intent data = new Intent();
            // The whole list goes back, checked and unchecked, and the caller rebuilds its
            // selection from the check flags.
            data.putExtra("associations_years", yearList);
            setResult(RESULT_OK, data);
            finish();
            // Called after finish to replace the default exit animation.
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } else if (v.getId() == R.id.btnResetFilter) {
            // Reset changes only this screen's list. The caller sees the change only if Apply
            // follows.
            for (FilterModel year : yearList) {
                year.setCheck(false);
            }
            // The page may not exist yet or may have no adapter; in that case only the data is
            // cleared.
            AssociationFilterFragment fragment = (AssociationFilterFragment) pagerAdapter.getCachedFragment(0);
            if (fragment != null && fragment.filterAdapter != null) {
                fragment.filterAdapter.notifyDataSetChanged();
            }
            // Tab 0 loses its active underline, since no entry is checked now.
            updateFilterTab(0, false);
        }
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
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        // No result is set, so the caller keeps its filters.
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Marks the tab at position with the active underline when it has a checked entry.
     */
    public void updateFilterTab(int position, boolean active) {
        // Relies on TabLayout's view tree: child 0 is taken as the strip of tab views, and child 1
        // of a tab as its text. The casts hold only while that structure does.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        TextView text = (TextView) ((LinearLayout) tabs.getChildAt(position)).getChildAt(1);
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, active ? R.drawable.shape_active_tab : R.drawable.shape_normal_tab);
        // The 2dp gap is converted to pixels for the screen's density.
        text.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
    }
}
