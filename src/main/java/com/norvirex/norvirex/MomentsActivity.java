/*
 * Shows a paged list of match moments for one city, loading pages through the "get_all_moments"
 * request. onCreate picks the city, then loads the first page if a connection is available, or
 * shows the no-internet layout. Swipe refresh asks for the first page again. Each response goes to
 * MomentsListCallback. The hasMore flag and lastResponse decide whether onLoadMoreRequested asks
 * for the next page. The static accessors expose these fields, the media list and the adapter to
 * other classes.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.os.Handler;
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
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Media;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.MomentsRetryClickListener;
import app.ui.handlers.MomentsListCallback;
import app.ui.handlers.LoadMoreMomentsTask;
import app.ui.adapter.MomentsAdapter;
import app.logging.Logger;

import java.util.ArrayList;

public class MomentsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle_tournament)
    public RecyclerView mRecycleView;
    @BindView(com.norvirex.fcl.R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.mainLayoutForTab)
    public RelativeLayout mainRel;
    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public View vHide;

    @BindView(com.norvirex.fcl.R.id.btnRetry)
    public Button btnRetry;

    public MomentsAdapter adapter;
    /**
     * Fallback city, used when the user is logged out or has no city set.
     */
    public int cityId = 1;
    public ArrayList<Media> mediaList;
    public BaseResponse lastResponse;
    /**
     * False while a request is in flight or when no further page is known; loadMoments clears it
     * and only setHasMore sets it again.
     */
    public boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment);
        ButterKnife.bind(this);

        setTitle(getString(R.string.moments_of_matches));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vHide.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.green_background_color, R.color.orange_dark, R.color.blue);

        mRecycleView.setPadding(15, 15, 15, 15);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mediaList = new ArrayList<>();
        // A city id of -1 or 0 counts as unset, so a user with city 0 still sees moments for city
        // 1.
        if (!NorviRex.getInstance().isLoggedOut()
                && (NorviRex.getInstance().getCurrentUser().getCityId() != -1 && NorviRex.getInstance().getCurrentUser().getCityId() != 0)) {
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        }

        if (!AppUtils.isInternetAvailable(MomentsActivity.this)) {
            // Without a connection no request is made; the retry listener is still attached below.
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.mainLayoutForTab);
        } else {
            vHide.setVisibility(View.GONE);
            loadMoments(null, null, false);
        }
        btnRetry.setOnClickListener(new MomentsRetryClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.finishActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Requests the first page again with swipeRefresh true, which is handed to
        // MomentsListCallback along with the request.
        loadMoments(null, null, true);
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_all_moments");
        super.onStop();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.log("LOAD MORE " + hasMore);
        // A next page is requested only when hasMore is set and the last response has a page with
        // a next token; that token and the page's datetime are sent back. Otherwise
        // LoadMoreMomentsTask is posted to run after 1500 ms.
        if (hasMore && lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
            loadMoments(lastResponse.getPage().getNextPage(), lastResponse.getPage().getDatetime(), false);
        } else {
            new Handler().postDelayed(new LoadMoreMomentsTask(this), 1500);
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.finishActivity(this);
    }

    /**
     * Null token and datetime request the first page. The spinner shows only when hasMore is
     * false. hasMore is cleared before the call, so onLoadMoreRequested will not request another page until
     * it is set true again.
     */
    public void loadMoments(Long pageToken, Long startDatetime, boolean swipeRefresh) {
        if (!hasMore)
            progressBar.setVisibility(View.VISIBLE);
        hasMore = false;
        txt_error.setVisibility(View.GONE);
        ApiCallManager.enqueue("get_all_moments",
                NorviRex.apiClient.getAllMoments(AppUtils.getClientId(MomentsActivity.this), NorviRex.getInstance().getAuthToken(), cityId, pageToken, startDatetime),
                new MomentsListCallback(this, swipeRefresh));
    }

    /**
     * Once loadMoments has cleared the flag, setHasMore(true) is the only way paging through
     * onLoadMoreRequested can resume.
     */
    public static void setHasMore(MomentsActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    public static MomentsAdapter getAdapter(MomentsActivity activity) {
        return activity.adapter;
    }

    public static void setAdapter(MomentsActivity activity, MomentsAdapter adapter) {
        activity.adapter = adapter;
    }

    public static ArrayList<Media> getMediaList(MomentsActivity activity) {
        return activity.mediaList;
    }

    public static BaseResponse getLastResponse(MomentsActivity activity) {
        return activity.lastResponse;
    }

    public static void setLastResponse(MomentsActivity activity, BaseResponse lastResponse) {
        activity.lastResponse = lastResponse;
    }
}
