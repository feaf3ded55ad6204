/*
 * Lists the YouTube video ids passed in the intent as one comma-separated string, shown in a
 * vertical RecyclerView. onCreate reads the extras and checks the network. With no network it
 * shows the no-internet layout through showNoInternetView; otherwise setupVideoList builds a new
 * adapter from the split ids. The retry button and the static refreshVideos both run
 * setupVideoList again, while a swipe refresh only stops the spinner.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.DashboardMediaAdapter;
import app.scorecard.listeners.MatchVideoItemClickListener;
import app.scorecard.listeners.YoutubeVideosRefreshClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class use to show match YouTube streams
 * Step:
 * 1) Send video ids through intent
 * 2) Split video ids using comma
 * 3) Check network connection and show the no-internet layout with a retry button in case of no-network
 */
public class MatchYoutubeVideosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(com.norvirex.norvirex.R.id.recycle_tournament)
    public RecyclerView mRecycleView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.mainLayoutForTab)
    public RelativeLayout mainRel;
    @BindView(R.id.btnRetry)
    public Button btnRetry;
    @BindView(R.id.layoutNoInternet)
    public View vHide;
    /**
     * Replaced with a new adapter each time setupVideoList runs.
     */
    public DashboardMediaAdapter videosAdapter;
    public String videoIds;
    public boolean isLive;
    public int matchId, tournamentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_moment);
        ButterKnife.bind(this);

        setTitle(getString(com.norvirex.norvirex.R.string.title_match_video_streams));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hidden at the start and shown only through showNoInternetView.
        vHide.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);

        // Padding is given in raw pixels, 15 on each side.
        mRecycleView.setPadding(15, 15, 15, 15);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        videoIds = getIntent().getExtras().getString("extra_video_ids");
        Logger.d(videoIds);

        matchId = getIntent().getExtras().getInt("match_id");
        tournamentId = getIntent().getExtras().getInt("tournament_id");
        isLive = getIntent().getExtras().getBoolean("extra_is_live");

        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetView(R.id.layoutNoInternet, R.id.mainLayoutForTab);
        } else {
            vHide.setVisibility(View.GONE);
            setupVideoList();
        }

        // Set whether or not the network was up, so retry works after the no-internet layout is
        // shown.
        btnRetry.setOnClickListener(new YoutubeVideosRefreshClickListener(this));
    }

    public static void refreshVideos(MatchYoutubeVideosActivity activity) {
        activity.setupVideoList();
    }

    public final void setupVideoList() {
        // For example, "a1,b2" becomes two items. Spaces are kept, so "a1, b2" gives " b2" as the
        // second item, and trailing empty items are dropped by split, so "a1,b2," also gives two.
        String[] videos = videoIds.split(",");
        ArrayList<String> videoList = new ArrayList<>(Arrays.asList(videos));

        videosAdapter = new DashboardMediaAdapter(this, videoList, false);
        mRecycleView.setAdapter(videosAdapter);

        // Each call adds another touch listener on top of any added earlier, while the adapter is
        // replaced.
        mRecycleView.addOnItemTouchListener(new MatchVideoItemClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes through AppUtils and still passes the item to the base class.
            AppUtils.finishActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        // Only stops the spinner; the list is not rebuilt.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // Does not call the base class; closing goes through AppUtils.finishActivity alone.
        AppUtils.finishActivity(this);
    }

}
