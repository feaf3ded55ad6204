/*
 * Shows the associations list in a one-page ViewPager and lets the user narrow it by year.
 * onCreate shows either the list or the no-network view, then posts loadPage so the page's
 * fragment exists before yearIds is handed to it. openFilter fills yearList once, from the years
 * in the last loaded answer, and sends it to the filter screen. onActivityResult reads the checked
 * years back and joins their ids into yearIds. It then swaps in a new adapter and reloads, and
 * posts an AssociationValueRunnable that receives the count of checked years.
 */
package com.norvirex.norvirex.association;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.association.ui.AssociationMainClickListener;
import app.association.ui.AssociationPagerAdapter;
import app.association.ui.AssociationValueRunnable;

import java.util.ArrayList;

/**
 * Cricket associations list: one AssociationFragment page, a year filter picked in
 * AssociationFilterActivity (its years come with the list's answer), and a no-network view (vHide)
 * whose retry shows the list again.
 */
public class AssociationActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so that only the filter screen's result is read.
     */
    public static final int REQUEST_FILTER = 101;
    public View mainRel;
    public View vHide;
    public TextView tvFilterCount;
    public ViewPager pagerAssociation;
    public AssociationPagerAdapter pagerAdapter;
    /**
     * Filled in openFilter from the server's years, then replaced by the list the filter screen
     * returns, so check marks carry over between openings.
     */
    public ArrayList<FilterModel> yearList = new ArrayList<>();
    /** The checked years' ids, comma-separated, or null for every year. */
    public String yearIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_association);
        setTitle(com.norvirex.norvirex.R.string.cricket_associations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mainRel = findViewById(com.norvirex.norvirex.R.id.mainRel);
        vHide = findViewById(com.norvirex.norvirex.R.id.vHide);
        tvFilterCount = findViewById(com.norvirex.norvirex.R.id.tvFilterCount);
        pagerAssociation = findViewById(com.norvirex.norvirex.R.id.pagerAssociation);
        Button btnRetry = findViewById(com.norvirex.norvirex.R.id.btnRetry);
        btnRetry.setOnClickListener(new AssociationMainClickListener(this));
        findViewById(com.norvirex.norvirex.R.id.action_filter).setOnClickListener(v -> openFilter());
        // Checked once at creation. The list and the no-network view are exclusive: one is VISIBLE
        // and the other GONE.
        boolean online = AppUtils.isNetworkAvailable(this);
        mainRel.setVisibility(online ? View.VISIBLE : View.GONE);
        vHide.setVisibility(online ? View.GONE : View.VISIBLE);
        tvFilterCount.setVisibility(View.GONE);
        // Page count 1: the adapter holds only the list fragment at position 0, which loadPage and
        // openFilter fetch from its cache.
        pagerAdapter = new AssociationPagerAdapter(getSupportFragmentManager(), 1);
        pagerAssociation.setAdapter(pagerAdapter);
        // Posted rather than called, so the pager can create its page first. If the fragment is
        // not cached yet, loadPage does nothing.
        pagerAssociation.post(this::loadPage);
    }

    /**
     * Asks the list page for the associations of the checked years, once the pager holds it.
     */
    public void loadPage() {
        // Null while the pager has not created the page. Then nothing loads, and yearIds waits for
        // the next call.
        AssociationFragment page = (AssociationFragment) pagerAdapter.getCachedFragment(0);
        if (page != null) {
            page.associationYearIds = yearIds;
            page.loadData();
        }
    }

    public void openFilter() {
        // The years the filter offers come in the filter of the list's answer.
        AssociationFragment page = (AssociationFragment) pagerAdapter.getCachedFragment(0);
        // Both the page and its last response are null-checked. Before any answer arrives, the
        // filter opens with whatever yearList already holds, possibly nothing.
        JsonObject filter = page != null && AssociationFragment.getBaseResponse(page) != null
                ? AssociationFragment.getBaseResponse(page).getFilter() : null;
        // Built only while yearList is empty, so a returned list holding the user's checks is
        // never overwritten by fresh server years.
        if (yearList.isEmpty() && filter != null && filter.has("years")) {
            for (JsonElement year : filter.getAsJsonArray("years")) {
                // Each entry takes association_year_id as its id and year as its label, and starts
                // unchecked.
                yearList.add(new FilterModel(year.getAsJsonObject().get("association_year_id").getAsString(),
                        year.getAsJsonObject().get("year").getAsString(), false));
            }
        }
        Intent intent = new Intent(this, AssociationFilterActivity.class);
        intent.putParcelableArrayListExtra("associations_years", yearList);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or back gives no RESULT_OK, so the current filter and list stay as they were.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null && data.hasExtra("associations_years")) {
            yearList = data.getParcelableArrayListExtra("associations_years");
            int count = 0;
            // Reset before the loop, so unchecking every year leaves yearIds null, meaning all
            // years. For example, checked ids 3 and 7 give "3,7" and count 2.
            yearIds = null;
            for (FilterModel year : yearList) {
                if (year.isCheck()) {
                    count++;
                    yearIds = yearIds == null ? year.getId() : yearIds + "," + year.getId();
                }
            }
            tvFilterCount.setVisibility(View.GONE);
            // The page reloads with the new years; the badge shows once the count is positive.
            pagerAdapter = new AssociationPagerAdapter(getSupportFragmentManager(), 1);
            pagerAssociation.setAdapter(pagerAdapter);
            pagerAssociation.post(this::loadPage);
            // Posted after the adapter swap; the runnable receives the number of checked years.
            new Handler().post(new AssociationValueRunnable(this, count));
        }
    }

    /**
     * Static helper that takes the activity explicitly. It always makes the badge visible, even
     * for a count of 0, so callers decide when to call it.
     */
    public static void setFilterCount(AssociationActivity activity, int count) {
        activity.tvFilterCount.setVisibility(View.VISIBLE);
        activity.tvFilterCount.setText(String.valueOf(count));
    }
}
