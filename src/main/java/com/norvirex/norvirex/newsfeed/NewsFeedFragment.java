/*
 * Shows a paged news feed list inside the news feed activity and handles the actions its rows
 * raise. onViewCreated sets up the list and starts the first getNewsFeed request, and
 * FeedFragmentLoadCallback receives each page. onLoadMoreRequested asks for the next page from the
 * paging data in lastResponse, while onRefresh clears lastResponse to start over. The hasMore and
 * isRequesting flags are shared with the callbacks through the static accessors, and they make
 * load-more and refresh back off while a page request runs. Row taps reach the NewsFeedListener
 * methods and the static helpers, which mostly send one API request with a callback object or
 * start another screen.
 */
package com.norvirex.norvirex.newsfeed;

import android.content.Intent;
import android.media.AudioManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.CustomLayoutManager;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.OfferModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.QuizQuestion;
import com.norvirex.norvirex.model.TournamentModel;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.newsfeed.FeedFragmentBadgesCallback;
import app.newsfeed.BookmarkToggleCallback;
import app.newsfeed.FeedFragmentLogCallback;
import app.newsfeed.FeedFragmentFollowPlayerCallback;
import app.newsfeed.LikeToggleCallback;
import app.newsfeed.FeedFragmentLoadMoreRunnable;
import app.newsfeed.MatchTypeCallback;
import app.newsfeed.NewsFeedAdapter;
import app.newsfeed.NewsFeedClickListener;
import app.newsfeed.NewsFeedListCallback;
import app.newsfeed.FeedFragmentLoadCallback;
import app.newsfeed.QuizLoadCallback;
import app.newsfeed.RatingPromptFragmentRunnable;
import app.newsfeed.RefreshFeedRunnable;
import app.newsfeed.FeedFragmentRemoveSuggestedPlayerCallback;
import app.newsfeed.SetTournamentFavouriteCallback;
import app.newsfeed.FeedFragmentTournamentConfirmListener;
import app.newsfeed.FeedFragmentUpdateAppVersionCallback;
import butterknife.ButterKnife;

/**
 * The news feed page of NewsFeedActivity's pager: the feed list of NewsFeedActivityOld as a
 * fragment. The first page comes from getNewsFeedsMain, further pages through the adapter's load
 * more, newer items through getNewNewsfeed.
 */
