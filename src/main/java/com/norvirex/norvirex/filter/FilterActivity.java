/*
 * Hosts one filter page per entry of the "filterMap" intent extra in a tabbed ViewPager, and
 * returns the combined selection to the caller. Pages read the preselected ids through
 * getSelectedTeamIds and the visible page through getCurrentPageIndex. The Apply button asks each
 * created FilterFragment for its selected text, joins the texts with commas and returns the result
 * as "filter_team_data" with RESULT_OK. The Reset button and the action_filter menu item both
 * clear the selections on every page that has been created.
 */
package com.norvirex.norvirex.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.ActionListener;
import app.filter.FilterPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, ActionListener {

    public FilterPagerAdapter pagerAdapter;
    /**
     * Maps tab positions to page titles; it is read with keys 0 to size-1, so the keys must be
     * consecutive from 0.
     */
    public HashMap<Integer, String> filterMap;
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
     * Holds the preselected ids from the intent; it may become null, which getSelectedTeamIds
     * turns into an empty list.
     */
    public ArrayList<Integer> selectedTeamIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle("Filter " + getIntent().getStringExtra("title"));

        layoutNoInternet.setVisibility(View.GONE);
        filterMap = (HashMap<Integer, String>) getIntent().getSerializableExtra("filterMap");
        for (int i = 0; i < filterMap.size(); i++) {
            // A key missing from the map makes get return null, so that tab gets no title.
            tabLayoutMatches.addTab(tabLayoutMatches.newTab().setText(filterMap.get(i)));
        }
        tabLayoutMatches.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new FilterPagerAdapter(this, getSupportFragmentManager(), tabLayoutMatches.getTabCount(), filterMap);

        // The limit equals the tab count, so every page is created and kept rather than destroyed
        // when scrolled away.
        viewPager.setOffscreenPageLimit(tabLayoutMatches.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // The two listeners keep pager and tabs in step: swipes select the tab, and tab taps move
        // the pager in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMatches));
        tabLayoutMatches.addOnTabSelectedListener(this);
        fabStartMatch.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            // Network state is checked only once, at creation; the no-internet layout then takes
            // the place of the main tab layout.
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.mainLayoutForTab);
        }
        selectedTeamIds = new ArrayList<>();
        // getIntegerArrayListExtra returns null when the extra is absent, which replaces the empty
        // list set just above.
        selectedTeamIds = getIntent().getIntegerArrayListExtra("filter_team_data");

        btnApply.setVisibility(View.VISIBLE);
        btnApply.setOnClickListener(this);

        btnReset.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(this);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());


        switch (tab.getPosition()) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The filter menu item clears every page's selection rather than applying anything.
            case R.id.action_filter: {
                //clear selection
                resetFilters();

                break;
            }
            case android.R.id.home:
                // Home goes through onBackPressed so the keyboard is hidden and the back animation
                // is used.
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public ArrayList<Integer> getSelectedTeamIds() {
        return selectedTeamIds == null ? new ArrayList<Integer>() : selectedTeamIds;
    }

    public final void resetFilters() {
        // Every page is reset. A page's fragment is null when that page has not been created yet.
        for (int i = 0; i < tabLayoutMatches.getTabCount(); i++) {
            FilterFragment fragment = (FilterFragment) pagerAdapter.getCachedFragment(i);
            if (fragment != null) {
                fragment.clearSelections();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, since a page's search field may still hold focus.
        AppUtils.hideKeyboard(this);
        finish();
        // Called after finish so that this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnApplyFilter:
                String data = "";
                // The pages' selections are joined with commas; data stays "" when no page
                // fragment has been created yet or nothing is checked.
                for (int i = 0; i < tabLayoutMatches.getTabCount(); i++) {
                    FilterFragment fragment = (FilterFragment) pagerAdapter.getCachedFragment(i);
                    if (fragment != null) {
                        String pageData = fragment.getSelectedFilterText();
                        // A comma is added only when both sides are non-empty. Example with pages
                        // "3,5", "" and "9": data goes from "" to "3,5", stays "3,5", then becomes
                        // "3,5,9". Each getSelectedFilterText call also triggers onAction on this
                        // activity.
                        data += data.length() > 0 && pageData.length() > 0 ? "," + pageData : pageData;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("filter_team_data", data);
                // The result is a comma-joined string, although the preselection came in as an
                // integer list under the same key.
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.btnResetFilter:
                resetFilters();
                break;
        }
    }

    @Override
    public void onAction() {

    }
}
