/*
 * Shows a paged, three-column grid of players for the gamification id passed in the intent, with
 * pull-to-refresh, load-more paging and a filter screen. fetchGamificationDetail requests one page
 * of 12 with the current ball type names and location ids, and hands the response to
 * LeaderboardDetailCallback. State such as the last response, hasMore, loading, badge name and
 * help text is read and set through the static methods at the end of the class. The loading and
 * hasMore flags decide whether refresh or paging may start a request. Filters chosen in
 * TournamentFilterActivity come back under request code 501, where the joined filter strings are
 * rebuilt, the list is cleared and the first page is fetched again.
 */
package com.norvirex.norvirex.badges;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.TournamentFilterActivity;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.badge.ui.PlayerLeaderboardAdapter;
import app.badge.ui.LeaderboardBackClickListener;
import app.badge.ui.LeaderboardRetryClickListener;
import app.badge.ui.LeaderboardCountUpdater;
import app.badge.ui.LeaderboardFilterCallback;
import app.badge.ui.LeaderboardDialogClickListener;
import app.badge.ui.LeaderboardDetailCallback;
import app.badge.ui.LeaderboardLoadMoreRunnable;

import java.util.ArrayList;

/**
 * Implements both listener interfaces so that swipe refresh and the adapter's load-more requests
 * are handled in onRefresh and onLoadMoreRequested.
 */
