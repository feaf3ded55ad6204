/*
 * Lets the user tick teams and match statuses on two pager tabs and hands the ticked lists back to
 * the caller. Both lists arrive as parcelable extras and are held here; each page is a
 * TournamentDetailsFilterFragment told its position. Reset unchecks every entry in place and
 * refreshes whichever pages the adapter's weak cache still holds. Apply returns the same lists
 * under the same keys with RESULT_OK, while back and the up arrow finish without setting a result.
 */
package com.norvirex.norvirex.tournament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import app.tournament.ui.DeferredFilterSelect;
import app.tournament.ui.FilterNameComparator;

/**
 * The filter screen of a tournament's matches: teams and match statuses, each on a tab. Apply
 * returns both lists ("teams", "extra_status") with their check marks; back returns nothing.
 */
public class TournamentDetailsFilterActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public PagerAdapter pagerAdapter;
    /**
     * Empty unless the intent carries the extra; on Apply these lists are returned with their
     * current check marks.
     */
    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> statusFilters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matches layout is reused here, with its no-internet and start-match views hidden.
        setContentView(R.layout.activity_matches);
        viewPager = findViewById(R.id.pagerMatches);
        tabLayout = findViewById(R.id.tabLayoutMatches);
        findViewById(R.id.layoutNoInternet).setVisibility(View.GONE);
        findViewById(R.id.fabStartMatch).setVisibility(View.GONE);

        if (getIntent().hasExtra("teams")) {
            // An extra replaces the empty default list; only the team list is then sorted.
            teamFilters = getIntent().getParcelableArrayListExtra("teams");
        }
        if (getIntent().hasExtra("extra_status")) {
            statusFilters = getIntent().getParcelableArrayListExtra("extra_status");
        }
        Collections.sort(teamFilters, new FilterNameComparator(this));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.teams));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.match_status));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The page count follows the two tabs added above, so each added tab adds a page.
        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // These two listeners keep the pager and the tab bar in step in both directions.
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
        title.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);

        // The teams tab is shown first once the tabs are laid out.
        new Handler().post(new DeferredFilterSelect(this));
    }

    public void selectFilter(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApplyFilter) {
            Intent data = new Intent();
            // The lists go back under the keys they arrived with, so the caller reads them the
            // same way.
            data.putExtra("teams", teamFilters);
            data.putExtra("extra_status", statusFilters);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } else if (v.getId() == R.id.btnResetFilter) {
            // Reset clears check marks in place and stays on this screen; nothing is returned
            // until Apply.
            for (FilterModel model : teamFilters) {
                model.setCheck(false);
            }
            for (FilterModel model : statusFilters) {
                model.setCheck(false);
            }
            // Only pages the adapter still holds are refreshed, but every tab's underline is reset
            // to normal, whether or not its page exists.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TournamentDetailsFilterFragment fragment = (TournamentDetailsFilterFragment) pagerAdapter.getCachedFragment(i);
                if (fragment != null && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                setFilterSelected(i, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back.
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
    public void setFilterSelected(int position, boolean active) {
        // Reaches into the tab bar's own views: child 0 is taken as the strip of tab views, and
        // child 1 of a tab as its label. A different internal layout would make these casts fail.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        TextView text = (TextView) ((LinearLayout) tabs.getChildAt(position)).getChildAt(1);
        // The bottom drawable serves as the underline, and 2 dp of padding keeps it off the text.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, active ? R.drawable.shape_active_tab : R.drawable.shape_normal_tab);
        text.setCompoundDrawablePadding(AppUtils.dpToPx(this, 2));
    }

    /** The two filter pages, each remembered while it is instantiated. */
    public static class PagerAdapter extends FragmentStatePagerAdapter {
        public final int count;
        /**
         * Weak references, so the cache does not keep a page alive after the fragment manager lets
         * it go; getCachedFragment then returns null.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public PagerAdapter(Context context, FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh page that is told its position through its arguments.
            Fragment fragment = new TournamentDetailsFilterFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        public Fragment getCachedFragment(int position) {
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            return ref != null ? ref.get() : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a restored fragment instead of one from getItem, so the cache is
            // filled here to catch both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the entry on destroy stops Reset from reaching a page that is gone.
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
