/*
 * Shows players in a three-column grid, taken either from a list passed in the intent (when
 * "is_suggested" is true) or from the server as the users who liked one feed item. The
 * "is_market_place" extra picks which liked-users endpoint is called. onCreate binds the views and
 * calls initViews only when a network is available; otherwise it shows the no-internet layout
 * instead. On the server path the adapter is not built here: ViewAllPlayersCallback receives the
 * response together with this activity and the progress dialog. followPlayer logs an analytics
 * event, then enqueues a follow request whose result goes to ViewAllPlayerFollowCallback with the
 * tapped item's position.
 */
package com.norvirex.norvirex.newsfeed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.newsfeed.ViewAllPlayerFollowCallback;
import app.newsfeed.PlayerItemClickListener;
import app.newsfeed.PlayerListAdapter;
import app.newsfeed.ViewAllPlayersCallback;
import app.newsfeed.ViewAllPlayersClickListener;

import java.util.ArrayList;

public class ViewAllPlayerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts empty and is replaced in initViews on the suggested path; getParcelableArrayListExtra
     * returns null when the "Selected Player" extra is absent, so the adapter may receive null.
     */
    public ArrayList<Player> players = new ArrayList<>();
    public PlayerListAdapter adapter;
    /**
     * Chooses the data source in initViews: true uses the intent's list, false fetches liked users
     * from the server.
     */
    public boolean isSuggested;
    @BindView(R.id.layoutEmptyView) public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.recycle_notification)
    public RecyclerView recyclePlayers;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Stays false unless the intent carries "is_market_place"; when true, loadLikedUsers calls the
     * marketplace endpoint instead of the news-feed one.
     */
    public boolean isMarketPlace;

    public ViewAllPlayerActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_notification);
        ButterKnife.bind(this);

        // Hidden first so the no-internet layout appears only when the network check below fails.
        layoutNoInternet.setVisibility(View.GONE);
        isSuggested = getIntent().getBooleanExtra("is_suggested", false);
        if(getIntent().hasExtra("is_market_place"))
            isMarketPlace = getIntent().getBooleanExtra("is_market_place", false);
        if (AppUtils.isNetworkAvailable(this)) {
            initViews();
        } else {
            // No load starts on this path, so the spinner is hidden here; initViews hides it on
            // the other path.
            progressBar.setVisibility(View.GONE);
            showNoInternetView(R.id.layoutNoInternet, R.id.swipeLayout, new ViewAllPlayersClickListener(this));
        }

        /*Set actionbar title*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same title is used on both the suggested and the liked-users path.
        setTitle(getString(com.norvirex.norvirex.R.string.suggested_player_to_follow));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The activity is finished, and the item is still passed on to the superclass
            // afterwards.
            AppUtils.finishActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the liked-users call is cancelled by tag; a pending "follow-player" call is left
        // running.
        ApiCallManager.cancelCall("get-news-feed-like-user");
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            // The whole title is wrapped in a Roboto Slab span; the helper call below gets only
            // the plain string, since toString drops spans.
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            // Without an action bar the default activity title is used, unstyled.
            super.setTitle(title);
        }
    }

    @Override
    public void onRefresh() {
        // A pull only stops the spinner; no data is reloaded.
        swipeLayout.setRefreshing(false);
    }

    /**
     * Init view
     */
    public final void initViews() {
        progressBar.setVisibility(View.GONE);
        // Three players per row.
        recyclePlayers.setLayoutManager(new GridLayoutManager(this, 3));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);

        if(isSuggested) {
            players =  getIntent().getParcelableArrayListExtra("Selected Player");
            setupAdapter();
        } else {
            // The feed id is passed on unchecked, so a missing extra sends null to the request.
            String newsFeedId = getIntent().getStringExtra("extra_news_feed_id");
            loadLikedUsers(newsFeedId);
        }
    }

    /**
     * Set adapter to display player
     */
    public final void setupAdapter() {
        adapter = new PlayerListAdapter(this,  players, false);
        recyclePlayers.setAdapter(adapter);
        // Each call registers one more item touch listener on the same RecyclerView.
        recyclePlayers.addOnItemTouchListener(new PlayerItemClickListener(this));
    }

    /**
     * Get list of users who like given feed
     * @param feedId id of the feed
     */
    public final void loadLikedUsers(String feedId) {
        // The dialog is created before the request and handed to the callback along with this
        // activity.
        Dialog dialog = AppUtils.showProgress(this, true);

        // The tag must match the one cancelled in onStop for the request to be cancelled when the
        // screen stops.
        ApiCallManager.enqueue("get-news-feed-like-user", isMarketPlace ? NorviRex.apiClient.getMarketPlaceAllLikedUser(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), feedId) : NorviRex.apiClient.getAllLikedUser(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), feedId), new ViewAllPlayersCallback(this, dialog));
    }

    public final void followPlayer(Player player, int position) {
        // Analytics errors are caught and printed so the follow request below is still sent.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Follow_Cricketers", "item_name",
                    String.valueOf(player.getName()),"followed_player_id",
                    String.valueOf(player.getPkPlayerId()));
        } catch (Exception e){
            e.printStackTrace();
        }
        PlayerIdRequest request = new PlayerIdRequest(String.valueOf(player.getPkPlayerId()));
        // The position travels with the callback so the response can be matched to the grid item
        // that was tapped.
        ApiCallManager.enqueue("follow-player", NorviRex.apiClient.followPlayer(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(),
                request), new ViewAllPlayerFollowCallback(this, position));
    }

    // Static forwarders the list callback and listeners call.
    public static void runFollowPlayer(ViewAllPlayerActivity a, Player player, int position) { a.followPlayer(player, position); }
    /**
     * Static entry points that simply forward to the instance methods of the given activity.
     */
    public static void runSetupAdapter(ViewAllPlayerActivity a) { a.setupAdapter(); }
    public static void runInitViews(ViewAllPlayerActivity a) { a.initViews(); }
}