public class BadgeLederboardActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycle_notification)
    public RecyclerView recyclePlayers;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.layoutEmptyView)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;


    /**
     * Read from the "gamification_id" intent extra and 0 when that extra is absent; sent with both
     * the detail request and the filter-data request.
     */
    public int gamificationId;
    public ArrayList<Player> playerList = new ArrayList<>();
    /**
     * Cleared at the start of every fetch, so onLoadMoreRequested() cannot request another page while one is in
     * flight. When it is false as a fetch starts, the progress bar is shown.
     */
    public boolean hasMore;
    public PlayerLeaderboardAdapter adapter;
    /**
     * Set true by fetchGamificationDetail. onRefresh and onLoadMoreRequested() do nothing while it is true.
     */
    public boolean loading = false;
    /**
     * Holds the last page response; onLoadMoreRequested reads the next page number and datetime
     * from its page info.
     */
    public BaseResponse response;
    public String selectedNames = "", selectedIds = "";
    /**
     * Comma-joined ids and names of the checked filters, or null when none are checked, sent as
     * the filters of every detail request.
     */
    public String locationIds = null, ballTypeNames = null;
    /**
     * Stays empty until filter lists arrive; onFilterClick treats an empty location list as
     * "filter data not loaded yet".
     */
    public ArrayList<FilterModel> locationFilters = new ArrayList<>();
    public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();

    @Override
    public void onRefresh() {
        // A refresh always asks for the first page, since from and datetime are null, and passes
        // isRefreshing as true.
        if (!loading)
            fetchGamificationDetail(null, null, true);
    }

    // Requests the next page if the last response has one, otherwise posts a delayed runnable.
    @Override
    public void onLoadMoreRequested() {
        // The null check on response comes before hasPage(), so this is safe to evaluate before
        // the first response has been stored.
        if (!loading && hasMore && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            // The next page number and the datetime both come from the same page object and are
            // boxed as Long for the request.
            fetchGamificationDetail(Long.valueOf(response.getPage().getNextPage()),
                    Long.valueOf(response.getPage().getDatetime()), false);
        } else {
            // A Handler built with no arguments uses the current thread's looper, so the runnable
            // runs on this thread 1500 ms later.
            new Handler().postDelayed(new LeaderboardLoadMoreRunnable(this), 1500);
        }
    }

    /**
     * Counts the checked entries across both filter lists. joinIds and joinSelectedNames each add
     * to it, so it must be reset to 0 before they run, as onActivityResult does.
     */
    public int checkedCount = 0;
    /**
     * Help text for the info dialog; the info menu item opens the dialog only when this is not
     * empty.
     */
    public String infoText;
    public String badgeName, badgeIcon;
    /**
     * Joins the names of checked ball type filters with commas and adds one to checkedCount for
     * each. For example, checked entries named A and B give "A,B" and add 2. Returns null when the
     * list is null, empty or has no checked entry.
     */
    public final String joinSelectedNames() {
        String names = null;
        if (ballTypeFilters != null && ballTypeFilters.size() > 0) {
            for (int i = 0; i < ballTypeFilters.size(); i++) {
                FilterModel role = ballTypeFilters.get(i);
                if (role.isCheck()) {
                    checkedCount++;
                    if (AppUtils.isEmptyString(names)) {
                        names = role.getName();
                    } else
                        names = names + "," + role.getName();
                }
            }
        }
        return names;
    }
    /**
     * Action view of the filter menu item and its txtCount child. Both are set in
     * onCreateOptionsMenu and stay null until the menu is created.
     */
    public View filterActionView;
    public TextView filterCountView;
    /**
     * Does nothing while filterCountView is null. Otherwise it posts a LeaderboardCountUpdater for
     * this count to the UI thread.
     */
    public void updateFilterCount(int count) {
        if(filterCountView!=null)
            runOnUiThread(new LeaderboardCountUpdater(this, count));
    }

    public void fetchFilterData() {
        // The progress dialog is handed to the callback along with this activity.
        final Dialog dialogAlert = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("player_filter_data",
                NorviRex.apiClient.getGamificationFilterData(AppUtils.getDeviceId(this),
                        NorviRex.getInstance().getAuthToken(), gamificationId),
                new LeaderboardFilterCallback(this, dialogAlert));
    }

    /**
     * Runs only from onCreate when the network is available: sets up a grid with three columns,
     * wires the refresh colors and starts the first, non-refresh fetch.
     */
    public final void setupViews() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclePlayers.setLayoutManager(layoutManager);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);
        fetchGamificationDetail(null, null, false);
    }


    /**
     * Sends the current filter lists and the isBadgesFilter flag; request code 501 is the one
     * onActivityResult accepts.
     */
    public void openFilter(){
        Intent intent = new Intent(this, TournamentFilterActivity.class);
        intent.putExtra("extra_location", locationFilters);
        intent.putExtra("ball_type", ballTypeFilters);
        intent.putExtra("isBadgesFilter", true);
        startActivityForResult(intent, 501);
        overridePendingTransition(com.norvirex.norvirex.R.anim.activity_in,
                com.norvirex.norvirex.R.anim.activity_out);
    }
    public void onFilterClick(){
        // With no location filters yet, the filter data is fetched first; onFilterDataLoaded opens
        // the filter screen.
        if (locationFilters.size() == 0) {
            fetchFilterData();
        } else {
            openFilter();
        }
    }
    /**
     * Shows infoText under the badges info title with an "OK" button and an empty second label.
     */
    public final void showInfoDialog() {
        LeaderboardDialogClickListener listener = new LeaderboardDialogClickListener(this);
        AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.title_info_badges), infoText, "OK",
                "", listener, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 501 with data applies new filters; any other result leaves
        // the filters and list unchanged.
        if (resultCode == RESULT_OK && requestCode == 501) {
            if (data != null) {
                // Reset before joinIds and joinSelectedNames, which both add to the count, so the
                // count covers only the returned lists.
                checkedCount = 0;
                locationFilters = data.getParcelableArrayListExtra("extra_location");
                ballTypeFilters = data.getParcelableArrayListExtra("ball_type");
                locationIds = joinIds(locationFilters);
                ballTypeNames = joinSelectedNames();
                if (checkedCount > 0) {
                    updateFilterCount(checkedCount);
                } else {
                    updateFilterCount(0);
                }
                // Old rows are dropped before the first page is fetched again under the new
                // filters.
                playerList.clear();
                fetchGamificationDetail(null, null, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AppUtils.applyExitTransition(this, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_notification);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the extra, the id is 0 and is sent as is.
        gamificationId = getIntent().getIntExtra("gamification_id", 0);
        layoutNoInternet.setVisibility(View.GONE);

        // When offline, the progress bar is hidden and the no-internet layout replaces swipeLayout
        // with a back listener. setupViews is not called, so no layout manager is set and nothing
        // is fetched.
        if (!AppUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            showNoInternetLayout(R.id.layoutNoInternet, R.id.swipeLayout,
                    new LeaderboardBackClickListener(this));
        } else
            setupViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both the filter and info items are made visible. The filter item's action view gets its
        // own click listener, and retry() runs onFilterClick.
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_book_ground, menu);
        MenuItem item = menu.findItem(com.norvirex.norvirex.R.id.action_filter);
        menu.findItem(com.norvirex.norvirex.R.id.action_info).setVisible(true);
        filterActionView = menu.findItem(com.norvirex.norvirex.R.id.action_filter).getActionView();

        item.setVisible(true);
        menu.findItem(com.norvirex.norvirex.R.id.action_info).setVisible(true);

        filterCountView = filterActionView.findViewById(com.norvirex.norvirex.R.id.txtCount);
        // Shows a count for any filters that were applied before the menu existed.
        updateFilterCount(checkedCount);
        filterActionView.setOnClickListener(new LeaderboardRetryClickListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            AppUtils.applyExitTransition(this, false);
        } else if (i == com.norvirex.norvirex.R.id.action_info) {
            if (!AppUtils.isEmptyString(infoText)) {
                showInfoDialog();
            }
        }
        // Every item, including the handled ones, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Wraps the whole title in a typeface span named by the font_roboto_slab_regular string. It
     * falls back to the plain superclass title when there is no support action bar.
     */
    @Override
    public void setTitle(CharSequence text) {
        if (getSupportActionBar() != null) {
            SpannableString mSpanTitle = new SpannableString(text);
            mSpanTitle.setSpan(new CustomTypefaceSpan(this,
                    getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0,
                    mSpanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(mSpanTitle);
            AppUtils.setActionBarTitle(mSpanTitle.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(text);
        }
    }

    /**
     * Same joining as joinSelectedNames, but over ids of any given list. For example, checked ids
     * 3 and 7 give "3,7" and add 2 to checkedCount; no checked entry gives null.
     */
    public final String joinIds(ArrayList<FilterModel> teams) {
        String ids = null;
        if (teams != null && teams.size() > 0) {
            for (int i = 0; i < teams.size(); i++) {
                FilterModel team = teams.get(i);
                if (team.isCheck()) {
                    checkedCount++;
                    if (AppUtils.isEmptyString(ids)) {
                        ids = team.getId();
                    } else
                        ids = ids + "," + team.getId();
                }
            }
        }
        return ids;
    }


    public final void fetchGamificationDetail(Long from, Long datetime, boolean isRefreshing) {
        // The progress bar appears only when hasMore was false as the fetch starts. A page
        // requested by load-more has hasMore true, so no progress bar is shown for it.
        if (!hasMore)
            progressBar.setVisibility(View.VISIBLE);
        hasMore = false;
        // loading stays true until setLoadingData sets it back; until then refresh and load-more
        // are ignored.
        this.loading = true;
        // A null from and datetime ask for the first page; 12 is the page size sent with the
        // request.
        ApiCallManager.enqueue("get-gamification-detail",
                NorviRex.apiClient.getGamificationDeail(AppUtils.getDeviceId(this),
                        NorviRex.getInstance().getAuthToken(), gamificationId, ballTypeNames, locationIds, from,
                        datetime, 12),
                new LeaderboardDetailCallback(this, isRefreshing));
    }



    /**
     * When visibility is true, hides the grid and shows the empty view with only the title; the
     * image and detail text are hidden. When it is false, shows the grid and hides the empty view.
     */
    public final void updateEmptyView(boolean visibility, String title) {
        if (!visibility) {
            recyclePlayers.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            recyclePlayers.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvDetail.setVisibility(View.GONE);
        }
    }

    // Static forwarders the callbacks and listeners of this screen call.
    public static void handleBack(BadgeLederboardActivity a) { a.onBackPressed(); }
    public static boolean isLoadMore(BadgeLederboardActivity a) { return a.hasMore; }
    public static void setLoadMore(BadgeLederboardActivity a, boolean hasMore) { a.hasMore = hasMore; }
    public static void setLoadingData(BadgeLederboardActivity a, boolean loading) { a.loading = loading; }
    public static void showEmptyView(BadgeLederboardActivity a, boolean visibility, String title) { a.updateEmptyView(visibility, title); }
    public static BaseResponse getBaseResponse(BadgeLederboardActivity a) { return a.response; }
    public static void setBaseResponse(BadgeLederboardActivity a, BaseResponse response) { a.response = response; }
    public static String getBadgeName(BadgeLederboardActivity a) { return a.badgeName; }
    public static void setBadgeName(BadgeLederboardActivity a, String name) { a.badgeName = name; }
    public static void setBadgeIcon(BadgeLederboardActivity a, String icon) { a.badgeIcon = icon; }
    public static void setHelpText(BadgeLederboardActivity a, String text) { a.infoText = text; }
    /**
     * Opens the filter screen once the filter data is available.
     */
    public void onFilterDataLoaded() { openFilter(); }
    /**
     * Repeats the filter click, fetching filter data again if the location list is still empty.
     */
    public void retry() { onFilterClick(); }
}
