/*
 * Hosts two news tabs, local and international, in a ViewPager fed by NewsPagerAdapter, under a
 * toolbar whose up arrow acts like back. Tabs and pages follow each other both ways. Starting
 * offline shows the no-internet layout with its retry button instead of the tabs.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;

import app.ui.handlers.NewsListingMainClickListener;
import app.ui.handlers.NewsListingPagerRunnable;
import app.ui.handlers.NewsPagerAdapter;

/**
 * News of the city in the "cityId" extra and international news, one tab each. The "position"
 * extra picks the tab shown first.
 */
public class NewsListingActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager pagerNews;
    public RelativeLayout mainRel;
    /**
     * The no-internet layout; it and mainRel are shown one at a time.
     */
    public View vHide;
    public NewsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        pagerNews = findViewById(R.id.pagerNews);
        mainRel = findViewById(R.id.mainRel);
        vHide = findViewById(R.id.layoutNoInternet);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.nav_news));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.local_news));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.international));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // One page per tab, so two pages.
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pagerNews.setAdapter(pagerAdapter);
        // Swiping moves the tab indicator here, and tapping a tab moves the pager through
        // onTabSelected.
        pagerNews.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        Button btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new NewsListingMainClickListener(this));
        // Connectivity is checked only here; later retries go to NewsListingMainClickListener.
        if (AppUtils.isNetworkAvailable(this)) {
            vHide.setVisibility(View.GONE);
            mainRel.setVisibility(View.VISIBLE);
        } else {
            vHide.setVisibility(View.VISIBLE);
            mainRel.setVisibility(View.GONE);
        }
        // Runs on the main thread after onCreate returns, once the pager already has its adapter.
        new Handler().post(new NewsListingPagerRunnable(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pagerNews.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishing first and then calling applyTransition(false) gives back and up the same exit
        // step.
        finish();
        AppUtils.applyTransition(this, false);
    }
}
