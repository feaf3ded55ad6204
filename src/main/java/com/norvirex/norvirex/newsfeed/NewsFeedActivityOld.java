/*
 * Runs the home news feed screen. It shows a feed cached in preferences straight away, then asks
 * the server for posts twenty at a time, and turns taps on feed cards, the navigation drawer and
 * the options menu into screen launches or API calls. Server replies arrive in separate callback
 * and runnable objects that hold this activity. They reach its state through the public fields and
 * the static accessors at the end, so flags such as isRequesting, hasMore, lastResponse and
 * isScrolling are shared between this class and those callbacks. On first runs, guide overlays go
 * from the menu to search, then shortcuts, then notifications, and each step is skipped once its
 * preference flag is set. Every call is queued through ApiCallManager under a string tag, and
 * onStop cancels most of those tags.
 */
package com.norvirex.norvirex.newsfeed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CustomLayoutManager;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.ContactUsActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.InsightsIntroActivity;
import com.norvirex.norvirex.IntroActivity;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.MomentsActivity;
import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.NewsListingActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.norvirex.ResumeScoringActivity;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.WhatsNewActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.UpdatePushToken;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.association.AssociationActivity;
import com.norvirex.norvirex.association.ClubsActivityKt;
import com.norvirex.norvirex.badges.BadgesActivity;
import com.norvirex.norvirex.booking.AddCommentatorActivityKt;
import com.norvirex.norvirex.booking.AddScorerActivityKt;
import com.norvirex.norvirex.booking.AddUmpireActivityKt;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt;
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt;
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt;
import com.norvirex.norvirex.booking.RegisterGroundActivityKt;
import com.norvirex.norvirex.booking.RegisterShopActivityKt;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;
import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.norvirex.matches.TeamsActivityKt;
import com.norvirex.norvirex.model.Devices;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.NewsfeedViewClick;
import com.norvirex.norvirex.model.OfferModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TopMenu;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;
import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import app.core.common.listener.ItemClickListener;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.core.common.util.ProgressBarAnimation;
import app.common.widget.GravitySnapHelper;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.PinEntryActivity;
import app.ui.adapter.TopMenuAdapter;
import app.db.TeamMasterTable;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import app.insights.ui.DeviceListDialogFragment;
import app.match.ui.MatchItemListener;
import app.newsfeed.AppVersionCheckCallback;
import app.newsfeed.AutoLoadRunnable;
import app.newsfeed.BadgeCountUpdater;
import app.newsfeed.BadgesCallback;
import app.newsfeed.CallConfirmListener;
import app.newsfeed.ConfirmActionDialogListener;
import app.newsfeed.DismissDialogListener;
import app.newsfeed.NewsFeedOldFollowPlayerCallback;
import app.newsfeed.GoProClickListener;
import app.newsfeed.JsonLogCallback;
import app.newsfeed.LogJsonCallback;
import app.newsfeed.LogoutCallback;
import app.newsfeed.MatchInsightsResponseCallback;
import app.newsfeed.MenuHelpRunnable;
import app.newsfeed.NewsFeedAdapter;
import app.newsfeed.NewsFeedChildClickListener;
import app.newsfeed.NewsFeedOldClickListener;
import app.newsfeed.NewsFeedLikeCallback;
import app.newsfeed.NewsFeedLoadCallback;
import app.newsfeed.NewsFeedOldActionListener;
import app.newsfeed.NewsFeedOldDismissListener;
import app.newsfeed.NewsFeedOldDrawerListener;
import app.newsfeed.NewsFeedOldHelpRunnable;
import app.newsfeed.NewsFeedOldShowcaseListener;
import app.newsfeed.NewsFeedRatingPromptTask;
import app.newsfeed.NewsFeedRefreshCallback;
import app.newsfeed.NewsFeedRefreshRunnable;
import app.newsfeed.NewsFeedResponseCallback;
import app.newsfeed.OldNotificationClickListener;
import app.newsfeed.OldOtpResponseCallback;
import app.newsfeed.PermissionClickListener;
import app.newsfeed.NewsFeedOldPlayerProgressCallback;
import app.newsfeed.NewsFeedOldProfilePicUploadCallback;
import app.newsfeed.ProgressAnimationRunnable;
import app.newsfeed.ProgressDialogRunnable;
import app.newsfeed.RefreshClickListener;
import app.newsfeed.ResetListClickListener;
import app.newsfeed.ResetOldActivityFlagRunnable;
import app.newsfeed.ResponseLogCallback;
import app.newsfeed.SetPinCallback;
import app.newsfeed.ShowSearchTooltipTask;
import app.newsfeed.ShowSelectStatusRunnable;
import app.newsfeed.ShowcaseClickListener;
import app.newsfeed.NewsFeedOldSideMenuCallback;
import app.newsfeed.SignUpClickListener;
import app.newsfeed.StripColorCompleteListener;
import app.newsfeed.SubmitOnEnterListener;
import app.newsfeed.TopBarRunnable;
import app.newsfeed.TourDismissListener;
import app.newsfeed.TourStepListener;
import app.newsfeed.TournamentConfirmListener;
import app.newsfeed.TournamentFavouriteCallback;
import app.newsfeed.TournamentListCallback;
import app.newsfeed.TournamentRegisterDialogListener;
import app.newsfeed.UnreadCountCallback;
import app.newsfeed.ViewEventRunnable;
import app.camera.PermissionHelper;
import io.fabric.sdk.android.Fabric;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PinEntryActivity, which supplies hiddenPinField, bindViews, setListeners and
 * setMaskEnabled; the pin panel methods here only forward to those. Through the implemented
 * interfaces this one object is the drawer item listener, the click handler for the pin panel and
 * drawer header, the swipe refresh target, the load-more target of the quick adapter and the event
 * sink of the feed adapter.
 */
