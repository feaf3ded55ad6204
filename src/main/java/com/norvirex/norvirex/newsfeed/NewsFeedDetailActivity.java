package com.norvirex.norvirex.newsfeed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import app.ui.handlers.AnalyticsHelper;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.ContactUsActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.InsightsIntroActivity;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.booking.AddCommentatorActivityKt;
import com.norvirex.norvirex.booking.AddScorerActivityKt;
import com.norvirex.norvirex.booking.AddUmpireActivityKt;
import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.CoachDetailActivity;
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt;
import com.norvirex.norvirex.booking.RegisterGroundActivityKt;
import com.norvirex.norvirex.booking.RegisterShopActivityKt;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity;
import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.model.OfferModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.QuizQuestion;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.TournamentWinner;
import app.lanvodex.PollAnswerAdapter;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.norvirex.fcl.R;
import app.camera.PermissionHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.newsfeed.BookmarkCallback;
import app.newsfeed.NewsFeedAdapter;
import app.newsfeed.CallFeedDialogListener;
import app.newsfeed.CallNumberDialogListener;
import app.newsfeed.LanvoDexCallback;
import app.newsfeed.LikeCallback;
import app.newsfeed.LoadMoreRunnable;
import app.newsfeed.MatchNotificationCallback;
import app.newsfeed.NewsFeedDetailAdapterListener;
import app.newsfeed.NewsFeedDetailCallback;
import app.newsfeed.NewsFeedDetailLoadCallback;
import app.newsfeed.NewsFeedDetailLogCallback;
import app.newsfeed.NewsFeedDetailViewClickListener;
import app.newsfeed.SelectStatusRunnable;
import app.newsfeed.StoragePermissionClickListener;

/**
 * The activity is itself the pull-to-refresh listener, the adapter's load-more listener and its
 * row-event listener, so list callbacks land directly in the methods below; several
 * NewsFeedListener callbacks are left empty on this screen.
 */