public class NewsFeedFragment extends Fragment implements NewsFeedAdapter.NewsFeedListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * View fields that onViewCreated uses at once, so they must be set before it runs.
     */
    public RecyclerView recyclerViewNewsFeed;
    public LinearLayout layoutNoInternet;
    public RelativeLayout layMain;
    public Button btnRetry;
    public ProgressBar progressBar;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView tvShowPin;
    public TextView tvPhoneNumber;
    public com.norvirex.android.view.Button btnMaybeLate;
    public com.norvirex.android.view.Button btnSubmit;
    public LinearLayout layPin;
    public CardView cvNewFeed;
    public TextView tvNewFeed;
    public LinearLayout lnrBtm;
    public TextView btnLogin;
    public View headerView;

    public CustomLayoutManager layoutManager;
    /**
     * Null until a callback installs one through setAdapter; getNewsFeed, toggleSound and
     * isLoadMoreAllowed each branch on that null.
     */
    public NewsFeedAdapter newsFeedAdapter;
    public List<MainNewsFeed> newsItems = new ArrayList<>();
    /**
     * The last page response; null means the next load is a first load that builds a new adapter.
     */
    public BaseResponse lastResponse;
    public boolean shareFromAction;

    // hasMore and isRequesting work as in the old activity: a load sets both false/true, and the
    // page callback sets them back.
    public boolean hasMore, isRequesting, isMuted = true, isFollowing, isUpdatingAppVersion, updateAppVersion;
    /**
     * serverDateTime comes from the callbacks through setServerDateTime, and tvNewFeed sends it to
     * ask for newer items. lastRefreshTime holds the millis of the last accepted swipe refresh; 0
     * means none has happened yet.
     */
    public long serverDateTime, lastRefreshTime;
    /**
     * Read by shareView to build the share text; an empty shareTitle selects the generic share
     * line.
     */
    public String shareUrl = "", shareTitle = "", couponCode = "";
    public View shareView;
    /**
     * shareView reads this feed's item type and its type and sub type; it may be null.
     */
    public MainNewsFeed selectedFeed;
    /**
     * Fetched lazily the first time toggleSound runs.
     */
    public AudioManager audioManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login strip shows only while no user is signed in.
        lnrBtm.setVisibility(NorviRex.getInstance().isLoggedOut() ? View.VISIBLE : View.GONE);
        layoutNoInternet.setVisibility(View.GONE);
        // With no item animator, the notifyItemChanged calls below redraw rows in place without
        // the default change fade.
        recyclerViewNewsFeed.setItemAnimator(null);
        layoutManager = new CustomLayoutManager(getActivity());
        recyclerViewNewsFeed.setLayoutManager(layoutManager);
        // Row taps are routed through NewsFeedClickListener back to this fragment.
        recyclerViewNewsFeed.addOnItemTouchListener(new NewsFeedClickListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both page keys are null, so this asks for the first page, and it is not a refresh.
        getNewsFeed(null, null, false);
        // Badges need the auth token, so they are only fetched for a signed-in user.
        if (!NorviRex.getInstance().isLoggedOut()) {
            ApiCallManager.enqueue("get-newly-badges", NorviRex.apiClient.getNewlyBadges(AppUtils.getDeviceUdid(getActivity()),
                    NorviRex.getInstance().getAuthToken()), new FeedFragmentBadgesCallback(this));
        }
        // The rating prompt is posted 400 ms later on the thread's looper rather than run during
        // view setup.
        new Handler().postDelayed(new RatingPromptFragmentRunnable(this), 400);
    }

    /**
     * lastId and lastDatetime name the page to fetch; both null means the first page.
     */
    public void getNewsFeed(Long lastId, Long lastDatetime, boolean isRefresh) {
        // The full-screen progress bar shows only before the first adapter exists; on later pages
        // it is hidden.
        progressBar.setVisibility(newsFeedAdapter == null ? View.VISIBLE : View.GONE);
        // Set before enqueueing, so onLoadMoreRequested and onRefresh see a running request and
        // back off until the callback resets the flags through setRefreshing and setLoading.
        hasMore = false;
        isRequesting = true;
        // A refresh reloads from the top, so the "new posts" card is hidden.
        if (isRefresh)
            cvNewFeed.setVisibility(View.GONE);
        // Asks for 20 items for the user's city, starting after lastId and lastDatetime.
        ApiCallManager.enqueue("get_news_feed", NorviRex.apiClient.getNewsFeedsMain(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), null, null, getCityId(), lastId, lastDatetime, 20),
                new FeedFragmentLoadCallback(this, isRefresh));
    }

    /**
     * A signed-in user's own city wins; otherwise the city stored in the app preferences is used.
     */
    public final Integer getCityId() {
        if (!NorviRex.getInstance().isLoggedOut())
            return NorviRex.getInstance().getCurrentUser().getCityId();
        return PrefsHelper.getPrefs(getActivity(), PrefKeys.appPrefs).getInt("pref_city_id");
    }

    @Override
    public void onLoadMoreRequested() {
        // A next page is requested only when no request runs, hasMore is true and the last
        // response reports a next page; it then passes that page's next id and datetime.
        if (!isRequesting && hasMore) {
            if (lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
                getNewsFeed(lastResponse.getPage().getNextPage(), lastResponse.getPage().getDatetime(), false);
                return;
            }
        }
        // Every other case, including a request still running, posts FeedFragmentLoadMoreRunnable
        // to run after 1500 ms.
        new Handler().postDelayed(new FeedFragmentLoadMoreRunnable(this), 1500);
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped at once and a message is shown, and no request is sent.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showMessage(getActivity(), getString(R.string.alert_no_internet_found), 1, true);
            return;
        }
        // Swipe refreshes are limited to one per 20 seconds, and none while a load runs.
        if (isRequesting || (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime < 20000L)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Example: a refresh accepted at 100000 ms blocks one at 115000 ms (15000 is under 20000),
        // and one at 121000 ms passes.
        lastRefreshTime = System.currentTimeMillis();
        // With lastResponse cleared, the page callback treats the coming page as a first load.
        lastResponse = null;
        getNewsFeed(null, null, true);
    }

    /**
     * Jumps to the top of the feed and reloads its first page.
     */
    public void scrollToTop() {
        // Returns early when the list view has not been set yet.
        if (recyclerViewNewsFeed == null)
            return;
        recyclerViewNewsFeed.scrollToPosition(0);
        // Posted on the swipe layout so the reload runs after the jump to the top has been queued.
        mSwipeRefreshLayout.post(new RefreshFeedRunnable(this));
    }

    /**
     * Scrolls to the top, shows the header, hides the new-posts card and asks for the items newer
     * than serverDateTime in the user's city; NewsFeedListCallback handles the reply.
     */
    public void tvNewFeed(View view) {
        recyclerViewNewsFeed.smoothScrollToPosition(0);
        headerView.setVisibility(View.VISIBLE);
        cvNewFeed.setVisibility(View.GONE);
        ApiCallManager.enqueue("get-new-news-feed", NorviRex.apiClient.getNewNewsfeed(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), serverDateTime, getCityId()), new NewsFeedListCallback(this));
    }

    public void btn_Login(View view) {
        // The host activity is finished after sign-up opens, so back does not return to the
        // signed-out feed.
        startActivity(new Intent(getActivity(), SignUpActivity.class));
        getActivity().finish();
        AppUtils.applyBackTransition(getActivity(), true);
    }

    /**
     * One mute flag is shared by every video row; the tapped row and its neighbours are redrawn.
     */
    public void toggleSound(SquaredImageView view, int position) {
        // The flag is flipped first, so the icon, the audio stream and the adapter all follow the
        // new value.
        isMuted = !isMuted;
        view.setImageResource(isMuted ? R.drawable.ic_mute_icon : R.drawable.ic_unmute_icon);
        // A failure to mute is only printed; the adapter still gets the new flag below.
        try {
            if (audioManager == null)
                audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMuted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newsFeedAdapter == null)
            return;
        // The adapter keeps its own copy of the flag for rows that are bound later.
        newsFeedAdapter.isMuted = isMuted;
        // The tapped row already got its new icon directly; only its neighbours are redrawn.
        // Example: position 0 in a list of 5 redraws only row 1.
        if (position - 1 >= 0)
            newsFeedAdapter.notifyItemChanged(position - 1);
        if (position + 1 < newsFeedAdapter.getData().size())
            newsFeedAdapter.notifyItemChanged(position + 1);
    }

    /**
     * Unmutes the music stream that toggleSound mutes, as the old feed's onDestroy does, so it stays muted no longer than the feed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    public void openRedirectLink(String url) {
        // url must not be null. Links containing "play.google" are opened through a plain
        // ACTION_VIEW intent so the system picks the handler; any other link goes through
        // AppUtils.openUrl.
        if (url.contains("play.google")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            openExternalLink(url);
        }
    }

    public void openExternalLink(String url) {
        AppUtils.openUrl(getActivity(), url);
    }

    public void openProPlans(String fromTag, String isCallFrom) {
        // Does nothing when the host is not a NewsFeedActivity.
        if (getActivity() instanceof NewsFeedActivity)
            ((NewsFeedActivity) getActivity()).openGoPro(fromTag, isCallFrom);
    }

    /**
     * A pro user (not on trial) opens the content of typeId; everyone else is sent to the pro plans.
     */
    public void openPremiumContent(int typeId, String proTag, String isCallFrom) {
        // Example: a signed-in user with isPro 1 but the trial preference set to 1 is sent to the
        // pro plans, not the content.
        if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser().getIsPro() == 1
                && PrefsHelper.getPrefs(getActivity(), PrefKeys.appPrefs).getInt("pref_is_trial_pro") != 1) {
            // The match type is fetched first; MatchTypeCallback chooses the screen to open for
            // typeId.
            ApiCallManager.enqueue("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getApiHeader(getActivity()),
                    NorviRex.getInstance().getAuthToken(), typeId), new MatchTypeCallback(this, false, typeId));
        } else {
            openProPlans(proTag, isCallFrom);
        }
    }

    /**
     * Sends one view/click/call event of a feed item; an id of "-1" is never tracked.
     */
    public void logFeedEvent(String id, String clickType, MainNewsFeed feed) {
        // The id check ignores case, and clickType must not be null.
        if (id == null || id.equalsIgnoreCase("-1"))
            return;
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        // Each known click type sets exactly one of the three flags. Example: "NEWS_FEED_CLICK"
        // sends is_viewed 0, is_clicked 1 and is_called 0, while an unknown type sends all three
        // as 0.
        request.addProperty("is_viewed", clickType.equalsIgnoreCase("NEWS_FEED_VIEW") ? 1 : 0);
        request.addProperty("is_clicked", clickType.equalsIgnoreCase("NEWS_FEED_CLICK") ? 1 : 0);
        request.addProperty("is_called", clickType.equalsIgnoreCase("FEED_CALL_YES") ? 1 : 0);
        Logger.d("request " + request);
        ApiCallManager.enqueue("set-news-feed-view-and-click", NorviRex.apiClient.setSponsoredNewsfeedClickView(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new FeedFragmentLogCallback(this));
    }

    // NewsFeedAdapter.NewsFeedListener

    @Override
    public void onMatchClick(NewsFeed.Match match) {
        // Opens the match only when the host is a NewsFeedActivity.
        if (getActivity() instanceof NewsFeedActivity)
            ((NewsFeedActivity) getActivity()).openMatchDetail(match);
    }

    @Override
    public void onNewsClick(NewsFeed.News news) {
        Intent intent = new Intent(getActivity(), com.norvirex.norvirex.NewsDetailActivity.class);
        intent.putExtra("newsId", news.getNewsId());
        startActivity(intent);
        AppUtils.applyBackTransition(getActivity(), true);
    }

    @Override
    public void onTournamentCardClick(TournamentModel model, int fromWhichSection, int side) {
        // Signed-out users only see a login message, and no request is sent.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(getActivity(), getString(R.string.please_login_msg), 3, false);
        } else if (model.getIsFavourite() == 1) {
            // Unfollowing asks for confirmation first; following is sent at once.
            AppUtils.showConfirmDialog(getActivity(), getString(R.string.following),
                    getString(R.string.alert_msg_unfollow, model.getName()), getString(R.string.unfollow),
                    getString(R.string.btn_cancel), new FeedFragmentTournamentConfirmListener(this, model, fromWhichSection, side), true);
        } else {
            // A tournament that is not followed yet is followed without asking.
            setTournamentFavorite(this, model, fromWhichSection, side);
        }
    }

    @Override
    public void onPlayerClick(Player player) {
        AppUtils.openPlayerProfile(getActivity(), player.getPkPlayerId(), null, null);
    }

    @Override
    public void onTournamentClick(TournamentModel tournament) {
        Intent intent = new Intent(getActivity(), com.norvirex.norvirex.tournament.TournamentMatchesActivity.class);
        intent.putExtra("title", tournament.getName());
        intent.putExtra("tournamentId", tournament.getTournamentId());
        intent.putExtra("tournament_logo", tournament.getLogo());
        intent.putExtra("tournament_cover", tournament.getCoverPhoto());
        startActivity(intent);
        AppUtils.applyBackTransition(getActivity(), true);
    }

    @Override
    public void onOfferClick(OfferModel offer) {
        Intent intent = new Intent(getActivity(), ActivityOfferDetails.class);
        intent.putExtra("thirdPartyOfferId", offer.getCouponId());
        startActivity(intent);
        AppUtils.applyBackTransition(getActivity(), true);
    }

    @Override
    public void onPlayersSelected(ArrayList<Player> playerSelected) {
        Intent openMyPlayer = new Intent(getActivity(), ViewAllPlayerActivity.class);
        // Marks the list screen as opened for suggested players and passes the chosen players.
        openMyPlayer.putExtra("is_suggested", true);
        openMyPlayer.putParcelableArrayListExtra("Selected Player", playerSelected);
        startActivity(openMyPlayer);
        AppUtils.applyBackTransition(getActivity(), true);
    }

    @Override
    public void onMarketAdClick(MarketPlaceAds view) {
    }

    /**
     * Removes a suggested player (the adapter's remove button).
     */
    @Override
    public void onPlayerFollowClick(int position, Player player, int layout, int icon) {
        // FeedFragmentRemoveSuggestedPlayerCallback gets position, layout and icon to find the
        // card to update.
        ApiCallManager.enqueue("remove-suggested-player", NorviRex.apiClient.removeCricketerYouMayKnow(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), new PlayerIdRequest(String.valueOf(player.getPkPlayerId()))),
                new FeedFragmentRemoveSuggestedPlayerCallback(this, position, layout, icon));
    }

    @Override
    public void onFeedShareClick(String id, String type, MainNewsFeed item) {
        // A share tap only logs the event here; ids of "-1" are dropped by logFeedEvent.
        logFeedEvent(id, type, item);
    }

    @Override
    public void onViewMoreClick(int position) {
        // Casts the host without a check, so this needs a NewsFeedActivity host or it throws
        // ClassCastException.
        NewsFeedActivityOld.openPrompt(getActivity(), position, ((NewsFeedActivity) getActivity()).cityId);
    }

    /**
     * Follows a player (the adapter's follow button); position is the card kind, layout the feed
     * row and icon the index inside the strip.
     */
    @Override
    public void onPlayerCardClick(int position, Player player, int layout, int icon) {
        // FeedFragmentFollowPlayerCallback gets position, layout and icon to find the card to
        // update.
        ApiCallManager.enqueue("follow-player", NorviRex.apiClient.followPlayer(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), new PlayerIdRequest(String.valueOf(player.getPkPlayerId()))),
                new FeedFragmentFollowPlayerCallback(this, position, layout, icon));
    }

    // Accessors and actions that the feed's callbacks and listeners call.

    public static NewsFeedAdapter getAdapter(NewsFeedFragment fragment) {
        // The three adapter getters all return the same field.
        return fragment.newsFeedAdapter;
    }

    public static NewsFeedAdapter getFeedAdapter(NewsFeedFragment fragment) {
        return fragment.newsFeedAdapter;
    }

    public static NewsFeedAdapter getNewsFeedAdapter(NewsFeedFragment fragment) {
        return fragment.newsFeedAdapter;
    }

    public static void setAdapter(NewsFeedFragment fragment, NewsFeedAdapter adapter) {
        fragment.newsFeedAdapter = adapter;
    }

    /**
     * Stores hasMore, which onLoadMoreRequested reads.
     */
    public static void setRefreshing(NewsFeedFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    /**
     * Stores isRequesting; until a callback clears it, load-more and refresh are skipped.
     */
    public static void setLoading(NewsFeedFragment fragment, boolean isRequesting) {
        fragment.isRequesting = isRequesting;
    }

    public static boolean isFeedLoading(NewsFeedFragment fragment) {
        return fragment.isRequesting;
    }

    /**
     * Load more is closed when no next page can be asked for.
     */
    public static boolean isLoadMoreAllowed(NewsFeedFragment fragment) {
        // True only when an adapter exists, no request runs, and no next page can be asked for.
        // Example: a last response whose page has a next page gives false, and a null lastResponse
        // gives true once the adapter exists.
        return fragment.newsFeedAdapter != null && !fragment.isRequesting
                && (fragment.lastResponse == null || !fragment.lastResponse.hasPage() || !fragment.lastResponse.getPage().hasNextPage());
    }

    public static void setServerDateTime(NewsFeedFragment fragment, long serverDateTime) {
        // tvNewFeed sends this value to ask for items newer than it.
        fragment.serverDateTime = serverDateTime;
    }

    public static void setShareUrl(NewsFeedFragment fragment, String url) {
        // The share setters feed shareView's text and content name.
        fragment.shareUrl = url;
    }

    public static String getShareUrl(NewsFeedFragment fragment) {
        return fragment.shareUrl;
    }

    public static void setShareTitle(NewsFeedFragment fragment, String title) {
        fragment.shareTitle = title;
    }

    public static void setShareView(NewsFeedFragment fragment, View view) {
        fragment.shareView = view;
    }

    public static View getShareView(NewsFeedFragment fragment) {
        return fragment.shareView;
    }

    public static void setSelectedFeed(NewsFeedFragment fragment, MainNewsFeed feed) {
        fragment.selectedFeed = feed;
    }

    public static void setCouponCode(NewsFeedFragment fragment, String couponCode) {
        fragment.couponCode = couponCode;
    }

    public static boolean isFollowInProgress(NewsFeedFragment fragment) {
        // Shared flag through which the follow callbacks mark a follow request in progress.
        return fragment.isFollowing;
    }

    public static void setFollowInProgress(NewsFeedFragment fragment, boolean following) {
        fragment.isFollowing = following;
    }

    public static boolean isUpdateAppVersion(NewsFeedFragment fragment) {
        return fragment.updateAppVersion;
    }

    public static void setAppVersionUpdating(NewsFeedFragment fragment, boolean updating) {
        fragment.isUpdatingAppVersion = updating;
    }

    /**
     * Tells the server once that this version is installed; the flag is cleared so it is sent once.
     */
    public static void showAppUpdate(NewsFeedFragment fragment) {
        // isUpdatingAppVersion stays true until setAppVersionUpdating clears it, so further calls
        // return without sending.
        if (fragment.isUpdatingAppVersion)
            return;
        fragment.updateAppVersion = false;
        fragment.isUpdatingAppVersion = true;
        // The device UDID is sent twice, as the header value and as a request field.
        ApiCallManager.enqueue("update-app-version", NorviRex.apiClient.updateAppVersion(AppUtils.getDeviceUdid(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), AppUtils.getDeviceUdid(fragment.getActivity()), "1.1"),
                new FeedFragmentUpdateAppVersionCallback(fragment));
    }

    public static void markBadgesShown(NewsFeedFragment fragment) {
        // The two host calls below act only when the host is a NewsFeedActivity.
        if (fragment.getActivity() instanceof NewsFeedActivity)
            ((NewsFeedActivity) fragment.getActivity()).markBadgesViewed();
    }

    public static void showRatingPrompt(NewsFeedFragment fragment) {
        if (fragment.getActivity() instanceof NewsFeedActivity)
            ((NewsFeedActivity) fragment.getActivity()).showRateDialog();
    }

    public static void trackFeedCallAction(NewsFeedFragment fragment, String id, String clickType, MainNewsFeed feed) {
        // trackFeedCallAction and logFeedCallEvent both just forward to logFeedEvent.
        fragment.logFeedEvent(id, clickType, feed);
    }

    public static void logFeedCallEvent(NewsFeedFragment fragment, String id, String clickType, MainNewsFeed feed) {
        fragment.logFeedEvent(id, clickType, feed);
    }

    public static void toggleLike(NewsFeedFragment fragment, MainNewsFeed feed, int position, View view) {
        // Sends the opposite of the current state: isLike 1 sends "unlike", and any other value
        // sends "like"; LikeToggleCallback gets the row position, view and feed to update.
        ApiCallManager.enqueue("like-unlike-post", NorviRex.apiClient.setNewsFeedLike(AppUtils.getApiHeader(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), feed.getId(), feed.getIsLike() == 1 ? "unlike" : "like"),
                new LikeToggleCallback(fragment, position, view, feed));
    }

    public static void toggleBookmark(NewsFeedFragment fragment, MainNewsFeed feed, int position, View view) {
        // Same toggle for bookmarks: isBookMark 1 sends "unbookmark", anything else "bookmark".
        ApiCallManager.enqueue("setNewsFeedBookmark", NorviRex.apiClient.setNewsFeedBookmark(AppUtils.getApiHeader(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), feed.getId(), feed.getIsBookMark() == 1 ? "unbookmark" : "bookmark"),
                new BookmarkToggleCallback(fragment, position, feed));
    }

    /**
     * Toggles the state: a tournament with isFavourite 1 is sent 0, anything else is sent 1.
     */
    public static void setTournamentFavorite(NewsFeedFragment fragment, TournamentModel model, int feedPosition, int tournamentPosition) {
        SetTournametAsFavoriteRequest request = new SetTournametAsFavoriteRequest(model.getTournamentId(), model.getIsFavourite() == 1 ? 0 : 1);
        // The callback gets the request so it knows which state was sent, plus both positions to
        // find the card.
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getApiHeader(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new SetTournamentFavouriteCallback(fragment, request, feedPosition, tournamentPosition));
    }

    /**
     * Submits a one-question poll; answer_id is the id of the last answer flagged as answered.
     */
    public static void submitPoll(NewsFeedFragment fragment, QuizModel quiz, int position, MainNewsFeed feed) {
        // The progress bar is shown before the request is built.
        fragment.progressBar.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject();
        try {
            // Only the first question is sent, so the quiz needs at least one question or get(0)
            // throws.
            QuizQuestion item = quiz.getListQuestions().get(0);
            JSONObject questionObject = new JSONObject();
            questionObject.put("question_id", item.getQuestionId());
            questionObject.put("question", item.getQuestion());
            questionObject.put("photo", item.getPhoto());
            JSONArray answerArray = new JSONArray();
            // Stays 0 when no answer is flagged as answered.
            int answerId = 0;
            for (QuizAnswer quizAnswer : item.getListAnswers()) {
                JSONObject answerObject = new JSONObject();
                answerObject.put("question_id", item.getQuestionId());
                answerObject.put("question", item.getQuestion());
                answerObject.put("photo", item.getPhoto());
                answerObject.put("answer", quizAnswer.getAnswer());
                answerObject.put("answer_id", quizAnswer.getAnswerId());
                answerObject.put("isCorrect", quizAnswer.getIsCorrect());
                answerObject.put("isAnswered", quizAnswer.getIsAnswered());
                // A later flagged answer overwrites an earlier one. Example: answers 5, 6 and 7
                // flagged 0, 1 and 1 send answer_id 7.
                if (quizAnswer.getIsAnswered() == 1)
                    answerId = quizAnswer.getAnswerId();
                answerArray.put(answerObject);
            }
            questionObject.put("answers", answerArray);
            json.put("user_survey_id", quiz.getUserEngagementId());
            json.put("type", "POLL");
            json.put("answer_id", answerId);
            json.put("question_id", item.getQuestionId());
            // The question object is wrapped in a one-element array.
            json.put("answers", new JSONArray().put(questionObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json object is re-parsed into a Gson JsonObject, the type the API call takes.
        JsonObject request = new GsonBuilder().create().fromJson(json.toString(), JsonObject.class);
        // This call uses AppUtils.getDeviceId for its first argument, where most calls here use
        // the API header.
        ApiCallManager.enqueue("submit-quiz_data", NorviRex.apiClient.submitQuizData(AppUtils.getDeviceId(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new QuizLoadCallback(fragment, feed, position));
    }

    /**
     * False only for an abandoned or walkover match in which neither team has innings.
     */
    public static boolean hasScorecard(NewsFeedFragment fragment, MultipleMatchItem match) {
        // The strings are compared ignoring case. Example: result "abandoned" with team A's
        // innings empty and team B's null gives false; one innings on either team gives true.
        return !((match.getMatchResult().equalsIgnoreCase(fragment.getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(fragment.getString(R.string.walkover)))
                && (match.getTeamAInnings() == null || match.getTeamAInnings().size() == 0)
                && (match.getTeamBInnings() == null || match.getTeamBInnings().size() == 0));
    }

    /**
     * A past match with a scorecard opens the scoreboard, otherwise the match info screen.
     */
    public static void openPastMatch(NewsFeedFragment fragment, MultipleMatchItem match) {
        Intent intent;
        // The two screens read different extra keys (matchId and team_A against match_id and
        // teamId_A), so each set must match its own screen.
        if (!hasScorecard(fragment, match)) {
            intent = new Intent(fragment.getActivity(), com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt.class);
            intent.putExtra("matchId", match.getMatchId());
            intent.putExtra("team1", match.getTeamA());
            intent.putExtra("team2", match.getTeamB());
            intent.putExtra("team_A", match.getTeamAId());
            intent.putExtra("team_B", match.getTeamBId());
            intent.putExtra("tournament_id", match.getTournamentId());
        } else {
            intent = new Intent(fragment.getActivity(), com.norvirex.norvirex.scorecard.ScoreBoardActivity.class);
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
        }
        fragment.startActivity(intent);
        AppUtils.applyBackTransition(fragment.getActivity(), true);
    }

    /**
     * A media item that names a match opens it; any other with a link opens the link.
     */
    public static void openMediaRedirect(NewsFeedFragment fragment, Media media, String url, MainNewsFeed feed) {
        // A media item of redirect type "match" with a non-zero id resolves the match type first;
        // anything else falls through to openRedirect with the feed's data sub type.
        if (media.getRedirectType().equalsIgnoreCase("match") && media.getRedirectId() != 0) {
            ApiCallManager.enqueue("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getApiHeader(fragment.getActivity()),
                    NorviRex.getInstance().getAuthToken(), media.getRedirectId()), new MatchTypeCallback(fragment, false, media.getRedirectId()));
        } else {
            openRedirect(fragment, feed.getDataSubType(), url, feed);
        }
    }

    /**
     * Opens what a card's data sub type names, as the feed detail does (the rate dialog, the
     * profile photo picker, or the sub type's screen), else the card's link; a card with neither is
     * counted as a click only.
     */
    public static void openRedirect(NewsFeedFragment fragment, String subType, String url, MainNewsFeed feed) {
        // The click is logged first, so it is counted even when nothing opens.
        fragment.logFeedEvent(feed.getId(), "NEWS_FEED_CLICK", feed);
        // subType must not be null.
        if (subType.equalsIgnoreCase("RATE_APP")) {
            showRatingPrompt(fragment);
        } else if (subType.equalsIgnoreCase("UPDATE_PROFILE")) {
            // The profile image path and cache are reset only for a signed-in user on a
            // NewsFeedActivity host.
            if (!NorviRex.getInstance().isLoggedOut() && fragment.getActivity() instanceof NewsFeedActivity) {
                ((NewsFeedActivity) fragment.getActivity()).userImagePath = null;
                ((NewsFeedActivity) fragment.getActivity()).clearImageCacheIfPermitted();
            }
        } else if (!NewsFeedDetailActivity.openSubType(fragment.getActivity(), subType) && !AppUtils.isEmptyString(url)) {
            fragment.openRedirectLink(url);
        }
    }

    /**
     * Shares the captured card with the share text (the title, or the feed share line) and URL.
     */
    public static void shareView(NewsFeedFragment fragment, View view) {
        // Example: title "Final" with URL "u" gives "Final: u"; an empty title gives the
        // share_feed string formatted with the URL.
        String text = AppUtils.isEmptyString(fragment.shareTitle) ? fragment.getString(R.string.share_feed, fragment.shareUrl)
                : fragment.shareTitle + ": " + fragment.shareUrl;
        // A selected feed of item type 32 replaces that text with the birthday share line.
        if (fragment.selectedFeed != null && fragment.selectedFeed.getItemType() == 32)
            text = fragment.getString(R.string.share_birthday_feed);
        // Turning on the drawing cache lets getDrawingCache return a bitmap of the card for the
        // sheet.
        view.setDrawingCacheEnabled(true);
        ShareBottomSheetFragment sheet = ShareBottomSheetFragment.newInstance(view.getDrawingCache());
        Bundle b = new Bundle();
        b.putString("extra_share_type", "image/*");
        b.putString("dialog_title", "Share via");
        b.putString("extra_share_text", text);
        b.putBoolean("extra_is_share", true);
        b.putString("extra_share_content_type", "NewsFeed share");
        // The content name is the feed's type and sub type joined by "-", or the generic newsfeed
        // label when no feed is selected.
        b.putString("extra_share_content_name", fragment.selectedFeed != null
                ? fragment.selectedFeed.getType() + "-" + fragment.selectedFeed.getSubType() : fragment.getString(R.string.newsfeed));
        sheet.setArguments(b);
        // The sheet is added only while the fragment is attached, because the child fragment
        // manager needs an attached fragment.
        if (fragment.isAdded())
            fragment.getChildFragmentManager().beginTransaction().add(sheet, sheet.getTag()).commit();
    }
}