public class NewsFeedActivityOld extends PinEntryActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, ItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, MatchItemListener, BaseQuickAdapter.RequestLoadMoreListener,
        NewsFeedAdapter.NewsFeedListener {


    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Hidden while the pin panel is shown and made visible again when the panel is skipped. Its
     * pull gesture calls onRefresh.
     */
    @BindView(com.norvirex.fcl.R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(com.norvirex.fcl.R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(com.norvirex.fcl.R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(com.norvirex.fcl.R.id.btnMaybeLate)
    public Button btnMaybeLate;
    @BindView(com.norvirex.fcl.R.id.tvShowPin)
    public TextView tvShowPin;
    @BindView(R.id.layMain)
    public RelativeLayout layMain;
    /**
     * The pin setup panel, which showSetPinLayout puts in place of the feed.
     */
    @BindView(R.id.layPin)
    public LinearLayout layPin;
    @BindView(R.id.btn_Login)
    public TextView btnLogin;
    /**
     * Horizontal shortcut strip; setupTopMenu fills it and gives it its snap behaviour.
     */
    @BindView(R.id.rvTopBar)
    public RecyclerView rvTopBar;

    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    /**
     * The main feed list. onCreate sets its adapter from the cached feed before the layout manager
     * is attached, and turns off item animations.
     */
    @BindView(com.norvirex.fcl.R.id.rvDashboard)
    public RecyclerView recyclerViewNewsFeed;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Bottom bar that onResume shows to guests and hides for signed-in users each time the screen
     * returns.
     */
    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;
    @BindView(com.norvirex.fcl.R.id.btnRetry)
    public android.widget.Button btnRetry;
    /**
     * Card announcing newer posts. Tapping its text runs refreshNewsFeed, and that method and any
     * refresh through loadNewsFeed hide it again.
     */
    @BindView(R.id.cvNewFeed)
    public CardView cvNewFeed;
    @BindView(R.id.tvNewFeed)
    public TextView tvNewFeed;
    /**
     * Feed header, made visible once a cached feed is shown or a refresh of newer posts starts.
     */
    @BindView(com.norvirex.fcl.R.id.viewHeader)
    public View headerView;

    /**
     * Title of the sliding sub drawer; the about item sets it when it opens that drawer.
     */
    public TextView drawerTitleView;

    public LinearLayout progressLayout;


    /**
     * Parsed from the insights object of the side menu reply; its title and device list fill the
     * device list dialog.
     */
    public Devices devicesInfo;
    public ArrayList<TopMenu> topMenus;
    public DrawerLayout drawerLayout;
    /**
     * Set by the first back press outside the drawer and cleared two seconds later by
     * ResetOldActivityFlagRunnable. A second press while it is set finishes the screen.
     */
    public boolean isExiting = false;

    public ArrayList<MainNewsFeed> feeds = new ArrayList<>();
    public TextView settingsView;
    public NewsFeedAdapter newsFeedAdapter;
    /**
     * Cleared at the start of every feed request. onLoadMoreRequested asks for the next page only
     * after a callback has set it back to true through setLoadMore.
     */
    public boolean hasMore;

    /**
     * The last feed page reply, stored by callbacks through setBaseResponse, setLastResponse or
     * applyFeedResponse. Its page data supplies the next page id and datetime. An accepted pull to
     * refresh sets it to null so paging starts again from the first page.
     */
    public BaseResponse lastResponse = null;
    /**
     * True from the moment loadNewsFeed queues a request until a callback clears it through
     * setLoadingData. While it is true, pull to refresh and load more are refused.
     */
    public boolean isRequesting = false;

    public TextView userTypeView, goProView;
    public RelativeLayout goProLayout;
    public NavigationView navView, subNavView;
    public CustomLayoutManager layoutManager;
    public long refreshInterval = 30000;
    /**
     * View and click events waiting to be sent. trackFeedView sends the batch and empties the list
     * once it holds 20 entries.
     */
    public ArrayList<NewsfeedViewClick> pendingViewClicks = new ArrayList<>();
    /**
     * While true, trackFeedView records nothing. A back press sets it before jumping to the top, a
     * full refresh in loadNewsFeed clears it, and setRefreshingState writes it from outside.
     */
    public boolean isScrolling = false;
    public boolean isFirstLoad = false;
    public boolean isFeedAlertShown = false;
    /**
     * Set to true by the add-your-team drawer item just before the scorer tournament list is
     * requested; nothing in this class sets it back to false.
     */
    public boolean addTeamMode;
    /**
     * A percentage. updateProfileProgress animates the bar only above 0 and treats exactly 100 as
     * complete.
     */
    public int profileProgress;

    /**
     * The card view to capture for sharing, stored through setCaptureView. The permission result
     * for request code 102 shares this view.
     */
    public View shareView;
    /**
     * Server time stored through setServerDateTime. refreshNewsFeed sends it, together with the
     * city, in the request for newer posts.
     */
    public Long lastDatetime;
    /**
     * Feed item whose card is being shared. openShareIntent picks the share text and the analytics
     * name from its type and subtypes.
     */
    public MainNewsFeed selectedFeed;
    /**
     * Share body text. With an empty shareTitle it is placed inside the share_feed string;
     * otherwise it follows the title and a colon.
     */
    public String shareText;
    public String shareTitle = "";
    public boolean isLoadingNewFeed;
    public int selectedTabIndex, lastTabIndex;
    public String selectedFeedId, selectedFeedType;
    /**
     * Set by checkWhatsNew whenever the stored version differs from 1.1. clearUpdateAppVersion
     * resets it and reports the version to the server.
     */
    public boolean showWhatsNew;

    public CircleImageView userImageView;
    public RelativeLayout headerLayout;
    public TextView userNameView;
    public ImageView checkView;
    /**
     * userImagePath holds the local path of the last profile photo handed to uploadProfileImage.
     * loadProfileImage compares the stored picker path against it, so each path is uploaded once;
     * clearing it to null before picking lets the next path upload. stripColor holds the remote
     * config strip colour.
     */
    public String userImagePath, stripColor;
    public ProgressBar profileProgressBar;
    public TextView percentageView;
    public NotificationReceiver notificationReceiver;
    /**
     * Set when the camera permission is found or granted, and never cleared in this class. Once it
     * is true, a code 3 permission result goes on to clearImageCache.
     */
    public boolean cameraGranted = false;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Invite campaign state, set through setCampaignStarted. Exactly 1 shows the invite drawer
     * item; any non-zero value keeps the invite shortcut in the top strip.
     */
    public int inviteMode = 0;
    /**
     * Time in milliseconds of the last accepted pull to refresh; 0 means no pull has been accepted
     * yet.
     */
    public long lastRefreshTime;

    /**
     * City sent with every feed request. onCreate resolves it from the intent, then from the
     * profile, then from the stored preference.
     */
    public int cityId;
    public double latitude;
    public double longitude;
    /**
     * When it is set, loadNewsFeed copies its coordinates into latitude and longitude; this class
     * never assigns it.
     */
    public Location location;
    public boolean isNewUser;
    /**
     * The last count passed to updateNotificationCount, kept even while the badge view does not
     * exist yet.
     */
    public int notificationCountValue = 0;
    public RelativeLayout ballLayout;
    public TextView notificationCount;
    public View notificationMenuView;
    /**
     * The guide overlay on screen, if any. Each show method dismisses it before creating the next
     * one, so this class keeps at most one open.
     */
    public ShowcaseView showcaseView;
    /**
     * Fetched from the system on first use by setMuted and reused after that.
     */
    public AudioManager audioManager;
    /**
     * Promo code passed to the go pro and insights intro screens. It is set from an offer media
     * item or through setBirthdayCouponCode.
     */
    public String offerCode = "";
    /**
     * When true, openShareIntent shares the captured bitmap directly instead of opening the share
     * sheet.
     */
    public boolean whatsAppStatusShare = false;
    /**
     * The music stream mute choice, muted by default. onItemAction toggles it and copies it into
     * the adapter, and onResume applies it again.
     */
    public boolean isMuted = true;


    /**
     * Guest sign in button. It opens sign up and finishes this screen, so back does not return to
     * the guest feed.
     */
    @OnClick(R.id.btn_Login)
    public void btn_Login(View view) {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
        finish();
        AppUtils.applyBackTransition(this, true);
    }

    /**
     * Starts the photo picker flow only when all three permissions are already held. Otherwise
     * checkStoragePermissions has asked for them, and onRequestPermissionsResult continues under
     * request code 3.
     */
    public final void checkProfilePhotoPermission() {
        if (checkStoragePermissions()) {
            clearImageCache();
        }
    }

    /**
     * Tells the server the new badges were seen. The reply only goes to ResponseLogCallback.
     */
    public final void markBadgesViewed() {
        ApiCallManager.enqueue("set_newly_badges_view", NorviRex.apiClient.setNewlyBadgesView(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken()), new ResponseLogCallback(this));
    }

    /**
     * True only when the inherited hiddenPinField holds exactly four characters. For example,
     * '123' and '12345' both fail, and an empty field fails the first test.
     */
    public final boolean isPinComplete() {
        if (AppUtils.isNullOrEmpty(hiddenPinField.getText().toString()) || hiddenPinField.getText().toString().length() != 4) {
            return false;
        } else {
            return true;
        }
    }

    // call API to update push token at server
    public void registerPushToken() {
        // Any exception from the token lookup is swallowed and leaves token null, which sends
        // control to loadSideMenuData below instead of to the token update.
        String token = null;
        try {
            token = FirebaseInstanceId.getInstance().getToken();
            Logger.d("token received >> " + !AppUtils.isNullOrEmpty(token));
        } catch (Exception e) {

        }

        // Without a token the side menu data loads straight away. With one, the update is queued
        // and NewsFeedRefreshCallback handles its reply.
        if (AppUtils.isNullOrEmpty(token)) {
            loadSideMenuData();
            return;
        }
        UpdatePushToken pushToken = new UpdatePushToken(token);
        ApiCallManager.enqueue("update_push_token", NorviRex.apiClient.updatePushToken(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), pushToken),
                new NewsFeedRefreshCallback(this));
    }

    /**
     * Uploads the file at userImagePath, which must be set first. Guests send a null access token.
     * The blocking dialog is handed to NewsFeedOldProfilePicUploadCallback.
     */
    public final void uploadProfileImage() {
        MultipartBody.Part body = ProgressRequestBody.createMultipartBodyPart(new File(userImagePath), null);

        Dialog dialog = AppUtils.showProgressDialog(NewsFeedActivityOld.this, true);
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getApiHeader(NewsFeedActivityOld.this),
                (NorviRex.getInstance().isLoggedOut() ? null :
                        NorviRex.getInstance().getCurrentUser().getAccessToken()),
                NorviRex.getInstance().getCurrentUser().getUserId(),
                null, null, null, null, null, null, null, null, null, null, body), new NewsFeedOldProfilePicUploadCallback(this, dialog));
    }

    /**
     * Returns true when nothing needs asking: always below Android 6.0, and from 6.0 on only when
     * write, read and camera are all granted. Otherwise it asks only for the ungranted ones under
     * request code 3 and returns false, so the caller must wait for onRequestPermissionsResult.
     * For example, with write granted and read and camera denied, it asks for two permissions.
     */
    public final boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            List<String> listPermissionsNeeded = new ArrayList<>();
            // request to write storage
            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // request to read storage
            if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //request to use camera
            if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            } else {
                // Remembered here so that the code 3 result handler still starts the picker when
                // only storage had to be asked for.
                cameraGranted = true;
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // request for permissions
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
                return false;
            }
        }
        return true;
    }

    /**
     * Last step of the guide chain. It does nothing for guests or once key_notification_help_home
     * is set; otherwise it requests the unread count with the guide flag set to true.
     */
    public void showNotificationHelpIfNeeded() {

        if (PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).getBoolean("key_notification_help_home", false)
                || NorviRex.getInstance().isLoggedOut()) {
            return;
        }

        if (!NorviRex.getInstance().isLoggedOut()) {
            showResetPinNotification(true);
        }
    }

    /**
     * Decides whether the what's new screen opens by comparing the stored version with the fixed
     * 1.1. Only major and minor count, so a stored '1.1.3' becomes 1.1 and matches, and badges
     * load instead. A stored '1.0', or no value, opens the screen with request code 2, and its OK
     * result loads badges in onActivityResult. The version is stored only for signed-in users, so
     * for a guest this method leaves the stored value unchanged.
     */
    public final void checkWhatsNew() {
        String appVersion = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getString("key_app_version");
        Logger.d("appVersion>> " + appVersion);
        Logger.d("BuildConfig.VERSION_NAME >> 1.1");
        // Any stored value other than exactly 1.1, including '1.1.3' and an empty one, sets
        // showWhatsNew for clearUpdateAppVersion.
        if (!appVersion.equalsIgnoreCase("1.1")) {
            showWhatsNew = true;
        }
        if (!AppUtils.isNullOrEmpty(appVersion)) {
            double newVersion = 0.0;
            double last = 0.0;
            try {
                // A value without a dot, such as '2', parses whole to 2.0. A dotted one keeps only
                // its first two parts, so '1.0.7' gives 1.0.
                if (appVersion.contains(".")) {
                    String appVer[] = appVersion.split("\\.");
                    last = Double.parseDouble(appVer[0] + "." + appVer[1]);
                } else {
                    last = Double.parseDouble(appVersion);
                }

                String newVer[] = "1.1".split("\\.");
                newVersion = Double.parseDouble(newVer[0] + "." + newVer[1]);
                Logger.d(" last  " + last);
                Logger.d(" NEW  " + newVersion);
            } catch (Exception e) {
                e.printStackTrace();
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putString("key_app_version", "1.1");
                }
                Intent intent = new Intent(this, WhatsNewActivity.class);
                intent.putExtra("new_user", isNewUser);
                startActivityForResult(intent, 2);
                AppUtils.applyTransition(NewsFeedActivityOld.this, true);
            }
            // Same major and minor: no screen opens; the version is stored and new badges load.
            if (last == newVersion) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putString("key_app_version", "1.1");
                    loadNewlyBadges();
                }
            } else {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putString("key_app_version", "1.1");
                }
                // new version start whats new activity
                Intent intent = new Intent(this, WhatsNewActivity.class);
                intent.putExtra("new_user", isNewUser);
                startActivityForResult(intent, 2);
                AppUtils.applyTransition(NewsFeedActivityOld.this, true);
            }
        } else {
            if (!NorviRex.getInstance().isLoggedOut()) {
                PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putString("key_app_version", "1.1");
            }
            Intent intent = new Intent(NewsFeedActivityOld.this, WhatsNewActivity.class);
            intent.putExtra("new_user", isNewUser);
            startActivityForResult(intent, 2);
            AppUtils.applyTransition(NewsFeedActivityOld.this, true);
        }
    }

    /**
     * First step of the guide chain. If key_menu_help_feed_home is already set it moves on to the
     * search step; otherwise MenuHelpRunnable runs after 700 ms.
     */
    public void showMenuHelp() {
        drawerLayout.closeDrawer(GravityCompat.START);

        if (PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).getBoolean("key_menu_help_feed_home", false)) {
            showSearchHelpDelayed();
            return;
        } else {
            try {
                new Handler().postDelayed(new MenuHelpRunnable(NewsFeedActivityOld.this), 700);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts NewsFeedOldHelpRunnable after 500 ms; it is reached through showTutorialDelayed.
     */
    public void showNotificationHelpDelayed() {
        try {
            new Handler().postDelayed(new NewsFeedOldHelpRunnable(NewsFeedActivityOld.this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step of the chain. Once pref_key_quick_help is set, which showShortcutHelp writes, it
     * moves on to the notification step; otherwise TopBarRunnable runs after 100 ms.
     */
    public void showQuickHelp() {
        if (PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).getBoolean("pref_key_quick_help", false)) {
            showNotificationHelpIfNeeded();
            return;
        }


        try {
            new Handler().postDelayed(new TopBarRunnable(NewsFeedActivityOld.this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only RESULT_OK is handled. Request code 2 comes from the what's new screen and reloads
     * badges for signed-in users. Code 1 reads tournament_id, which defaults to 0, and opens team
     * selection with the add form shown. The teams screen is started with code 1001, which has no
     * branch here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("MatchesActivity", "onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    loadNewlyBadges();
                }
            } else if (requestCode == 1) {
                int tournamentID = data.getIntExtra("tournament_id", 0);
                Intent intent = new Intent(this, MyMatchTeamSelection.class);
                intent.putExtra("displayAddFragment", true);
                intent.putExtra("MainActivity", true);
                intent.putExtra("tournament_id", tournamentID);
                intent.putExtra("activity_title", getString(R.string.title_teams));
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }
        }
    }

    /**
     * Back leaves one layer at a time: sub drawer, then drawer, then the feed. With an empty list
     * it finishes at once. Otherwise the first press scrolls to the top and refreshes, and a
     * second press within two seconds finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            if (subNavView.getVisibility() == View.VISIBLE) {
                setShareMenuVisible(false);
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        } else {
            if (layoutManager.getItemCount() == 0) {
                finish();
                return;
            }
            if (isExiting) {
                finish();
                return;
            }
            isExiting = true;
            // Set so that trackFeedView records nothing for the cards passed during the jump to
            // the top.
            isScrolling = true;
            recyclerViewNewsFeed.scrollToPosition(0);
            mSwipeRefreshLayout.post(new NewsFeedRefreshRunnable(this));
            new Handler().postDelayed(new ResetOldActivityFlagRunnable(this), 2000);
        }
    }

    /**
     * Shared handler for the drawer header, its settings and photo views, and the three pin panel
     * controls.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Guests go to sign up and this screen finishes; signed-in users open their own
            // profile in edit mode.
            case com.norvirex.fcl.R.id.layHeader:
            case R.id.imgVSettings:
                if (NorviRex.getInstance().isLoggedOut()) {
                    Intent intent = new Intent(this, SignUpActivity.class);
                    startActivity(intent);
                    finish();
                    AppUtils.applyBackTransition(this, true);
                } else {
                    Intent intentProfile = new Intent(this, UserProfileActivityKt.class);
                    intentProfile.putExtra("myProfile", true);
                    intentProfile.putExtra("edit", true);
                    intentProfile.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    startActivity(intentProfile);
                    AppUtils.applyBackTransition(this, true);
                }
                drawerLayout.closeDrawer(GravityCompat.START);

                break;
            case R.id.imgVUser:
                if (NorviRex.getInstance().isLoggedOut()) {
                    Intent intent = new Intent(this, SignUpActivity.class);
                    startActivity(intent);
                    finish();
                    AppUtils.applyBackTransition(this, true);
                } else {
                    User user = NorviRex.getInstance().getCurrentUser();
                    // A profile photo value containing default.png starts the picker flow instead
                    // of opening the profile. userImagePath is cleared first so that
                    // loadProfileImage uploads whatever path is stored next.
                    if (user.getProfilePhoto().contains("default.png")) {
                        userImagePath = null;
                        checkProfilePhotoPermission();
                    } else {
                        Intent intentProfile = new Intent(this, UserProfileActivityKt.class);
                        intentProfile.putExtra("myProfile", true);
                        intentProfile.putExtra("edit", true);

                        intentProfile.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                        startActivity(intentProfile);
                        drawerLayout.closeDrawer(GravityCompat.START);

                        AppUtils.applyBackTransition(this, true);
                    }
                }
                break;
            // Skipping the pin brings the feed back and runs the what's new check, which onCreate
            // did not run while the panel was shown.
            case com.norvirex.fcl.R.id.btnMaybeLate:
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                layPin.setVisibility(View.GONE);
                checkWhatsNew();
                break;
            // The network check comes first, so without a connection nothing is validated. An
            // incomplete pin shows an error, and the inner break leaves the switch without
            // sending.
            case com.norvirex.fcl.R.id.btnSubmit:
                if (AppUtils.isNetworkAvailable(this)) {
                    AppUtils.hideKeyboard(this, hiddenPinField);
                    if (!isPinComplete()) {
                        AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.error_set_pin_msg), 1, false);
                        break;
                    }
                    setUserPin(hiddenPinField.getText().toString());
                } else {
                    AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.alert_no_internet_found), 1, false);
                }

                break;
            case com.norvirex.fcl.R.id.tvShowPin:
                // The label text doubles as the state. While it reads show_pin the pin is hidden,
                // so the tap reveals it and switches the label to hide_pin.
                if (tvShowPin.getText().toString().equalsIgnoreCase(getString(R.string.show_pin))) {
                    setPinVisibleState(true);
                    tvShowPin.setText(getString(R.string.hide_pin));
                } else {
                    setPinVisibleState(false);
                    tvShowPin.setText(getString(R.string.show_pin));
                }
                break;
        }
    }

    /**
     * Puts the pin panel in place of the feed and wires its three controls to onClick. The
     * inherited view binding and listener setup run every time the panel is shown, and the pin
     * starts in its hidden state. The keyboard's editor action submits through
     * SubmitOnEnterListener.
     */
    public final void showSetPinLayout() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        layPin.setVisibility(View.GONE);
        layPin.setVisibility(View.VISIBLE);

        tvShowPin.setOnClickListener(this);
        btnMaybeLate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);


        User user = NorviRex.getInstance().getCurrentUser();
        tvPhoneNumber.setText(user.getCountryCode() + " " + user.getMobile());
        setupClickListeners();
        setupTestimonials();
        setPinVisibleState(false);
        hiddenPinField.setOnEditorActionListener(new SubmitOnEnterListener(this));
    }

    /**
     * Shows the rating dialog, which cannot be cancelled. It is skipped while the activity is
     * finishing.
     */
    public final void showRateDialog() {
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            RateNorvirexFragment alertDialog = RateNorvirexFragment.newInstance("");
            alertDialog.setArguments(new Bundle());
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");
        }
    }

    /**
     * Order matters here. Notification redirects start before the layout is set. Views are bound
     * before any field use. The drawer is built before the pin decision. The cached feed adapter
     * is created before loadNewsFeed so that its full screen spinner stays hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the shared Tracker instance.
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // Launches from a notification carry an id and a type. The matching screen opens on top of
        // this one, and quiz notifications are not redirected here.
        if (getIntent().getExtras() != null) {

            Logger.d("getIntent().getExtras() " + getIntent().getExtras());
            // redirect to the notification target unless it is a quiz
            Bundle extras = getIntent().getExtras();
            boolean isQuiz = extras.getBoolean("extra_is_quiz", false);

            if (!isQuiz) {
                String id = extras.getString("id");
                Intent intent = null;
                if (id != null) {
                    intent = AppUtils.getRedirectIntent(this, extras.getString("type"), id, 0, true, true);
                    // clear extras in intent
                    AppUtils.clearIntentExtras(this);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
            if (getIntent().hasExtra("new_user")) {
                isNewUser = getIntent().getBooleanExtra("new_user", false);
            }
        }

        setContentView(R.layout.activity_news_feed_old);

        ButterKnife.bind(this);
        cityId = getIntent().getIntExtra("cityId", 0);

        // A logged-in user without a city extra gets the profile city. A guest without one gets
        // the stored city preference.
        if (cityId == 0 && !NorviRex.getInstance().isLoggedOut()) {
            cityId = NorviRex.getInstance().getCurrentUser().getCityId();
        } else if (cityId == 0) {
            cityId = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getInt("pref_city_id");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color, R.color.orange_dark, R.color.blue);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button; syncState sets its icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navView = findViewById(R.id.nav_view);
        subNavView = findViewById(R.id.nav_sub_book);
        // Both drawers share one set of layout params whose top margin is the status bar height,
        // so both start just below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navView.getLayoutParams();
        layoutParams.setMargins(0, AppUtils.getStatusBarHeight(this), 0, 0);
        navView.setLayoutParams(layoutParams);
        subNavView.setLayoutParams(layoutParams);
        setupNavigationMenu();

        drawerLayout.addDrawerListener(new NewsFeedOldDrawerListener(this));
        layoutNoInternet.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // if user has not set a pin yet then show the set pin layout
        if (!NorviRex.getInstance().isLoggedOut() && !PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getBoolean("pref_is_set_pin", false)
                && (!PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getBoolean("key_fist_pin", false)
                && !getIntent().getBooleanExtra("is_set_pin", false)
                || getIntent().hasExtra("is_set_pin") && !getIntent().getBooleanExtra("is_set_pin", true))) {
            // A signed-in user with no pin sees the panel on a start with no is_set_pin extra, but
            // only while key_fist_pin is unset, and again whenever the intent carries
            // is_set_pin=false. Writing key_fist_pin here means a later plain start, with no
            // extra, goes to the else branch and shows the feed.
            PrefsHelper.getPrefs(this, PrefKeys.appPrefs).putBoolean("key_fist_pin", true);
            showSetPinLayout();
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            layPin.setVisibility(View.GONE);
            checkWhatsNew();
        }
        layoutNoInternet.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // A feed cached in preferences is shown before the network reply arrives, and items whose
        // type parses as 0 are dropped. A JSON error only logs, which leaves no adapter and the
        // spinner visible until loadNewsFeed returns.
        String feedString = PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).getString("pref_news_feed_data");
        if (!AppUtils.isNullOrEmpty(feedString)) {
            try {
                ArrayList<MainNewsFeed> arrayList = new ArrayList<>();
                JSONArray feedData = new JSONArray(feedString);

                for (int i = 0; i < feedData.length(); i++) {
                    JSONObject obj = feedData.getJSONObject(i);
                    MainNewsFeed newsFeed = new MainNewsFeed(this, obj);
                    if (newsFeed.getItemType() != 0) {
                        arrayList.add(newsFeed);
                    }
                }


                // Creating the adapter here also controls loadNewsFeed's spinner: once an adapter
                // exists, the full screen progress bar is hidden.
                newsFeedAdapter = new NewsFeedAdapter(this, arrayList);
                recyclerViewNewsFeed.setAdapter(newsFeedAdapter);
                headerView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // First page: no page id and no datetime, and not a refresh, so isScrolling keeps its
        // value.
        loadNewsFeed(null, null, false);

        setupTopMenu();
        if (!NorviRex.getInstance().isLoggedOut()) {
            User user = NorviRex.getInstance().getCurrentUser();
            // For signed-in users registerPushToken runs, which loads the side menu data itself
            // when no token is available. Guests start the guide chain instead.
            registerPushToken();
            AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
            NorviRex.getInstance();
            analyticsHelper.setUserProperty("City", NorviRex.appManager.getCityNameById(user.getCityId()));
        } else {
            showMenuHelp();
            AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
            NorviRex.getInstance();
            analyticsHelper.setUserProperty("City", NorviRex.appManager.getCityNameById(PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getInt("pref_city_id")));
        }
        Logger.d("TOKEN received " + !AppUtils.isNullOrEmpty(FirebaseInstanceId.getInstance().getToken()));

        notificationReceiver = new NotificationReceiver();
        // Registered here and unregistered in onDestroy. Each broadcast fetches the unread count
        // again for signed-in users.
        registerReceiver(notificationReceiver, new IntentFilter("intent_notification_broadcast"));

        recyclerViewNewsFeed.setItemAnimator(null);
        layoutManager = new CustomLayoutManager(this);
        recyclerViewNewsFeed.setLayoutManager(layoutManager);
        recyclerViewNewsFeed.addOnItemTouchListener(new NewsFeedOldClickListener(this));

    }

    /**
     * Runs again after every invalidateOptionsMenu call from onResume, so the badge views are
     * looked up again and the count is reset to 0 before signed-in users fetch it again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds item(s) to the action bar.
        getMenuInflater().inflate(R.menu.main, menu);

        notificationMenuView = menu.findItem(R.id.action_notification).getActionView();
        notificationCount = (TextView) notificationMenuView.findViewById(R.id.txtCount);
        ballLayout = (RelativeLayout) notificationMenuView.findViewById(R.id.layBall);
        Logger.d("onCreateOptionsMenu");
        updateNotificationCount(0);
        notificationMenuView.setOnClickListener(new OldNotificationClickListener(this));

        if (!NorviRex.getInstance().isLoggedOut()) {
            showResetPinNotification(false);
        }

        return true;
    }


    /**
     * Unmutes the music stream so the mute choice does not outlast the screen, then drops the
     * notification receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setMuted(false);
        // Unregister since the activity is about to be closed.
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
    }

    /**
     * Same notification redirect as onCreate, for intents delivered to a running instance, but
     * without the quiz check. The extras it acts on come from newIntent; the logged extras are
     * those of the current intent.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Obtain the shared Tracker instance.
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        Logger.d("NEW INNTET MAIN " + newIntent.getExtras());
        if (newIntent.getExtras() != null) {
            Logger.d("getIntent().getExtras() " + getIntent().getExtras());
            Bundle extras = newIntent.getExtras();
            String id = extras.getString("id");
            Intent intent = null;
            if (id != null) {
                intent = AppUtils.getRedirectIntent(this, extras.getString("type"), id, 0, true, true);
                // clear extras in intent
                AppUtils.clearIntentExtras(this);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Notifications need a signed-in user, while search opens for everyone with an empty search
     * type. The call to super runs for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_notification) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent myIntent = new Intent(NewsFeedActivityOld.this, NotificationActivity.class);
                startActivity(myIntent);
                AppUtils.applyTransition(this, true);
            }
        } else if (id == R.id.action_search) {
            Intent intent = new Intent(NewsFeedActivityOld.this, GlobalSearchActivity.class);
            intent.putExtra("extra_search_type", "");
            startActivity(intent);
            AppUtils.applyTransition(this, true);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Home_Screen_Search");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        setMuted(false);
    }


    /**
     * Code 3 answers checkStoragePermissions and returns without calling super. Code 102 opens the
     * share of shareView once write access is held, then falls through to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Only the camera result changes state; the storage results are just logged.
                // Because cameraGranted is never reset, an earlier grant lets the picker flow
                // start even when storage was refused this time.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.d("msg", "storage granted");
                            }
                        } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.d("msg", "READ granted");
                            }
                        } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.d("msg", "CAMERA granted");
                                cameraGranted = true;
                            }
                        }
                    }

                }
                if (cameraGranted) {
                    clearImageCache();
                }
                // the image permission request is not passed on to super
                return;


            // Checks the permission again instead of reading grantResults, so the decision follows
            // the current grant state.
            case 102:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openShareIntent(shareView);
                } else {
                    AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false);
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each return from a stopped state reloads new badges for signed-in users.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Logger.d("onRestart");
        if (!NorviRex.getInstance().isLoggedOut()) {
            loadNewlyBadges();
        }
    }

    /**
     * Reapplies the mute choice, picks up a newly chosen photo, toggles the guest bar and logs the
     * landing for either a named user or a guest with id -1.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        AnalyticsHelper.getInstance(this);
        // Applies the current mute choice again. onPause unmutes the stream so the setting does
        // not outlast this screen.
        setMuted(isMuted);
        Fabric.with(this, new Crashlytics());
        // Picks up a photo chosen while the screen was away; loadProfileImage uploads it only when
        // its path is new.
        if (!NorviRex.getInstance().isLoggedOut() && userImageView != null) {
            loadProfileImage();
        }
        if (!NorviRex.getInstance().isLoggedOut()) {
            lnrBtm.setVisibility(View.GONE);
            // Rebuilds the action bar menu, which runs onCreateOptionsMenu again and fetches the
            // unread count again.
            invalidateOptionsMenu();
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this)
                        .logEventWithParams("Users_Landed_On_Home_Screen",
                                "item_name",
                                NorviRex.getInstance().getCurrentUser().getName(),
                                "item_id",
                                "" + NorviRex.getInstance().getCurrentUser().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            lnrBtm.setVisibility(View.VISIBLE);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this)
                        .logEventWithParams("Users_Landed_On_Home_Screen",
                                "item_name",
                                getString(R.string.guest),
                                "item_id",
                                "-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The rating prompt task is posted 400 ms later, but only while MetaDataIntentService is
        // not running.
        if (!AppUtils.isServiceRunning(this, MetaDataIntentService.class))
            new Handler().postDelayed(new NewsFeedRatingPromptTask(this), 400);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d("onStart");

    }

    /**
     * Cancels queued calls by tag before the screen stops. Calls queued under other tags, such as
     * follow-player, endorse-player, upload_media, get_match_type, get_player_progress and
     * resend_otp, are left to complete. A new call that should stop with the screen needs its tag
     * added to this list.
     */
    @Override
    public void onStop() {


        ApiCallManager.cancelCall("get_news_feed");
        ApiCallManager.cancelCall("get-gamification-detail");
        ApiCallManager.cancelCall("like-unlike-post");
        ApiCallManager.cancelCall("get-tournaments-by-scorer");
        ApiCallManager.cancelCall("get-new-feed-count");
        ApiCallManager.cancelCall("get-new-news-feed");
        ApiCallManager.cancelCall("set-news-feed-view-and-click");
        ApiCallManager.cancelCall("get_newly_badges");
        ApiCallManager.cancelCall("set_newly_badges_view");
        ApiCallManager.cancelCall("sign_out");
        ApiCallManager.cancelCall("update_push_token");
        ApiCallManager.cancelCall("get-notifications-count");
        ApiCallManager.cancelCall("set_pin");
        ApiCallManager.cancelCall("get_side_menu_data");
        ApiCallManager.cancelCall("update-app-version");


        super.onStop();
    }


    /**
     * Shares the card view v, either as a direct image for status sharing or through the share
     * sheet with text chosen from selectedFeed.
     */
    public void openShareIntent(View v) {
        // Default share text: with no title the body goes into the share_feed string; otherwise it
        // is the title, a colon, then the body. For example, title 'Final' and body 'Won by 5
        // runs' give 'Final: Won by 5 runs'.
        String txt = "";
        if (AppUtils.isNullOrEmpty(shareTitle)) {
            txt = getString(R.string.share_feed, shareText);
        } else {
            txt = shareTitle + ": " + shareText;
        }
        // Status sharing skips the share sheet: the captured bitmap goes straight to shareBitmap,
        // and ShowSelectStatusRunnable runs two seconds later.
        if (whatsAppStatusShare) {
            Bitmap bitmap = captureViewWithFooter(v);
            AppUtils.shareBitmap(this, bitmap, "");
            scheduleDelayedRefresh();

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Share_Whatsapp_status",
                        "item_name", "NewsFeed share",
                        "value", "set_whatsapp_status");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String contentType = "NewsFeed share";
            String contentName = getString(R.string.newsfeed);
            if (selectedFeed != null) {
                // Type 30 with subtype OFFER_POST, and type 32, replace the text with fixed
                // strings. For any selected feed, the analytics name becomes its type and subtype
                // joined by a hyphen.
                switch (selectedFeed.getItemType()) {
                    case 30:
                        if (selectedFeed.getSubType().equals("OFFER_POST")) {
                            txt = getString(R.string.share_offer_feed);
                        }
                        break;

                    case 32:
                        txt = getString(R.string.share_birthday_feed);
                        break;
                }
                contentName = selectedFeed.getType() + "-" + selectedFeed.getSubType();
            }

            // The capture is null when drawing failed, and the sheet receives it as it is.
            ShareBottomSheetFragment mFragmentBottomList = ShareBottomSheetFragment.newInstance(captureViewWithFooter(v));

            Bundle b = new Bundle();
            b.putString("extra_share_type", "image/*");
            b.putString("dialog_title", "Share via");
            b.putString("extra_share_text", txt);
            b.putBoolean("extra_is_share", true);
            b.putString("extra_share_content_type", contentType);
            b.putString("extra_share_content_name", contentName);
            mFragmentBottomList.setArguments(b);
            // The sheet is added without a container view and committed only while the activity is
            // not finishing.
            if (!isFinishing()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(mFragmentBottomList, mFragmentBottomList.getTag());
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Second step of the chain. Once pref_key_search_help is set, which showSearchHelp writes, it
     * moves on to the shortcut step; otherwise ShowSearchTooltipTask runs after 100 ms.
     */
    public void showSearchHelpDelayed() {
        if (PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).getBoolean("pref_key_search_help", false)) {
            showQuickHelp();
            return;
        }

        try {
            new Handler().postDelayed(new ShowSearchTooltipTask(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts ShowSelectStatusRunnable two seconds on; openShareIntent calls it after a status
     * share.
     */
    public final void scheduleDelayedRefresh() {
        new Handler().postDelayed(new ShowSelectStatusRunnable(this), 2000);
    }

    /**
     * Receives the intent_notification_broadcast action registered in onCreate and fetches the
     * unread badge count again for signed-in users; for guests it does nothing.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Logger.d("ON NOTI RECEIVE");

                showResetPinNotification(false);
            }
        }
    }


    /**
     * Scrolls to the top, shows the header, hides the new-posts card, then fetches posts newer
     * than lastDatetime for the current city through NewsFeedLoadCallback.
     */
    public final void refreshNewsFeed() {
        recyclerViewNewsFeed.smoothScrollToPosition(0);
        headerView.setVisibility(View.VISIBLE);
        cvNewFeed.setVisibility(View.GONE);

        ApiCallManager.enqueue("get-new-news-feed", NorviRex.apiClient.getNewNewsfeed(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), lastDatetime, cityId), new NewsFeedLoadCallback(this));

    }


    /**
     * The get_newly_badges tag is cancelled in onStop; onRestart, onActivityResult and
     * checkWhatsNew queue it again.
     */
    public final void loadNewlyBadges() {
        ApiCallManager.enqueue("get_newly_badges", NorviRex.apiClient.getNewlyBadges(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken()), new BadgesCallback(this));
    }

    /**
     * Shows a blocking dialog and asks for the tournaments this user scores.
     * TournamentListCallback receives the dialog. Both the start match item and the add team item
     * use this request.
     */
    public final void loadTournamentsByScorer() {

        Dialog dialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("get-tournaments-by-scorer",
                NorviRex.apiClient.getTournamentByScorer(AppUtils.getApiHeader(this),
                        NorviRex.getInstance().getAuthToken()), new TournamentListCallback(this, dialog));
    }


    /**
     * Side menu request with -1 as its last argument. NewsFeedOldSideMenuCallback handles the
     * reply, and refreshFeed calls this too.
     */
    public final void loadSideMenuData() {
        ApiCallManager.enqueue("get_side_menu_data",
                NorviRex.apiClient.getSideMenuData(AppUtils.getApiHeader(this),
                        NorviRex.getInstance().getAuthToken(), -1), new NewsFeedOldSideMenuCallback(NewsFeedActivityOld.this));
    }

    /**
     * Does nothing when no overlay is open.
     */
    public void dismissShowcase() {
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
    }

    /**
     * Builds both drawers: fonts on every item and sub item, item visibility, the header for a
     * guest or a signed-in user, badge images on action views, and finally remote config. It runs
     * from onCreate and again through onPinSetSuccess, so every step must tolerate being repeated.
     */
    public final void setupNavigationMenu() {

        navView.setNavigationItemSelectedListener(this);
        subNavView.setNavigationItemSelectedListener(this);

        // Main drawer items get the semibold font at 1.1 times size; the sub drawer below gets the
        // regular font.
        Menu leftMenu = navView.getMenu();
        for (int i = 0, count = leftMenu.size(); i < count; i++) {
            MenuItem mi = leftMenu.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applySemiboldFont(subMenuItem);
                }
            }

            applySemiboldFont(mi);
        }

        Menu subLeftMenu = subNavView.getMenu();
        for (int i = 0, count = subLeftMenu.size(); i < count; i++) {
            MenuItem mi = subLeftMenu.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyRegularFont(subMenuItem);
                }
            }

            applyRegularFont(mi);
        }

        MenuItem itemLogout = leftMenu.findItem(R.id.navLogOut);
        MenuItem setPinLogout = leftMenu.findItem(R.id.navSetPin);
        MenuItem resetPinLogout = leftMenu.findItem(R.id.navResetPin);
        // The pin and logout items start hidden, and nothing in this method shows them again.
        setPinLogout.setVisible(false);
        resetPinLogout.setVisible(false);
        itemLogout.setVisible(false);

        // The update item is shown only when the launch intent says an update exists, titled with
        // the stored new version.
        if (getIntent().hasExtra("is_app_update_available")
                && getIntent().getBooleanExtra("is_app_update_available", false)) {
            leftMenu.findItem(R.id.navUpdateApp).setVisible(true);
            leftMenu.findItem(R.id.navUpdateApp).setTitle(getString(R.string.menu_app_update,
                    PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getString("pref_new_app_version")));
        }

        leftMenu.findItem(R.id.navQuiz);
        leftMenu.findItem(R.id.navPoll);

        // inviteMode is read when the menu is built, so a later setCampaignStarted takes effect on
        // the next rebuild.
        leftMenu.findItem(R.id.navInviteFriends).setVisible(inviteMode == 1);

        View navigationHeaderView = navView.getHeaderView(0);
        userImageView = navigationHeaderView.findViewById(R.id.imgVUser);
        headerLayout = navigationHeaderView.findViewById(com.norvirex.fcl.R.id.layHeader);
        headerLayout.setOnClickListener(this);
        checkView = navigationHeaderView.findViewById(com.norvirex.fcl.R.id.check);
        settingsView = navigationHeaderView.findViewById(R.id.imgVSettings);
        settingsView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.ic_right_arrow_white, this), null);
        progressLayout = navigationHeaderView.findViewById(com.norvirex.fcl.R.id.layProgress);
        userNameView = navigationHeaderView.findViewById(R.id.tvUname);
        profileProgressBar = navigationHeaderView.findViewById(com.norvirex.fcl.R.id.progressBarProfile);
        percentageView = navigationHeaderView.findViewById(com.norvirex.fcl.R.id.tvPercentage);
        userTypeView = navigationHeaderView.findViewById(R.id.tvUserType);
        goProView = navigationHeaderView.findViewById(R.id.tvGoPro);
        goProLayout = navigationHeaderView.findViewById(R.id.rtlGoPro);
        TextView phoneNumber = navigationHeaderView.findViewById(R.id.tvUserPhone);
        User user = NorviRex.getInstance().getCurrentUser();
        goProLayout.setOnClickListener(new GoProClickListener(this));
        navigationHeaderView.setOnClickListener(this);
        // Guests get no settings or progress, a placeholder photo and a header tap that opens sign
        // up, which replaces the listener set just above.
        if (NorviRex.getInstance().isLoggedOut()) {
            settingsView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            userImageView.setImageResource(R.drawable.ic_placeholder_player);
            userNameView.setText(getString(R.string.welcome_guest));
            phoneNumber.setText(getString(R.string.sign_in));
            navigationHeaderView.setOnClickListener(new SignUpClickListener(this));
            goProLayout.setVisibility(View.VISIBLE);
            userTypeView.setVisibility(View.GONE);
        } else {
            // Signed-in users: settings and photo taps go to onClick, the server photo loads, and
            // the profile progress request starts with the flag false.
            settingsView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            settingsView.setOnClickListener(this);
            userImageView.setOnClickListener(this);
            AppUtils.loadImage(this, user.getProfilePhoto(), userImageView,
                    false, false, -1, false, null, "s", "user_profile/");
            userNameView.setText(user.getName());
            phoneNumber.setText(user.getMobile());
            loadPlayerProgress(false);
            goProLayout.setVisibility(View.VISIBLE);
            userTypeView.setVisibility(View.VISIBLE);

            // getIsPro equal to 1 switches both labels and the toolbar logo to the pro versions;
            // handleInsightsResponse repeats this after the side menu reply.
            if (user.getIsPro() == 1) {
                goProView.setText("Pro User");
                userTypeView.setText("Pro User");
                toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
            } else {
                goProView.setText("Go Pro");
                userTypeView.setText("Free User");
                toolbar.setLogo(R.drawable.norvirex_logo);
            }
        }
        // The casts assume each listed item's action view is an ImageView.
        ImageView imgTravelTicket1 = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navChTShirt));
        ImageView imagePremium = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navPremium));
        ImageView arrow = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navAboutNorviRex));
        ImageView imageTournament = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navTournamentRegistration));
        ImageView imageChallenge = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navArrangeMatch));
        ImageView cricketShopsView = (ImageView) MenuItemCompat.getActionView(subNavView.getMenu().findItem(R.id.navCricketShops));
        ImageView navViewUpdateApp = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navUpdateApp));
        ImageView startMatchView = (ImageView) MenuItemCompat.getActionView(navView.getMenu().findItem(R.id.navStartMatch));
        imageTournament.setImageResource(R.drawable.free_tag_new);
        startMatchView.setImageResource(R.drawable.free_tag_new);
        imagePremium.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imagePremium.setImageResource(R.drawable.new_badge);
        arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrow.setImageResource(R.drawable.right_arrow);
        cricketShopsView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cricketShopsView.setImageResource(R.drawable.new_badge);
        navViewUpdateApp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        navViewUpdateApp.setImageResource(R.drawable.new_badge);

        // Tapping the sub drawer header runs ResetListClickListener.
        View subHeader = subNavView.getHeaderView(0);
        drawerTitleView = subHeader.findViewById(com.norvirex.fcl.R.id.tvTitle);
        subHeader.setOnClickListener(new ResetListClickListener(this));

        // Called last, after goProLayout has been looked up, because setupRemoteConfig colours
        // that view.
        setupRemoteConfig();
    }


    /**
     * Animates the header bar from its current value to profileProgress over one second. At
     * exactly 100, two runnables follow, at 1 s and at 3 s. Below 100, the percentage shows, the
     * check mark hides and the progress row is revealed if it was gone. For example, 0 skips the
     * animation and the text update but still shows the row.
     */
    public final void updateProfileProgress() {

        if (profileProgress > 0) {
            ProgressBarAnimation anim = new ProgressBarAnimation(profileProgressBar, profileProgressBar.getProgress(),
                    profileProgress);
            anim.setDuration(1000);
            profileProgressBar.startAnimation(anim);
            percentageView.setText(profileProgress + "%");
        }

        if (profileProgress == 100) {
            new Handler().postDelayed(new ProgressAnimationRunnable(this), 1000);
            new Handler().postDelayed(new ProgressDialogRunnable(this), 3000);
        } else {
            percentageView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.GONE);
            if (progressLayout.getVisibility() == View.GONE) {
                AppUtils.showView(progressLayout);
            }
        }
    }


    /**
     * Clears the local team, user and mapping tables and the stored user first. With no current
     * user it clears preferences and restarts at sign up in a new task. Otherwise the server sign
     * out is sent with the access token read before clearUser, under a dialog that cannot be
     * cancelled, and LogoutCallback handles the reply.
     */
    public final void signOut() {
        User user = NorviRex.getInstance().getCurrentUser();

        NorviRex.getInstance();
        NorviRex.appManager.deleteTable(TeamMasterTable.tableName);

        NorviRex.getInstance();
        NorviRex.appManager.clearUser(NorviRex.getInstance().getCurrentUser());

        NorviRex.getInstance();
        NorviRex.appManager.deleteTable(UserMasterTable.userMasterTable);

        NorviRex.getInstance();
        NorviRex.appManager.deleteTable(TeamPlayerMappingTable.tableName);

        if (user == null) {
            PrefsHelper.getPrefs(this, PrefKeys.appPrefs).clear();
            Intent intent = new Intent(this, SignUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ProgressDialog progressDialogtemp = AppUtils.showProgressDialog(NewsFeedActivityOld.this, getString(R.string.logging_out), false);
            ApiCallManager.enqueue("sign_out", NorviRex.apiClient.signOut(AppUtils.getApiHeader(this),
                    user.getAccessToken()), new LogoutCallback(this, progressDialogtemp));
        }
    }

    /**
     * Empties the stored profile image path, so loadProfileImage finds no new photo until a new
     * path is stored, then starts PermissionHelper.
     */
    public final void clearImageCache() {
        PrefsHelper.getPrefs(this, PrefKeys.userPrefs).putString(PrefKeys.profileImagePathKey, "");

        PermissionHelper.getInstance().start(NewsFeedActivityOld.this);

    }

    /**
     * Refreshes the cards just before and just after position, not position itself; onItemAction
     * calls it after a mute toggle. Bounds are checked: position 0 of 5 refreshes only 1, and
     * position 4 of 5 refreshes only 3. Exceptions are logged and dropped.
     */
    public final void notifyAdjacentItems(int position) {
        try {
            if (newsFeedAdapter != null) {
                int previous = position - 1;
                if (previous >= 0) {
                    Logger.d("VIEW TYPE previos");
                    newsFeedAdapter.notifyItemChanged(previous);
                }
                int next = position + 1;
                if (next < newsFeedAdapter.getData().size()) {
                    Logger.d("VIEW TYPE next");
                    newsFeedAdapter.notifyItemChanged(next);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always stores count. The badge update is skipped until onCreateOptionsMenu has found the
     * badge view; otherwise it runs on the UI thread, so callers on other threads may call it.
     */
    public void updateNotificationCount(int count) {

        notificationCountValue = count;

        if (notificationCount == null)
            return;
        runOnUiThread(new BadgeCountUpdater(this, count));

    }

    /**
     * Sends only the pin, with null in the first two request fields, under a blocking dialog that
     * SetPinCallback receives.
     */
    public final void setUserPin(String pin) {
        final Dialog dialog = AppUtils.showProgressDialog(this, true);

        SigninPinRequest request = new SigninPinRequest(null, null, pin);

        ApiCallManager.enqueue("set_pin", NorviRex.apiClient.setUserPin(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), request),
                new SetPinCallback(this, dialog));
    }


    /**
     * Mutes or unmutes the whole music stream, not only this screen. Errors from the audio service
     * are logged and dropped.
     */
    public void setMuted(boolean muted) {
        try {
            if (audioManager == null)
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * typeId goes both into the request and into MatchInsightsResponseCallback, which keeps it for
     * the reply.
     */
    public final void loadMatchType(int typeId) {
        ApiCallManager.enqueue("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), typeId), new MatchInsightsResponseCallback(this, typeId));
    }

    /**
     * Slides the sub drawer in from the main drawer's right edge, or out to it, over 250 ms.
     * Visibility changes at once, and with fillAfter off the view does not hold the animation's
     * end position.
     */
    public final void setShareMenuVisible(boolean visible) {
        if (visible) {
            TranslateAnimation anim = new TranslateAnimation(navView.getWidth(), 0, 0, 0);
            anim.setDuration(250);
            anim.setFillAfter(false);
            subNavView.startAnimation(anim);
            subNavView.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation anim = new TranslateAnimation(0, navView.getWidth(), 0, 0);
            anim.setDuration(250);
            anim.setFillAfter(false);
            subNavView.startAnimation(anim);
            subNavView.setVisibility(View.GONE);
        }

    }

    /**
     * Marks the shortcut step done before checking v, so a null view still ends this step. The
     * overlay uses display mode 1 and sits 4 dp higher, and TourDismissListener handles both the
     * target and the language action.
     */
    public final void showShortcutHelp(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putBoolean("pref_key_quick_help", true);

        if (v == null) {
            return;
        }
        TourDismissListener actionListener = new TourDismissListener(this, v);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }

        showcaseView = new ShowcaseView(this, v);
        showcaseView.setDisplayMode(1)
                .setTitle(AppUtils.getString(NewsFeedActivityOld.this, R.string.shortcuts_title))
                .setMessage(AppUtils.getString(NewsFeedActivityOld.this, R.string.shortcuts_help))
                .setNextButtonText(AppUtils.getString(NewsFeedActivityOld.this, R.string.guide_language))
                .setSecondaryAction(R.id.tvShowCaseLanguage, actionListener)
                .setTarget(v.getId(), actionListener)
                .setOffsetY((float) AppUtils.dpToPx(this, -4));
        showcaseView.show();
    }

    /**
     * Marks the search step done even when v is null. The overlay blocks touches and is dismissed
     * by a touch, and TourStepListener handles the target and language taps.
     */
    public final void showSearchHelp(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        PrefsHelper.getPrefs(NewsFeedActivityOld.this, PrefKeys.appPrefs).putBoolean("pref_key_search_help", true);

        if (v == null) {
            return;
        }
        TourStepListener actionListener = new TourStepListener(NewsFeedActivityOld.this, v);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }

        showcaseView = new ShowcaseView(NewsFeedActivityOld.this, v);
        showcaseView.setDisplayMode(0)
                .setTitle(AppUtils.getString(NewsFeedActivityOld.this, R.string.search))
                .setMessage(AppUtils.getString(NewsFeedActivityOld.this, R.string.search_help))
                .setNextButtonText(AppUtils.getString(NewsFeedActivityOld.this, R.string.guide_language))
                .setSecondaryAction(R.id.tvShowCaseLanguage, actionListener)
                .setTarget(v.getId(), actionListener)
                .setDismissOnTouch(true)
                .setBlockTouches(true)
                .setOffsetY((float) AppUtils.dpToPx(this, 4));
        showcaseView.show();
    }

    /**
     * Wraps the whole title in a custom typeface span. A font asset that cannot load only logs and
     * leaves the title unchanged.
     */
    public final void applyRegularFont(MenuItem mi) {
        try {
            SpannableString s = new SpannableString(mi.getTitle());
            Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            s.setSpan(new CustomTypefaceSpan("", face), 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mi.setTitle(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a feed card action to a screen. Branches are tested in order and the first match wins.
     * Three premium kinds are tested on subType and four on the feed's data subtype, so a feed
     * whose data subtype is YOUR_NEWS opens that page even when subType is INVITE_WIN. Values that
     * match nothing fall to openFeedLink with callType.
     */
    public final void handleFeedAction(String subType, String callType, MainNewsFeed feed) {
        if (subType.equalsIgnoreCase("POWER_PROMOTE")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("SUPER_SPONSOR")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("WHITE_LABEL_APP")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("YOUR_NEWS")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("LIVE_STREAMING")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SCORE_TICKER")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("EMBED_CODE")) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("INVITE_WIN")) {
            startActivity(new Intent(this, InviteFriendsActivity.class));
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("RATE_APP")) {
            showRateDialog();
        } else if (subType.equalsIgnoreCase("GROUND")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 2);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("ACADEMY")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 0);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("SERVICES")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 3);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("SHOP")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 1);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("SCORER")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 4);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("UMPIRE")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 3);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("COMMENTATOR")) {
            Intent intent = new Intent(this, BookingActivity.class);
            intent.putExtra("pos", 5);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("CONTACT_US")) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "ANNOUNCEMENT(HOME)");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("CHALLENGE_MATCH")) {
            startActivity(new Intent(this, ArrangeMatchActivityKt.class));
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("UPDATE_PROFILE")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                userImagePath = null;
                checkProfilePhotoPermission();
            }
        } else if (subType.equalsIgnoreCase("CRICINSIGHT_ANNOUNCEMENT")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.sportsapp")));
        } else if (subType.equalsIgnoreCase("MATCH_INSIGHTS")) {
            startActivity(new Intent(this, MatchesActivity.class));
            AppUtils.applyBackTransition(this, true);
        } else if (subType.equalsIgnoreCase("WAGON_WHEEL_ANNOUNCEMENT")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.sportsapp")));
        } else if (subType.equalsIgnoreCase("REGISTER_GROUND")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, RegisterGroundActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_ACADEMY")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, RegisterAcademyActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_SHOP")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, RegisterShopActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_UMPIRE")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, AddUmpireActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_SCORER")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, AddScorerActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("REGISTER_COMMENTATOR")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, AddCommentatorActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("FIND_FRIENDS")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                startActivity(new Intent(this, ConnectionsActivityKt.class));
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else if (subType.equalsIgnoreCase("MY_PROFILE")) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                Intent intent = new Intent(this, UserProfileActivityKt.class);
                intent.putExtra("myProfile", true);
                intent.putExtra("edit", true);
                intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            } else {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, true);
            }
        } else {
            openFeedLink(callType, feed);
        }
    }

    /**
     * Guests get the login message. A pro user on trial, with pref_is_trial_pro equal to 1, goes
     * to go pro; other pro users open their own profile. Non-pro users go to go pro when
     * insightsIntroShownKey reads false, and to the insights intro otherwise, including when it
     * was never stored. Every path closes the drawer.
     */
    public void openProPage(String fromTag, String isCallFrom) {
        boolean isCompleteTour = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getBoolean(PrefKeys.insightsIntroShownKey, true);
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
        } else if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
            // trial pro users go to the go pro page, others to their profile
            int isTrialPro = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getInt("pref_is_trial_pro");
            if (isTrialPro == 1) {
                Intent intent = new Intent(NewsFeedActivityOld.this, GoProActivityKt.class);
                intent.putExtra("insights_promo_code", offerCode);
                intent.putExtra("pro_from_tag", fromTag);
                intent.putExtra("isCallFrom", isCallFrom);

                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            } else {
                Intent intent = new Intent(NewsFeedActivityOld.this, UserProfileActivityKt.class);
                intent.putExtra("pro_from_tag", "pro_from_tag");
                intent.putExtra("myProfile", true);
                intent.putExtra("edit", true);
                intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }
        } else if (!isCompleteTour) {
            Intent intent = new Intent(NewsFeedActivityOld.this, GoProActivityKt.class);
            intent.putExtra("insights_promo_code", offerCode);
            intent.putExtra("pro_from_tag", fromTag);
            intent.putExtra("isCallFrom", isCallFrom);

            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else {
            Intent intent = new Intent(NewsFeedActivityOld.this, InsightsIntroActivity.class);
            intent.putExtra("insights_promo_code", offerCode);
            intent.putExtra("pro_from_tag", fromTag);
            intent.putExtra("isCallFrom", isCallFrom);
            startActivity(intent);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closes the drawer and shows the side menu overlay on v. Unlike the search and shortcut
     * steps, it writes no preference itself.
     */
    public final void showSideMenuHelp(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);

        if (v == null) {
            return;
        }
        ShowcaseClickListener actionListener = new ShowcaseClickListener(this, v);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }

        showcaseView = new ShowcaseView(this, v);
        showcaseView.setDisplayMode(0)
                .setTitle(AppUtils.getString(this, R.string.side_menu_title))
                .setMessage(AppUtils.getString(this, R.string.side_menu_help))
                .setNextButtonText(AppUtils.getString(this, R.string.guide_language))
                .setSecondaryAction(R.id.tvShowCaseLanguage, actionListener)
                .setTarget(v.getId(), actionListener)
                .setDismissOnTouch(true)
                .setBlockTouches(true)
                .setOffsetY((float) AppUtils.dpToPx(this, 4));
        showcaseView.show();
    }

    /**
     * Returns before closing the drawer when v is null. The overlay blocks touches and is not
     * dismissed by a touch, so only its actions close it.
     */
    public final void showNotificationHelp(View v) {
        if (v == null) {
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.START);

        NewsFeedOldShowcaseListener actionListener = new NewsFeedOldShowcaseListener(this, v);
        if (showcaseView != null) {
            showcaseView.dismiss();
        }

        showcaseView = new ShowcaseView(this, v);
        showcaseView.setDisplayMode(0)
                .setTitle(AppUtils.getString(this, R.string.notification_help_title))
                .setMessage(AppUtils.getString(this, R.string.notification_help))
                .setNextButtonText(AppUtils.getString(this, R.string.guide_language))
                .setSecondaryAction(R.id.tvShowCaseLanguage, actionListener)
                .setTarget(v.getId(), actionListener).setBlockTouches(true)
                .setDismissOnTouch(false)
                .setOffsetY((float) AppUtils.dpToPx(this, 4));
        showcaseView.show();
    }

    /**
     * Flips isMuted, swaps the tapped icon, applies the stream mute and copies the state into the
     * adapter before the neighbouring cards redraw. For example, the first tap from the default
     * true shows the unmute icon and unmutes the stream.
     */
    public void onItemAction(SquaredImageView itemView, int position) {
        if (isMuted) {
            itemView.setImageResource(R.drawable.ic_unmute_icon);
            isMuted = false;
            setMuted(isMuted);
        } else {
            itemView.setImageResource(R.drawable.ic_mute_icon);
            isMuted = true;
            setMuted(isMuted);
        }

        if (newsFeedAdapter != null)
            newsFeedAdapter.isMuted = isMuted;

        notifyAdjacentItems(position);
    }

    // load the unread notification count
    public void showResetPinNotification(boolean isCallFromOnResume) {
        // The flag goes to UnreadCountCallback unchanged; it is true only when this is called from
        // the guide chain.
        ApiCallManager.enqueue("get-notifications-count",
                NorviRex.apiClient.getNotificationCount(AppUtils.getApiHeader(this),
                        NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()),
                new UnreadCountCallback(this, isCallFromOnResume));
    }

    /**
     * Asks for the next page with the page id and datetime from lastResponse, but only when no
     * request is running, hasMore is set and the reply reports a next page. In every other case
     * AutoLoadRunnable is posted after 1.5 s.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isRequesting && hasMore) {
            if (lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
                loadNewsFeed(Long.valueOf(lastResponse.getPage().getNextPage()), Long.valueOf(lastResponse.getPage().getDatetime()), false);
                return;
            }
        }
        new Handler().postDelayed(new AutoLoadRunnable(this), 1500);
    }

    @Override
    public void onPromptAction(int promptType) {
        openPrompt(this, promptType, cityId);
    }

    /** The feed cards' View all and info taps by prompt type; the home feed (NewsFeedFragment) opens the same. */
    public static void openPrompt(Activity activity, int promptType, int cityId) {
        // Types 10 and 20 show info dialogs. Type 17 opens matches on tab 1, or tab 0 for guests,
        // with the match filter at 1. Type 18 opens tournaments on tab 1, and 19 opens news for
        // the given city. The transition runs for every type, including dialogs and unknown ones.
        switch (promptType) {
            case 10:
                AppUtils.showInfoDialog(activity, activity.getString(R.string.suggested_player_to_follow),
                        activity.getString(R.string.info_msg_suggested_player));
                break;

            case 17:
                Intent match = new Intent(activity, MatchesActivity.class);
                int position = 1;
                if (NorviRex.getInstance().isLoggedOut())
                    position = 0;
                match.putExtra("position", position);
                match.putExtra("MATCH FILTER", true);
                match.putExtra("MATCH FILTER POSITION", 1);
                activity.startActivity(match);
                break;

            case 18:
                Intent tour = new Intent(activity, TournamentActivity.class);
                int tourPosition = 1;
                tour.putExtra("position", tourPosition);
                activity.startActivity(tour);
                break;

            case 19:
                Intent news = new Intent(activity, NewsListingActivity.class);
                news.putExtra("cityId", cityId);
                activity.startActivity(news);
                break;

            case 20:
                AppUtils.showInfoDialog(activity, activity.getString(R.string.feature_cric_heroes),
                        activity.getString(R.string.info_msg_feature_cric_heroes));
                break;
        }
        AppUtils.applyBackTransition(activity, true);
    }

    /**
     * Records a view or click unless the id is -1 or isScrolling is set. Types 15 and 30 also send
     * a sponsored event at once. Every event joins pendingViewClicks, and at 20 entries the batch
     * is sent and the list cleared. sendViewClicks copies the entries into a JSON array first, so
     * clearing afterwards does not touch the request. A ViewEventRunnable then runs on a new
     * thread for each recorded event.
     */
    public void trackFeedView(String id, String clickType, MainNewsFeed feed) {
        if (id.equalsIgnoreCase("-1")) {
            return;
        }

        Logger.d("SET- SCROLL " + isScrolling);
        if (!isScrolling) {
            if (feed.getItemType() == 15 ||
                    feed.getItemType() == 30) {
                sendNewsFeedViewEvent(id, clickType, feed);
            }

            pendingViewClicks.add(new NewsfeedViewClick(id, clickType));
            // send the collected view/click events in batches of 20
            if (pendingViewClicks.size() >= 20) {
                sendViewClicks(pendingViewClicks);
                pendingViewClicks.clear();
            }
            Runnable viewEvent = new ViewEventRunnable(this, feed);
            Thread t2 = new Thread(viewEvent);
            t2.start();

        }
    }

    /**
     * A pull is refused while a request runs, and accepted at most once per 20 s. The first pull,
     * with lastRefreshTime 0, goes through. A pull 15000 ms after an accepted one only stops the
     * spinner, while one 25000 ms after goes through. Accepted pulls drop lastResponse so paging
     * restarts from the first page.
     */
    @Override
    public void onRefresh() {
        // if internet is available then call API
        if (AppUtils.isNetworkAvailable(this)) {

            if (isRequesting) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (lastRefreshTime > 0 && (System.currentTimeMillis() - lastRefreshTime) >= 20000L) {
                lastRefreshTime = System.currentTimeMillis();
                lastResponse = null;
                loadNewsFeed(null, null, true);
            } else if (lastRefreshTime == 0) {
                lastRefreshTime = System.currentTimeMillis();
                lastResponse = null;
                loadNewsFeed(null, null, true);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }

        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, true);
        }
    }

    /**
     * Shows an OK dialog with an empty second label; DismissDialogListener handles the answer.
     */
    public final void showInfoDialog(String title, String message) {
        AppUtils.showConfirmDialog(this, title,
                message, "OK",
                "", new DismissDialogListener(this), false);
    }

    /**
     * NewsFeedOldFollowPlayerCallback takes the indices as playerIndex, feedChildPosition, feedPosition,
     * which is not this method's parameter order.
     */
    public final void followPlayer(final int playerIndex, Player player, final int feedPosition, final int feedChildPosition) {
        PlayerIdRequest request = new PlayerIdRequest(String.valueOf(player.getPkPlayerId()));
        ApiCallManager.enqueue("follow-player", NorviRex.apiClient.followPlayer(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), request),
                new NewsFeedOldFollowPlayerCallback(this, playerIndex, feedChildPosition, feedPosition));
    }

    /**
     * The argument is either a link or a phone number. Text containing http or www counts as a
     * link: those containing play.google open directly with ACTION_VIEW, others through
     * AppUtils.openUrl. Anything else asks whether to call, and CallConfirmListener handles the
     * answer. A null or empty value does nothing.
     */
    public final void openFeedLink(final String regMobile, final MainNewsFeed feed) {
        if (!AppUtils.isNullOrEmpty(regMobile)) {
            if (regMobile.contains("http") || regMobile.contains("www")) {
                if (regMobile.contains("play.google")) {
                    Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(regMobile));
                    startActivity(playStore);
                } else {
                    openExternalLink(regMobile);
                }

            } else {
                // not a link, so treat it as a phone number to call
                CallConfirmListener confirm = new CallConfirmListener(this, feed, regMobile);
                AppUtils.showConfirmDialog(this, getString(R.string.call_now), getString(R.string.title_call_person), "YES", "NO", confirm, true);
            }


        }
    }

    /**
     * False only for an abandoned or walkover match in which neither team has innings, with null
     * lists counting as empty. For example, a walkover with both lists empty gives false, while an
     * abandoned match after team A batted gives true, as does any normal result.
     */
    public final boolean isMatchResultValid(MultipleMatchItem match) {
        if ((match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(getString(R.string.walkover)))
                && (((match.getTeamAInnings() == null || match.getTeamAInnings().size() == 0)
                && (match.getTeamBInnings() == null || match.getTeamBInnings().size() == 0))
                )) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Draws v into a bitmap and stacks the app logo above it and a website text strip below it on
     * a white background, so the shared image carries both.
     */
    public final Bitmap captureViewWithFooter(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.norvirex_logo);

            view.draw(canvas);

            // The footer strip is 80 px tall, with the website text centred at baseline 30 in 40
            // px text.
            Bitmap bitmapText = Bitmap.createBitmap(canvas.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvasText = new Canvas(bitmapText);
            Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(NewsFeedActivityOld.this, R.color.black_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(font);
            paint.setTextSize(40);
            canvasText.drawText(getString(R.string.website_link), canvasText.getWidth() / 2, 30, paint);

            // logo on top, then the captured view, then the website line
            int height = bitmap.getHeight() + logo.getHeight() + bitmapText.getHeight();
            // For example, a 1080×600 view and a 100 px logo give a 1080×780 image: the logo at y
            // 10, the view from 120 to 720 and the strip from 730. The strip's lower 30 px fall
            // past the edge, while its text baseline at 760 stays inside.
            Bitmap merge = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas mergedCanvas = new Canvas(merge);
            mergedCanvas.drawColor(ContextCompat.getColor(NewsFeedActivityOld.this, R.color.white));
            mergedCanvas.drawBitmap(logo, (bitmap.getWidth() / 2) - (logo.getWidth() / 2), 10, null);
            mergedCanvas.drawBitmap(bitmap, 0, 20 + logo.getHeight(), null);
            mergedCanvas.drawBitmap(bitmapText, 0, bitmap.getHeight() + logo.getHeight() + 30, null);

            return merge;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Handles the items of both drawers. Items that need an account show the login message to
     * guests; most others log an analytics event and open a screen. The drawer closes afterwards,
     * except when the about item opens the sub drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // the drawer stays open only for the about sub menu
        boolean callBackPressed = true;
        int id = item.getItemId();

        if (id == R.id.navStartMatch) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                loadTournamentsByScorer();
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_start_match");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.navAddYourTeam) {

            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                // Marks the add team path, then makes the same scorer tournament request that
                // start match uses.
                addTeamMode = true;
                loadTournamentsByScorer();
            }
        } else if (id == R.id.navArrangeMatch) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, ArrangeMatchActivityKt.class);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);

                try {
                    AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_challenge_for_a_match");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.navBadges) {
            startActivity(new Intent(this, BadgesActivity.class));
            AppUtils.applyBackTransition(this, true);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_badges");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navTournament) {
            startActivity(new Intent(this, TournamentActivity.class));
            AppUtils.applyBackTransition(this, true);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_tournaments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navMatches) {

            startActivity(new Intent(this, MatchesActivity.class));
            AppUtils.applyBackTransition(this, true);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_matches");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navTeams) {

            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, TeamsActivityKt.class);
                intent.putExtra("MainActivity", true);
                intent.putExtra("displayAddFragment", false);
                intent.putExtra("activity_title", getString(R.string.title_teams));
                // Started with request code 1001, for which onActivityResult has no branch.
                startActivityForResult(intent, 1001);
                AppUtils.applyBackTransition(this, true);
                try {
                    AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_teams");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.navAssociation) {
            startActivity(new Intent(this, AssociationActivity.class));
            AppUtils.applyBackTransition(this, true);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_associations");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navClubs) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_clubs");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ClubsActivityKt.class);
            intent.putExtra("position", 2);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navResumeScoring) {

            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, ResumeScoringActivity.class);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }
        } else if (id == R.id.navLawsOfCricket) {
            openUrl(getString(R.string.laws_of_cricket));
        } else if (id == R.id.navHelpFaqs) {
            openProPageWithTitle("https://sports-app.example/faq-mobile", R.string.title_help_faqs);
        } else if (id == R.id.navQuiz) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_quiz");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, AllLanvoDexActivityKt.class);
                intent.putExtra("extra_is_quiz", true);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }


        } else if (id == R.id.navPoll) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_polls");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, AllLanvoDexActivityKt.class);
                intent.putExtra("extra_is_quiz", false);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }

        } else if (id == R.id.navCricketTips) {
            openProPageWithTitle("https://sports-app.example/cricket-tips?type=m", R.string.cricket_tips);
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_cricket_tips");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navContact) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_contact_us");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "HOME");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navBooking_scorer || id == R.id.navBooking_umpire || id == R.id.navBooking_commentator || id == R.id.navCricketShops || id == R.id.navBooking_coaching || id == R.id.navBooking_ground) {
            if (PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getInt("key_eco_system_city_id") > 0) {
                Intent intent = new Intent(this, BookingServiceLandingActivityKt.class);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            } else {
                Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }
        } else if (id == R.id.navPremium) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_premium_features");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, PremiumFeatureLandingActivity.class);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);

        } else if (id == R.id.navAboutNorviRex) {

            // The about item reuses the sub drawer, showing only the about, help, tribute and
            // privacy groups, and sets its title.
            subNavView.getMenu().setGroupVisible(R.id.grp1, false);
            subNavView.getMenu().setGroupVisible(R.id.grpPlayer, false);
            subNavView.getMenu().setGroupVisible(R.id.grpTournament, false);
            subNavView.getMenu().setGroupVisible(R.id.grp3, true);
            subNavView.getMenu().setGroupVisible(R.id.grpHelp, true);
            subNavView.getMenu().setGroupVisible(R.id.grpTribute, true);
            subNavView.getMenu().setGroupVisible(R.id.grpPrivacy, true);
            setShareMenuVisible(true);
            callBackPressed = false;
            drawerTitleView.setText(getString(R.string.menu_about_norvirex));
        } else if (id == R.id.navShareApp) {
            ShareBottomSheetFragment mFragmentBottomList = ShareBottomSheetFragment.newInstance(null);

            Bundle b = new Bundle();
            b.putString("extra_share_type", "text/plain");
            b.putString("dialog_title", "Share via");
            b.putString("extra_share_text", getString(R.string.share_app_text));
            b.putBoolean("extra_is_share", true);
            b.putString("extra_share_content_type", "App share");
            b.putString("extra_share_content_name", getString(R.string.app_name));
            mFragmentBottomList.setArguments(b);
            mFragmentBottomList.show(getSupportFragmentManager(), mFragmentBottomList.getTag());
        } else if (id == R.id.navAppIntro) {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.putExtra("tag", true);
            startActivity(intent);
            AppUtils.applyTransition(this, true);
        } else if (id == R.id.navWhatsNew) {

            Intent intent = new Intent(NewsFeedActivityOld.this, WhatsNewActivity.class);
            startActivity(intent);

        } else if (id == R.id.navSetPin) {
            showSetPinLayout();
        } else if (id == R.id.navResetPin) {
            showResetPinDialog(NorviRex.getInstance().getCurrentUser().getMobile(),
                    NorviRex.getInstance().getCurrentUser().getCountryCode());

        } else if (id == R.id.navRateTheApp) {
            FragmentManager fm = this.getSupportFragmentManager();
            RateNorvirexFragment alertDialog = RateNorvirexFragment.newInstance("");
            Bundle data = new Bundle();
            alertDialog.setArguments(data);
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");
        } else if (id == R.id.navLogOut) {
            ConfirmActionDialogListener logout = new ConfirmActionDialogListener(this);
            AppUtils.showConfirmDialog(this,
                    getString(R.string.logout_title),
                    getString(R.string.logout_msg),
                    getString(R.string.yes),
                    getString(R.string.no),
                    logout, true);
        } else if (id == R.id.navNewsFeed) {
            // Starts another instance of this screen on top; no intent flags are set here.
            Intent intent = new Intent(this, NewsFeedActivityOld.class);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navUpdateApp) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sportsapp"));
            startActivity(intent);
        } else if (id == R.id.navNotificationPref) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, NotificationCategoriesActivityKt.class);
                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            }
        } else if (id == R.id.navNews) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_news");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(NewsFeedActivityOld.this, NewsListingActivity.class);
            intent.putExtra("cityId", cityId);
            startActivity(intent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (id == R.id.navTribute) {
            Intent intent = new Intent(NewsFeedActivityOld.this, VideoYouTubePlayerActivity.class);
            intent.putExtra("extra_video_id", "imw4MyTvIEU");
            startActivity(intent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (id == R.id.navMatchMoments) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_moments");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, MomentsActivity.class);
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navTournamentRegistration) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_add_tournaments");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showMessage(NewsFeedActivityOld.this, getString(R.string.please_login_msg), 3, false);
            } else {
                TournamentRegisterDialogListener listener = new TournamentRegisterDialogListener(this);
                AppUtils.showConfirmDialog(this, getString(R.string.title_tournament_registration),
                        getString(R.string.tournament_registration_detail),
                        getString(R.string.register),
                        getString(R.string.btn_title_cancel), listener, false);
            }

        } else if (id == R.id.navChTShirt) {
            try {
                AnalyticsHelper.getInstance(NewsFeedActivityOld.this).logEventWithParams("Side_menu_CH_tshirts");
            } catch (Exception e) {
                e.printStackTrace();
            }
            openUrl(getString(R.string.ch_t_shirt_link));
        } else if (id == R.id.navSuperSponsor) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navPro) {
            openProPage("SIDE_MENU_GO_PRO", "player");

        } else if (id == R.id.navMatchInsights) {
            openProPage("SIDE_MENU_GO_PRO", "match");
        } else if (id == R.id.navPowerPromote) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else if (id == R.id.navWhiteLabel) {
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
            startActivity(intent);
            AppUtils.applyBackTransition(this, true);

        } else if (id == R.id.navAbout) {
            openUrl(getString(R.string.about_us_link, "https://sports-app.example"));
        } else if (id == R.id.navprivacy) {
            openUrl("https://sports-app.example" + getString(R.string.privacy_policy_url));
        } else if (id == R.id.navTerm) {
            openUrl("https://sports-app.example" + getString(R.string.term_of_service_url));
        } else if (id == R.id.navPaidTerm) {
            openUrl("https://sports-app.example" + getString(R.string.paid_service_team_url));
        } else if (id == R.id.navInviteFriends) {
            Intent intent = new Intent(this, InviteFriendsActivity.class);
            startActivity(intent);
        }

        if (callBackPressed) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        return true;

    }

    /**
     * Three cases by result and innings. A match that was never played, where isMatchResultValid
     * is false, opens the upcoming match info with team_A style keys; an abandoned or walkover
     * match with some innings opens the finished scoreboard; anything else opens the same
     * scoreboard. Only the first case starts without the back transition. Teams stay in A then B
     * order, while openMatchDetail orders them by who batted first.
     */
    public final void openMatchScoreboard(MultipleMatchItem match) {

        if ((match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(getString(R.string.walkover)))
                && (((match.getTeamAInnings() == null || match.getTeamAInnings().size() == 0)
                && (match.getTeamBInnings() == null || match.getTeamBInnings().size() == 0))
        )) {
            Intent intent = new Intent(this, UpcomingMatchInfoActivityKt.class);
            intent.putExtra("matchId", match.getMatchId());
            intent.putExtra("team1", match.getTeamA());
            intent.putExtra("team2", match.getTeamB());
            intent.putExtra("team_A", match.getTeamAId());
            intent.putExtra("team_B", match.getTeamBId());
            intent.putExtra("tournament_id", match.getTournamentId());

            startActivity(intent);
        } else if ((match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(getString(R.string.walkover)))
                && ((match.getTeamAInnings() != null && match.getTeamAInnings().size() > 0)
                || (match.getTeamBInnings() != null && match.getTeamBInnings().size() > 0)
        )) {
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
            AppUtils.applyBackTransition(this, true);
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

            AppUtils.applyBackTransition(this, true);
        }
    }

    /**
     * Compares the path stored by the picker with userImagePath. The first path seen, or a
     * different one, is uploaded and the local file shown at once; a repeated path does nothing,
     * so a photo uploads once however often onResume runs. An empty stored path shows the name and
     * server photo instead. For example, '/p/a.jpg' with userImagePath null uploads; the next
     * resume with the same path does not.
     */
    public final void loadProfileImage() {
        String filePath = PrefsHelper.getPrefs(this, PrefKeys.userPrefs).getString(PrefKeys.profileImagePathKey);
        if (!filePath.equalsIgnoreCase("")) {
            Logger.d("filePath", "= " + filePath);
            boolean isNull = AppUtils.isNullOrEmpty(filePath);
            if (!isNull) {
                File file = new File(filePath);
                if (userImagePath == null) {
                    Logger.d("userImagePath null", "= " + filePath);
                    userImagePath = filePath;

                    uploadProfileImage();
                    AppUtils.loadImage(this, "", userImageView, false, false, -1, true, file, "s", "default/");
                } else if (!AppUtils.isNullOrEmpty(userImagePath) && !userImagePath.equalsIgnoreCase(filePath)) {
                    userImagePath = filePath;

                    uploadProfileImage();
                    AppUtils.loadImage(this, "", userImageView, false, false, -1, true, file, "", "");
                }
                userImagePath = filePath;
            }

        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            userNameView.setText(user.getName());
            AppUtils.loadImage(this, user.getProfilePhoto(), userImageView,
                    false, false, -1, false, null, "s", "user_profile/");

        }
    }

    /**
     * Semibold face plus a 1.1 times size span over the whole title; a font that fails to load
     * only logs.
     */
    public final void applySemiboldFont(MenuItem mi) {
        try {
            SpannableString s = new SpannableString(mi.getTitle());
            Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_semibold));
            s.setSpan(new CustomTypefaceSpan("", face), 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mi.setTitle(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders teams by batting: when the bat-first id equals team A's id, A is team1; otherwise
     * names, ids and logos are swapped. Type 1 opens the live scoreboard without heroes, and other
     * played matches open the finished one. The back transition runs after every branch.
     */
    public final void openMatchDetail(NewsFeed.Match match) {
        if ((match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(getString(R.string.walkover)))
                && (((match.getTeamAInnings() == null || match.getTeamAInnings().size() == 0)
                && (match.getTeamBInnings() == null || match.getTeamBInnings().size() == 0))
        )) {
            Intent intent = new Intent(this, UpcomingMatchInfoActivityKt.class);
            intent.putExtra("matchId", match.getMatchId());
            intent.putExtra("team1", match.getTeamA());
            intent.putExtra("team2", match.getTeamB());
            intent.putExtra("team_A", match.getTeamAId());
            intent.putExtra("team_B", match.getTeamBId());
            intent.putExtra("tournament_id", match.getTournamentId());

            startActivity(intent);
        } else if ((match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned))
                || match.getWinby().equalsIgnoreCase(getString(R.string.walkover)))
                && ((match.getTeamAInnings() != null && match.getTeamAInnings().size() > 0)
                || (match.getTeamBInnings() != null && match.getTeamBInnings().size() > 0)
        )) {
            Intent intent = new Intent(this, ScoreBoardActivity.class);
            intent.putExtra("isLiveMatch", false);
            intent.putExtra("showHeroes", true);
            intent.putExtra("fromMatch", true);
            if (match.getBatFirstTeamId() == match.getTeamAId()) {
                intent.putExtra("team1", match.getTeamA());
                intent.putExtra("team2", match.getTeamB());
                intent.putExtra("teamId_A", match.getTeamAId());
                intent.putExtra("teamId_B", match.getTeamBId());

                intent.putExtra("team_A_logo", match.getTeamALogo());
                intent.putExtra("team_B_logo", match.getTeamBLogo());
            } else {
                intent.putExtra("team1", match.getTeamB());
                intent.putExtra("team2", match.getTeamA());
                intent.putExtra("teamId_A", match.getTeamBId());
                intent.putExtra("teamId_B", match.getTeamAId());

                intent.putExtra("team_A_logo", match.getTeamBLogo());
                intent.putExtra("team_B_logo", match.getTeamALogo());

            }
            intent.putExtra("groundName", match.getGroundName());
            intent.putExtra("match_id", match.getMatchId());

            startActivity(intent);
        } else {
            // Type 1 is treated as live here; onMatchClick sends types 1 and 3 to this method.
            if (match.getType() == 1) {
                Intent intent = new Intent(NewsFeedActivityOld.this, ScoreBoardActivity.class);
                intent.putExtra("isLiveMatch", true);
                intent.putExtra("showHeroes", false);
                intent.putExtra("fromMatch", true);

                if (match.getBatFirstTeamId() == match.getTeamAId()) {
                    intent.putExtra("team1", match.getTeamA());
                    intent.putExtra("team2", match.getTeamB());
                    intent.putExtra("teamId_A", match.getTeamAId());
                    intent.putExtra("teamId_B", match.getTeamBId());

                    intent.putExtra("team_A_logo", match.getTeamALogo());
                    intent.putExtra("team_B_logo", match.getTeamBLogo());
                } else {
                    intent.putExtra("team1", match.getTeamB());
                    intent.putExtra("team2", match.getTeamA());
                    intent.putExtra("teamId_A", match.getTeamBId());
                    intent.putExtra("teamId_B", match.getTeamAId());

                    intent.putExtra("team_A_logo", match.getTeamBLogo());
                    intent.putExtra("team_B_logo", match.getTeamALogo());
                }
                intent.putExtra("groundName", match.getGroundName());
                intent.putExtra("match_id", match.getMatchId());

                startActivity(intent);
            } else {
                // past match
                Intent intent = new Intent(this, ScoreBoardActivity.class);
                intent.putExtra("isLiveMatch", false);
                intent.putExtra("fromMatch", true);
                intent.putExtra("showHeroes", true);

                if (match.getBatFirstTeamId() == match.getTeamAId()) {
                    intent.putExtra("team1", match.getTeamA());
                    intent.putExtra("team2", match.getTeamB());
                    intent.putExtra("teamId_A", match.getTeamAId());
                    intent.putExtra("teamId_B", match.getTeamBId());

                    intent.putExtra("team_A_logo", match.getTeamALogo());
                    intent.putExtra("team_B_logo", match.getTeamBLogo());
                } else {
                    intent.putExtra("team1", match.getTeamB());
                    intent.putExtra("team2", match.getTeamA());
                    intent.putExtra("teamId_A", match.getTeamBId());
                    intent.putExtra("teamId_B", match.getTeamAId());

                    intent.putExtra("team_A_logo", match.getTeamBLogo());
                    intent.putExtra("team_B_logo", match.getTeamALogo());
                }

                intent.putExtra("groundName", match.getGroundName());

                intent.putExtra("match_id", match.getMatchId());

                startActivity(intent);
            }
        }

        AppUtils.applyBackTransition(this, true);
    }


    /**
     * Below API 23 permissions are granted at install, so sharing starts at once. Later versions
     * need runtime write access; without it an explanation dialog appears. The code 102 result
     * then shares shareView rather than this argument, so callers must have stored the view there
     * as well.
     */
    public final void shareFeedImage(View view) {
        if (Build.VERSION.SDK_INT < 23) {
            openShareIntent(view);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openShareIntent(view);
            } else {
                PermissionClickListener permissionClickListener = new PermissionClickListener(this);
                AppUtils.showDialogWithImage(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), permissionClickListener);
            }

        }
    }

    /**
     * Sends the opposite of the current flag: isFavourite 1 sends 0, and anything else sends 1.
     * The request object also goes to TournamentFavouriteCallback, so the reply handler knows the
     * value sent. The call uses the endorse-player tag, which onStop does not cancel.
     */
    public final void setTournamentFavorite(final TournamentModel tournamentModel, final int childPosition, final int parentPosition) {
        final SetTournametAsFavoriteRequest request = new SetTournametAsFavoriteRequest(tournamentModel.getTournamentId(),
                tournamentModel.getIsFavourite() == 1 ? 0 : 1);
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), request), new TournamentFavouriteCallback(this, request, childPosition, parentPosition));
    }

    /**
     * Same routing as openProPage, except that a pro user not on trial loads the match type for
     * position instead of opening the profile.
     */
    public void openProPageForPosition(final int position, String proTag, String isCallFrom) {
        boolean isCompleteTour = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getBoolean(PrefKeys.insightsIntroShownKey, true);
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
        } else if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
            // trial pro users go to the go pro page, others load the match type
            int isTrialPro = PrefsHelper.getPrefs(this, PrefKeys.appPrefs).getInt("pref_is_trial_pro");
            if (isTrialPro == 1) {
                Intent intent = new Intent(NewsFeedActivityOld.this, GoProActivityKt.class);
                intent.putExtra("insights_promo_code", offerCode);
                intent.putExtra("pro_from_tag", proTag);
                intent.putExtra("isCallFrom", isCallFrom);

                startActivity(intent);
                AppUtils.applyBackTransition(this, true);
            } else {
                loadMatchType(position);
            }
        } else if (!isCompleteTour) {
            Intent intent = new Intent(NewsFeedActivityOld.this, GoProActivityKt.class);
            intent.putExtra("insights_promo_code", offerCode);
            intent.putExtra("pro_from_tag", proTag);
            intent.putExtra("isCallFrom", isCallFrom);

            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        } else {
            Intent intent = new Intent(NewsFeedActivityOld.this, InsightsIntroActivity.class);
            intent.putExtra("insights_promo_code", offerCode);
            intent.putExtra("pro_from_tag", proTag);
            intent.putExtra("isCallFrom", isCallFrom);
            startActivity(intent);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Queues one page of 20 posts for cityId. lastId and lastDatetime are null for the first page
     * and for refreshes, and onLoadMoreRequested passes the next page's values. The full screen
     * progress bar shows only while no adapter exists. hasMore is cleared and isRequesting set
     * until NewsFeedResponseCallback reports back.
     */
    public void loadNewsFeed(Long lastId, Long lastDatetime, boolean isRefresh) {
        if (newsFeedAdapter == null)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);


        hasMore = false;

        // A full refresh clears isScrolling, so view tracking starts again.
        if (lastId == null && lastDatetime == null && isRefresh) {
            isScrolling = false;
        }
        isRequesting = true;

        // Coordinates are copied when a location is set; the request below sends only the city.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        if (isRefresh)
            cvNewFeed.setVisibility(View.GONE);
        Logger.d("cityId " + cityId);
        ApiCallManager.enqueue("get_news_feed", NorviRex.apiClient.getNewsFeedsMain(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), null, null, cityId, lastId, lastDatetime, 20),
                new NewsFeedResponseCallback(this, isRefresh));
    }

    /**
     * Likes or unlikes by current state: getIsLike 1 sends unlike, and anything else sends like.
     * NewsFeedLikeCallback receives the feed, its position and the tapped view for the reply.
     */
    public final void handleMatchFeed(MainNewsFeed selectedFeed, int childPosition, View v) {
        Logger.d("is like " + selectedFeed.getIsLike());
        ApiCallManager.enqueue("like-unlike-post", NorviRex.apiClient.setNewsFeedLike(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), selectedFeed.getId(), selectedFeed.getIsLike() == 1 ? "unlike" : "like"),
                new NewsFeedLikeCallback(this, childPosition, v, selectedFeed));
    }

    @Override
    public void onTournamentClick(TournamentModel tournament) {
        Intent intent = new Intent(this, TournamentMatchesActivity.class);
        intent.putExtra("title", tournament.getName());
        intent.putExtra("tournamentId", tournament.getTournamentId());
        intent.putExtra("tournament_logo", tournament.getLogo());
        intent.putExtra("tournament_cover", tournament.getCoverPhoto());
        startActivity(intent);

        AppUtils.applyBackTransition(this, true);
    }

    @Override
    public void onNewsClick(NewsFeed.News news) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("newsId", news.getNewsId());
        startActivity(intent);

        AppUtils.applyBackTransition(this, true);
    }

    @Override
    public void onOfferClick(OfferModel offer) {
        Intent intent = new Intent(this, ActivityOfferDetails.class);
        intent.putExtra("thirdPartyOfferId", offer.getCouponId());
        startActivity(intent);

        AppUtils.applyBackTransition(this, true);
    }

    /**
     * Passes childPosition as followPlayer's playerIndex, playerPosition as its feedPosition, and
     * feedPosition as its feedChildPosition.
     */
    @Override
    public void onPlayerCardClick(int childPosition, Player player, int feedPosition, int playerPosition) {
        followPlayer(childPosition, player, playerPosition, feedPosition);
    }

    @Override
    public void onSuggestedPlayerFollow(int childPosition, Player player, int feedPosition, int playerPosition) {
        followPlayer(childPosition, player, playerPosition, feedPosition);
    }

    /**
     * Following needs an account. For an already followed tournament a confirmation dialog appears
     * and TournamentConfirmListener handles the answer; an unfollowed one is followed at once.
     */
    @Override
    public void onTournamentCardClick(TournamentModel tournamentModel, int childPosition, int feedPosition) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(this, getString(R.string.please_login_msg), 3, false);
        } else {
            if (tournamentModel.getIsFavourite() == 1) {
                TournamentConfirmListener tournamentConfirmListener = new
                        TournamentConfirmListener(this, tournamentModel, childPosition, feedPosition);
                AppUtils.showConfirmDialog(this, getString(R.string.following),
                        getString(R.string.alert_msg_unfollow, tournamentModel.getName()),
                        getString(R.string.unfollow),
                        getString(R.string.btn_cancel),
                        tournamentConfirmListener, true);
            } else {
                setTournamentFavorite(tournamentModel, childPosition, feedPosition);
            }
        }
    }

    /**
     * Records the share as a feed event through trackFeedView, so the same scrolling check and
     * batching apply.
     */
    @Override
    public void onFeedShareClick(String feedId, String feedType, MainNewsFeed feed) {
        trackFeedView(feedId, feedType, feed);
    }

    @Override
    public void onMatchItemSelected(int position, NewsFeed.Match match, MultipleMatchItem allMatch) {
        openMatchDetail(match);
    }

    @Override
    public void onPlayersSelected(ArrayList<Player> players) {
        Intent openMyPlayer = new Intent(this, ViewAllPlayerActivity.class);
        openMyPlayer.putExtra("is_suggested", true);
        openMyPlayer.putParcelableArrayListExtra("Selected Player", players);
        startActivity(openMyPlayer);
        AppUtils.applyBackTransition(this, true);
    }

    /**
     * Dialog showing the country code and number the code goes to. The cancel and send code
     * actions go to listeners that hold the dialog; the send code listener also gets the number
     * and country code.
     */
    public final void showResetPinDialog(final String phone, final String countryCode) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_contact);

        TextView numberv = (TextView) dialog.findViewById(R.id.txt_phone);
        TextView editv = (TextView) dialog.findViewById(R.id.txt_mesg);

        numberv.setText(String.format("%s %s", countryCode, phone));
        editv.setText(getString(R.string.rest_pin_confirm_msg));

        final TextView textViewCancel = (TextView) dialog.findViewById(R.id.dialog_txt_edit);
        textViewCancel.setText(getString(R.string.btn_cancel));
        textViewCancel.setOnClickListener(new NewsFeedOldDismissListener(this, dialog));

        TextView textViewYes = (TextView) dialog.findViewById(R.id.dialog_txt_yes);
        textViewYes.setText(getString(R.string.btn_send_code));
        textViewYes.setOnClickListener(new NewsFeedOldActionListener(this, dialog, phone, countryCode));

        dialog.show();
    }


    /**
     * The flag passes to NewsFeedOldPlayerProgressCallback unchanged; setupNavigationMenu calls
     * this with false.
     */
    public final void loadPlayerProgress(final boolean isCallFromOnResume) {
        ApiCallManager.enqueue("get_player_progress", NorviRex.apiClient.getPlayerProgress(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()), new NewsFeedOldPlayerProgressCallback(NewsFeedActivityOld.this, isCallFromOnResume));
    }

    /**
     * Turns clickType into three 0 or 1 flags, ignoring case. For example, FEED_CALL_YES gives
     * is_viewed 0, is_clicked 0 and is_called 1, and an unknown type gives all zeros.
     */
    public final void sendNewsFeedViewEvent(String feedId, String clickType, MainNewsFeed selectedFeed) {
        JsonObject obj = new JsonObject();
        obj.addProperty("id", feedId);
        obj.addProperty("is_viewed", clickType.equalsIgnoreCase("NEWS_FEED_VIEW") ? 1 : 0);
        obj.addProperty("is_clicked", clickType.equalsIgnoreCase("NEWS_FEED_CLICK") ? 1 : 0);
        obj.addProperty("is_called", clickType.equalsIgnoreCase("FEED_CALL_YES") ? 1 : 0);

        Logger.d("request " + obj);
        sendSponsoredViewEvent(obj);
    }

    /**
     * Routes a tapped media item by redirect type, ignoring case. Player types need a non-zero id
     * and open the profile, marked as the user's own when a signed-in user has the same id; state,
     * awards and badges open tabs 1, 2 and 3. Team ids are sent as strings. OFFER_POST stores the
     * coupon in offerCode for openProPage. Any other type, or a zero id, falls to handleFeedAction
     * with the feed's data subtype.
     */
    public final void handleMediaRedirect(Media selectedMedia, String callType, MainNewsFeed selectedFeed) {
        if (selectedMedia.getRedirectType().equalsIgnoreCase("player") && selectedMedia.getRedirectId() != 0) {
            Intent playerIntent = new Intent(NewsFeedActivityOld.this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && selectedMedia.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId()) {
                playerIntent.putExtra("myProfile", true);
            } else {
                playerIntent.putExtra("myProfile", false);
            }
            playerIntent.putExtra("playerId", selectedMedia.getRedirectId());
            startActivity(playerIntent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("player_state") && selectedMedia.getRedirectId() != 0) {
            Intent playerIntent = new Intent(NewsFeedActivityOld.this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && selectedMedia.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId()) {
                playerIntent.putExtra("myProfile", true);
            } else {
                playerIntent.putExtra("myProfile", false);
            }
            playerIntent.putExtra("position", 1);
            playerIntent.putExtra("playerId", selectedMedia.getRedirectId());
            startActivity(playerIntent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("player_awards") && selectedMedia.getRedirectId() != 0) {
            Intent playerIntent = new Intent(NewsFeedActivityOld.this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && selectedMedia.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId()) {
                playerIntent.putExtra("myProfile", true);
            } else {
                playerIntent.putExtra("myProfile", false);
            }
            playerIntent.putExtra("position", 2);
            playerIntent.putExtra("playerId", selectedMedia.getRedirectId());
            startActivity(playerIntent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("player_badges") && selectedMedia.getRedirectId() != 0) {
            Intent playerIntent = new Intent(NewsFeedActivityOld.this, PlayerProfileActivity.class);
            if (!NorviRex.getInstance().isLoggedOut() && selectedMedia.getRedirectId() == NorviRex.getInstance().getCurrentUser().getUserId()) {
                playerIntent.putExtra("myProfile", true);
            } else {
                playerIntent.putExtra("myProfile", false);
            }
            playerIntent.putExtra("position", 3);
            playerIntent.putExtra("playerId", selectedMedia.getRedirectId());
            startActivity(playerIntent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("team") && selectedMedia.getRedirectId() != 0) {

            Intent intent = new Intent(this, TeamDetailProfileActivity.class);
            intent.putExtra("teamId", String.valueOf(selectedMedia.getRedirectId()));
            startActivity(intent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("tournament") && selectedMedia.getRedirectId() != 0) {
            Intent intent = new Intent(NewsFeedActivityOld.this, TournamentMatchesActivity.class);
            intent.putExtra("tournamentId", selectedMedia.getRedirectId());
            startActivity(intent);
            AppUtils.applyBackTransition(NewsFeedActivityOld.this, true);
        } else if (selectedMedia.getRedirectType().equalsIgnoreCase("OFFER_POST")) {
            offerCode = selectedMedia.getCouponCode();
            openProPage("OFFER_POST", "");
        } else {
            handleFeedAction(selectedFeed.getDataSubType(), callType, selectedFeed);
        }
    }

    public final void resendOtp(String mobile, String countryCode) {
        ResendOtpRequest request = new ResendOtpRequest(mobile, countryCode);
        ApiCallManager.enqueue("resend_otp", NorviRex.apiClient.resendOtp(AppUtils.getApiHeader(this), request), new OldOtpResponseCallback(this));
    }

    @Override
    public void onPlayerClick(Player player) {
        AppUtils.openPlayerProfile(this, player.getPkPlayerId(), null, null);
    }

    /**
     * Types 1 and 3 open the scoreboard through openMatchDetail, and type 2 opens the upcoming
     * match info; other types do nothing.
     */
    @Override
    public void onMatchClick(NewsFeed.Match match) {
        if (match.getType() == 1 || match.getType() == 3) {
            openMatchDetail(match);
        } else if (match.getType() == 2) {
            Intent intent = new Intent(this, UpcomingMatchInfoActivityKt.class);
            intent.putExtra("matchId", match.getMatchId());
            intent.putExtra("team1", match.getTeamA());
            intent.putExtra("team2", match.getTeamB());
            intent.putExtra("team_A", match.getTeamAId());
            intent.putExtra("team_B", match.getTeamBId());
            intent.putExtra("tournament_id", match.getTournamentId());

            startActivity(intent);
            AppUtils.applyBackTransition(this, true);
        }

    }

    @Override
    public void onMarketAdClick(MarketPlaceAds marketPlaceAds) {
    }

    /**
     * Builds an org.json array from the entries, then converts it through its text into the Gson
     * JsonArray the request takes. It shares its tag with sendSponsoredViewEvent, so the single
     * cancel in onStop covers both.
     */
    public final void sendViewClicks(ArrayList<NewsfeedViewClick> pendingViewClicks) {
        JSONArray data = new JSONArray();
        for (int i = 0; i < pendingViewClicks.size(); i++) {
            data.put(pendingViewClicks.get(i).getJSON());
        }
        Logger.d(data.toString());
        Gson gson = new GsonBuilder().create();
        JsonArray reqObj = gson.fromJson(data.toString(), JsonArray.class);
        Logger.d("set-news-" + reqObj.size());

        ApiCallManager.enqueue("set-news-feed-view-and-click", NorviRex.apiClient.setNewsfeedClickView(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), reqObj), new LogJsonCallback(NewsFeedActivityOld.this));

    }

    public final void sendSponsoredViewEvent(JsonObject obj) {
        ApiCallManager.enqueue("set-news-feed-view-and-click", NorviRex.apiClient.setSponsoredNewsfeedClickView(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), obj), new JsonLogCallback(this));
    }

    /**
     * Applies the side menu reply for signed-in users. It stores the trial flags, parses the
     * insights object into devicesInfo, saves the pro and device flags on the user, and updates
     * the labels and logo. A pro user whose device flag is 0 gets the device list dialog unless
     * the activity is finishing. For guests nothing changes.
     */
    public final void handleInsightsResponse(JSONObject obj) {
        JSONObject objDevice = obj.optJSONObject("insights");
        if (!NorviRex.getInstance().isLoggedOut()) {
            PrefsHelper.getPrefs(this, PrefKeys.appPrefs).putInt("pref_is_trial_pro", obj.optInt("is_trial_pro"));
            PrefsHelper.getPrefs(this, PrefKeys.appPrefs).putInt("pref_is_trial_check", obj.optInt("is_trial_check"));

            devicesInfo = new Gson().fromJson(objDevice.toString(), Devices.class);
            User user = NorviRex.getInstance().getCurrentUser();
            user.setIsPro(obj.optInt("is_pro"));
            user.setIsValidDevice(obj.optInt("is_valid_device"));
            NorviRex.getInstance().saveCurrentUser(user.toJson());

            userTypeView.setVisibility(View.VISIBLE);
            if (user.getIsPro() == 1) {
                goProView.setText("Pro User");
                userTypeView.setText("Pro User");
                toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
            } else {
                goProView.setText("Go Pro");
                userTypeView.setText("Free User");
                toolbar.setLogo(R.drawable.norvirex_logo);

            }
            // pro user on a device that is not registered: show the device list
            if (user.getIsPro() == 1 && user.getIsValidDevice() == 0) {
                if (!isFinishing()) {
                    FragmentManager fm = getSupportFragmentManager();
                    DeviceListDialogFragment deviceListDialog = DeviceListDialogFragment.Companion.newInstance();
                    deviceListDialog.setStyle(1, 0);
                    Bundle dData = new Bundle();
                    dData.putString("dialog_title", devicesInfo.getTitle());
                    dData.putParcelableArrayList("devicesList", (ArrayList) devicesInfo.getDevices());
                    deviceListDialog.setArguments(dData);
                    deviceListDialog.setCancelable(true);
                    deviceListDialog.show(fm, "fragment_alert");
                }
            }
        }
    }

    /**
     * Applies strip_color at once from the defaults or last fetched values, then starts a fetch
     * whose result goes to StripColorCompleteListener. Developer mode is switched off just above,
     * so the fetch uses the 3600 second expiry. A colour string that Color.parseColor cannot read
     * throws.
     */
    public final void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingBuilder.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings configSettings = settingBuilder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        stripColor = remoteConfig.getString("strip_color");
        Logger.d("stripColor local " + stripColor);
        if (!AppUtils.isNullOrEmpty(stripColor))
            goProLayout.setBackgroundColor(Color.parseColor(stripColor));
        long cacheExpiration = 3600;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new StripColorCompleteListener(this));
    }


    @OnClick(R.id.tvNewFeed)
    public void tvNewFeed(View view) {
        refreshNewsFeed();
    }

    /**
     * Reports version 1.1 to the server; clearUpdateAppVersion calls it.
     */
    public final void loadAppVersionCheck() {
        ApiCallManager.enqueue("update-app-version",
                NorviRex.apiClient.updateAppVersion(AppUtils.getApiHeader(this),
                        NorviRex.getInstance().getAuthToken(),
                        AppUtils.getApiHeader(this), "1.1"),
                new AppVersionCheckCallback(this));
    }

    /**
     * Builds the shortcut strip from two resource arrays matched by index. Invite entries are left
     * out while inviteMode is 0, but each image still comes from the same index, so names A,
     * Invite X, B give A with image 0 and B with image 2. The strip is built only from onCreate.
     */
    public final void setupTopMenu() {
        toolbar.setOnClickListener(new RefreshClickListener(this));
        LinearLayoutManager linear = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTopBar.setLayoutManager(linear);
        // Clearing the fling listener first matters, because attaching a snap helper to a list
        // that already has one throws.
        rvTopBar.setOnFlingListener(null);
        new GravitySnapHelper(Gravity.START, false).attachToRecyclerView(rvTopBar);
        rvTopBar.addOnItemTouchListener(new NewsFeedChildClickListener(this));
        topMenus = new ArrayList<>();

        String[] menus = getResources().getStringArray(R.array.home_top_menu_name);
        TypedArray images = getResources().obtainTypedArray(R.array.home_top_menu_images);

        TopMenu menu = new TopMenu();
        for (int i = 0; i < menus.length; i++) {
            // the invite entry is shown only when invite mode is on
            if (inviteMode != 0 || !menus[i].contains("Invite")) {
                menu = new TopMenu();
                menu.setName(menus[i]);
                menu.setResImageId(images.getResourceId(i, -1));
                topMenus.add(menu);
            }
        }
        // The typed array is recycled once all resource ids have been read.
        images.recycle();
        TopMenuAdapter adapter = new TopMenuAdapter(topMenus);
        rvTopBar.setAdapter(adapter);

    }

    // The forms in which this screen's callbacks and listeners call it.

    public static NewsFeedAdapter getNewsFeedAdapter(NewsFeedActivityOld a) { return a.newsFeedAdapter; }
    public static NewsFeedAdapter getFeedAdapter(NewsFeedActivityOld a) { return a.newsFeedAdapter; }
    public static NewsFeedAdapter getAdapter(NewsFeedActivityOld a) { return a.newsFeedAdapter; }
    public static void setNewsFeedAdapter(NewsFeedActivityOld a, NewsFeedAdapter adapter) { a.newsFeedAdapter = adapter; }
    public static BaseResponse getBaseResponse(NewsFeedActivityOld a) { return a.lastResponse; }
    public static void setBaseResponse(NewsFeedActivityOld a, BaseResponse response) { a.lastResponse = response; }
    public static void setLastResponse(NewsFeedActivityOld a, BaseResponse response) { a.lastResponse = response; }
    public static void setLoadMore(NewsFeedActivityOld a, boolean hasMore) { a.hasMore = hasMore; }
    public static void setLoadingData(NewsFeedActivityOld a, boolean isRequesting) { a.isRequesting = isRequesting; }
    /**
     * Reports isRequesting, that is, whether a feed request is running.
     */
    public static boolean isRefreshing(NewsFeedActivityOld a) { return a.isRequesting; }
    public static void setServerDateTime(NewsFeedActivityOld a, long time) { a.lastDatetime = time; }
    public static String getShareUrl(NewsFeedActivityOld a) { return a.shareText; }
    public static void setShareUrl(NewsFeedActivityOld a, String url) { a.shareText = url; }
    public static void setShareTitle(NewsFeedActivityOld a, String title) { a.shareTitle = title; }
    public static View getCaptureView(NewsFeedActivityOld a) { return a.shareView; }
    public static void setCaptureView(NewsFeedActivityOld a, View view) { a.shareView = view; }
    public static void setSelectedFeed(NewsFeedActivityOld a, MainNewsFeed feed) { a.selectedFeed = feed; }
    public static void sendFeedAction(NewsFeedActivityOld a, String id, String type, MainNewsFeed feed) { a.sendNewsFeedViewEvent(id, type, feed); }
    public static void sendFeedActionEvent(NewsFeedActivityOld a, String id, String type, MainNewsFeed feed) { a.sendNewsFeedViewEvent(id, type, feed); }
    public static void logout(NewsFeedActivityOld a) { a.signOut(); }
    public static void markBadgesShown(NewsFeedActivityOld a) { a.markBadgesViewed(); }
    public static void showRatingPrompt(NewsFeedActivityOld a) { a.showRateDialog(); }
    public static DrawerLayout getDrawerLayout(NewsFeedActivityOld a) { return a.drawerLayout; }
    public static TextView getUserTypeText(NewsFeedActivityOld a) { return a.userTypeView; }
    public static TextView getGoProText(NewsFeedActivityOld a) { return a.goProView; }
    public static int getNotificationCount(NewsFeedActivityOld a) { return a.notificationCountValue; }
    public static String getStripColor(NewsFeedActivityOld a) { return a.stripColor; }
    public static FirebaseRemoteConfig getRemoteConfig(NewsFeedActivityOld a) { return a.remoteConfig; }

    /**
     * Load more is closed when no next page can be asked for.
     */
    public static boolean isAutoLoadNeeded(NewsFeedActivityOld a) {
        // True when an adapter exists, no request is running and lastResponse gives no next page,
        // which includes a null lastResponse.
        return a.newsFeedAdapter != null && !a.isRequesting
                && (a.lastResponse == null || !a.lastResponse.hasPage() || !a.lastResponse.getPage().hasNextPage());
    }

    public static void showNotificationHelp(NewsFeedActivityOld a, View v) { a.showNotificationHelp(v); }
    public static void showSearchHelp(NewsFeedActivityOld a, View v) { a.showSearchHelp(v); }
    public static void resendOtp(NewsFeedActivityOld a, String mobile, String countryCode) { a.resendOtp(mobile, countryCode); }
    public static void handleFeedAction(NewsFeedActivityOld a, String subType, String callType, MainNewsFeed feed) { a.handleFeedAction(subType, callType, feed); }
    public static void handleMediaRedirect(NewsFeedActivityOld a, Media media, String callType, MainNewsFeed feed) { a.handleMediaRedirect(media, callType, feed); }
    public static boolean isMatchResultValid(NewsFeedActivityOld a, MultipleMatchItem match) { return a.isMatchResultValid(match); }
    /**
     * Runs openMatchScoreboard, the variant for a MultipleMatchItem.
     */
    public static void openMatchDetail(NewsFeedActivityOld a, MultipleMatchItem match) { a.openMatchScoreboard(match); }
    public static void setTournamentFavorite(NewsFeedActivityOld a, TournamentModel model, int childPosition, int parentPosition) { a.setTournamentFavorite(model, childPosition, parentPosition); }

    public void trackFeedClick(String id, String clickType, MainNewsFeed feed) { trackFeedView(id, clickType, feed); }
    public void toggleMute(SquaredImageView view, int position) { onItemAction(view, position); }
    public void showTutorialDelayed() { showNotificationHelpDelayed(); }
    public void openUrl(String url) { AppUtils.openUrl(this, url); }
    public void openExternalLink(String url) { AppUtils.openUrl(this, url); }
    // The forms in which this screen's tour, pin, drawer, badge and side-menu pieces call it.

    public final void setupClickListeners() { bindViews(); }
    public final void setupTestimonials() { setListeners(); }
    /**
     * true calls setMaskEnabled(true), the state onClick uses when revealing the pin.
     */
    public final void setPinVisibleState(boolean visible) { setMaskEnabled(visible); }
    public void openProPageWithTitle(String url, int titleRes) { openInAppUrl(url); }
    public void openFeatureCard(String fromTag, String isCallFrom) { openProPage(fromTag, isCallFrom); }
    public void openGoPro(String fromTag, String isCallFrom) { openProPage(fromTag, isCallFrom); }
    public void openMatchTips(int position, String proTag, String isCallFrom) { openProPageForPosition(position, proTag, isCallFrom); }
    /**
     * Forwards the count to updateNotificationCount.
     */
    public void setFeedTabPosition(int count) { updateNotificationCount(count); }
    public void onMenuHelpClick() { showSearchHelpDelayed(); }
    /** On a failed badge load the help tour still starts. */
    public void showFallbackState() { showMenuHelp(); }

    @Override
    public void onViewMoreClick(int position) { onPromptAction(position); }

    @Override
    public void onPlayerFollowClick(int childPosition, Player player, int feedPosition, int playerPosition) {
        onSuggestedPlayerFollow(childPosition, player, feedPosition, playerPosition);
    }

    public static void setProgressVisible(NewsFeedActivityOld a, boolean visible) { a.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public static void applyFeedResponse(NewsFeedActivityOld a, BaseResponse response) { a.lastResponse = response; }
    /**
     * Runs loadSideMenuData; the feed itself is not reloaded.
     */
    public static void refreshFeed(NewsFeedActivityOld a) { a.loadSideMenuData(); }
    public static void shareCapturedView(NewsFeedActivityOld a, View view) { a.shareFeedImage(view); }
    public static void likeUnlikePost(NewsFeedActivityOld a, MainNewsFeed feed, int position, View view) { a.handleMatchFeed(feed, position, view); }
    public static void setBirthdayCouponCode(NewsFeedActivityOld a, String couponCode) { a.offerCode = couponCode; }
    /**
     * Returns the percentage text view; getRootView and getPlayerProgressView both return the
     * progress row.
     */
    public static View getLoadingView(NewsFeedActivityOld a) { return a.percentageView; }
    public static View getRootView(NewsFeedActivityOld a) { return a.progressLayout; }
    public static View getPlayerProgressView(NewsFeedActivityOld a) { return a.progressLayout; }
    public static void updatePlayerProgress(NewsFeedActivityOld a) { a.updateProfileProgress(); }
    public static void refreshProfileData(NewsFeedActivityOld a, boolean isCallFromOnResume) { a.loadPlayerProgress(isCallFromOnResume); }
    public static void promptCompleteProfile(NewsFeedActivityOld a) { a.updateProfileProgress(); }
    /**
     * Rebuilds the drawers through setupNavigationMenu after a pin is set.
     */
    public static void onPinSetSuccess(NewsFeedActivityOld a) { a.setupNavigationMenu(); }
    public static void onPinSuccessDialogClosed(NewsFeedActivityOld a) { a.checkWhatsNew(); }
    public static void openTeamOrMatchFlow(NewsFeedActivityOld a) { a.loadTournamentsByScorer(); }
    public static void showMenuHelp(NewsFeedActivityOld a, View v) { a.showSideMenuHelp(v); }
    public static void showTopBarHelp(NewsFeedActivityOld a, View v) { a.showShortcutHelp(v); }
    public static void setResetListEnabled(NewsFeedActivityOld a, boolean visible) { a.setShareMenuVisible(visible); }
    /**
     * Writes isScrolling, which gates trackFeedView.
     */
    public static void setRefreshingState(NewsFeedActivityOld a, boolean scrolling) { a.isScrolling = scrolling; }
    public static void setStripColor(NewsFeedActivityOld a, String color) { a.stripColor = color; }
    public static View getStripView(NewsFeedActivityOld a) { return a.goProLayout; }
    public static boolean isUpdateAppVersion(NewsFeedActivityOld a) { return a.showWhatsNew; }
    /** The installed version is told to the server once. */
    public static void clearUpdateAppVersion(NewsFeedActivityOld a) {
        a.showWhatsNew = false;
        a.loadAppVersionCheck();
    }
    public static boolean isPlayerFollowed(NewsFeedActivityOld a) { return a.playerFollowed; }
    public static void setPlayerFollowed(NewsFeedActivityOld a, boolean followed) { a.playerFollowed = followed; }
    public static int getInviteFriendsState(NewsFeedActivityOld a) { return a.inviteMode; }
    public static void setCampaignStarted(NewsFeedActivityOld a, int started) { a.inviteMode = started; }
    /**
     * Forwards the reply to handleInsightsResponse.
     */
    public static void setSideMenuData(NewsFeedActivityOld a, JSONObject data) { a.handleInsightsResponse(data); }
    public static void setPollVisible(NewsFeedActivityOld a, boolean visible) { a.pollVisible = visible; }
    public static void setQuizVisible(NewsFeedActivityOld a, boolean visible) { a.quizVisible = visible; }
    public static void setPollEngagementId(NewsFeedActivityOld a, int id) { a.pollEngagementId = id; }
    public static void setQuizEngagementId(NewsFeedActivityOld a, int id) { a.quizEngagementId = id; }
    public static void setPollNewsFeedId(NewsFeedActivityOld a, String id) { a.pollNewsFeedId = id; }
    public static void setQuizNewsFeedId(NewsFeedActivityOld a, String id) { a.quizNewsFeedId = id; }

    /** The side menu's current poll and quiz, and whether a follow from the feed was confirmed once. */
    public boolean pollVisible, quizVisible, playerFollowed;
    public int pollEngagementId, quizEngagementId;
    public String pollNewsFeedId, quizNewsFeedId;

    /**
     * Opens url in the in-app web view activity.
     */
    public void openInAppUrl(String url) {
        Intent intent = new Intent(this, com.norvirex.norvirex.WebViewActivity.class);
        intent.putExtra("extra_url", url);
        startActivity(intent);
    }
}