public class NewsFeedDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NewsFeedAdapter.NewsFeedListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.recycle_notification)
    public RecyclerView recycleFeed;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.layoutEmptyView)
    public View viewEmpty;

    /**
     * Checked for null before use in toggleMute, notifyAdjacentItems and isLoadMoreNeeded;
     * fetchRelatedFeeds shows the full-screen progress bar only while it is still null.
     */
    public NewsFeedAdapter adapter;

    public ArrayList<MainNewsFeed> relatedFeeds = new ArrayList<>();

    public String pendingSearch = "";
    /**
     * Sent as the search parameter of every related-feed request in fetchRelatedFeeds; it starts
     * empty and this class never changes it.
     */
    public String searchText = "";
    /**
     * Set true by checkStoragePermissions when the camera is already held, or by a granted camera
     * result in onRequestPermissionsResult; nothing here sets it back to false.
     */
    public boolean cameraGranted = false;
    /**
     * Last response carrying paging data; null means no page is known, which onLoadMoreRequested
     * and isLoadMoreNeeded both treat as "no next page".
     */
    public BaseResponse feedResponse = null;
    /**
     * True from the start of fetchRelatedFeeds until it is cleared through setLoading; while true,
     * onLoadMoreRequested never starts an overlapping page request.
     */
    public boolean isLoadingMore = false;
    /**
     * Written just before openProFeature for birthday rows and offer media, then forwarded as the
     * insights_promo_code extra by openProFeature and openMatchInsights.
     */
    public String couponCode = "";
    /**
     * Playback starts muted; toggleMute flips this and copies the new value into the adapter
     * before redrawing rows.
     */
    public boolean isMuted = true;
    /**
     * Built in onChildClick from the row's item type and read later by shareFeed, possibly after a
     * permission prompt; spaces are always replaced by hyphens before use.
     */
    public String shareUrl;
    public String shareTitle;
    /**
     * Chooses the WhatsApp-status branch of shareFeed; layShare sets it false and layAction sets
     * it true on each tap.
     */
    public boolean shareToWhatsApp = false;
    public boolean showSavedPosts = false;
    /**
     * The card view captured for the share image; it is kept on the activity so request code 102
     * in onRequestPermissionsResult can still share it after the prompt.
     */
    public View shareView;
    public String pendingUpdate;
    /**
     * Cleared at the start of every fetchRelatedFeeds; besides that, the static setRefreshing is
     * the only writer here, and onLoadMoreRequested needs it true.
     */
    public boolean canLoadMore;
    /**
     * Row of the most recent child click; shareFeed reads it for type-specific share text and the
     * analytics content name.
     */
    public MainNewsFeed selectedFeed;
    /**
     * Zero means no city chosen yet; fetchRelatedFeeds fills it once and then keeps it for every
     * later page.
     */
    public int cityId;
    /**
     * Id of the post on show; setupRecycler replaces it with the deep-link extra when present, and
     * it is sent in both the detail and the related-feed requests.
     */
    public String feedId;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    /**
     * Written only by setLastServerTime.
     */
    public Long lastTimestamp;
    public String relatedFeedTitle, relatedFeedType;
    /**
     * The post being shown; fetchRelatedFeeds and buildHeaderFeed both dereference it, so it must
     * be set before either of them runs.
     */
    public MainNewsFeed mainFeed;

    /**
     * Pull-to-refresh reloads the post itself through fetchFeedDetail rather than requesting a
     * related page directly.
     */
    @Override
    public void onRefresh() {
        fetchFeedDetail();
    }


    /**
     * A next page is asked for only when no page load is running, loading is allowed, and
     * feedResponse reports one. Example: idle, canLoadMore true, page says next page 2 with
     * datetime T, so fetchRelatedFeeds(2, T, false) runs. Any failed condition instead posts
     * LoadMoreRunnable to run 1500 ms later.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isLoadingMore && canLoadMore && feedResponse != null && feedResponse.hasPage() && feedResponse.getPage().hasNextPage()) {
            fetchRelatedFeeds(feedResponse.getPage().getNextPage(), feedResponse.getPage().getDatetime(), false);
        } else {
            // A Handler built with no arguments binds to the calling thread's looper, which is the
            // main thread for adapter callbacks, so the runnable runs there.
            Handler handler = new Handler();
            handler.postDelayed(new LoadMoreRunnable(this), 1500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, since binding looks the annotated
        // ids up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
        // The no-internet layout starts hidden; only the offline branch below makes it appear.
        layoutNoInternet.setVisibility(View.GONE);
        // When the saved-posts flag is true, setupRecycler prepares the list but skips fetching a
        // post.
        if (getIntent().hasExtra("extra_is_my_saved_post"))
            showSavedPosts = getIntent().getExtras().getBoolean("extra_is_my_saved_post", false);
        // Offline, the progress bar is hidden and the no-internet view is shown with a click
        // listener; handleViewClick at the end runs setupRecycler when the user retries.
        if (AppUtils.isNetworkAvailable(this)) {
            setupRecycler();
        } else {
            progressBar.setVisibility(View.GONE);
            showNoInternetView(R.id.layoutNoInternet, R.id.swipeLayout, new NewsFeedDetailViewClickListener(this));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Goes through the setTitle override below, which applies the custom font to the action
        // bar title.
        setTitle(getString(R.string.title_feed_detail));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like onBackPressed: if this is the last activity of the task the
        // splash screen is started, otherwise RESULT_OK goes back to the caller, and in both cases
        // AppUtils finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            if (AppUtils.isLastActivity(NewsFeedDetailActivity.this)) {
                intent = new Intent(NewsFeedDetailActivity.this, SplashActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
            }
            AppUtils.finishActivity(this);
        }

        // Every item, home included, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two request codes are handled. Code 102 is the storage prompt for a pending share: it
     * re-checks the write permission instead of reading grantResults and shares the stored
     * shareView. Code 3 comes from checkStoragePermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The share needs shareView from the earlier tap; if the write permission is still
        // missing, only a toast is shown.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareFeed(shareView);
            } else {
                AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.permission_not_granted), 1, false);
            }
        } else if (requestCode == 3) {


            // Android delivers empty result arrays when the request was interrupted, so the loop
            // is skipped and cameraGranted keeps its earlier value.
            if (grantResults.length > 0) {
                // permissions and grantResults are parallel arrays, so index i pairs each name
                // with its result; storage results are only logged.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "storage granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "READ granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Logger.e("msg", "CAMERA granted");
                            cameraGranted = true;
                        }
                    }
                }
            }

            // The flow starts once the camera is granted, whatever the storage results were.
            if (cameraGranted) {
                startPermissionFlow();
            }

        }
    }

    @Override
    public void onStop() {
        // Only the post-detail call is cancelled; related-feed, like, bookmark and event calls
        // keep their own tags and are not cancelled here.
        ApiCallManager.cancelCall("get_news_feed_detail");
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The span covers the whole title from 0 to its length; EXCLUSIVE_EXCLUSIVE means text
        // later inserted at either edge would not take the font.
        if (getSupportActionBar() != null) {
            SpannableString mNewTitle = new SpannableString(title);
            mNewTitle.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(mNewTitle);
            // AppUtils receives the title as a plain string as well as the action bar.
            AppUtils.setActionBarTitle(mNewTitle.toString(), getSupportActionBar(), this);
        } else {
            // Without an action bar the title falls back to the framework's default handling.
            super.setTitle(title);
        }
    }


    /**
     * Builds a synthetic item-type 31 row carrying mainFeed's related-feed title; it has no id or
     * payload, and mainFeed must not be null.
     */
    public final MainNewsFeed buildHeaderFeed() {
        MainNewsFeed headerFeed = new MainNewsFeed();
        // header row shown above the related feeds
        headerFeed.setItemType(31);
        headerFeed.setRelatedFeedTitle(mainFeed.getRelatedFeedTitle());
        return headerFeed;
    }

    /**
     * Redraws the rows on either side of a position and never the position itself. Example:
     * position 0 in a list of 3 skips -1 and redraws 1; position 2 redraws 1 and skips 3 because 3
     * is not below the size. Any exception is printed and swallowed.
     */
    public final void notifyAdjacentItems(int position) {
        try {
            if (adapter != null) {
                int prevPos = position - 1;
                if (prevPos >= 0) {
                    Logger.d("VIEW TYPE previos");
                    adapter.notifyItemChanged(prevPos);
                }
                int nextPos = position + 1;
                if (nextPos < adapter.getData().size()) {
                    Logger.d("VIEW TYPE next");
                    adapter.notifyItemChanged(nextPos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when nothing needs asking for, which is every call below API 23 or when write,
     * read and camera are all held. Otherwise it requests only the missing ones with code 3 and
     * returns false, and the answer arrives in onRequestPermissionsResult. Example: storage held,
     * camera denied, so it requests [CAMERA] and returns false.
     */
    public final boolean checkStoragePermissions() {

        if (Build.VERSION.SDK_INT >= 23) {
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            List<String> permissions = new ArrayList<>();
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.CAMERA);
            } else {
                // An already-held camera permission sets the flag here, so a later code-3 result
                // still starts the flow even if only storage was requested.
                cameraGranted = true;
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 3);
                return false;
            }
        }
        return true;
    }

    /**
     * Posts SelectStatusRunnable to run 2000 ms later on the current looper; shareFeed calls this
     * right after handing the image to WhatsApp.
     */
    public final void scheduleSelectStatus() {
        Handler handler = new Handler();
        handler.postDelayed(new SelectStatusRunnable(this), 2000);
    }

    /**
     * Shows the progress bar and queues the detail request under the tag that onStop cancels; the
     * device id, auth token and feedId go to the server, and the reply goes to
     * NewsFeedDetailLoadCallback holding this activity.
     */
    public final void fetchFeedDetail() {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_news_feed_detail", NorviRex.apiClient.getNewsFeedsDetail(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), feedId), new NewsFeedDetailLoadCallback(this));
    }

    /**
     * Runs from onCreate when online and again from handleViewClick after a retry; it configures
     * the list and the refresh colours, then loads the post unless saved posts are shown.
     */
    public final void setupRecycler() {
        recycleFeed.setLayoutManager(new LinearLayoutManager(this));
        recycleFeed.setPadding(0, 0, 0, 0);
        recycleFeed.setBackgroundResource(R.color.recycle_bg);
        // With nested scrolling off, the list does not dispatch nested-scroll events to a
        // scrolling parent.
        recycleFeed.setNestedScrollingEnabled(false);
        // Change animations are off, as in the feed, so notifyItemChanged calls redraw in place.
        recycleFeed.setItemAnimator(null);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color, R.color.orange_dark, R.color.blue);
        // Row touches are handled by NewsFeedDetailAdapterListener, which receives this activity.
        recycleFeed.addOnItemTouchListener(new NewsFeedDetailAdapterListener(this));
        if (!showSavedPosts) {
            // A deep-link id overrides feedId before the first fetch; without the extra, feedId
            // keeps whatever value it already had.
            if (getIntent().hasExtra("EXTRA_DEEPLINK_FEED_ID")) {
                feedId = getIntent().getStringExtra("EXTRA_DEEPLINK_FEED_ID");
            }
            Logger.e("newfeedId >>>  " + feedId);
            fetchFeedDetail();
        }
    }

    /**
     * The stored profile-update data is cleared to an empty string before PermissionHelper is
     * started with this activity as its context.
     */
    public final void startPermissionFlow() {
        PrefsHelper.getInstance(NewsFeedDetailActivity.this, PrefKeys.UPDATE_PROFILE_PREFS).putString(PrefKeys.UPDATE_PROFILE_DATA, "");
        PermissionHelper.getInstance().start((Context) NewsFeedDetailActivity.this);
    }

    /**
     * If every permission is already held the flow starts at once; otherwise it resumes from
     * onRequestPermissionsResult under code 3 once the camera is granted.
     */
    public final void requestPermissionsThenLaunch() {
        if (checkStoragePermissions()) {
            startPermissionFlow();
        }
    }

    public final void showRateDialog() {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            RateNorvirexFragment alertDialog = RateNorvirexFragment.newInstance("");

            Bundle args = new Bundle();
            alertDialog.setArguments(args);
            // A non-cancelable DialogFragment is not dismissed by the back key or by taps outside
            // it.
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");

        }
    }

    @Override
    public void onBackPressed() {
        // Same exit rule as the home arrow; the superclass is not called, and AppUtils performs
        // the finish.
        Intent intent = new Intent();
        if (AppUtils.isLastActivity(NewsFeedDetailActivity.this)) {
            intent = new Intent(NewsFeedDetailActivity.this, SplashActivity.class);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        AppUtils.finishActivity(this);
    }

    /**
     * Required by NewsFeedAdapter.NewsFeedListener; this and the other empty overrides below do
     * nothing on this screen.
     */
    @Override
    public void onPlayersSelected(ArrayList<Player> playerList) {

    }

    @Override
    public void onPlayerFollowClick(int position, Player player, int cardPosition, int followStatus) {

    }

    @Override
    public void onPlayerClick(Player player) {
    }

    @Override
    public void onTournamentClick(TournamentModel tournament) {
    }

    @Override
    public void onPlayerCardClick(int cardPosition, Player player, int teamId, int matchId) {
    }

    @Override
    public void onMatchClick(NewsFeed.Match match) {
    }

    @Override
    public void onTournamentCardClick(TournamentModel tournament, int matchId, int status) {
    }

    @Override
    public void onNewsClick(NewsFeed.News news) {

    }

    @Override
    public void onViewMoreClick(int position) {
    }


    /**
     * Left empty; on this screen sharing runs through the layShare and layAction branches of
     * onChildClick.
     */
    @Override
    public void onFeedShareClick(String title, String url, MainNewsFeed feed) {
    }

    /**
     * Every row tap first logs an analytics event with the row's type, id, sub type, type id and
     * the current time, then opens a screen chosen by item type; types with no case here, such as
     * 13, 16 and 31, get only the log.
     */
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        MainNewsFeed mainNewsFeed = (MainNewsFeed) adapter.getData().get(position);
        // getTypeId() is concatenated with an empty string to pass it as text.
        AnalyticsHelper.getInstance(this).logEventWithParams("News-Feed-Click", "item_name", mainNewsFeed.getType(), "item_id", mainNewsFeed.getId(), "item_category", mainNewsFeed.getSubType(), "Content Type Id", mainNewsFeed.getTypeId() + "", "Date Time", AppUtils.getCurrentDateTime());
        switch (mainNewsFeed.getItemType()) {
            case 1:
                // Live match: the scoreboard opens with heroes hidden, keyed by the live match's
                // id.
                Intent liveMatchIntent = new Intent(this, ScoreBoardActivity.class);
                liveMatchIntent.putExtra("showHeroes", false);
                liveMatchIntent.putExtra("fromMatch", true);
                liveMatchIntent.putExtra("match_id", mainNewsFeed.getMatchLive().getMatchId());
                startActivity(liveMatchIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 2:
                // Upcoming match: both team names and ids plus the tournament id are passed under
                // the extra keys the info screen reads.
                Intent upcomingMatchIntent = new Intent(this, UpcomingMatchInfoActivityKt.class);
                upcomingMatchIntent.putExtra("matchId", mainNewsFeed.getMatchUpcoming().getMatchId());
                upcomingMatchIntent.putExtra("team1", mainNewsFeed.getMatchUpcoming().getTeamA());
                upcomingMatchIntent.putExtra("team2", mainNewsFeed.getMatchUpcoming().getTeamB());
                upcomingMatchIntent.putExtra("team_A", mainNewsFeed.getMatchUpcoming().getTeamAId());
                upcomingMatchIntent.putExtra("team_B", mainNewsFeed.getMatchUpcoming().getTeamBId());
                upcomingMatchIntent.putExtra("tournament_id", mainNewsFeed.getMatchUpcoming().getTournamentId());
                startActivity(upcomingMatchIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 3:
                // Past matches choose between scoreboard and info screen in openMatchDetail,
                // depending on result and innings.
                openMatchDetail(mainNewsFeed.getMatchPast());
                break;
            case 4:
                // Match heroes: the scoreboard opens with heroes shown, and the match id comes
                // from the row's typeId, not from a nested match object.
                Intent matchHeroIntent = new Intent(this, ScoreBoardActivity.class);
                matchHeroIntent.putExtra("showHeroes", true);
                matchHeroIntent.putExtra("fromMatch", true);
                matchHeroIntent.putExtra("match_id", mainNewsFeed.getTypeId());
                startActivity(matchHeroIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 6:
                Intent tournamentMatches = new Intent(this, TournamentMatchesActivity.class);
                tournamentMatches.putExtra("tournamentId", mainNewsFeed.getTypeId());
                startActivity(tournamentMatches);
                AppUtils.activityChangeAnimation(this, true);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 5:
                // Badge detail opens at position 0 with an empty list, identified only by the
                // gamification id taken from typeId.
                Intent bedges = new Intent(this, BadgeDetailActivity.class);
                bedges.putExtra("position", 0);
                bedges.putExtra("my_badges", false);
                bedges.putExtra("extra_is_news_feed", true);
                bedges.putExtra("badges_list", new ArrayList<>());
                bedges.putExtra("gamification_id", mainNewsFeed.getTypeId());
                startActivity(bedges);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 8:
                NewsFeed.News news = mainNewsFeed.getNews();
                Intent newsIntent = new Intent(this, NewsDetailActivity.class);
                newsIntent.putExtra("newsId", news.getNewsId());
                startActivity(newsIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 9:
                TournamentModel tournament = mainNewsFeed.getTournament();
                Intent tourPage = new Intent(this, TournamentMatchesActivity.class);
                tourPage.putExtra("title", tournament.getName());
                tourPage.putExtra("tournamentId", tournament.getTournamentId());
                tourPage.putExtra("tournament_logo", tournament.getLogo());
                tourPage.putExtra("tournament_cover", tournament.getCoverPhoto());
                startActivity(tourPage);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 11:
                BookGroundModel bookGround = mainNewsFeed.getGround();
                Intent groundActivity = new Intent(this, BookGroundDetailActivity.class);
                groundActivity.putExtra("groundId", bookGround.getGroundId());
                groundActivity.putExtra("title", bookGround.getName());
                startActivity(groundActivity);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 12:
                BookCoachModel bookAcademy = mainNewsFeed.getAcademy();
                Intent academyActivity = new Intent(this, CoachDetailActivity.class);
                academyActivity.putExtra("centerId", bookAcademy.getCenterId());
                academyActivity.putExtra("title", bookAcademy.getCenterName());
                startActivity(academyActivity);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 21:
                // Quizzes need a logged-in user; a guest gets the login toast and nothing opens.
                if (!NorviRex.getInstance().isLoggedOut()) {
                    Intent quizIntent = new Intent(this, QuizActivity.class);
                    quizIntent.putExtra("extra_quiz_id", mainNewsFeed.getTypeId());
                    quizIntent.putExtra("extra_news_feed_id", mainNewsFeed.getId());
                    startActivity(quizIntent);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                }

                break;
            case 14:
                // Announcements are routed through handleSubType using the announcement's redirect
                // URL.
                NewsfeedCommonType newsfeedCommonType = mainNewsFeed.getAnnouncement();
                Logger.d("URL " + newsfeedCommonType.getRedirectUrl());
                handleSubType(mainNewsFeed.getDataSubType(), newsfeedCommonType.getRedirectUrl(), mainNewsFeed);
                break;
            case 23:
                NewsfeedCommonType trivia = mainNewsFeed.getTrivia();
                // Trivia and rules open in the in-app web view, and only when a redirect URL
                // exists; an empty one does nothing.
                if (!AppUtils.isEmptyString(trivia.getRedirectUrl())) {
                    openUrlInWebView(trivia.getRedirectUrl());
                }
                break;
            case 24:
                NewsfeedCommonType rule = mainNewsFeed.getRule();
                if (!AppUtils.isEmptyString(rule.getRedirectUrl())) {
                    openUrlInWebView(rule.getRedirectUrl());
                }
                break;
            case 15:
                // Sponsor rows try the sub types in order, ignoring case: seven open
                // PremiumFeatureActivity with the sub type as feature type, INVITE_WIN opens
                // invites, the three PROMOTE_ sub types open a tournament, ground or academy by
                // redirect id, and the last branch uses the redirect URL.
                NewsfeedCommonType sponsor = mainNewsFeed.getSponsor();
                Logger.d("URL " + sponsor.getRedirectUrl());
                if (mainNewsFeed.getDataSubType().equalsIgnoreCase("POWER_PROMOTE")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("SUPER_SPONSOR")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("WHITE_LABEL_APP")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("YOUR_NEWS")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("LIVE_STREAMING")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("SCORE_TICKER")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("EMBED_CODE")) {
                    Intent intent = new Intent(this, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("INVITE_WIN")) {
                    Intent refer = new Intent(this, InviteFriendsActivity.class);
                    startActivity(refer);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_TOURNAMENT") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    Intent tourPromote = new Intent(this, TournamentMatchesActivity.class);
                    tourPromote.putExtra("tournamentId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    startActivity(tourPromote);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_GROUND") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    Intent groundProFrofile = new Intent(this, BookGroundDetailActivity.class);
                    groundProFrofile.putExtra("groundId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    groundProFrofile.putExtra("title", "");
                    startActivity(groundProFrofile);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_ACADEMY") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    Intent academyProfile = new Intent(this, CoachDetailActivity.class);
                    academyProfile.putExtra("centerId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    academyProfile.putExtra("title", "");
                    startActivity(academyProfile);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (!AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    // A value containing "http" or "www" is a web address: Play Store links go to
                    // an ACTION_VIEW intent, and anything else goes to openUrl.
                    if (sponsor.getRedirectUrl().contains("http") || sponsor.getRedirectUrl().contains("www")) {
                        if (sponsor.getRedirectUrl().contains("play.google")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sponsor.getRedirectUrl())));
                        } else {
                            openUrl(sponsor.getRedirectUrl());
                        }
                    } else {
                        // a redirect value without a web address is treated as a phone number
                        CallFeedDialogListener onDialogListener = new CallFeedDialogListener(this, mainNewsFeed, sponsor);
                        AppUtils.showAlertDialog(this, getString(R.string.call_now), getString(R.string.title_call_person), "YES", "NO", onDialogListener, true);
                    }
                }
                // Each sponsor tap is reported as a click once the routing above is done, even
                // when no branch matched; the body carries only id, is_viewed 0 and is_clicked 1,
                // without the is_called flag that sendFeedEvent adds.
                JsonObject request = new JsonObject();
                request.addProperty("id", mainNewsFeed.getId());
                request.addProperty("is_viewed", 0);
                request.addProperty("is_clicked", 1);
                sendNewsFeedEvent(request);
                break;
            case 26:
                TournamentWinner tournamentWinner = mainNewsFeed.getWinningTeam();
                Intent tourWinner = new Intent(this, TournamentMatchesActivity.class);
                tourWinner.putExtra("title", tournamentWinner.getTournamentName());
                tourWinner.putExtra("tournamentId", tournamentWinner.getTournamentId());
                startActivity(tourWinner);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 27:
                TournamentWinner tournamentRunner = mainNewsFeed.getRunnerUpTeam();
                Intent tourRunnerUpTeam = new Intent(this, TournamentMatchesActivity.class);
                tourRunnerUpTeam.putExtra("title", tournamentRunner.getTournamentName());
                tourRunnerUpTeam.putExtra("tournamentId", tournamentRunner.getTournamentId());
                startActivity(tourRunnerUpTeam);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 28:
            case 29:
                // Related-news rows of type 28 and 29 open the news screen exactly like type 8.
                NewsFeed.News relatedNews = mainNewsFeed.getNews();
                Intent relatedNewsIntent = new Intent(this, NewsDetailActivity.class);
                relatedNewsIntent.putExtra("newsId", relatedNews.getNewsId());
                startActivity(relatedNewsIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case 30:
                // Banner rows read the page the user is on from the row's ViewPager; if that view
                // is not found for the position, the tap does nothing.
                ViewPager viewPager = (ViewPager) adapter.getViewByPosition(recycleFeed, position, R.id.imageViewPager);
                if (viewPager != null) {
                    // Media without a redirect type use the feed's sub type and that media's URL;
                    // media that has one goes to handleMediaClick.
                    if (AppUtils.isEmptyString(mainNewsFeed.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectType())) {
                        handleSubType(mainNewsFeed.getDataSubType(), mainNewsFeed.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectUrl(), mainNewsFeed);
                    } else {
                        handleMediaClick(mainNewsFeed.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()), mainNewsFeed.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectUrl(), mainNewsFeed);
                    }
                }
                break;
            case 32:
                // The birthday coupon is stored first because openProFeature forwards couponCode
                // to the next screen.
                couponCode = mainNewsFeed.getBirthdayData().getCouponCode();
                openProFeature("BIRTHDAY", "");
                break;

            case 33:
                // Match tips open insights only for a positive match id; a zero or negative typeId
                // ignores the tap.
                if (mainNewsFeed.getTypeId() > 0) {
                    openMatchInsights(mainNewsFeed.getTypeId(), "MATCH_TIPS", "match");
                }
                break;
            case 36:
                if (!NorviRex.getInstance().isLoggedOut()) {
                    Intent connections = new Intent(this, ConnectionsActivityKt.class);
                    startActivity(connections);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                }
                break;


        }
    }

    /**
     * Routes a banner media tap by its redirect type, compared ignoring case; every type except
     * OFFER_POST also needs a non-zero redirect id, and anything unmatched falls back to
     * handleSubType with the feed's sub type and the given URL.
     */
    public final void handleMediaClick(Media media, String url, MainNewsFeed feed) {
        if (media.getRedirectType().equalsIgnoreCase("player") && media.getRedirectId() != 0) {
            //go to player profile
            Intent openProfile = new Intent(this, PlayerProfileActivity.class);
            // isLoggedOut is checked first, so getCurrentUser is only reached for a logged-in
            // user; myProfile is true only when the redirect id equals that user's id.
            if (!NorviRex.getInstance().isLoggedOut() && media.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId())
                openProfile.putExtra("myProfile", true);
            else
                openProfile.putExtra("myProfile", false);
            openProfile.putExtra("playerId", media.getRedirectId());
            startActivity(openProfile);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("player_state") && media.getRedirectId() != 0) {
            // go to player profile state
            Intent openProfile = new Intent(this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && media.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId())
                openProfile.putExtra("myProfile", true);
            else
                openProfile.putExtra("myProfile", false);
            // The player_state, player_awards and player_badges variants differ only in the
            // position extra, 1, 2 and 3; the plain player branch sends none.
            openProfile.putExtra("position", 1);
            openProfile.putExtra("playerId", media.getRedirectId());
            startActivity(openProfile);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("player_awards") && media.getRedirectId() != 0) {
            // go to player awards
            Intent openProfile = new Intent(this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && media.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId())
                openProfile.putExtra("myProfile", true);
            else
                openProfile.putExtra("myProfile", false);
            openProfile.putExtra("position", 2);
            openProfile.putExtra("playerId", media.getRedirectId());
            startActivity(openProfile);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("player_badges") && media.getRedirectId() != 0) {
            // go to players badges
            Intent openProfile = new Intent(this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && media.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId())
                openProfile.putExtra("myProfile", true);
            else
                openProfile.putExtra("myProfile", false);
            openProfile.putExtra("position", 3);
            openProfile.putExtra("playerId", media.getRedirectId());
            startActivity(openProfile);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("team") && media.getRedirectId() != 0) {
            // Go to team detail
            Intent i = new Intent(this, TeamDetailProfileActivity.class);
            // The team id is sent as a String, while the other screens get it as an int.
            i.putExtra("teamId", String.valueOf(media.getRedirectId()));
            startActivity(i);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("tournament") && media.getRedirectId() != 0) {
            Intent tournamentDetailIntemt = new Intent(this, TournamentMatchesActivity.class);
            tournamentDetailIntemt.putExtra("tournamentId", media.getRedirectId());
            startActivity(tournamentDetailIntemt);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("match") && media.getRedirectId() != 0) {
            // A match is not opened directly; fetchMatchType asks the server for its type, with
            // view false, and its callback decides what follows.
            fetchMatchType(media.getRedirectId(), false);
        } else if (media.getRedirectType().equalsIgnoreCase("marketpost") && media.getRedirectId() != 0) {
            Intent enquiryList = new Intent(this, MarketPlacePostDetailActivity.class);
            enquiryList.putExtra("market_place_id", media.getRedirectId());
            startActivity(enquiryList);
            AppUtils.activityChangeAnimation(this, true);
        } else if (media.getRedirectType().equalsIgnoreCase("OFFER_POST")) {
            // Offer media pass their coupon code on through couponCode, as birthday rows do.
            couponCode = media.getCouponCode();
            openProFeature("OFFER_POST", "");
        } else {
            handleSubType(feed.getDataSubType(), url, feed);
        }

    }

    /**
     * Below API 23 (M) storage is granted at install, so sharing proceeds at once; otherwise it
     * proceeds only if the write permission is held, else an explanation dialog is shown with
     * StoragePermissionClickListener, and the stored share fields wait for the outcome.
     */
    public final void shareWithPermission(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareFeed(v);
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareFeed(v);
        } else {
            StoragePermissionClickListener onPermissionListener = new StoragePermissionClickListener(this);
            AppUtils.showPermissionAlert(NewsFeedDetailActivity.this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), onPermissionListener);
        }
    }


    /**
     * Handles taps on views inside a row, switching on the view id and often on the row's item
     * type too; selectedFeed is set first so a share finished later, even after a permission
     * prompt, still refers to this row.
     */
    public void onChildClick(BaseQuickAdapter adapter, View v, int position) {
        MainNewsFeed mFeed = (MainNewsFeed) adapter.getData().get(position);
        selectedFeed = mFeed;
        switch (v.getId()) {
            case R.id.ivFullScreen:
                // The full-screen player gets the video id and playback position, as a String, for
                // types 16 and 13 only; any other type sends just the serialized feed.
                Intent youtubeVideoIntent = new Intent(NewsFeedDetailActivity.this, VideoYouTubePlayerActivity.class);
                switch (mFeed.getItemType()) {
                    case 16:
                        youtubeVideoIntent.putExtra("extra_video_id", mFeed.getCricketVideo().getVideoId());
                        youtubeVideoIntent.putExtra("video_seek_seconds", String.valueOf(mFeed.getCricketVideo().getCurrentTime()));
                        break;
                    case 13:
                        youtubeVideoIntent.putExtra("extra_video_id", mFeed.getCricketTips().getVideoId());
                        youtubeVideoIntent.putExtra("video_seek_seconds", String.valueOf(mFeed.getCricketTips().getCurrentTime()));
                        break;
                }
                youtubeVideoIntent.putExtra("extra_news_feed_data", mFeed);
                startActivity(youtubeVideoIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case R.id.btnAction:
                // Action buttons on video and tip rows route their redirect URL through
                // handleSubType.
                switch (mFeed.getItemType()) {
                    case 16:
                        handleSubType(mFeed.getDataSubType(), mFeed.getCricketVideo().getRedirectUrl(), mFeed);
                        break;
                    case 13:
                        handleSubType(mFeed.getDataSubType(), mFeed.getCricketTips().getRedirectUrl(), mFeed);
                        break;
                }
                break;
            case R.id.layLike:
                // Likes and bookmarks need a logged-in user; guests get the login toast and no
                // request is sent.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                } else {
                    toggleLike(mFeed, position, v);
                }
                break;
            case R.id.imgBookMark:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                } else {
                    toggleBookmark(mFeed, position, v);
                }
                break;
            case R.id.ivSoundController:
                // The instanceof guard keeps toggleMute from running if another view type carries
                // this id.
                if (v instanceof SquaredImageView)
                    toggleMute(((SquaredImageView) v), position);
                break;
            case R.id.btnStartQuiz:
                // The quiz opens with the row's typeId as quiz id and the feed id for reference.
                Intent quizIntent = new Intent(this, QuizActivity.class);
                quizIntent.putExtra("extra_quiz_id", mFeed.getTypeId());
                quizIntent.putExtra("extra_news_feed_id", mFeed.getId());
                startActivity(quizIntent);
                AppUtils.activityChangeAnimation(this, true);
                break;
            case R.id.btnViewAll:
                // View-all opens the booking screen on tab 0 for academy rows (12) and tab 2 for
                // ground rows (11); openSubType uses the same positions for ACADEMY and GROUND.
                if (mFeed.getItemType() == 12) {
                    Intent academy = new Intent(this, BookingActivity.class);
                    academy.putExtra("pos", 0);
                    startActivity(academy);
                    AppUtils.activityChangeAnimation(this, true);
                } else if (mFeed.getItemType() == 11) {
                    Intent ground = new Intent(this, BookingActivity.class);
                    ground.putExtra("pos", 2);
                    startActivity(ground);
                    AppUtils.activityChangeAnimation(this, true);
                }
                break;
            case R.id.btnVoteShare:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                } else {
                    QuizModel quiz = mFeed.getPollNew();
                    List<QuizAnswer> listAnswers;

                    // An isApplied value of 1 means the poll is already answered, so the button
                    // shares the card instead of voting.
                    if (quiz.getIsApplied() == 1) {
                        shareUrl = "https://sportsfeed.example/cricketfeed/" + mFeed.getId();
                        shareUrl = shareUrl.replace(" ", "-");
                        shareView = adapter.getViewByPosition(recycleFeed, position, R.id.layCenterCard);
                        if (shareView != null) {
                            shareWithPermission(shareView);
                        }
                    } else {
                        // The poll's answer list and its adapter's selectedPosition come from the
                        // row's nested answers list.
                        RecyclerView recycleAnswersResult = (RecyclerView) adapter.getViewByPosition(recycleFeed, position, R.id.recycleAnswersResult);
                        PollAnswerAdapter pollAnswerAdapter = (PollAnswerAdapter) recycleAnswersResult.getAdapter();
                        // selectedPosition -1 means no answer is chosen: a toast is shown and the
                        // method returns before any request.
                        if (pollAnswerAdapter != null && pollAnswerAdapter.selectedPosition == -1) {
                            AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.error_select_answer_poll), 1, true);
                            return;
                        }
                        if (quiz != null && pollAnswerAdapter != null) {
                            listAnswers = quiz.getListQuestions().get(0).getListAnswers();
                            // Marks the chosen answer in the first question's list; submitPoll
                            // reads that mark to fill answer_id.
                            listAnswers.get(pollAnswerAdapter.selectedPosition).setIsAnswered(1);
                            submitPoll(quiz, position, mFeed);
                        }
                    }
                }
                break;
            case R.id.layShare:
                // Both share fields are reset on each tap, so a WhatsApp flag or URL from a
                // previous tap never leaks into this share.
                shareToWhatsApp = false;
                shareUrl = "";
                shareView = adapter.getViewByPosition(recycleFeed, position, R.id.layCenterCard);
                // The local tvTitle shadows the bound field and reads the row's own title view;
                // when the row has none, shareTitle keeps its previous value.
                TextView tvTitle = (TextView) adapter.getViewByPosition(recycleFeed, position, R.id.tvTitle);
                if (tvTitle != null)
                    shareTitle = tvTitle.getText().toString();


                // Nothing is shared when the card view is not found for this position.
                if (shareView != null) {
                    AppUtils.animateView(NewsFeedDetailActivity.this, v.findViewById(R.id.tvShare));
                    // The share path depends on the item type. Example: a live match (1) with no
                    // tournament name uses the individual scorecard path ending "TeamA-vs-TeamB";
                    // the types grouped from 13 to 33 use the feed id; any unlisted type leaves
                    // shareUrl empty.
                    switch (mFeed.getItemType()) {
                        case 6:
                            shareUrl = "https://sportsfeed.example/tournament/" + mFeed.getTypeId() + "/" + mFeed.getTournamentHero().getTournamentName();
                            break;
                        case 1:
                            if (AppUtils.isEmptyString(mFeed.getMatchLive().getTournamentName())) {
                                shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/individual/" + mFeed.getMatchLive().getTeamA() + "-vs-" + mFeed.getMatchLive().getTeamB();
                            } else {
                                shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/" + mFeed.getMatchLive().getTournamentName() + "/" + mFeed.getMatchLive().getTeamA() + "-vs-" + mFeed.getMatchLive().getTeamB();
                            }
                            break;
                        case 4:
                            shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/individual/" + mFeed.getMatchHero().getTeamName() + "-vs-" + mFeed.getMatchHero().getOppTeamName();
                            break;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 30:
                        case 33:

                            shareUrl = "https://sportsfeed.example/cricketfeed/" + mFeed.getId();
                            break;
                        case 2:
                            shareUrl = "https://sportsfeed.example/upcoming-match/" + mFeed.getMatchUpcoming().getTeamA() + "/" +
                                    mFeed.getMatchUpcoming().getTeamB() + "/" + mFeed.getMatchUpcoming().getTeamAId() + "/" + mFeed.getMatchUpcoming().getTeamBId() + "/" + mFeed.getMatchUpcoming().getMatchId();
                            break;
                        case 3:
                            // Past matches that isPlayableMatch accepts share a scorecard path;
                            // abandoned or walkover matches with no innings share a match-detail
                            // path built from both team ids and the match id.
                            if (isPlayableMatch(mFeed.getMatchPast())) {
                                if (AppUtils.isEmptyString(mFeed.getMatchPast().getTournamentName())) {
                                    shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/individual/" + mFeed.getMatchPast().getTeamA() + "-vs-" + mFeed.getMatchPast().getTeamB();
                                } else {
                                    shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/" + mFeed.getMatchPast().getTournamentName() + "/" + mFeed.getMatchPast().getTeamA() + "-vs-" + mFeed.getMatchPast().getTeamB();
                                }
                            } else {
                                shareUrl = "https://sportsfeed.example/match-detail/" + mFeed.getMatchPast().getTeamA() + "/" + mFeed.getMatchPast().getTeamB() + "/" + mFeed.getMatchPast().getTeamAId() + "/" + mFeed.getMatchPast().getTeamBId() + "/" + mFeed.getMatchPast().getMatchId();
                            }

                            break;

                        case 8:

                            String cityName = "";
                            // International news uses that label as the city segment; other news
                            // uses the article's city name.
                            if (mFeed.getSubType().equalsIgnoreCase(getString(R.string.news_international))) {
                                cityName = getString(R.string.news_international);
                            } else {
                                cityName = mFeed.getNews().getCityName();
                            }
                            shareUrl = "https://sportsfeed.example/cricket-news/" + mFeed.getTypeId() + "/" + cityName + "/" + mFeed.getNews().getTitle();
                            break;
                        case 5:
                            shareUrl = "https://sportsfeed.example/gamification/" + mFeed.getTypeId();
                            break;
                        case 9:
                            shareUrl = "https://sportsfeed.example/tournament/" + mFeed.getTypeId() + "/" + mFeed.getTournament().getName();
                            break;
                        case 11:
                            shareUrl = "https://sportsfeed.example/cricket-ground-detail/" + mFeed.getTypeId() + "/" + mFeed.getGround().getCityName() + "/" + mFeed.getGround().getName();
                            break;
                        case 12:
                            shareUrl = "https://sportsfeed.example/cricket-academy/" + mFeed.getTypeId() + "/" + mFeed.getAcademy().getCityName() + "/" + mFeed.getAcademy().getCenterName();
                            break;
                        case 26:
                            TournamentWinner tournamentWinner = mFeed.getWinningTeam();
                            // A missing tournament name is replaced by "t", so the path always has
                            // a name segment.
                            shareUrl = "https://sportsfeed.example/tournament/" + tournamentWinner.getTournamentId() + "/" + (tournamentWinner.getTournamentName() == null ? "t" : tournamentWinner.getTournamentName());
                            break;
                        case 27:
                            TournamentWinner runnerTournament = mFeed.getRunnerUpTeam();
                            shareUrl = "https://sportsfeed.example/tournament/" + runnerTournament.getTournamentId() + "/" + (runnerTournament.getTournamentName() == null ? "t" : runnerTournament.getTournamentName());
                            break;
                        case 28:
                        case 29:

                            String relatedFeedCity = "";
                            if (mFeed.getSubType().equalsIgnoreCase(getString(R.string.news_international))) {
                                relatedFeedCity = getString(R.string.news_international);
                            } else {
                                relatedFeedCity = mFeed.getNews().getCityName();
                            }
                            shareUrl = "https://sportsfeed.example/cricket-news/" + mFeed.getTypeId() + "/" + relatedFeedCity + "/" + mFeed.getNews().getTitle();
                            break;
                    }
                    // Spaces become hyphens in the whole path. Example: "Royal Kings-vs-City XI"
                    // becomes "Royal-Kings-vs-City-XI".
                    shareUrl = shareUrl.replace(" ", "-");
                    shareWithPermission(shareView);
                }
                break;
            case R.id.layAction:
                // The WhatsApp-status share needs a login; only types 6 and 4 get a URL, and the
                // WhatsApp branch of shareFeed does not use the message text.
                shareToWhatsApp = true;
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                } else {
                    shareView = adapter.getViewByPosition(recycleFeed, position, R.id.layCenterCard);
                    shareUrl = "";
                    TextView tvTitle1 = (TextView) adapter.getViewByPosition(recycleFeed, position, R.id.tvTitle);
                    if (tvTitle1 != null)
                        shareTitle = tvTitle1.getText().toString();
                    if (shareView != null) {
                        AppUtils.animateView(NewsFeedDetailActivity.this, v.findViewById(R.id.tvShare));
                        switch (mFeed.getItemType()) {
                            case 6:
                                shareUrl = "https://sportsfeed.example/tournament/" + mFeed.getTypeId() + "/" + mFeed.getTournamentHero().getTournamentName();
                                break;
                            case 4:
                                shareUrl = "https://sportsfeed.example/scorecard/" + mFeed.getTypeId() + "/individual/" + mFeed.getMatchHero().getTeamName() + "-vs-" + mFeed.getMatchHero().getOppTeamName();
                                break;
                        }
                        shareUrl = shareUrl.replace(" ", "-");
                        shareWithPermission(shareView);
                    }
                }
                break;
            case R.id.layLikes:
                // The likers list opens only when the post has at least one like.
                if (mFeed.getTotalLikes() > 0) {
                    Intent likeList = new Intent(this, ViewAllPlayerActivity.class);
                    likeList.putExtra("is_suggested", false);
                    likeList.putExtra("extra_news_feed_id", mFeed.getId());
                    startActivity(likeList);
                }
                break;
            case R.id.rtlSavedCollection:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, true);
                } else {

                    // Saved collections open the logged-in user's own profile in edit mode.
                    Intent openProfile = new Intent(this, UserProfileActivityKt.class);

                    openProfile.putExtra("myProfile", true);
                    openProfile.putExtra("edit", true);
                    openProfile.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    startActivity(openProfile);
                    AppUtils.activityChangeAnimation(this, true);
                }

                break;
        }
    }

    /**
     * Builds the poll answer body: one question object listing every answer with its flags, plus
     * the top-level answer_id, which is the id of the answer marked isAnswered 1, the last such
     * when several are marked and 0 when none is. Example: answers 11, 12 and 13 with 12 marked
     * give answer_id 12.
     */
    public final void submitPoll(QuizModel quiz, int quizPos, MainNewsFeed tmpFeed) {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject JsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            QuizQuestion item = quiz.getListQuestions().get(0);
            JSONObject questionObject = new JSONObject();
            questionObject.put("question_id", item.getQuestionId());
            questionObject.put("question", item.getQuestion());
            questionObject.put("photo", item.getPhoto());
            JSONArray answerArray = new JSONArray();
            int answerId = 0;
            for (int j = 0; j < item.getListAnswers().size(); j++) {
                QuizAnswer quizAnswer = item.getListAnswers().get(j);
                JSONObject answerObject = new JSONObject();
                answerObject.put("question_id", item.getQuestionId());
                answerObject.put("question", item.getQuestion());
                answerObject.put("photo", item.getPhoto());
                answerObject.put("answer", quizAnswer.getAnswer());
                answerObject.put("answer_id", quizAnswer.getAnswerId());
                answerObject.put("isCorrect", quizAnswer.getIsCorrect());
                answerObject.put("isAnswered", quizAnswer.getIsAnswered());
                if (quizAnswer.getIsAnswered() == 1) {
                    answerId = quizAnswer.getAnswerId();
                }
                answerArray.put(answerObject);
            }
            questionObject.put("answers", answerArray);
            jsonArray.put(questionObject);


            // user_survey_id comes from the quiz's user engagement id, and type is always POLL for
            // this call.
            JsonObject.put("user_survey_id", quiz.getUserEngagementId());
            JsonObject.put("type", "POLL");
            JsonObject.put("answer_id", answerId);
            JsonObject.put("question_id", item.getQuestionId());
            JsonObject.put("answers", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(JsonObject.toString());
        // The org.json object is turned into text and parsed back as a Gson JsonObject because the
        // API client takes the Gson type; after a JSONException the partly filled object is still
        // sent.
        JsonObject request = new GsonBuilder().create().fromJson(JsonObject.toString(), JsonObject.class);
        // LanvoDexCallback receives the feed and its list position, so the reply can refer back to
        // the same row.
        ApiCallManager.enqueue("submit-quiz_data", NorviRex.apiClient.submitQuizData(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request), new LanvoDexCallback(this, tmpFeed, quizPos));
    }

    /**
     * RATE_APP and UPDATE_PROFILE are tested against the feed's own data sub type; every other
     * case goes through openSubType with the dataSubType argument. The URL is used only when
     * openSubType opened nothing and the URL is not empty.
     */
    public final void handleSubType(String dataSubType, String url, MainNewsFeed mFeed) {
        if (mFeed.getDataSubType().equalsIgnoreCase("RATE_APP")) {
            showRateDialog();
        } else if (mFeed.getDataSubType().equalsIgnoreCase("UPDATE_PROFILE")) {
            // Guests get nothing for UPDATE_PROFILE, not even a toast; logged-in users clear
            // pendingUpdate and go through the permission check.
            if (!NorviRex.getInstance().isLoggedOut()) {
                pendingUpdate = null;
                requestPermissionsThenLaunch();
            }
        } else if (!openSubType(this, dataSubType) && !AppUtils.isEmptyString(url)) {
            // Same rule as sponsor rows: "http" or "www" marks a web address, Play Store links go
            // to ACTION_VIEW, and anything else is offered as a phone call.
            if (url.contains("http") || url.contains("www")) {
                if (url.contains("play.google")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    openUrl(url);
                }
            } else {
                // a redirect value without a web address is treated as a phone number
                CallNumberDialogListener onDialogListener = new CallNumberDialogListener(this, mFeed, url);
                AppUtils.showAlertDialog(this, getString(R.string.call_now), getString(R.string.title_call_person), "YES", "NO", onDialogListener, true);
            }
        }

        // Only banner rows (30) and video or tip rows (16, 13) whose sub type is "sponsered",
        // compared ignoring case, report a click event; that happens after routing, whichever
        // branch ran.
        if (mFeed.getItemType() == 30) {
            sendFeedEvent(mFeed.getId(), "NEWS_FEED_CLICK", mFeed);
        } else if ((mFeed.getItemType() == 16 || mFeed.getItemType() == 13) && mFeed.getSubType().equalsIgnoreCase("sponsered")) {
            sendFeedEvent(mFeed.getId(), "NEWS_FEED_CLICK", mFeed);
        }
    }

    /**
     * Opens the screen a feed's data sub type names (the feed detail and the feed cards route
     * alike) and tells whether the sub type named one; a guest asked for a screen that needs a login
     * gets the login message. Matching ignores case.
     */
    public static boolean openSubType(Activity activity, String subType) {
        // The seven premium sub types all open PremiumFeatureActivity, passing the sub type name
        // as the feature type.
        if (subType.equalsIgnoreCase("POWER_PROMOTE")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("SUPER_SPONSOR")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("WHITE_LABEL_APP")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("YOUR_NEWS")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("LIVE_STREAMING")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("SCORE_TICKER")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("EMBED_CODE")) {
            Intent intent = new Intent(activity, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
            activity.startActivity(intent);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("INVITE_WIN")) {
            Intent refer = new Intent(activity, InviteFriendsActivity.class);
            activity.startActivity(refer);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("GROUND")) {
            // Booking tabs by position: ACADEMY 0, SHOP 1, GROUND 2, SERVICES 3, UMPIRE 3, SCORER
            // 4, COMMENTATOR 5.
            Intent ground = new Intent(activity, BookingActivity.class);
            ground.putExtra("pos", 2);
            activity.startActivity(ground);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("ACADEMY")) {
            Intent academy = new Intent(activity, BookingActivity.class);
            academy.putExtra("pos", 0);
            activity.startActivity(academy);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("SERVICES")) {
            Intent services = new Intent(activity, BookingActivity.class);
            services.putExtra("pos", 3);
            activity.startActivity(services);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("SHOP")) {
            Intent shop = new Intent(activity, BookingActivity.class);
            shop.putExtra("pos", 1);
            activity.startActivity(shop);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("SCORER")) {
            Intent scorer = new Intent(activity, BookingActivity.class);
            scorer.putExtra("pos", 4);
            activity.startActivity(scorer);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("UMPIRE")) {
            Intent umpire = new Intent(activity, BookingActivity.class);
            umpire.putExtra("pos", 3);
            activity.startActivity(umpire);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("COMMENTATOR")) {
            Intent commentator = new Intent(activity, BookingActivity.class);
            commentator.putExtra("pos", 5);
            activity.startActivity(commentator);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("CONTACT_US")) {
            Intent contactUs = new Intent(activity, ContactUsActivity.class);
            contactUs.putExtra("extra_contact_type", "HOME");
            activity.startActivity(contactUs);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("CHALLENGE_MATCH")) {
            Intent arrangeMatch = new Intent(activity, ArrangeMatchActivityKt.class);
            activity.startActivity(arrangeMatch);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("MARKETPLACE")) {
            Intent marketPlace = new Intent(activity, NewsFeedActivity.class);
            marketPlace.putExtra("extra_parent_position", 1);
            // The marketplace opens in the feed screen at parent position 1 with a cleared task,
            // so the calling activity and everything under it are removed from the back stack.
            marketPlace.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(marketPlace);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("CRICINSIGHT_ANNOUNCEMENT")) {
            // Announcement sub types open a Play Store listing through ACTION_VIEW instead of a
            // screen of this app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
        } else if (subType.equalsIgnoreCase("MATCH_INSIGHTS")) {
            Intent match = new Intent(activity, MatchesActivity.class);
            activity.startActivity(match);
            AppUtils.activityChangeAnimation(activity, true);
        } else if (subType.equalsIgnoreCase("CRICINSIGHT_ANNOUNCEMENT")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
        } else if (subType.equalsIgnoreCase("WAGON_WHEEL_ANNOUNCEMENT")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
        } else if (subType.equalsIgnoreCase("REGISTER_GROUND")) {

            // Every REGISTER_ sub type, FIND_FRIENDS and MY_PROFILE need a login; a guest gets the
            // toast, and the method still returns true because the sub type was recognised.
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, RegisterGroundActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_ACADEMY")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, RegisterAcademyActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_SHOP")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, RegisterShopActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_UMPIRE")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, AddUmpireActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_SCORER")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, AddScorerActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_COMMENTATOR")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent register = new Intent(activity, AddCommentatorActivityKt.class);
                activity.startActivity(register);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("FIND_FRIENDS")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent connections = new Intent(activity, ConnectionsActivityKt.class);
                activity.startActivity(connections);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("MY_PROFILE")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent openProfile = new Intent(activity, UserProfileActivityKt.class);
                openProfile.putExtra("myProfile", true);
                openProfile.putExtra("edit", true);
                openProfile.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                activity.startActivity(openProfile);
                AppUtils.activityChangeAnimation(activity, true);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
            }
        } else {
            // False only for an unknown sub type, which lets handleSubType fall back to the
            // redirect URL.
            return false;
        }
        return true;
    }


    /**
     * Turns an event name into three 0/1 flags, each compared ignoring case. Example:
     * "NEWS_FEED_CLICK" gives is_viewed 0, is_clicked 1, is_called 0; an unknown name gives all
     * zeros and is still sent.
     */
    public final void sendFeedEvent(String id, String event, MainNewsFeed mFeed) {
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        request.addProperty("is_viewed", event.equalsIgnoreCase("NEWS_FEED_VIEW") ? 1 : 0);
        request.addProperty("is_clicked", event.equalsIgnoreCase("NEWS_FEED_CLICK") ? 1 : 0);
        request.addProperty("is_called", event.equalsIgnoreCase("FEED_CALL_YES") ? 1 : 0);
        Logger.d("request " + request);
        sendNewsFeedEvent(request);
    }


    /**
     * Flips the shared mute state, swaps the icon, copies the state into the adapter and redraws
     * the tapped row; notifyAdjacentItems then redraws its neighbours too, and it runs even when
     * the adapter is null.
     */
    public void toggleMute(SquaredImageView view, int position) {
        if (isMuted) {
            view.setImageResource(R.drawable.ic_unmute_icon);
            isMuted = false;
        } else {
            view.setImageResource(R.drawable.ic_mute_icon);
            isMuted = true;
        }
        if (adapter != null) {
            adapter.isMuted = isMuted;
            adapter.notifyItemChanged(position);
        }
        notifyAdjacentItems(position);
    }

    /**
     * The view flag and match id go to MatchNotificationCallback: openMatchInsights passes true,
     * and handleMediaClick passes false.
     */
    public final void fetchMatchType(int matchId, boolean view) {
        ApiCallManager.enqueue("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), matchId), new MatchNotificationCallback(this, view, matchId));
    }

    public final void sendNewsFeedEvent(JsonObject request) {
        // Shared sender for view, click and call events; every event uses the same request tag and
        // callback.
        ApiCallManager.enqueue("set-news-feed-view-and-click", NorviRex.apiClient.setSponsoredNewsfeedClickView(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request), new NewsFeedDetailLogCallback(this));
    }

    @Override
    public void onOfferClick(OfferModel model) {
        // Offers open their detail screen by the third-party coupon id.
        Intent offerActivity = new Intent(this, ActivityOfferDetails.class);
        offerActivity.putExtra("thirdPartyOfferId", model.getCouponId());
        startActivity(offerActivity);
        AppUtils.activityChangeAnimation(this, true);
    }

    @Override
    public void onMarketAdClick(MarketPlaceAds marketPlaceAd) {
        Intent enquiryList = new Intent(this, MarketPlacePostDetailActivity.class);
        enquiryList.putExtra("market_place_id", marketPlaceAd.getMarketPlaceId());
        startActivity(enquiryList);
        AppUtils.activityChangeAnimation(this, true);
    }

    /**
     * Chooses the premium screen for a logged-in user. Example: pro with trial flag 1 goes to
     * GoPro; pro without the trial flag goes to the own profile; non-pro goes to GoPro once the
     * insights intro flag is false, else to the intro. SHOW_INSIGHTS_INTRO defaults to true when
     * never stored.
     */
    public void openProFeature(String fromTag, String isCallFrom) {
        boolean isShowInsights = PrefsHelper.getInstance(NewsFeedDetailActivity.this, PrefKeys.APP_PREFS).getBoolean(PrefKeys.SHOW_INSIGHTS_INTRO, true);
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, false);
        } else {
            if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
                // The trial flag is read as an integer preference; only the exact value 1 counts
                // as a trial.
                if (PrefsHelper.getInstance(NewsFeedDetailActivity.this, PrefKeys.APP_PREFS).getInteger("pref_is_trial_pro") == 1) {
                    Intent goProIntent = new Intent(this, GoProActivityKt.class);
                    goProIntent.putExtra("insights_promo_code", couponCode);
                    goProIntent.putExtra("pro_from_tag", fromTag);
                    goProIntent.putExtra("isCallFrom", isCallFrom);
                    startActivity(goProIntent);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    //go to my profile
                    Intent proHome = new Intent(this, UserProfileActivityKt.class);
                    proHome.putExtra("pro_from_tag", "pro_from_tag");
                    proHome.putExtra("myProfile", true);
                    proHome.putExtra("edit", true);
                    proHome.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    startActivity(proHome);
                    AppUtils.activityChangeAnimation(this, true);
                }
            } else {
                if (!isShowInsights) {
                    Intent goProIntent = new Intent(this, GoProActivityKt.class);
                    goProIntent.putExtra("insights_promo_code", couponCode);
                    goProIntent.putExtra("pro_from_tag", fromTag);
                    goProIntent.putExtra("isCallFrom", isCallFrom);
                    startActivity(goProIntent);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    Intent introIntent = new Intent(this, InsightsIntroActivity.class);
                    introIntent.putExtra("insights_promo_code", couponCode);
                    introIntent.putExtra("pro_from_tag", fromTag);
                    introIntent.putExtra("isCallFrom", isCallFrom);
                    // The intro screen opens without the transition animation the other branches
                    // use.
                    startActivity(introIntent);
                }
            }
        }
    }

    /**
     * Same decision tree as openProFeature, except a full pro user without the trial flag goes
     * straight to fetchMatchType with view true instead of the profile.
     */
    public void openMatchInsights(int matchId, String fromTag, String isCallFrom) {
        boolean isShowInsights = PrefsHelper.getInstance(NewsFeedDetailActivity.this, PrefKeys.APP_PREFS).getBoolean(PrefKeys.SHOW_INSIGHTS_INTRO, true);
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(NewsFeedDetailActivity.this, getString(R.string.please_login_msg), 3, false);
        } else {
            if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
                if (PrefsHelper.getInstance(NewsFeedDetailActivity.this, PrefKeys.APP_PREFS).getInteger("pref_is_trial_pro") == 1) {
                    Intent goProIntent = new Intent(this, GoProActivityKt.class);
                    goProIntent.putExtra("insights_promo_code", couponCode);
                    goProIntent.putExtra("pro_from_tag", fromTag);
                    goProIntent.putExtra("isCallFrom", isCallFrom);
                    startActivity(goProIntent);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    fetchMatchType(matchId, true);
                }
            } else {
                if (!isShowInsights) {
                    Intent goProIntent = new Intent(this, GoProActivityKt.class);
                    goProIntent.putExtra("insights_promo_code", couponCode);
                    goProIntent.putExtra("pro_from_tag", fromTag);
                    goProIntent.putExtra("isCallFrom", isCallFrom);
                    startActivity(goProIntent);
                    AppUtils.activityChangeAnimation(this, true);
                } else {
                    Intent introIntent = new Intent(this, InsightsIntroActivity.class);
                    introIntent.putExtra("insights_promo_code", couponCode);
                    introIntent.putExtra("pro_from_tag", fromTag);
                    introIntent.putExtra("isCallFrom", isCallFrom);
                    startActivity(introIntent);
                }
            }
        }
    }

    /**
     * Abandoned or walkover matches open the scoreboard only when either team has at least one
     * innings, else the upcoming-match info screen; all other results open the scoreboard. Results
     * are compared, ignoring case, against the app's own localized strings.
     */
    public final void openMatchDetail(MultipleMatchItem match) {
        if (match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned)) || match.getWinby().equalsIgnoreCase(getString(R.string.walkover))) {
            if ((match.getTeamAInnings() != null && match.getTeamAInnings().size() > 0)
                    || (match.getTeamBInnings() != null && match.getTeamBInnings().size() > 0)) {
                Intent intent = new Intent(this, ScoreBoardActivity.class);
                intent.putExtra("isLiveMatch", false);
                intent.putExtra("fromMatch", true);
                intent.putExtra("showHeroes", true);
                intent.putExtra("team1", match.getTeamA());
                intent.putExtra("team2", match.getTeamB());
                intent.putExtra("teamId_A", match.getTeamAId());
                intent.putExtra("teamId_B", match.getTeamBId());
                intent.putExtra("team_A_logo", match.getTeamALogo());
                intent.putExtra("team_B_logo", match.getTeamBLogo());
                intent.putExtra("groundName", match.getGroundName());
                intent.putExtra("match_id", match.getMatchId());
                startActivity(intent);
                AppUtils.activityChangeAnimation(this, true);
                return;
            }
            Intent matchData = new Intent(this, UpcomingMatchInfoActivityKt.class);
            matchData.putExtra("matchId", match.getMatchId());
            matchData.putExtra("team1", match.getTeamA());
            matchData.putExtra("team2", match.getTeamB());
            matchData.putExtra("team_A", match.getTeamAId());
            matchData.putExtra("team_B", match.getTeamBId());
            matchData.putExtra("tournament_id", match.getTournamentId());
            // This path opens without the transition animation.
            startActivity(matchData);
        } else {
            Intent intent = new Intent(this, ScoreBoardActivity.class);
            intent.putExtra("isLiveMatch", false);
            intent.putExtra("fromMatch", true);
            intent.putExtra("showHeroes", true);
            intent.putExtra("team1", match.getTeamA());
            intent.putExtra("team2", match.getTeamB());
            intent.putExtra("teamId_A", match.getTeamAId());
            intent.putExtra("teamId_B", match.getTeamBId());
            intent.putExtra("team_A_logo", match.getTeamALogo());
            intent.putExtra("team_B_logo", match.getTeamBLogo());
            intent.putExtra("groundName", match.getGroundName());
            intent.putExtra("match_id", match.getMatchId());
            startActivity(intent);
            AppUtils.activityChangeAnimation(this, true);
        }
    }

    /**
     * Mirrors openMatchDetail's test for sharing: true unless the match is abandoned or a walkover
     * with no innings on either side. Example: a walkover where both innings lists are empty
     * returns false.
     */
    public final boolean isPlayableMatch(MultipleMatchItem match) {
        if (!match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned)) && !match.getWinby().equalsIgnoreCase(getString(R.string.walkover))) {
            return true;
        } else return (match.getTeamAInnings() != null && match.getTeamAInnings().size() > 0)
                || (match.getTeamBInnings() != null && match.getTeamBInnings().size() > 0);
    }

    /**
     * Requests one page of related posts; id and datetime are the paging cursor from the previous
     * response, and isRefresh goes to NewsFeedDetailCallback. Paging stays locked, canLoadMore
     * false and isLoadingMore true, until those flags are reset through the static setters.
     */
    public void fetchRelatedFeeds(Long id, Long datetime, boolean isRefresh) {

        if (adapter == null)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
        canLoadMore = false;
        isLoadingMore = true;

        // cityId is chosen only while it is still 0: the logged-in user's city, or the city
        // stored in preferences when the user is logged out. Once set, it is kept for later pages.
        if (cityId == 0 && !NorviRex.getInstance().isLoggedOut())
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        else if (cityId == 0)
            cityId = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getInteger("pref_city_id");


        // The request carries feedId, searchText, mainFeed's sub type, the chosen city and a page
        // size of 20.
        ApiCallManager.enqueue("get_news_feed", NorviRex.apiClient.getRelatedNewsFeed(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), feedId, searchText, mainFeed.getSubType(), cityId, id, datetime, 20), new NewsFeedDetailCallback(this, isRefresh));
    }

    public final void toggleBookmark(MainNewsFeed mainFeed, int position, View layShare) {

        Logger.d("is like " + mainFeed.getIsLike());
        // The action is the opposite of the current state: isBookMark 1 sends "unbookmark", any
        // other value sends "bookmark"; BookmarkCallback receives the position and feed to update
        // the row.
        ApiCallManager.enqueue("setNewsFeedBookmark", NorviRex.apiClient.setNewsFeedBookmark(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), mainFeed.getId(), mainFeed.getIsBookMark() == 1 ? "unbookmark" : "bookmark"), new BookmarkCallback(this, position, mainFeed));
    }

    /**
     * Builds the share text and image from the fields stored by onChildClick. Example: title
     * "Final" with a URL gives "Final: " plus the URL; no title uses the share_feed string; an
     * empty URL gives empty text. Any exception is printed and the share is dropped.
     */
    public final void shareFeed(final View view) {
        try {
            String shareMessage = "";
            if (!AppUtils.isEmptyString(shareUrl)) {
                shareMessage = AppUtils.isEmptyString(shareTitle) ? getString(R.string.share_feed, shareUrl) : shareTitle + ": " + shareUrl;
            } else shareMessage = "";
            // WhatsApp shares send only the image with empty text, then schedule
            // SelectStatusRunnable; an analytics failure here is caught apart so it cannot stop
            // the share.
            if (shareToWhatsApp) {
                AppUtils.shareBitmapToWhatsApp(this, createShareBitmap(view), "");
                scheduleSelectStatus();
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Share_Whatsapp_status", "item_name", "NewsFeed share", "value", "set_whatsapp_status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Some item types override the message: 32 always, 30 only when the sub type
                // equals "OFFER_POST" exactly, with case counting, and 33 puts the header title
                // before the usual link text.
                if (selectedFeed != null) {
                    switch (selectedFeed.getItemType()) {
                        case 32:
                            shareMessage = getString(R.string.share_birthday_feed);
                            break;
                        case 30:
                            if (selectedFeed.getSubType().equals("OFFER_POST"))
                                shareMessage = getString(R.string.share_offer_feed);
                            break;
                        case 33:
                            shareMessage = selectedFeed.getHeaderTitle() + "\n" + getString(R.string.share_feed, shareUrl);
                            break;
                    }
                }
                // createShareBitmap can return null when drawing fails, and that null is passed on
                // to the sheet as is.
                ShareBottomSheetFragment shareFragment = ShareBottomSheetFragment.newInstance(createShareBitmap(view));
                Bundle args = new Bundle();
                args.putString("extra_share_type", "image/*");
                args.putString("dialog_title", "Share via");
                args.putString("extra_share_text", shareMessage);
                args.putBoolean("extra_is_share", true);
                args.putString("extra_share_content_type", "NewsFeed share");
                // Analytics name is "type-subType" of the selected row, or the generic newsfeed
                // string when no row was selected.
                args.putString("extra_share_content_name", (selectedFeed != null ? selectedFeed.getType() + "-" + selectedFeed.getSubType() : getString(R.string.newsfeed)));

                shareFragment.setArguments(args);
                shareFragment.show(getSupportFragmentManager(), shareFragment.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void toggleLike(MainNewsFeed mainFeed, int position, View layLike) {
        Logger.d("is like " + mainFeed.getIsLike());
        // The action is the opposite of the current state: isLike 1 sends "unlike", else "like";
        // LikeCallback receives the tapped view and position to update the row.
        ApiCallManager.enqueue("like-unlike-post", NorviRex.apiClient.setNewsFeedLike(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), mainFeed.getId(), mainFeed.getIsLike() == 1 ? "unlike" : "like"), new LikeCallback(this, position, layLike, mainFeed));
    }

    /**
     * Stacks three bitmaps on a white background: the app logo centred at the top, the captured
     * card 10 px under it, and an 80 px footer with the website text. Example: logo 120x100 and
     * card 1080x600 put the logo at x 480, y 10, the card at y 120 and the footer at y 730, in a
     * 780 px tall image. Returns null on any exception.
     */
    public final Bitmap createShareBitmap(View v) {
        try {
            //Create a new bitmap with the same dimensions
            Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            Bitmap masterImage = BitmapFactory.decodeResource(getResources(), R.drawable.norvirex_logo);
            // The view draws itself at its current size, so a view not yet laid out has zero width
            // and height and Bitmap.createBitmap throws, which leads to the null return.
            v.draw(c);
            Bitmap b = Bitmap.createBitmap(c.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas cs = new Canvas(b);
            Typeface typefaceBold = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            Paint p = new Paint();
            p.setColor(ContextCompat.getColor(this, R.color.black_text));
            p.setTextAlign(Paint.Align.CENTER);
            p.setTypeface(typefaceBold);
            p.setTextSize(40);
            // The text is centred horizontally with its baseline 30 px down the footer, at size
            // 40.
            cs.drawText(getString(R.string.website_link), cs.getWidth() / 2, 30, p);

            final Bitmap resultBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight() + masterImage.getHeight() + b.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(resultBitmap);
            mCanvas.drawColor(ContextCompat.getColor(this, R.color.white));

            mCanvas.drawBitmap(masterImage, (bm.getWidth() / 2) - (masterImage.getWidth() / 2), 10, null);
            mCanvas.drawBitmap(bm, 0, masterImage.getHeight() + 10 + 10, null);
            mCanvas.drawBitmap(b, 0, masterImage.getHeight() + bm.getHeight() + 10 + 10 + 10, null);
            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void openUrl(String url) {
        // Thin wrapper over AppUtils.openUrl with this activity as context.
        AppUtils.openUrl(this, url);
    }

    /**
     * Shows the page inside the app.
     */
    public final void openUrlInWebView(String url) {
        Intent intent = new Intent(this, com.norvirex.norvirex.WebViewActivity.class);
        // The URL is passed to WebViewActivity under the extra_url key.
        intent.putExtra("extra_url", url);
        startActivity(intent);
    }

    // The forms in which this screen's callbacks and listeners call it.

    public static void logFeedCallAction(NewsFeedDetailActivity a, String id, String event, MainNewsFeed feed) { a.sendFeedEvent(id, event, feed); }
    /**
     * Returns the stored response holding the paging data, or null when none has been stored.
     */
    public static BaseResponse getPageInfo(NewsFeedDetailActivity a) { return a.feedResponse; }
    public static void setPageInfo(NewsFeedDetailActivity a, BaseResponse response) { a.feedResponse = response; }
    /**
     * Writes the same feedResponse field as setPageInfo.
     */
    public static void setRelatedFeedResponse(NewsFeedDetailActivity a, BaseResponse response) { a.feedResponse = response; }
    public static void setRelatedFeedTitle(NewsFeedDetailActivity a, String title) { a.relatedFeedTitle = title; }
    public static void setRelatedFeedType(NewsFeedDetailActivity a, String type) { a.relatedFeedType = type; }
    /**
     * Writes canLoadMore, which onLoadMoreRequested requires to be true.
     */
    public static void setRefreshing(NewsFeedDetailActivity a, boolean canLoadMore) { a.canLoadMore = canLoadMore; }
    /**
     * Writes isLoadingMore; until it is false again, no further page is requested.
     */
    public static void setLoading(NewsFeedDetailActivity a, boolean isLoadingMore) { a.isLoadingMore = isLoadingMore; }
    public static void setLastServerTime(NewsFeedDetailActivity a, long time) { a.lastTimestamp = time; }

    /**
     * Load more is closed when no next page can be asked for.
     */
    public static boolean isLoadMoreNeeded(NewsFeedDetailActivity a) {
        // True when an adapter exists, no load is running and no next page can be asked for.
        // Example: adapter set, idle, and the last response has a page with no next page, so true;
        // a running load always gives false.
        return a.adapter != null && !a.isLoadingMore
                && (a.feedResponse == null || !a.feedResponse.hasPage() || !a.feedResponse.getPage().hasNextPage());
    }

    /**
     * Back online after the no-internet view: the list is set up as onCreate would have.
     */
    public static void handleViewClick(NewsFeedDetailActivity a) { a.setupRecycler(); }
}
