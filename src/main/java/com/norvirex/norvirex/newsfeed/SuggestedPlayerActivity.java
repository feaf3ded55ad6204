/*
 * Shows a vertical list of players passed in through the launching intent and sends follow or
 * remove requests for entries in that list. onCreate must bind the views after setContentView,
 * then reads the is_suggested flag and calls setupLayout, which fills the list only when that flag
 * is true. Row touches go through SuggestedPlayerClickListener, and the static entry points route
 * them to followPlayer or unfollowPlayer with the player and its row position. Both requests are
 * enqueued under the tag "follow-player", and each gets a callback holding this activity and the
 * position.
 */
package com.norvirex.norvirex.newsfeed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.newsfeed.ConnectionsClickListener;
import app.newsfeed.SuggestedPlayerClickListener;
import app.newsfeed.RemoveSuggestedPlayerCallback;
import app.newsfeed.FollowPlayerCallback;
import app.newsfeed.SuggestedPlayerAdapter;
import app.ui.handlers.AnalyticsHelper;

import java.util.ArrayList;

public class SuggestedPlayerActivity extends BaseActivity {


    /**
     * Each field below is filled by the binding class when ButterKnife.bind runs in onCreate, and
     * it is unusable before that call.
     */
    @BindView(com.norvirex.fcl.R.id.layoutEmptyView)
    public View viewEmpty;

    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;

    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;

    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;

    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;

    @BindView(com.norvirex.fcl.R.id.recycle_notification)
    public RecyclerView recyclePlayers;

    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.btnFindFriends)
    public Button btnFindFriends;

    /**
     * Read once in onCreate from the "is_suggested" extra, defaulting to false; it decides whether
     * setupLayout reads the player list at all.
     */
    public boolean isSuggested;
    /**
     * Starts empty and is replaced by the intent's "Selected Player" list when isSuggested is
     * true.
     */
    public ArrayList<Player> players = new ArrayList<>();
    public SuggestedPlayerAdapter adapter;

    // Entry points used by the list's click handlers
    public static void startFollowPlayer(SuggestedPlayerActivity activity, Player player, int position) {
        activity.followPlayer(player, position);
    }

    /**
     * Delegates to unfollowPlayer, which sends a remove request rather than a plain unfollow.
     */
    public static void startUnfollowPlayer(SuggestedPlayerActivity activity, Player player, int position) {
        activity.unfollowPlayer(player, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_player);

        // Must follow setContentView, because the lookups search the layout that has just been
        // inflated.
        ButterKnife.bind(this);

        // The no-internet layout starts hidden.
        layoutNoInternet.setVisibility(View.GONE);

        isSuggested = getIntent().getBooleanExtra("is_suggested", false);
        // Runs after isSuggested is read, because setupLayout branches on it.
        setupLayout();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.suggested_player_to_follow));

        // The find-friends button is wired after the layout is set up, and its listener receives
        // this activity.
        btnFindFriends.setOnClickListener(new ConnectionsClickListener(this));
    }

    public final void setupLayout() {
        progressBar.setVisibility(View.GONE);

        // Vertical list, not reversed.
        recyclePlayers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off, so the list does not pass its scroll on to an enclosing
        // scrolling parent.
        recyclePlayers.setNestedScrollingEnabled(false);

        // When the flag is false, no adapter is set and the list stays empty.
        if (isSuggested) {
            players = getIntent().getParcelableArrayListExtra("Selected Player");
            setupAdapter();
        }
    }

    public final void setupAdapter() {
        // The adapter is built over the current players list, using the raw_all_suggested_player
        // row layout and false as its last argument.
        adapter = new SuggestedPlayerAdapter(R.layout.raw_all_suggested_player, SuggestedPlayerActivity.this, players,false);

        recyclePlayers.setAdapter(adapter);
        recyclePlayers.addOnItemTouchListener(new SuggestedPlayerClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home action calls AppUtils.goBack, and super's result is still returned for
                // every item.
                AppUtils.goBack(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels any call still pending under this tag when the activity stops.
        ApiCallManager.cancelCall("get-news-feed-like-user");
    }

    @Override
    public void setTitle(CharSequence title) {
        // When an action bar is present, the title is styled with a Roboto Slab span covering
        // every character, so a 10-character title gets a span from 0 to 10; otherwise the
        // platform title is used.
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);

            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    public final void followPlayer(final Player player, final int position) {

        // Analytics runs inside try/catch, so an exception while logging is printed and the follow
        // request is still sent.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Follow_Cricketers", "item_name", String.valueOf(player.getName()), "followed_player_id", String.valueOf(player.getPkPlayerId()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The player's primary-key id is sent as a string.
        PlayerIdRequest playerIdRequest = new PlayerIdRequest(String.valueOf(player.getPkPlayerId()));
        // The callback gets this activity and the row position.
        ApiCallManager.enqueue("follow-player", NorviRex.apiClient.followPlayer(AppUtils.getUserId(this), NorviRex.getInstance().getAuthToken(), playerIdRequest), new FollowPlayerCallback(SuggestedPlayerActivity.this, position));

    }

    public final void unfollowPlayer(final Player player, final int position) {

        // Uses the same request body and the same "follow-player" tag as followPlayer, but the
        // removeCricketerYouMayKnow endpoint and no analytics event.
        PlayerIdRequest playerIdRequest = new PlayerIdRequest(String.valueOf(player.getPkPlayerId()));
        ApiCallManager.enqueue("follow-player", NorviRex.apiClient.removeCricketerYouMayKnow(AppUtils.getUserId(this), NorviRex.getInstance().getAuthToken(), playerIdRequest), new RemoveSuggestedPlayerCallback(SuggestedPlayerActivity.this, position));
    }

}
