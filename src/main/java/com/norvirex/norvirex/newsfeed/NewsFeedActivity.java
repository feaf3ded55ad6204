/*
 * Runs the app's home screen: a four-page pager (feed, market place, matches, tournaments) driven
 * by a bottom navigation bar, a side drawer made of a main and a sliding sub navigation view, and
 * an optional overlay for setting a four-digit PIN. onCreate reads notification or tab extras,
 * resolves the city, builds the drawer, chooses between the PIN overlay and the version check,
 * registers the push token, and only then builds the pager through setupViewPager. Network work
 * goes through ApiCallManager.enqueue under string tags; onStop cancels many of them by those
 * tags, and the callbacks write shared fields such as notificationCount, profileProgress and the
 * cached fragment references that selectTab fills lazily. Every page change calls
 * invalidateOptionsMenu, so onCreateOptionsMenu rebuilds the toolbar action views and re-attaches
 * their listeners and counts. One-time help showcases run as a chain (side menu, then bottom bar,
 * then notifications), each step gated by a preference flag.
 */
package com.norvirex.norvirex.newsfeed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.CustomViewPager;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.ContactUsActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.InsightsIntroActivity;
import com.norvirex.norvirex.IntroActivity;
import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.MomentsActivity;
import com.norvirex.norvirex.NewsListingActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.norvirex.ResumeScoringActivity;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.WebViewActivity;
import com.norvirex.norvirex.WhatsNewActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.UpdatePushToken;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.association.AssociationActivity;
import com.norvirex.norvirex.association.ClubsActivityKt;
import com.norvirex.norvirex.badges.BadgesActivity;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.login.SignUpActivityNew;
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt;
import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.norvirex.matches.TeamsActivityKt;
import com.norvirex.norvirex.model.Devices;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.NewsfeedViewClick;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;
import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt;
import com.norvirex.norvirex.scorecard.FloatingViewService;
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import widget.popup.ItemActionListener;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.core.common.util.ProgressBarAnimation;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.PinEntryActivity;
import app.db.TeamMasterTable;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import app.insights.ui.DeviceListDialogFragment;
import app.main.ui.marketplace.MarketPlaceFragment;
import app.match.ui.MatchItemListener;
import app.tournament.ui.TabPagerAdapter;
import app.camera.PermissionHelper;

import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import app.newsfeed.NotificationHelpRunnable;
import app.newsfeed.RestorePositionRunnable;

/**
 * Home activity that receives drawer clicks, view clicks, match item clicks and tab events. The
 * NavigationView and BottomNavigationView listener interfaces declare the same
 * onNavigationItemSelected(MenuItem) method, so one implementation serves both; the drawer views
 * are pointed at it in setupNavigationMenus, while the bottom bar gets its own anonymous listener
 * in setupViewPager, so this class's method only ever handles drawer items.
 */
public class NewsFeedActivity extends PinEntryActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, MatchItemListener, TabLayout.OnTabSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Sign-in strip under the content; selectTab hides it and shows it again only on the feed page
     * for guests, and onResume shows it for guests and hides it for signed-in users.
     */
    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;
    @BindView(R.id.btn_Login)
    public TextView btnLogin;
    /**
     * Offline notice; onCreate hides it twice and nothing in this class shows it again.
     */
    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(com.norvirex.fcl.R.id.btnRetry)
    public android.widget.Button btnRetry;
    /**
     * Hosts the four pages in adapter order (0 feed, 1 market place, 2 matches, 3 tournaments);
     * these indexes are used as literals all over the class, so reordering the adapter means
     * updating every literal too.
     */
    @BindView(com.norvirex.fcl.R.id.viewPager)
    public CustomViewPager viewPager;
    /**
     * Bottom bar whose item ids map to pager indexes in setupViewPager and back again in
     * getTabMenuId; the two mappings must stay inverse of each other.
     */
    @BindView(R.id.navigation)
    public BottomNavigationView navigation;

    @BindView(R.id.layMain)
    public RelativeLayout layMain;

    /**
     * Full-screen overlay for choosing a PIN, shown by showSetPinLayout and hidden again by the
     * "maybe later" button or a successful submitPin.
     */
    @BindView(R.id.layPin)
    public LinearLayout layPin;
    @BindView(com.norvirex.fcl.R.id.tvShowPin)
    public TextView tvShowPin;
    @BindView(com.norvirex.fcl.R.id.btnMaybeLate)
    public Button btnMaybeLate;
    @BindView(com.norvirex.fcl.R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(com.norvirex.fcl.R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Drawer header views, looked up (not bound) in setupNavigationMenus, so they are null until
     * that has run once and are replaced each time it runs again.
     */
    public CircleImageView profileImage;
    public TextView userNameText;
    public TextView userTypeText;
    public ImageView checkImage;
    public ProgressBar profileProgressBar;
    public LinearLayout progressLayout;
    public TextView progressPercentText;
    public TextView settingsText;
    /**
     * Main drawer menu and the sub menu that slides over it from the side (animateDrawer); both
     * use this activity as their item listener.
     */
    public NavigationView navigationMain, navigationSub;
    public TextView titleText;
    /**
     * Count bubble inside the notification action view; it is created in onCreateOptionsMenu, so
     * it is null before the first menu inflation and is replaced after each invalidateOptionsMenu.
     */
    public TextView notificationCountText;
    public RelativeLayout ballLayout, headerLayout, goProLayout;

    /**
     * Custom action views of the notification and filter menu items; each menu rebuild creates new
     * ones, which is why setupFeedMenu, setupMatchesMenu and setupTournamentMenu attach their
     * click listeners again every time.
     */
    public View notificationMenuView, filterMenuView;
    public TextView filterCountText;

    /**
     * The one help showcase on screen; every show method hides the previous one before replacing
     * it, so at most one overlay is live.
     */
    public ShowcaseView showcaseBuilder;

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Two-press exit guard for onBackPressed: set on the first press on the feed page and cleared
     * by a delayed task after two seconds.
     */
    public boolean finishPending = false;
    /**
     * Adapter created in setupViewPager; it is null before that, which is why selectTab and
     * onTabReselected check it.
     */
    public TabPagerAdapter pagerAdapter;
    public ArrayList<MainNewsFeed> newsItems = new ArrayList<>();
    /**
     * City used for the news listing and analytics; taken from the intent, else the signed-in
     * user, else the stored guest city.
     */
    public int cityId, savedPosition;
    /**
     * Path of the last profile image this screen uploaded; null means nothing uploaded yet in this
     * instance, and loadUserImage compares it with the stored path to avoid uploading the same
     * file twice.
     */
    public String userImagePath;
    public boolean cameraDenied = false, hasLaunched = false;
    public BaseResponse lastResponse = null;
    public boolean isSyncing = false;
    public long refreshInterval = 30 * 1000;
    public ArrayList<NewsfeedViewClick> viewClicks = new ArrayList<>();
    /**
     * isAddingTeam is set by the "add your team" drawer item and consumed (sent as
     * displayAddFragment, then reset) by the next fetchScorerTournaments response; isDrawerOpening
     * tracks the drawer listener's opened and closed events.
     */
    public boolean isRefreshing = false, isAddingTeam, isTabSwitching = false, isDrawerOpening = false;
    public String lastTag = "";
    /**
     * Role value; only 1 makes the invite-friends drawer item visible, and the check runs only
     * inside setupNavigationMenus.
     */
    public int userRole = 0;
    /**
     * ratingMatchId goes into the rate dialog's "match" argument; notificationCount mirrors the
     * last count given to setNotificationCount.
     */
    public int ratingMatchId = 0, notificationCount = 0, badgeCount = 0, savedTab;
    public String extraType;
    public String pendingTitle;
    public String pendingType;
    /**
     * Page index from an incoming intent, applied by setupViewPager or onNewIntent; 0 (the feed)
     * needs no change because it is the pager's default page.
     */
    public int startPosition = 0;
    /**
     * Reference time sent with the new-feed-count request in fetchNewFeedCount.
     */
    public Long lastFeedTime;
    /**
     * Promo code passed on to the pro upgrade and insights intro screens by openGoPro.
     */
    public String promoCode = "";
    /**
     * isNewUser is forwarded to the what's-new screen; isMarketSelected asks selectTab to refresh
     * the market feed once, after which selectTab clears it.
     */
    public boolean isNewUser, hasShownHelp = false, isMarketSelected = false;
    /**
     * Registered on the app-wide broadcast channel in onCreate and unregistered in onDestroy, so
     * it lives for the whole activity lifetime.
     */
    public NotificationReceiver notificationReceiver;
    /**
     * Page fragments; feedFragment is set when the adapter is built, the other three are filled
     * lazily by selectTab (and the market one by onActivityResult) from the adapter.
     */
    public NewsFeedFragment feedFragment;
    public MatchesFragmentHome matchesFragment;
    public TournamentFragmentHome tournamentFragment;
    /**
     * Profile completion percentage from the server, 0 to 100; animateProfileProgress draws it in
     * the drawer header.
     */
    public int profileProgress;
    public MenuItem menuItem;
    public MarketPlaceFragment marketFragment;
    /**
     * Local receiver for MQTT data broadcasts; created in onCreate, registered in onResume and
     * unregistered in onPause, so it is only active while the screen is in front.
     */
    public MqttDataReceiver mqttReceiver;
    /**
     * Google Play in-app update manager created in onCreate and used by setupSubscriptions and the
     * downloaded-update snackbar.
     */
    public AppUpdateManager updateManager;
    public boolean hasNewVersion;
    /**
     * Insights payload parsed by handleInsightsResponse, read for the device-list dialog.
     */
    public Devices devices;

    @OnClick(R.id.btn_Login)
    public void btn_Login(View view) {
        // Picks the newer or older sign-up screen by the stored "pref_key_sign_in_with_fb" flag,
        // the same choice made wherever a guest is sent to sign in; finishing here means back from
        // sign-up does not return to the guest home.
        Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
        startActivity(intent);
        finish();
        AppUtils.slideInTransition(this, true);
    }

    public void showTournamentRegistration() {
        // Guests get a sign-in toast; signed-in users get a confirm dialog whose positive button
        // starts fetchScorerTournaments, so registration continues through the same flow as
        // starting a match.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
        } else {
            DialogInterface.OnClickListener callback = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) fetchScorerTournaments();
            };
            AppUtils.showInfoDialog(this, R.string.title_tournament_registration, R.string.tournament_registration_detail, getString(R.string.register), getString(R.string.btn_title_cancel), callback, false);
        }
    }

    public final void clearImageCacheIfPermitted() {
        // Clears the saved image and starts the picker only when checkStoragePermissions reports
        // all three permissions already granted; otherwise that call requests the missing ones and
        // this call does nothing more.
        if (checkStoragePermissions())
            clearSavedImagePath();
    }

    /**
     * Shows the filter count of the matches page's current sub-tab as the filter badge and routes
     * the filter button to that fragment; it returns early until selectTab has cached the
     * fragment.
     */
    public final void setupMatchesMenu() {
        if (matchesFragment == null) {
            return;
        }

        // Example: currentTab 2 with upcomingFilterCount 3 shows "3" on the badge; a count of 0
        // hides the badge.
        if (matchesFragment.currentTab == 0) {
            setTabBadge(matchesFragment.myMatchesFilterCount);
        }
        if (matchesFragment.currentTab == 1) {
            setTabBadge(matchesFragment.liveFilterCount);
        } else if (matchesFragment.currentTab == 2) {
            setTabBadge(matchesFragment.upcomingFilterCount);
        } else if (matchesFragment.currentTab == 3) {
            setTabBadge(matchesFragment.pastFilterCount);
        }

        // The listener is re-attached because onCreateOptionsMenu creates a new filterMenuView
        // each time the menu is rebuilt.
        filterMenuView.setOnClickListener(view -> matchesFragment.openFilterDialog());
    }

    public void showMatchesTab() {
        // Jumps without the slide animation, runs selectTab for the matches page directly, then
        // rebuilds the menu so the filter item replaces the notification item.
        viewPager.setCurrentItem(2, false);
        selectTab(2, false);
        invalidateOptionsMenu();
    }

    public final void markBadgesViewed() {
        // Reports that the newly earned badges were seen; the callback ignores the result. Called
        // only after fetchNewlyBadges succeeds.
        ApiCallManager.enqueue("set_newly_badges_view",
                NorviRex.apiClient.setNewlyBadgesView(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken()),
                (baseResponse, isError) -> {
                });
    }

    public final void setupFeedMenu() {
        // Resets the count to 0 before asking the server, so the freshly created bubble never
        // shows a stale value while the request is pending.
        setNotificationCount(0);

        // Tapping the bell action view opens the notification list for signed-in users and shows a
        // sign-in toast for guests.
        notificationMenuView.setOnClickListener(view -> {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                startActivity(new Intent(this, NotificationActivity.class));
                AppUtils.fadeInTransition(this, true);
            }
        });

        // Guests have no user id to ask for, so only signed-in users fetch the count.
        if (!NorviRex.getInstance().isLoggedOut()) {
            fetchNotificationCount(false);
        }
    }

    public final void animateProfileProgress() {
        // Animates the bar from its current value to profileProgress over one second. Example: bar
        // at 40 and profileProgress 75 animates 40 to 75 and shows "75%".
        if (profileProgress > 0) {
            ProgressBar bar = profileProgressBar;
            Animation animation = new ProgressBarAnimation(bar, bar.getProgress(), profileProgress);
            animation.setDuration(1000L);
            profileProgressBar.startAnimation(animation);
            progressPercentText.setText(profileProgress + "%");
        }
        // At exactly 100 the percentage gives way to the check mark after one second and the whole
        // row is hidden after three; below 100 the percentage is shown and a hidden row is
        // expanded back into view.
        if (profileProgress == 100) {
            // profile complete: swap the percentage for the check mark, then hide the progress row
            new Handler().postDelayed(() -> {
                progressPercentText.setVisibility(View.GONE);
                checkImage.setVisibility(View.VISIBLE);
            }, 1000L);
            new Handler().postDelayed(() -> progressLayout.setVisibility(View.GONE), 3000L);
        } else {
            progressPercentText.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.GONE);
            if (progressLayout.getVisibility() == View.GONE) {
                AppUtils.expandView(progressLayout);
            }
        }
    }

    /**
     * Same badge and filter routing as setupMatchesMenu, driven by the tournaments page's selected
     * sub-tab; sub-tab 3 has no filter count, so its badge is cleared.
     */
    public final void setupTournamentMenu() {
        if (tournamentFragment == null) {
            return;
        }

        if (tournamentFragment.selectedTab == 0) {
            setTabBadge(tournamentFragment.myFilterCount);
        } else if (tournamentFragment.selectedTab == 1) {
            setTabBadge(tournamentFragment.allFilterCount);
        } else if (tournamentFragment.selectedTab == 2) {
            setTabBadge(tournamentFragment.upcomingFilterCount);
        } else if (tournamentFragment.selectedTab == 3) {
            setTabBadge(0);
        }

        filterMenuView.setOnClickListener(view -> tournamentFragment.openFilterDialog());
    }

    public void showTournamentTab() {
        // Jumps to the tournaments page, runs selectTab for it and rebuilds the menu so the filter
        // item appears.
        viewPager.setCurrentItem(3, false);
        selectTab(3, false);
        invalidateOptionsMenu();
    }

    /**
     * Shows the PIN overlay and hides the bottom bar so no page can be opened while it is up; the
     * pin show, later and submit buttons all go to onClick.
     */
    public final void showSetPinLayout() {
        navigation.setVisibility(View.GONE);
        layPin.setVisibility(View.VISIBLE);
        tvShowPin.setOnClickListener(this);
        btnMaybeLate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Needs a signed-in user, since the phone number shown comes from the current user.
        User user = NorviRex.getInstance().getCurrentUser();
        tvPhoneNumber.setText(user.getCountryCode() + " " + user.getMobile());

        // hiddenPinField comes from PinEntryActivity; pressing the keyboard's done key acts
        // exactly like tapping Submit.
        hiddenPinField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(btnSubmit);
                return true;
            }
            return false;
        });
    }

    public final void setupViewPager() {
        // Bottom bar selections move the pager to the page whose index matches the item (feed 0,
        // market 1, matches 2, tournaments 3), run selectTab for it and rebuild the menu;
        // returning true keeps the item shown as selected.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_feed:
                        viewPager.setCurrentItem(0);
                        selectTab(0, false);
                        break;
                    case R.id.action_market:
                        viewPager.setCurrentItem(1);
                        selectTab(1, false);
                        break;
                    case R.id.action_matches:
                        viewPager.setCurrentItem(2);
                        selectTab(2, false);
                        break;
                    case R.id.action_tournament:
                        viewPager.setCurrentItem(3);
                        selectTab(3, false);
                        break;
                }

                invalidateOptionsMenu();
                return true;
            }
        });

        // Adds the pages in the order that fixes every page index used in this class: feed, market
        // place, matches, tournaments.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 4);
        feedFragment = new NewsFeedFragment();
        pagerAdapter.addFragment(feedFragment, getString(R.string.feed));
        pagerAdapter.addFragment(new MarketPlaceFragment(), getString(R.string.market_place));
        pagerAdapter.addFragment(new MatchesFragmentHome(), getString(R.string.matches));
        pagerAdapter.addFragment(new TournamentFragmentHome(), getString(R.string.title_tournament));
        // The offscreen limit equals the page count (4), so no page is ever destroyed and the
        // cached fragment references stay valid.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // Pager changes, including those made by setCurrentItem, run selectTab and rebuild the
        // menu for the new page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setAdapter(pagerAdapter);

        // Runs selectTab again a second later, once the fragments are attached; the lazy lookups
        // and the isAdded checks inside selectTab rely on the fragments being in place by then.
        new Handler().postDelayed(() -> selectTab(viewPager.getCurrentItem(), false), 1000L);

        // Swiping between pages is turned off, so pages change only through the bottom bar, drawer
        // items, back handling or intent extras.
        viewPager.setPagingEnabled(false);

        Logger.d("positionTab " + startPosition);
        int position = startPosition;
        // startPosition must be set before this point, which is why onCreate reads the intent
        // extras before calling setupViewPager.
        if (position > 0) {
            viewPager.setCurrentItem(position);
        }

        // Runs the action named by the intent's extra_type (start a match, add a tournament,
        // challenge for a match); onNewIntent repeats the same branches, so both places need the
        // same change.
        if (!AppUtils.isEmptyString(extraType)) {
            if (extraType.equalsIgnoreCase("START_MATCH")) {
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                } else {
                    fetchScorerTournaments();
                }
            } else if (extraType.equalsIgnoreCase("ADD_TOURNAMENT")) {
                showTournamentRegistration();
            } else if (extraType.equalsIgnoreCase("CHALLENGE_FOR_MATCH")) {
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                } else {
                    Intent intent = new Intent(this, ArrangeMatchActivityKt.class);
                    startActivity(intent);
                    AppUtils.slideInTransition(this, true);
                }
            }
        }
    }

    public final void showRateDialog() {
        // Skipped while the activity is finishing, because showing a dialog fragment then would
        // fail; the dialog cannot be dismissed by tapping outside it.
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            RateNorvirexFragment dialogFragment = RateNorvirexFragment.newInstance("");
            Bundle bundle = new Bundle();
            bundle.putInt("match", ratingMatchId);
            dialogFragment.setArguments(bundle);
            dialogFragment.setCancelable(false);
            dialogFragment.show(fm, "fragment_alert");
        }
    }

    public void onStartMatchClick() {
        // Same sign-in gate as the other match entry points; signed-in users go through
        // fetchScorerTournaments.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
        } else {
            fetchScorerTournaments();
        }
    }

    public final void enqueueAppVersionCheck() {
        // Reports the device id and the version string "1.1" to the server; a response whose data
        // holds an "insights" object updates the user's pro status through handleInsightsResponse,
        // anything else is ignored.
        ApiCallManager.enqueue("update-app-version",
                NorviRex.apiClient.updateAppVersion(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), AppUtils.getDeviceUdid(this), "1.1"),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    JSONObject data = baseResponse.getJsonRoot().optJSONObject("data");
                    if (data != null && data.optJSONObject("insights") != null) {
                        handleInsightsResponse(data);
                    }
                });
    }

    public final void loadUserImage() {
        // Reads the image path stored after a profile picture was picked. With an empty path the
        // header shows the user's server photo and name instead.
        String filePath = PrefsHelper.getInstance(this, PrefKeys.PREF_MEDIA).getString(PrefKeys.KEY_SELECTED_IMAGE_PATH);

        if (!filePath.equalsIgnoreCase("")) {
            Logger.e("filePath", "= " + filePath);
            if (!AppUtils.isEmptyString(filePath)) {
                File file = new File(filePath);
                String currentPath = userImagePath;
                // First path seen by this activity instance: remember it, upload it and show the
                // local file.
                if (currentPath == null) {
                    Logger.e("userImagePath null", "= " + filePath);

                    userImagePath = filePath;
                    uploadProfileImage();
                    AppUtils.loadImage(this, "", profileImage, false, false, -1, true, file, "s", "default/");
                } else if (!AppUtils.isEmptyString(currentPath) && !userImagePath.equalsIgnoreCase(filePath)) {
                    userImagePath = filePath;
                    uploadProfileImage();
                    AppUtils.loadImage(this, "", profileImage, false, false, -1, true, file, "", "");
                }
                // Keeps userImagePath in step with the stored path whichever branch ran.
                userImagePath = filePath;
            }
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            userNameText.setText(user.getName());
            AppUtils.loadImage(this, user.getProfilePhoto(), profileImage, false, false, -1, false, null, "s", "user_profile/");
        }
    }

    public void registerPushToken() {
        String token = null;
        // Any exception while reading the Firebase token is swallowed and treated as having no
        // token.
        try {
            token = FirebaseInstanceId.getInstance().getToken();
            Logger.d("token available >> " + !AppUtils.isEmptyString(token));
        } catch (Exception e) {
        }

        // With no token the side menu data is fetched straight away; with a token it is fetched
        // after the token update answers, whatever the result.
        if (AppUtils.isEmptyString(token)) {
            fetchSideMenuData();
            return;
        }

        UpdatePushToken body = new UpdatePushToken(token);
        ApiCallManager.enqueue("update_push_token",
                NorviRex.apiClient.updatePushToken(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), body),
                (baseResponse, isError) -> fetchSideMenuData());
    }

    public final void uploadProfileImage() {
        try {
            // Sends the file at userImagePath as a multipart part; guests send a null auth token.
            // The progress dialog is closed when the call answers, success or error, and setup
            // exceptions are only logged.
            MultipartBody.Part body = ProgressRequestBody.createMultipartBodyPart(new File(userImagePath), null);
            Dialog progressDialog = AppUtils.showProgressDialog(this, true);
            ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getDeviceUdid(this),
                    !NorviRex.getInstance().isLoggedOut() ? NorviRex.getInstance().getAuthToken() : null,
                    NorviRex.getInstance().getCurrentUser().getUserId(),
                    null,
                    null, null, null,
                    null,
                    null, null, null, null, null,
                    body),
                    (baseResponse, isError) -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isPinComplete() {
        // True only for exactly four characters; empty or shorter input fails, so submit shows the
        // set-PIN error toast.
        return !AppUtils.isEmptyString(hiddenPinField.getText().toString()) && hiddenPinField.getText().toString().length() == 4;
    }

    public final boolean checkStoragePermissions() {
        // Runtime permissions exist only from API 23, so older devices always pass. A value of 0
        // is PackageManager.PERMISSION_GRANTED, so each non-zero result marks a permission still
        // to ask for.
        if (Build.VERSION.SDK_INT >= 23) {
            int writeStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            List<String> permissions = new ArrayList<>();
            if (writeStoragePermission != 0) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (readStoragePermission != 0) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (cameraPermission != 0) {
                permissions.add("android.permission.CAMERA");
            } else {
                cameraDenied = true;
            }
            // Asks only for the missing permissions with request code 3 and returns false so the
            // caller stops. Example: storage granted but camera missing requests just CAMERA and
            // returns false.
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 3);
                return false;
            }
        }
        return true;
    }

    public final void setupSubscriptions() {
        // Asks Google Play whether an update exists; the task gets one success listener that
        // starts the flexible update flow and a second that offers to install an update already
        // downloaded.
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // Starts the flexible update flow with request code 5; onActivityResult counts
                    // non-OK results for that code in "pref_key_app_update_count".
                    updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 5);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(e -> e.printStackTrace());
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // An update downloaded earlier but not yet installed is offered through the snackbar,
            // whose button completes the install.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloadedSnackbar();
            }
        });
    }

    public void showNotificationHelpOnce() {
        // Runs only while the "key_notification_help_home" flag is unset and a user is signed in;
        // the help itself is shown by fetchNotificationCount once the count has arrived.
        if (!PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("key_notification_help_home", false) && !NorviRex.getInstance().isLoggedOut()
                && !NorviRex.getInstance().isLoggedOut()) {
            fetchNotificationCount(true);
        }
    }

    public final void checkAppVersion() {
        // Compares the last version stored on the device with "1.1" by major.minor. Example:
        // stored "1.0.5" parses to 1.0, differs from 1.1, so the what's-new screen opens; stored
        // "1.1" matches and only the badge check runs.
        String appVersion = PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getString("key_app_version");
        Logger.e("appVersion>> " + appVersion);
        Logger.e("BuildConfig.VERSION_NAME >> 1.1");
        // Any stored text other than "1.1" (ignoring case), including an empty one, marks
        // hasNewVersion.
        if (!appVersion.equalsIgnoreCase("1.1")) {
            hasNewVersion = true;
        }
        if (!AppUtils.isEmptyString(appVersion)) {
            double newVersion = 0.0;
            double lastVersion = 0.0;
            try {
                // Only the first two dot-separated parts are kept, so "1.1.3" compares as 1.1; a
                // value with no dot such as "2" parses as 2.0.
                if (appVersion.contains(".")) {
                    String[] parts = appVersion.split("\\.");
                    lastVersion = Double.parseDouble(parts[0] + "." + parts[1]);
                } else {
                    lastVersion = Double.parseDouble(appVersion);
                }
                String[] parts = "1.1".split("\\.");
                newVersion = Double.parseDouble(parts[0] + "." + parts[1]);
                Logger.d(" last  " + lastVersion);
                Logger.d(" NEW  " + newVersion);
            } catch (Exception e) {
                e.printStackTrace();
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("key_app_version", "1.1");
                }
                Intent intent = new Intent(this, WhatsNewActivity.class);
                intent.putExtra("new_user", isNewUser);
                startActivityForResult(intent, 2);
                AppUtils.fadeInTransition(this, true);
            }
            // The stored version is written only for signed-in users, so a guest's stored value
            // never changes here. Matching versions go on to fetchNewlyBadges, which also needs a
            // signed-in user.
            if (lastVersion == newVersion) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("key_app_version", "1.1");
                    fetchNewlyBadges();
                }
            } else {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("key_app_version", "1.1");
                }
                // What's-new opens with request code 2; a RESULT_OK on return triggers
                // fetchNewlyBadges in onActivityResult.
                Intent intent = new Intent(this, WhatsNewActivity.class);
                intent.putExtra("new_user", isNewUser);
                startActivityForResult(intent, 2);
                AppUtils.fadeInTransition(this, true);
            }
        } else {
            // An empty stored version, as on a first run, always opens the what's-new screen.
            if (!NorviRex.getInstance().isLoggedOut()) {
                PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("key_app_version", "1.1");
            }
            Intent intent = new Intent(this, WhatsNewActivity.class);
            intent.putExtra("new_user", isNewUser);
            startActivityForResult(intent, 2);
            AppUtils.fadeInTransition(this, true);
        }
    }

    public void showBottomNavHelpOnce() {
        // Once the bottom bar help was shown the chain skips straight to the notification help;
        // otherwise the showcase waits 100 ms so the bottom bar item view can be found.
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_bottom_nav_help", false)) {
            showNotificationHelpOnce();
            return;
        }
        try {
            new Handler().postDelayed(() -> showBottomNavHelp(findViewById(R.id.action_feed)), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDrawerHelp() {
        // First step of the help chain: close the drawer, then either skip to the bottom bar help
        // when "key_menu_help_feed_home" is set, or anchor the side menu help on the home item
        // after 700 ms.
        drawerLayout.closeDrawer(8388611);
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("key_menu_help_feed_home", false)) {
            showBottomNavHelpOnce();
            return;
        }
        try {
            new Handler().postDelayed(() -> showSideMenuHelp(findViewById(R.id.navHome)), 700L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("MatchesActivity", "onActivityResult");

        // Only RESULT_OK results are routed below; a non-OK result matters only for request code
        // 5, the update flow.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 returns a chosen tournament; its id (0 when absent) opens team
                // selection with the add form shown.
                int tournamentId = data.getIntExtra("tournament_id", 0);

                Intent intent = new Intent(this, MyMatchTeamSelection.class);
                intent.putExtra("displayAddFragment", true);
                intent.putExtra("MainActivity", true);
                intent.putExtra("tournament_id", tournamentId);
                intent.putExtra("activity_title", getString(R.string.title_teams));
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            } else if (requestCode == 2) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    fetchNewlyBadges();
                }
            } else if (requestCode == MarketPlaceFragment.Companion.getRequestCode()) {
                if (marketFragment == null)
                    marketFragment = (MarketPlaceFragment) pagerAdapter.getCachedFragment(1);
                if (marketFragment != null) {
                    marketFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 5) {
            Logger.d(" result app update");
            // Counts each update flow that did not end with RESULT_OK, adding 1 to the stored
            // count.
            int updateAppCount = PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("pref_key_app_update_count") + 1;
            PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("pref_key_app_update_count", Integer.valueOf(updateAppCount));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back handling follows a fixed order: an open sub menu slides away while the drawer
            // stays open, an open drawer closes, a page other than the feed returns to the feed,
            // and only on the feed does back exit.
            if (drawerLayout.isDrawerOpen(8388611)) {
                if (navigationSub.getVisibility() == View.VISIBLE) {
                    animateDrawer(false);
                } else {
                    drawerLayout.closeDrawer(8388611);
                }
            } else if (viewPager.getCurrentItem() > 0) { // move tab to feed
                viewPager.setCurrentItem(0);
            } else {
                // When feedFragment.layoutManager.getItemCount() returns 0, the activity finishes at once
                // without the two-press step.
                if (feedFragment != null && feedFragment.layoutManager.getItemCount() == 0) {
                    finish();
                    return;
                }
                // A second press arriving while finishPending is still true exits.
                if (finishPending) {
                    finish();
                    return;
                }
                // first press scrolls the feed to the top, a second press within two seconds exits
                finishPending = true;
                // The first press scrolls the feed to the top; the delayed task below clears the
                // flag two seconds later, so a slower second press starts over.
                if (feedFragment != null)
                    feedFragment.scrollToTop();
                new Handler().postDelayed(() -> finishPending = false, 2000L);
            }
        } catch (Exception e) {
            // Any failure in the checks above exits the screen rather than leaving back inert.
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Maybe later" closes the PIN overlay and continues with the version check, the same
            // step a successful submitPin takes.
            case com.norvirex.fcl.R.id.btnMaybeLate:
                layPin.setVisibility(View.GONE);
                navigation.setVisibility(View.VISIBLE);
                checkAppVersion();
                break;
            case com.norvirex.fcl.R.id.btnSubmit:
                // Submitting needs a network connection and a complete four-digit PIN; each
                // failure shows its own toast and leaves the overlay open.
                if (AppUtils.isNetworkAvailable(this)) {
                    AppUtils.hideKeyboard(this, hiddenPinField);
                    if (!isPinComplete()) {
                        AppUtils.showToast(this, getString(R.string.error_set_pin_msg), 1, false);
                        return;
                    }

                    submitPin(hiddenPinField.getText().toString());
                } else {
                    AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
                }
                break;
            case R.id.imgVSettings:
            // Settings label and header both open the user's own profile in edit mode, or send a
            // guest to sign up; the drawer is closed afterwards.
            case com.norvirex.fcl.R.id.layHeader: {
                if (NorviRex.getInstance().isLoggedOut()) {
                    Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
                    startActivity(intent);
                    finish();
                    AppUtils.slideInTransition(this, true);
                } else {
                    Intent intent = new Intent(this, UserProfileActivityKt.class);
                    intent.putExtra("myProfile", true);
                    intent.putExtra("edit", true);
                    intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    startActivity(intent);
                    AppUtils.slideInTransition(this, true);
                }
                drawerLayout.closeDrawer(8388611);
                break;
            }
            case R.id.imgVUser: { //change user profile image
                if (NorviRex.getInstance().isLoggedOut()) {
                    Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
                    startActivity(intent);
                    finish();
                    AppUtils.slideInTransition(this, true);
                    break;
                }
                // A profile photo still named "default.png" means no picture was set, so the tap
                // starts picking one: forget the uploaded path and clear the stored one if
                // permissions allow.
                if (NorviRex.getInstance().getCurrentUser().getProfilePhoto().contains("default.png")) {
                    userImagePath = null;
                    clearImageCacheIfPermitted();
                    break;
                }
                Intent intent = new Intent(this, UserProfileActivityKt.class);
                intent.putExtra("myProfile", true);
                intent.putExtra("edit", true);
                intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(intent);
                drawerLayout.closeDrawer(8388611);
                AppUtils.slideInTransition(this, true);
                break;
            }
            case com.norvirex.fcl.R.id.tvShowPin:
                // The toggle reads the label to decide: when it shows the "show" text the PIN is
                // masked and the label flips to "hide", and the reverse otherwise. Changing either
                // string resource changes this check too.
                if (tvShowPin.getText().toString().equalsIgnoreCase(getString(R.string.show_pin))) {
                    setMaskEnabled(true);
                    tvShowPin.setText(getString(R.string.hide_pin));
                    break;
                }
                setMaskEnabled(false);
                tvShowPin.setText(getString(R.string.show_pin));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics and crash reporting are initialised before anything else so later steps can
        // log; onNewIntent and onResume repeat the same calls.
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // Launch extras are read before the layout so startPosition and extraType are ready when
        // setupViewPager runs.
        if (getIntent().getExtras() != null) {
            Logger.d("getIntent().getExtras() " + getIntent().getExtras());

            Bundle bundle = getIntent().getExtras();
            String id = bundle.getString("id");
            Intent intent;
            // An "id" extra marks a push notification launch: AppUtils builds the target intent
            // from its type and id, and the notification is marked read.
            if (id != null) {
                intent = AppUtils.getNotificationIntent(this, bundle.getString("type"), id, 0, true, true);
                AppUtils.markNotificationRead(this);
            } else {
                intent = null;
            }
            if (intent != null) {
                // A target pointing back at this activity is not started again; its position and
                // extra_type are taken over instead.
                if (intent.getComponent() != null && NewsFeedActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    startPosition = intent.getExtras().getInt("position");
                    extraType = intent.getExtras().getString("extra_type");
                } else {
                    startActivity(intent);
                }
            }

            // isNewUser is read only when the extra is present and is passed on to the what's-new
            // screen.
            if (getIntent().hasExtra("new_user"))
                isNewUser = getIntent().getBooleanExtra("new_user", false);
        }

        // The layout must be set before ButterKnife.bind, which fills all @BindView fields from
        // it.
        setContentView(R.layout.activity_news_feed);
        ButterKnife.bind(this);

        // A city id of 0 means "not given": fall back to the signed-in user's city, else the
        // stored guest city.
        cityId = getIntent().getIntExtra("cityId", 0);
        if (cityId == 0) {
            if (!NorviRex.getInstance().isLoggedOut()) {
                cityId = NorviRex.getInstance().getCurrentUser().getCityId();
            } else {
                cityId = PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("pref_city_id");
            }
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is added as a drawer listener so the toolbar icon follows the drawer, and
        // syncState sets its initial look.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationMain = (NavigationView) findViewById(R.id.nav_view);
        navigationSub = (NavigationView) findViewById(R.id.nav_sub_book);
        // Both drawer views get the same LayoutParams object with a top margin equal to the status
        // bar height, so they always share one margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationMain.getLayoutParams();
        layoutParams.setMargins(0, AppUtils.getStatusBarHeight(this), 0, 0);
        navigationMain.setLayoutParams(layoutParams);
        navigationSub.setLayoutParams(layoutParams);
        // Builds the drawer menus and header now; fetchSideMenuData runs this again after the
        // server answers.
        setupNavigationMenus();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpening = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpening = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        bindViews();
        setListeners();

        setMaskEnabled(false);
        layoutNoInternet.setVisibility(View.GONE);
        // The PIN overlay appears only for a signed-in user without a stored PIN, and then either
        // on the first launch without an is_set_pin=true extra, or whenever the intent carries
        // is_set_pin=false. Example: new signed-in user, no flags, no extra: overlay shown and
        // key_fist_pin stored, so the next plain launch goes to the version check.
        if (!NorviRex.getInstance().isLoggedOut() && !PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_is_set_pin", false)
                && (!PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("key_fist_pin", false) && !getIntent().getBooleanExtra("is_set_pin", false)
                || (getIntent().hasExtra("is_set_pin") && !getIntent().getBooleanExtra("is_set_pin", true)))) {
            // Storing key_fist_pin here makes the overlay a one-time offer unless an intent asks
            // for it again.
            PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putBoolean("key_fist_pin", true);
            showSetPinLayout();
        } else {
            // Without the overlay the version check runs now; with it, the check waits for "maybe
            // later" or a successful PIN.
            layPin.setVisibility(View.GONE);
            checkAppVersion();
        }

        layoutNoInternet.setVisibility(View.GONE);

        if (!NorviRex.getInstance().isLoggedOut()) {
            User user = NorviRex.getInstance().getCurrentUser();

            // registerPushToken also triggers fetchSideMenuData, whether or not a token exists.
            registerPushToken();

            AnalyticsHelper.getInstance(this).setUserProperty("City", NorviRex.getInstance().appManager.getCityName(user.getCityId()));
            AnalyticsHelper.getInstance(this).setUserProperty("Pro_User", "" + user.getIsPro());
        } else {
            // Guests start the help chain here; signed-in users do not get it from this point.
            showDrawerHelp();
            AnalyticsHelper.getInstance(this).setUserProperty("City", NorviRex.getInstance().appManager.getCityName(PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("pref_city_id")));
        }

        Logger.d("TOKEN available " + (FirebaseInstanceId.getInstance().getToken() != null));

        notificationReceiver = new NotificationReceiver();
        // Registered with the context, not the local manager, so app-wide
        // "intent_notification_broadcast" broadcasts refresh the count; onDestroy unregisters it.
        registerReceiver(notificationReceiver, new IntentFilter("intent_notification_broadcast"));

        // Builds the pager last, after startPosition, extraType and the drawer are ready.
        setupViewPager();
        // A caller that names a page in "extra_parent_position" (the feed detail's marketplace
        // link) opens the feed on it.
        new Handler().post(new RestorePositionRunnable(this));
        // Created here and registered in onResume, which always runs after onCreate, so
        // registration never sees a null receiver.
        mqttReceiver = new MqttDataReceiver();

        updateManager = AppUpdateManagerFactory.create(this);
        // The update check waits five seconds after creation.
        new Handler().postDelayed(() -> setupSubscriptions(), 5000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs on every invalidateOptionsMenu, so the action views, their count bubbles and the
        // ball layout are fresh objects each time and must be wired again below.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuSearch = menu.findItem(R.id.action_notification);
        MenuItem action_search = menu.findItem(R.id.action_search);

        MenuItem actionFilter = menu.findItem(R.id.action_filter);
        filterMenuView = actionFilter.getActionView();
        filterCountText = (TextView) filterMenuView.findViewById(R.id.txtCount);
        notificationMenuView = menuSearch.getActionView();
        notificationCountText = (TextView) notificationMenuView.findViewById(R.id.txtCount);
        ballLayout = (RelativeLayout) notificationMenuView.findViewById(R.id.layBall);

        Logger.d("onCreateOptionsMenu");

        // Feed and market (pages 0 and 1) show the bell; matches and tournaments show the filter
        // item with their own badge.
        if (viewPager.getCurrentItem() < 2) { // feed and market place
            menuSearch.setVisible(true);
            actionFilter.setVisible(false);
            setupFeedMenu();
        } else if (viewPager.getCurrentItem() == 2) { // matches
            menuSearch.setVisible(false);
            actionFilter.setVisible(true);
            setupMatchesMenu();
        } else if (viewPager.getCurrentItem() == 3) { // tournaments
            menuSearch.setVisible(false);
            actionFilter.setVisible(true);
            setupTournamentMenu();
        }

        if (action_search != null) {
            // Only the market page uses its own search icon; every other page uses the gray one.
            if (viewPager.getCurrentItem() == 1) {
                action_search.setIcon(R.drawable.market_search);
            } else {
                action_search.setIcon(R.drawable.ic_search_gray_20);
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        Logger.d("NEW INNTET MAIN " + intent.getExtras());
        // Unlike onCreate, a notification target is always started here, even one naming this
        // activity, because the pager already exists.
        if (intent.getExtras() != null) {
            Logger.d("getIntent().getExtras() " + getIntent().getExtras());
            Bundle bundle = intent.getExtras();
            String id = bundle.getString("id");
            Intent notificationIntent = null;
            if (id != null) {
                notificationIntent = AppUtils.getNotificationIntent(this, bundle.getString("type"), id, 0, true, true);
                AppUtils.markNotificationRead(this);
            }
            if (notificationIntent != null) {
                startActivity(notificationIntent);
            } else if (intent.hasExtra("position") || intent.hasExtra("extra_type")) {
                startPosition = intent.getExtras().getInt("position");
                extraType = intent.getExtras().getString("extra_type");
                int position = startPosition;
                if (position > 0) {
                    viewPager.setCurrentItem(position);
                }
                if (!AppUtils.isEmptyString(extraType)) {
                    if (extraType.equalsIgnoreCase("START_MATCH")) {
                        if (NorviRex.getInstance().isLoggedOut()) {
                            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                        } else {
                            fetchScorerTournaments();
                        }
                    } else if (extraType.equalsIgnoreCase("ADD_TOURNAMENT")) {
                        showTournamentRegistration();
                    } else if (extraType.equalsIgnoreCase("CHALLENGE_FOR_MATCH")) {
                        if (NorviRex.getInstance().isLoggedOut()) {
                            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                        } else {
                            startActivity(new Intent(this, ArrangeMatchActivityKt.class));
                            AppUtils.slideInTransition(this, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_notification:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                } else {
                    Intent intent = new Intent(this, NotificationActivity.class);
                    startActivity(intent);
                    AppUtils.fadeInTransition(this, true);
                }
                break;

            case R.id.action_search:
                // Search opens a screen matching the current page: global search with an empty
                // type on the feed, market search on the market page, and global search typed as
                // matches or tournaments on pages 2 and 3.
                if (viewPager.getCurrentItem() == 0) { // feed
                    Intent intent = new Intent(this, GlobalSearchActivity.class);
                    intent.putExtra("extra_search_type", "");
                    startActivity(intent);
                    AppUtils.fadeInTransition(this, true);
                    // Analytics calls sit in their own try blocks so a logging failure cannot stop
                    // the navigation that already happened.
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Home_Screen_Search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewPager.getCurrentItem() == 1) { // market place
                    Intent intent = new Intent(this, ActivityMarketSearchKt.class);
                    startActivity(intent);
                    AppUtils.fadeInTransition(this, true);
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Home_Screen_Market_Search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewPager.getCurrentItem() == 2) { // matches
                    Intent intent = new Intent(this, GlobalSearchActivity.class);
                    intent.putExtra("extra_search_type", getString(R.string.title_matches));
                    startActivity(intent);
                    AppUtils.fadeInTransition(this, true);
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Matches_Search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewPager.getCurrentItem() == 3) { // tournaments
                    Intent intent = new Intent(this, GlobalSearchActivity.class);
                    intent.putExtra("extra_search_type", getString(R.string.title_tournament));
                    startActivity(intent);
                    AppUtils.fadeInTransition(this, true);
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Leaving the screen drops the marketplace topic; registerMqttListener subscribes
            // again in onResume.
            NorviRex.getInstance().unsubscribeTopic("marketplace");

            // The MQTT connection is closed only when neither the floating score view service nor
            // the score notification service is running, so it stays up while either one runs.
            if (!AppUtils.isServiceRunning(this, FloatingViewService.class) && !AppUtils.isServiceRunning(this, MatchScoreNotificationService.class)) {
                NorviRex.getInstance().disconnectMqtt();
            }

            LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.e("onRestart");
        // Returning from another screen checks for new badges (signed-in users only) and restarts
        // the metadata service after 400 ms if it is not running.
        if (!NorviRex.getInstance().isLoggedOut()) {
            fetchNewlyBadges();
        }

        if (!AppUtils.isServiceRunning(this, MetaDataIntentService.class)) {
            new Handler().postDelayed(() -> startService(new Intent(NewsFeedActivity.this, MetaDataIntentService.class)), 400L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.d("onResume");
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // profileImage is null until setupNavigationMenus has run, so the image check is skipped
        // until the drawer header exists.
        if (!NorviRex.getInstance().isLoggedOut() && profileImage != null) {
            loadUserImage();
        }

        // Signed-in users lose the sign-in strip and get a rebuilt menu; guests see the strip.
        // Either way a landing event is logged, with "-1" as the guest id.
        if (!NorviRex.getInstance().isLoggedOut()) {
            lnrBtm.setVisibility(View.GONE);
            invalidateOptionsMenu();
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Users_Landed_On_Home_Screen", "item_name", NorviRex.getInstance().getCurrentUser().getName(), "item_id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            lnrBtm.setVisibility(View.VISIBLE);
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Users_Landed_On_Home_Screen", "item_name", getString(R.string.guest), "item_id", "-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pairs with onPause: connect or resubscribe to the marketplace topic and register the
        // local MQTT receiver.
        registerMqttListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Cancels by tag, so each string must match the one used in enqueue. Calls enqueued under
        // other tags, such as upload_media, get_player_progress, resend_otp and
        // get-new-feed-count, are not cancelled here.
        ApiCallManager.cancelCall("get-gamification-detail");
        ApiCallManager.cancelCall("get-tournaments-by-scorer");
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

    public void showTournamentNavEditDelayed() {
        try {
            // Switches to the tournaments page after a 500 ms delay.
            new Handler().postDelayed(() -> showTournamentTab(), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchNewFeedCount() {
        // Asks how many market feed items arrived since lastFeedTime; any positive feed_count
        // selects the market page in the bottom bar and marks its feed for one refresh.
        ApiCallManager.enqueue("get-new-feed-count",
                NorviRex.apiClient.getNewArriveMarketFeed(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), lastFeedTime),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    JSONObject data = baseResponse.getJsonRoot().optJSONObject("data");
                    if (data != null && data.optInt("feed_count") > 0) {
                        selectMarketTab(true);
                    }
                });
    }

    public final void fetchNewlyBadges() {
        // On success the new badges are marked as viewed at once; the response content is not read
        // here.
        ApiCallManager.enqueue("get_newly_badges",
                NorviRex.apiClient.getNewlyBadges(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken()),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    markBadgesViewed();
                });
    }

    public final void fetchScorerTournaments() {
        // Opens team selection once the scorer's tournaments call succeeds; the response body is
        // not read, and an error only closes the progress dialog.
        Dialog progressDialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("get-tournaments-by-scorer",
                NorviRex.apiClient.getTournamentByScorer(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken()),
                (baseResponse, isError) -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (baseResponse == null || isError) {
                        return;
                    }
                    Intent intent = new Intent(this, MyMatchTeamSelection.class);
                    intent.putExtra("MainActivity", true);
                    // isAddingTeam is read and then reset, so only the request that followed the
                    // "add your team" item opens the add form.
                    intent.putExtra("displayAddFragment", isAddingTeam);
                    isAddingTeam = false;
                    startActivity(intent);
                    AppUtils.slideInTransition(this, true);
                });
    }

    public final void fetchSideMenuData() {
        // On success the drawer menus and header are rebuilt; the response content is not read
        // here.
        ApiCallManager.enqueue("get_side_menu_data",
                NorviRex.apiClient.getSideMenuData(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), -1),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    setupNavigationMenus();
                });
    }

    public void dismissShowcase() {
        // Hides the current showcase, if any; used by every showcase's button and target listener.
        ShowcaseView showcase = showcaseBuilder;
        if (showcase != null) {
            showcase.hide();
        }
    }

    public final void registerMqttListener() {
        // Opens a new connection for the marketplace topic when none exists, else only subscribes
        // on the existing one.
        if (!NorviRex.getInstance().isMqttConnected()) {
            NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MARKETPLACE, -1, false, -1);
        } else {
            NorviRex.getInstance().subscribeTopic("marketplace");
        }

        try {
            // Local broadcasts with "intent_filter_mqtt_data" reach MqttDataReceiver, which asks
            // for the new feed count.
            LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupNavigationMenus() {
        // Runs from onCreate and again after side menu data arrives, so everything below must be
        // safe to repeat: listeners and header fields are simply set again.
        navigationMain.setNavigationItemSelectedListener(this);
        navigationSub.setNavigationItemSelectedListener(this);
        Menu menu = navigationMain.getMenu();
        // Applies the semibold font to each main item and its sub-items; the sub menu gets the
        // regular font below.
        for (int index = 0; index < menu.size(); index++) {
            MenuItem menuItem = menu.getItem(index);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    applyMainMenuFont(subMenu.getItem(j));
                }
            }
            applyMainMenuFont(menuItem);
        }

        Menu menu1 = navigationSub.getMenu();
        for (int index = 0; index < menu1.size(); index++) {
            MenuItem menuItem = menu1.getItem(index);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    applySubMenuFont(subMenu.getItem(j));
                }
            }
            applySubMenuFont(menuItem);
        }

        // Hides the items with ids navLogOut, navSetPin and navResetPin on every rebuild.
        MenuItem setPin = menu.findItem(R.id.navLogOut);
        MenuItem changePin = menu.findItem(R.id.navSetPin);
        MenuItem resetPin = menu.findItem(R.id.navResetPin);
        changePin.setVisible(false);
        resetPin.setVisible(false);
        setPin.setVisible(false);
        // The update item appears only when the launching intent says an update is available; its
        // title includes the stored new version name.
        if (getIntent().hasExtra("is_app_update_available") && getIntent().getBooleanExtra("is_app_update_available", false)) {
            menu.findItem(R.id.navUpdateApp).setVisible(true);
            menu.findItem(R.id.navUpdateApp).setTitle(getString(R.string.menu_app_update, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getString("pref_new_app_version")));
        }

        menu.findItem(R.id.navQuiz);
        menu.findItem(R.id.navPoll);
        // Invite friends is shown only for userRole 1, checked at build time, so a later role
        // change needs another rebuild.
        menu.findItem(R.id.navInviteFriends).setVisible(userRole == 1);

        // Header views are looked up again on each run, replacing the fields set by the previous
        // one.
        View headerView = navigationMain.getHeaderView(0);
        profileImage = (CircleImageView) headerView.findViewById(R.id.imgVUser);
        headerLayout = (RelativeLayout) headerView.findViewById(com.norvirex.fcl.R.id.layHeader);
        headerLayout.setOnClickListener(this);
        checkImage = (ImageView) headerView.findViewById(com.norvirex.fcl.R.id.check);
        settingsText = (TextView) headerView.findViewById(R.id.imgVSettings);
        settingsText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawableCompat(R.drawable.ic_right_arrow_white, this), null);
        progressLayout = (LinearLayout) headerView.findViewById(com.norvirex.fcl.R.id.layProgress);
        userNameText = (TextView) headerView.findViewById(R.id.tvUname);
        profileProgressBar = (ProgressBar) headerView.findViewById(com.norvirex.fcl.R.id.progressBarProfile);
        progressPercentText = (TextView) headerView.findViewById(com.norvirex.fcl.R.id.tvPercentage);
        userTypeText = (TextView) headerView.findViewById(R.id.tvUserType);
        goProLayout = (RelativeLayout) headerView.findViewById(R.id.rtlGoPro);
        TextView userPhone = (TextView) headerView.findViewById(R.id.tvUserPhone);

        User user = NorviRex.getInstance().getCurrentUser();
        // The go-pro strip opens openGoPro with process "gopro".
        goProLayout.setOnClickListener(view -> openGoPro("SIDE_MENU_GO_PRO", "gopro"));
        headerView.setOnClickListener(this);
        // Guests get a placeholder photo, a welcome text and a header that opens sign-up;
        // signed-in users get their photo, name, phone, the settings link and the progress row.
        if (NorviRex.getInstance().isLoggedOut()) {
            settingsText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            profileImage.setImageResource(R.drawable.ic_placeholder_player);
            userNameText.setText(getString(R.string.welcome_guest));
            userPhone.setText(getString(R.string.sign_in));
            headerView.setOnClickListener(view -> {
                Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
                startActivity(intent);
                finish();
                AppUtils.slideInTransition(this, true);
            });
            userTypeText.setVisibility(View.GONE);
        } else {
            settingsText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            settingsText.setOnClickListener(this);
            profileImage.setOnClickListener(this);
            AppUtils.loadImage(this, user.getProfilePhoto(), profileImage, false, false, -1, false, null, "s", "user_profile/");
            userNameText.setText(user.getName());
            userPhone.setText(user.getMobile());
            // The header's progress bar is filled by the player progress call, which sets
            // profileProgress and animates the bar.
            fetchPlayerProgress(false);

            userTypeText.setVisibility(View.VISIBLE);

            // Pro users get the green "Pro User" tag and the pro toolbar logo;
            // handleInsightsResponse applies the same rule, so both places need the same change.
            if (user.getIsPro() == 1) {
                userTypeText.setText("Pro User");
                userTypeText.setBackgroundResource(R.drawable.round_corner_green_background);
                toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
            } else {
                userTypeText.setText("Free User");
                userTypeText.setBackgroundResource(R.drawable.border_white);
                toolbar.setLogo(R.drawable.norvirex_logo);
            }
        }

        // The action views of these items are cast to ImageView and given their tag or arrow
        // images.
        ImageView shortTextView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navChTShirt));
        ImageView badgeTView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navPremium));
        ImageView aboutCHView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navAboutNorviRex));
        ImageView tournamentRegistration = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navTournamentRegistration));
        ImageView arrangeMatchView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navArrangeMatch));
        ImageView shopView = (ImageView) MenuItemCompat.getActionView(navigationSub.getMenu().findItem(R.id.navCricketShops));
        ImageView updateView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navUpdateApp));
        ImageView startMatchView = (ImageView) MenuItemCompat.getActionView(navigationMain.getMenu().findItem(R.id.navStartMatch));

        tournamentRegistration.setImageResource(R.drawable.free_tag_new);
        startMatchView.setImageResource(R.drawable.free_tag_new);
        badgeTView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        badgeTView.setImageResource(R.drawable.new_badge);
        aboutCHView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        aboutCHView.setImageResource(R.drawable.right_arrow);
        shopView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shopView.setImageResource(R.drawable.new_badge);
        updateView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        updateView.setImageResource(R.drawable.new_badge);

        View headerView1 = navigationSub.getHeaderView(0);
        titleText = (TextView) headerView1.findViewById(com.norvirex.fcl.R.id.tvTitle);
        // Tapping the sub menu header slides the sub menu back out.
        headerView1.setOnClickListener(view -> animateDrawer(false));
    }

    public final void clearSavedImagePath() {
        // Empties the stored image path before starting the picker, so until a new path is stored,
        // loadUserImage shows the server photo.
        PrefsHelper.getInstance(this, PrefKeys.PREF_MEDIA).putValue(PrefKeys.KEY_SELECTED_IMAGE_PATH, "");
        PermissionHelper.getInstance().start(this);
    }

    public final void logout() {
        // The user is read before deleteUser so its access token is still there for the sign-out
        // call.
        User u = NorviRex.getInstance().getCurrentUser();

        // Local team, user and mapping tables are cleared before the server call and regardless of
        // its result.
        NorviRex.getInstance().appManager.clearTable(TeamMasterTable.tableName);
        NorviRex.getInstance().appManager.deleteUser(NorviRex.getInstance().getCurrentUser());
        NorviRex.getInstance().appManager.clearTable(UserMasterTable.userMasterTable);
        NorviRex.getInstance().appManager.clearTable(TeamPlayerMappingTable.tableName);

        // Without a current user there is nothing to sign out on the server, so preferences are
        // cleared and sign-up opens at once; the two flags start a new task and clear the back
        // stack.
        if (u == null) {
            Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
            PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).clear();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ProgressDialog dialog = AppUtils.showProgressDialogWithMessage(this, getString(R.string.logging_out), false);
            // The server sign-out uses the user's own access token; only a successful answer
            // clears preferences and opens sign-up in a fresh task, while an error just closes the
            // progress dialog.
            ApiCallManager.enqueue("sign_out", NorviRex.apiClient.signOut(AppUtils.getDeviceUdid(this), u.getAccessToken()), (baseResponse, isError) -> {
                if (dialog != null)
                    dialog.dismiss();
                if (baseResponse == null || isError) {
                    return;
                }
                Intent intent = new Intent(this, PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean("pref_key_sign_in_with_fb", false) ? SignUpActivityNew.class : SignUpActivity.class);
                PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).clear();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            });
        }
    }

    public final void showUpdateDownloadedSnackbar() {
        // The OK button calls completeUpdate, which installs the downloaded update.
        AppUtils.showSnackbar(this, com.andrognito.flashbar.Flashbar.Gravity.BOTTOM, Long.valueOf(0L), getString(R.string.update_downloaded), "", 2, false,
                getString(R.string.btn_ok), view -> updateManager.completeUpdate(), "", null);
    }

    public final void selectMarketTab(boolean b) {
        try {
            // The flag is set before selecting the market item, so the selectTab run that the
            // selection causes sees it and refreshes the feed.
            isMarketSelected = b;
            navigation.setSelectedItemId(R.id.action_market);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTabBadge(int filterCount) {
        if (filterCountText != null) {
            // Posted to the UI thread so callers on any thread can update the badge; before the
            // menu exists filterCountText is null and the call is dropped. Example: 5 shows "5", 0
            // hides it.
            runOnUiThread(() -> {
                if (filterCount > 0) {
                    filterCountText.setText(String.valueOf(filterCount));
                    filterCountText.setVisibility(View.VISIBLE);
                } else {
                    filterCountText.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setNotificationCount(int notificationCount) {
        // The count is stored even when the bubble does not exist yet, so getNotificationCount
        // stays correct before the menu is built.
        this.notificationCount = notificationCount;

        if (notificationCountText != null) {
            runOnUiThread(() -> {
                if (notificationCount > 0) {
                    notificationCountText.setText(String.valueOf(notificationCount));
                    notificationCountText.setVisibility(View.VISIBLE);
                } else {
                    notificationCountText.setVisibility(View.GONE);
                }
            });
        }
    }

    public final void submitPin(String pin) {
        Dialog progressDialog = AppUtils.showProgressDialog(this, true);
        // Sends only the PIN; the request's other two values are null.
        SigninPinRequest request = new SigninPinRequest(null, null, pin);
        ApiCallManager.enqueue("set_pin", NorviRex.apiClient.setUserPin(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), request),
                (baseResponse, isError) -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (baseResponse == null || isError) {
                        return;
                    }
                    // On success the stored flag keeps the overlay from showing on later launches,
                    // and the screen continues with the version check as "maybe later" does.
                    PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putBoolean("pref_is_set_pin", true);
                    layPin.setVisibility(View.GONE);
                    navigation.setVisibility(View.VISIBLE);
                    checkAppVersion();
                });
    }

    public void fetchNotificationCount(boolean forAction) {
        // Needs a signed-in user for the user id, so callers check isLoggedOut first; with
        // forAction true the notification help is anchored on the bell once the count is shown.
        ApiCallManager.enqueue("get-notifications-count",
                NorviRex.apiClient.getNotificationCount(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    JSONObject data = baseResponse.getJsonRoot().optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    setNotificationCount(data.optInt("activity_notifications_count"));
                    if (forAction) {
                        showNotificationHelp(notificationMenuView);
                    }
                });
    }

    public final void fetchPlayerProgress(boolean isNotificationClick) {
        // Reads the "percentage" field into profileProgress and animates the header bar; an error
        // or missing data leaves both unchanged.
        ApiCallManager.enqueue("get_player_progress",
                NorviRex.apiClient.getPlayerProgress(AppUtils.getDeviceUdid(this), NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()),
                (baseResponse, isError) -> {
                    if (baseResponse == null || isError) {
                        return;
                    }
                    JSONObject progressData = baseResponse.getJsonRoot().optJSONObject("data");
                    if (progressData == null) {
                        return;
                    }
                    profileProgress = progressData.optInt("percentage");
                    animateProfileProgress();
                });
    }

    public final void animateDrawer(boolean isIn) {
        // The sub menu slides horizontally by the main drawer's width in 250 ms: in from that
        // offset to 0, out from 0 to that offset. Fill-after is off, so the final position comes
        // from the visibility set right after the animation starts.
        if (isIn) {
            TranslateAnimation anim = new TranslateAnimation(navigationMain.getWidth(), 0.0F, 0.0F, 0.0F);
            anim.setDuration(250L);
            anim.setFillAfter(false);
            navigationSub.startAnimation(anim);
            navigationSub.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation anim = new TranslateAnimation(0.0F, navigationMain.getWidth(), 0.0F, 0.0F);
            anim.setDuration(250L);
            anim.setFillAfter(false);
            navigationSub.startAnimation(anim);
            navigationSub.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Re-selecting the feed scrolls it to the top; re-selecting the market refreshes its feed
        // and clears the refresh flag.
        Logger.d("onTabReselected");
        TabPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment fragment = adapter.getFragment(tab.getPosition());
            if (fragment instanceof NewsFeedFragment) {
                if (feedFragment != null) {
                    feedFragment.scrollToTop();
                }
            } else if (fragment instanceof MarketPlaceFragment) {
                if (marketFragment != null) {
                    marketFragment.refreshMarketFeed();
                    selectMarketTab(false);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Logger.d("onTabUnselected");
    }

    public final void applyMainMenuFont(MenuItem item) {
        try {
            // Wraps the whole title in a semibold asset font and a 1.1x size span; a missing asset
            // or any other failure is logged and leaves the title as it was.
            SpannableString title = new SpannableString(item.getTitle());
            Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_semibold));
            title.setSpan(new CustomTypefaceSpan("", typeface), 0, title.length(), 18);
            title.setSpan(new RelativeSizeSpan(1.1F), 0, title.length(), 18);
            item.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the bottom bar, the pager, the page state and the menu in step with the selected
        // tab.
        navigation.setSelectedItemId(getTabMenuId(tab.getPosition()));
        viewPager.setCurrentItem(tab.getPosition());
        selectTab(tab.getPosition(), false);
        invalidateOptionsMenu();
    }

    /**
     * @param position selected tab index
     * @param animate  refresh the selected tab's content or not
     */
    public void selectTab(int position, boolean animate) {
        // The sign-in strip is hidden first and shown again below only for guests on the feed
        // page.
        lnrBtm.setVisibility(View.GONE);
        TabPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment fragment = adapter.getFragment(position);
            if (fragment instanceof NewsFeedFragment) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    lnrBtm.setVisibility(View.GONE);
                } else {
                    lnrBtm.setVisibility(View.VISIBLE);
                }

                // Each fragment reference is taken from the adapter the first time its page is
                // selected and kept afterwards; animate true scrolls the feed to the top.
                if (feedFragment == null) {
                    feedFragment = (NewsFeedFragment) pagerAdapter.getFragment(position);
                    if (feedFragment != null) {
                        feedFragment.isAdded();
                    }
                }
                if (feedFragment != null && animate) {
                    feedFragment.scrollToTop();
                }
            }
            if (fragment instanceof MarketPlaceFragment) {
                // Opening the market clears its bottom bar badge. Its first selection loads the
                // feed; isMarketSelected or animate ask for a refresh, and the flag is cleared
                // through selectMarketTab(false) so it triggers one refresh.
                navigation.removeBadge(R.id.action_market);
                if (marketFragment == null) {
                    marketFragment = (MarketPlaceFragment) pagerAdapter.getFragment(position);
                    if (marketFragment != null) {
                        marketFragment.loadMarketFeed();
                    }
                }
                if (marketFragment != null && isMarketSelected) {
                    marketFragment.refreshMarketFeed();
                    selectMarketTab(false);
                }
                if (marketFragment != null && animate) {
                    marketFragment.refreshMarketFeed();
                }
            }
            if (fragment instanceof MatchesFragmentHome) {
                if (matchesFragment == null) {
                    matchesFragment = (MatchesFragmentHome) pagerAdapter.getFragment(position);
                    // The matches search help is shown only on the first lookup and only if the
                    // fragment is attached; the one-second delayed selectTab in setupViewPager
                    // gives it another chance after attachment.
                    if (matchesFragment != null && matchesFragment.isAdded()) {
                        matchesFragment.showSearchHelp();
                    }
                }
                // With animate true the matches page goes back to its first sub-tab.
                if (matchesFragment != null && animate) {
                    matchesFragment.resetToFirstTab();
                }
            }
            if (fragment instanceof TournamentFragmentHome) {
                if (tournamentFragment == null) {
                    tournamentFragment = (TournamentFragmentHome) pagerAdapter.getFragment(position);
                    if (tournamentFragment != null && tournamentFragment.isAdded()) {
                        tournamentFragment.showSearchHelp();
                    }
                }
                // With animate true the tournaments page selects its "my tournaments" sub-tab.
                if (tournamentFragment != null && animate) {
                    tournamentFragment.selectMyTournamentsTab();
                }
            }
        }
    }

    public final void showSideMenuHelp(View view) {
        // Nothing is shown without an anchor view. Any press of the showcase button or its target
        // dismisses it and moves the chain on to the bottom bar help; a touch elsewhere also
        // dismisses it.
        drawerLayout.closeDrawer(8388611);
        if (view == null) {
            return;
        }
        ItemActionListener eventListener = (which, v) -> {
            dismissShowcase();
            showBottomNavHelpOnce();
        };

        if (showcaseBuilder != null) {
            showcaseBuilder.hide();
        }
        showcaseBuilder = new ShowcaseView(this, view);
        showcaseBuilder.setStyle(0).setTitle(AppUtils.getLocalizedString(this, R.string.side_menu_title))
                .setDescription(AppUtils.getLocalizedString(this, R.string.side_menu_main_help))
                .setButtonText(AppUtils.getLocalizedString(this, R.string.guide_language))
                .setClickListener(R.id.tvShowCaseLanguage, eventListener)
                .setTargetClickListener(view.getId(), eventListener).setDismissOnTouch(true).setShowOverlay(true)
                .setPadding((float) AppUtils.dpToPx(this, 4));
        showcaseBuilder.show();
    }

    public final void showResetPinDialog(String phone, String code) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_confirm_contact);

        TextView txtPhone = (TextView) dialog.findViewById(R.id.txt_phone);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_mesg);
        // Shows country code then number, e.g. code "+1" and phone "5550100" give "+1 5550100".
        txtPhone.setText(String.format("%s %s", code, phone));
        txtMsg.setText(getString(R.string.rest_pin_confirm_msg));
        TextView btnEdit = (TextView) dialog.findViewById(R.id.dialog_txt_edit);
        btnEdit.setText(getString(R.string.btn_cancel));
        btnEdit.setOnClickListener(v -> dialog.dismiss());
        TextView btnYes = (TextView) dialog.findViewById(R.id.dialog_txt_yes);
        btnYes.setText(getString(R.string.btn_send_code));
        // Confirming closes the dialog and asks the server to send a code to that number through
        // resendOtp.
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            resendOtp(phone, code);
        });

        dialog.show();
    }

    public final void applySubMenuFont(MenuItem item) {
        try {
            // Same as applyMainMenuFont with the regular asset font and no size change.
            SpannableString title = new SpannableString(item.getTitle());
            Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            title.setSpan(new CustomTypefaceSpan("", typeface), 0, title.length(), 18);
            item.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotificationHelp(View view) {
        if (view == null) {
            return;
        }

        // Touching outside does not dismiss this showcase; only its button or its target does, and
        // this is the chain's last step.
        drawerLayout.closeDrawer(8388611);

        ItemActionListener eventListener = (which, v) -> dismissShowcase();

        if (showcaseBuilder != null) {
            showcaseBuilder.hide();
        }
        showcaseBuilder = new ShowcaseView(this, view);
        showcaseBuilder.setStyle(0).setTitle(AppUtils.getLocalizedString(this, R.string.notification_help_title))
                .setDescription(AppUtils.getLocalizedString(this, R.string.notification_help))
                .setButtonText(AppUtils.getLocalizedString(this, R.string.guide_language))
                .setClickListener(R.id.tvShowCaseLanguage, eventListener)
                .setTargetClickListener(view.getId(), eventListener).setShowOverlay(true)
                .setDismissOnTouch(false)
                .setPadding((float) AppUtils.dpToPx(this, 4));
        showcaseBuilder.show();
    }

    public final void openMatchDetail(NewsFeed.Match match) {
        // Abandoned or walkover results are checked first, comparing against the localised string
        // resources. With no innings on either side such a match opens the upcoming-match info
        // screen; with innings it opens the scoreboard.
        if (match.getMatchResult().equalsIgnoreCase(getString(R.string.abandoned)) || match.getWinby().equalsIgnoreCase(getString(R.string.walkover))) {
            boolean isInning = false;
            if (match.getTeamAInnings() != null && match.getTeamAInnings().size() > 0)
                isInning = true;
            else if (match.getTeamBInnings() != null && match.getTeamBInnings().size() > 0)
                isInning = true;

            if (!isInning) {
                Intent intent = new Intent(this, UpcomingMatchInfoActivityKt.class);
                intent.putExtra("matchId", match.getMatchId());
                intent.putExtra("team1", match.getTeamA());
                intent.putExtra("team2", match.getTeamB());
                intent.putExtra("team_A", match.getTeamAId());
                intent.putExtra("team_B", match.getTeamBId());
                intent.putExtra("tournament_id", match.getTournamentId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ScoreBoardActivity.class);
                intent.putExtra("isLiveMatch", false);
                intent.putExtra("showHeroes", true);
                intent.putExtra("fromMatch", true);
                // The batting-first team is always sent as team1 and teamId_A. Example: team A id
                // 10, team B id 20, batting first 20: team1 is B and teamId_A is 20.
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
        } else {
            Intent intent = new Intent(this, ScoreBoardActivity.class);
            // Type 1 opens the scoreboard as live without heroes; any other type opens it as
            // finished with heroes.
            if (match.getType() == 1) {
                intent.putExtra("isLiveMatch", true);
                intent.putExtra("showHeroes", false);
            } else {
                intent.putExtra("isLiveMatch", false);
                intent.putExtra("showHeroes", true);
            }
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
        }

        AppUtils.slideInTransition(this, true);
    }

    public final void resendOtp(String mobile, String countryCode) {
        ResendOtpRequest resendOtpRequest = new ResendOtpRequest(mobile, countryCode);
        // Sent without an auth token; on success the server's message is shown as a toast.
        ApiCallManager.enqueue("resend_otp", NorviRex.apiClient.resendOtp(AppUtils.getDeviceUdid(this), resendOtpRequest), (baseResponse, isError) -> {
            if (baseResponse == null || isError) {
                return;
            }
            AppUtils.showToast(this, baseResponse.getJsonRoot().optString("message"), 3, false);
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every branch closes the drawer afterwards unless it sets this to false, which only the
        // About item does so its sub menu stays in view.
        boolean shouldCloseDrawer = true;
        if (menuItem.getItemId() == R.id.navHome) {
            shouldCloseDrawer = true;
        } else if (menuItem.getItemId() == R.id.navInviteFriends) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, InviteFriendsActivity.class);
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.navStartMatch) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                fetchScorerTournaments();
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_start_match");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (menuItem.getItemId() == R.id.navArrangeMatch) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, ArrangeMatchActivityKt.class);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);

                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_challenge_for_a_match");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (menuItem.getItemId() == R.id.navAddYourTeam) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                // Marks the next scorer-tournaments response to open the team add form.
                isAddingTeam = true;
                fetchScorerTournaments();
            }
        } else if (menuItem.getItemId() == R.id.navBadges) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, BadgesActivity.class);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_badges");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navTournament) {
            shouldCloseDrawer = true;
            showTournamentTab();
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_tournaments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navMatches) {
            shouldCloseDrawer = true;
            showMatchesTab();
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_matches");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navTeams) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, TeamsActivityKt.class);
                intent.putExtra("MainActivity", true);
                intent.putExtra("displayAddFragment", false);
                intent.putExtra("activity_title", getString(R.string.title_teams));
                // Teams opens with request code 1001.
                startActivityForResult(intent, 1001);
                AppUtils.slideInTransition(this, true);

                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_teams");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (menuItem.getItemId() == R.id.navAssociation) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, AssociationActivity.class);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_associations");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navClubs) {
            shouldCloseDrawer = true;

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_clubs");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ClubsActivityKt.class);
            intent.putExtra("position", 2);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navResumeScoring) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, ResumeScoringActivity.class);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            }
        } else if (menuItem.getItemId() == R.id.navLawsOfCricket) {
            shouldCloseDrawer = true;
            openInBrowser(getString(R.string.laws_of_cricket));
        } else if (menuItem.getItemId() == R.id.navHelpFaqs) {
            shouldCloseDrawer = true;
            openWebPage("https://sports.example/faq-mobile", R.string.title_help_faqs);
        } else if (menuItem.getItemId() == R.id.navQuiz) {
            shouldCloseDrawer = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_quiz");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, AllLanvoDexActivityKt.class);
                intent.putExtra("extra_is_quiz", true);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            }
        } else if (menuItem.getItemId() == R.id.navPoll) {
            shouldCloseDrawer = true;

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_polls");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, AllLanvoDexActivityKt.class);
                intent.putExtra("extra_is_quiz", false);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            }
        } else if (menuItem.getItemId() == R.id.navCricketTips) {
            shouldCloseDrawer = true;
            openWebPage("https://sports.example/cricket-tips?type=m", R.string.cricket_tips);
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_cricket_tips");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navCricketShops) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            // The booking items share one pattern: a stored eco-system city id of 0 means no city
            // chosen yet, so the location screen opens first; any other value opens
            // BookingActivity directly. "pos" picks the section (coaching 0, shops 1, ground 2,
            // umpire 3, scorer 4, commentator 5).
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 1);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    // The inner try guards the user-based event; the outer one also covers the
                    // guest event.
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_shops", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_shops", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.navContact) {
            shouldCloseDrawer = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_contact_us");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "HOME");
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navPremium) {
            shouldCloseDrawer = true;

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_premium_features");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, PremiumFeatureLandingActivity.class));
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navAboutNorviRex) {
            // Shows only the about, help, tribute and privacy groups of the sub menu, then slides
            // it in over the main drawer with the matching title.
            navigationSub.getMenu().setGroupVisible(R.id.grp1, false);
            navigationSub.getMenu().setGroupVisible(R.id.grpPlayer, false);
            navigationSub.getMenu().setGroupVisible(R.id.grpTournament, false);
            navigationSub.getMenu().setGroupVisible(R.id.grp3, true);
            navigationSub.getMenu().setGroupVisible(R.id.grpHelp, true);
            navigationSub.getMenu().setGroupVisible(R.id.grpTribute, true);
            navigationSub.getMenu().setGroupVisible(R.id.grpPrivacy, true);

            animateDrawer(true);

            titleText.setText(getString(R.string.menu_about_norvirex));
            // the sub menu slides in, so the drawer stays open
            shouldCloseDrawer = false;

        } else if (menuItem.getItemId() == R.id.navBooking_ground) {
            Logger.e("navBooking", "navBooking");
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 2);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);

            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_ground", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_ground", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (menuItem.getItemId() == R.id.navBooking_umpire) {
            Logger.e("navBooking", "navBooking");
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 3);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);

            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_umpire", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_umpire", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (menuItem.getItemId() == R.id.navBooking_scorer) {
            Logger.e("navBooking", "navBooking");
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 4);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);

            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_scorer", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_scorer", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (menuItem.getItemId() == R.id.navBooking_commentator) {
            Logger.e("navBooking", "navBooking");
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 5);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_commentator", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_commentator", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (menuItem.getItemId() == R.id.navBooking_coaching) {
            Logger.e("coaching", "coaching");
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, EcoSystemLocationActivityKt.class);
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("key_eco_system_city_id") != 0) {
                intent = new Intent(this, BookingActivity.class);
            }
            intent.putExtra("pos", 0);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
            try {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    try {
                        AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_academy", "Content Type", NorviRex.getInstance().getCurrentUser().getName(), "Conntent Id", "" + NorviRex.getInstance().getCurrentUser().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_academy", "Content Type", getString(R.string.guest), "Conntent Id", "-1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (menuItem.getItemId() == R.id.navShareApp) {
            shouldCloseDrawer = true;
            ShareBottomSheetFragment dialog = ShareBottomSheetFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "text/plain");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", getString(R.string.share_app_text));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "App share");
            bundle.putString("extra_share_content_name", getString(R.string.app_name));
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } else if (menuItem.getItemId() == R.id.navAppIntro) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, IntroActivity.class);
            intent.putExtra("tag", true);
            startActivity(intent);
            AppUtils.fadeInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navWhatsNew) {
            startActivity(new Intent(this, WhatsNewActivity.class));
            shouldCloseDrawer = true;
        } else if (menuItem.getItemId() == R.id.navSetPin) {
            showSetPinLayout();
            shouldCloseDrawer = true;
        } else if (menuItem.getItemId() == R.id.navResetPin) {
            shouldCloseDrawer = true;
            showResetPinDialog(NorviRex.getInstance().getCurrentUser().getMobile(), NorviRex.getInstance().getCurrentUser().getCountryCode());
        } else if (menuItem.getItemId() == R.id.navRateTheApp) {
            shouldCloseDrawer = true;
            FragmentManager fm = getSupportFragmentManager();
            RateNorvirexFragment dialogFragment = RateNorvirexFragment.newInstance("");
            Bundle bundle = new Bundle();
            bundle.putInt("match", ratingMatchId);
            dialogFragment.setArguments(bundle);
            dialogFragment.setCancelable(false);
            dialogFragment.show(fm, "fragment_alert");
        } else if (menuItem.getItemId() == R.id.navLogOut) {
            shouldCloseDrawer = true;

            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                // Logout runs only after the confirm dialog's positive button.
                if (which == DialogInterface.BUTTON_POSITIVE) logout();
            };
            AppUtils.showConfirmDialog(this, getString(R.string.logout_title), getString(R.string.logout_msg), getString(R.string.yes), getString(R.string.no), onClickListener, true);

        } else if (menuItem.getItemId() == R.id.navNewsFeed) {
            shouldCloseDrawer = true;
            // Starts a new instance of this same activity.
            Intent intent = new Intent(this, NewsFeedActivity.class);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navUpdateApp) {
            shouldCloseDrawer = true;
            // Opens the app's store listing with a plain view intent.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.norvirex.norvirex.alpha")));
        } else if (menuItem.getItemId() == R.id.navNotificationPref) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                Intent intent = new Intent(this, NotificationCategoriesActivityKt.class);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            }
        } else if (menuItem.getItemId() == R.id.navNews) {
            shouldCloseDrawer = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_news");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, NewsListingActivity.class);
            intent.putExtra("cityId", cityId);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navTribute) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, VideoYouTubePlayerActivity.class);
            intent.putExtra("extra_video_id", "imw4MyTvIEU");
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navMatchMoments) {
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_moments");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, MomentsActivity.class));
            shouldCloseDrawer = true;
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navSuperSponsor) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navPro) {
            shouldCloseDrawer = true;
            openGoPro("SIDE_MENU_GO_PRO", "player");
        } else if (menuItem.getItemId() == R.id.navMatchInsights) {
            shouldCloseDrawer = true;
            openGoPro("SIDE_MENU_GO_PRO", "match");
        } else if (menuItem.getItemId() == R.id.navPowerPromote) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navWhiteLabel) {
            shouldCloseDrawer = true;
            Intent intent = new Intent(this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else if (menuItem.getItemId() == R.id.navAbout) {
            openInBrowser(getString(R.string.about_us_link, "https://sports.example"));
        } else if (menuItem.getItemId() == R.id.navChTShirt) {
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_CH_tshirts");
            } catch (Exception e) {
                e.printStackTrace();
            }
            openInBrowser(getString(R.string.ch_t_shirt_link));
        } else if (menuItem.getItemId() == R.id.navTournamentRegistration) {
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Side_menu_add_tournaments");
            } catch (Exception e) {
                e.printStackTrace();
            }
            shouldCloseDrawer = true;
            showTournamentRegistration();
        } else if (menuItem.getItemId() == R.id.navprivacy) {
            shouldCloseDrawer = true;
            openInBrowser("https://sports.example" + getString(R.string.privacy_policy_url));
        } else if (menuItem.getItemId() == R.id.navTerm) {
            shouldCloseDrawer = true;
            openInBrowser("https://sports.example" + getString(R.string.term_of_service_url));
        } else if (menuItem.getItemId() == R.id.navPaidTerm) {
            shouldCloseDrawer = true;
            openInBrowser("https://sports.example" + getString(R.string.paid_service_team_url));
        } else if (menuItem.getItemId() == R.id.navFindFriend) {
            shouldCloseDrawer = true;
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            } else {
                startActivity(new Intent(this, ConnectionsActivityKt.class));
                overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
            }
        }

        if (shouldCloseDrawer)
            drawerLayout.closeDrawer(8388611);
        return true;
    }

    public final void openInBrowser(String url) {
        AppUtils.openUrl(this, url);
    }

    /**
     * Shows the page inside the app; the screen's title comes from the page.
     */
    public final void openWebPage(String url, int titleRes) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        startActivity(intent);
        AppUtils.slideInTransition(this, true);
    }

    public void openGoPro(String from, String process) {
        // The pro intro flag defaults to true, so users who are not pro see the intro screen until
        // that flag is stored as false.
        boolean isProShow = PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getBoolean(PrefKeys.KEY_SHOW_PRO_INTRO, true);
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
        } else if (NorviRex.getInstance().getCurrentUser().getIsPro() == 1) {
            if (PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).getInteger("pref_is_trial_pro") == 1) {
                Intent intent = new Intent(this, GoProActivityKt.class);
                intent.putExtra("insights_promo_code", promoCode);
                intent.putExtra("pro_from_tag", from);
                intent.putExtra("isCallFrom", process);
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            } else {
                Intent intent = new Intent(this, UserProfileActivityKt.class);
                intent.putExtra("pro_from_tag", "pro_from_tag");
                intent.putExtra("myProfile", true);
                intent.putExtra("edit", true);
                intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(intent);
                AppUtils.slideInTransition(this, true);
            }
        } else if (!isProShow) {
            Intent intent = new Intent(this, GoProActivityKt.class);
            intent.putExtra("insights_promo_code", promoCode);
            intent.putExtra("pro_from_tag", from);
            intent.putExtra("isCallFrom", process);
            startActivity(intent);
            AppUtils.slideInTransition(this, true);
        } else {
            Intent intent = new Intent(this, InsightsIntroActivity.class);
            intent.putExtra("insights_promo_code", promoCode);
            intent.putExtra("pro_from_tag", from);
            intent.putExtra("isCallFrom", process);
            startActivity(intent);
        }
        // The drawer is closed in every case, including the guest toast.
        drawerLayout.closeDrawer(8388611);
    }

    public final void showBottomNavHelp(View view) {
        drawerLayout.closeDrawer(8388611);
        // The flag is stored before the anchor check, so this help is never tried again even when
        // no anchor view was found.
        PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putBoolean("pref_bottom_nav_help", true);
        if (view == null) {
            return;
        }
        // Dismissing the bottom bar help moves the chain on to the notification help.
        ItemActionListener eventListener = (which, v) -> {
            dismissShowcase();
            showNotificationHelpOnce();
        };

        if (showcaseBuilder != null) {
            showcaseBuilder.hide();
        }
        showcaseBuilder = new ShowcaseView(this, view);
        // Uses style 1 and a negative 4 dp padding, unlike the other two showcases.
        showcaseBuilder.setStyle(1).setTitle(AppUtils.getLocalizedString(this, R.string.bottom_nav))
                .setDescription(AppUtils.getLocalizedString(this, R.string.bottom_help))
                .setButtonText(AppUtils.getLocalizedString(this, R.string.guide_language))
                .setClickListener(R.id.tvShowCaseLanguage, eventListener)
                .setTargetClickListener(view.getId(), eventListener)
                .setPadding((float) AppUtils.dpToPx(this, -4));
        showcaseBuilder.show();
    }

    @Override
    public void onMatchItemSelected(int position, NewsFeed.Match match, MultipleMatchItem multipleMatchItem) {
        // Match items from the pages open the same detail routing as openMatchDetail.
        openMatchDetail(match);
    }

    public final void handleInsightsResponse(JSONObject data) {
        // The caller has already checked that "insights" exists; guests stop here before anything
        // is stored.
        JSONObject insights = data.optJSONObject("insights");

        if (NorviRex.getInstance().isLoggedOut()) {
            return;
        }

        // The trial flags are stored for openGoPro; a missing field is stored as 0.
        PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("pref_is_trial_pro", Integer.valueOf(data.optInt("is_trial_pro")));
        PrefsHelper.getInstance(this, PrefKeys.PREF_DEFAULT).putValue("pref_is_trial_check", Integer.valueOf(data.optInt("is_trial_check")));

        // Gson parses the insights object into Devices, the user's pro and device flags are
        // updated and persisted through saveCurrentUser, and the header tag and toolbar logo
        // follow the new pro value.
        devices = new Gson().fromJson(insights.toString(), Devices.class);
        User user = NorviRex.getInstance().getCurrentUser();
        user.setIsPro(data.optInt("is_pro"));
        user.setIsValidDevice(data.optInt("is_valid_device"));
        NorviRex.getInstance().saveCurrentUser(user.toJson());
        userTypeText.setVisibility(View.VISIBLE);

        if (user.getIsPro() == 1) {
            userTypeText.setText("Pro User");
            userTypeText.setBackgroundResource(R.drawable.round_corner_green_background);
            toolbar.setLogo(R.drawable.norvirex_pro_modal_logo);
        } else {
            userTypeText.setText("Free User");
            userTypeText.setBackgroundResource(R.drawable.border_white);
            toolbar.setLogo(R.drawable.norvirex_logo);
        }

        // pro user on a device that is not registered: list the registered devices
        if (user.getIsPro() == 1 && user.getIsValidDevice() == 0 && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            DeviceListDialogFragment dialogFragment = DeviceListDialogFragment.Companion.newInstance();
            dialogFragment.setStyle(1, 0);
            Bundle bundle = new Bundle();
            bundle.putString("dialog_title", devices.getTitle());
            bundle.putParcelableArrayList("devicesList", (ArrayList) devices.getDevices());
            dialogFragment.setArguments(bundle);
            dialogFragment.setCancelable(true);
            dialogFragment.show(fm, "fragment_alert");
        }
    }

    public final int getTabMenuId(int position) {
        // Inverse of the bottom bar mapping in setupViewPager; an index outside 0 to 3 falls back
        // to the feed item.
        switch (position) {
            case 0:
                return R.id.action_feed;

            case 1:
                return R.id.action_market;

            case 2:
                return R.id.action_matches;

            case 3:
                return R.id.action_tournament;

            default:
                return R.id.action_feed;
        }
    }

    private class MqttDataReceiver extends BroadcastReceiver {
        public MqttDataReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("extra_topic");
            intent.getStringExtra("extra_mqtt_msg");
            fetchNewFeedCount();
        }
    }

    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refreshes the notification count every time the notification broadcast is sent
            if (!NorviRex.getInstance().isLoggedOut()) {
                Logger.d("ON NOTI RECEIVE");
                fetchNotificationCount(false);
            }
        }
    }

    /**
     * Shows the notification help a moment after the unread count arrived.
     */
    public void showTutorialDelayed() {
        new Handler().postDelayed(new NotificationHelpRunnable(this), 500L);
    }

    // The forms in which this screen's callbacks and listeners call it.

    public static void animateDrawer(NewsFeedActivity a, boolean isIn) { a.animateDrawer(isIn); }
    /**
     * Static forms of instance methods and fields: each just forwards to, reads or writes the
     * given activity with no UI refresh of its own.
     */
    public static void checkAppVersion(NewsFeedActivity a) { a.checkAppVersion(); }
    public static void enqueueAppVersionCheck(NewsFeedActivity a) { a.enqueueAppVersionCheck(); }
    public static void fetchPlayerProgress(NewsFeedActivity a, boolean isNotificationClick) { a.fetchPlayerProgress(isNotificationClick); }
    public static void fetchSideMenuData(NewsFeedActivity a) { a.fetchSideMenuData(); }
    public static void handleInsightsResponse(NewsFeedActivity a, JSONObject data) { a.handleInsightsResponse(data); }
    public static void logout(NewsFeedActivity a) { a.logout(); }
    public static void markBadgesViewed(NewsFeedActivity a) { a.markBadgesViewed(); }
    public static void resendOtp(NewsFeedActivity a, String mobile, String countryCode) { a.resendOtp(mobile, countryCode); }
    public static void selectMarketTab(NewsFeedActivity a, boolean b) { a.selectMarketTab(b); }
    public static void setupNavigationMenus(NewsFeedActivity a) { a.setupNavigationMenus(); }
    public static void setupSubscriptions(NewsFeedActivity a) { a.setupSubscriptions(); }
    public static void showBottomNavHelp(NewsFeedActivity a, View view) { a.showBottomNavHelp(view); }
    public static void showNotificationHelp(NewsFeedActivity a, View view) { a.showNotificationHelp(view); }
    public static void showRateDialog(NewsFeedActivity a) { a.showRateDialog(); }
    public static void showSideMenuHelp(NewsFeedActivity a, View view) { a.showSideMenuHelp(view); }
    public static void showUpdateDownloadedSnackbar(NewsFeedActivity a) { a.showUpdateDownloadedSnackbar(); }
    /**
     * Forwards to animateProfileProgress, so the header bar animates from its current value to
     * profileProgress.
     */
    public static void updateProfileProgress(NewsFeedActivity a) { a.animateProfileProgress(); }
    public static int getBadgeCount(NewsFeedActivity a) { return a.badgeCount; }
    public static void setBadgeCount(NewsFeedActivity a, int v) { a.badgeCount = v; }
    public static int getNotificationCount(NewsFeedActivity a) { return a.notificationCount; }
    /**
     * Returns null until setupNavigationMenus has built the drawer header.
     */
    public static LinearLayout getProgressLayout(NewsFeedActivity a) { return a.progressLayout; }
    public static TextView getProgressPercentText(NewsFeedActivity a) { return a.progressPercentText; }
    public static int getUserRole(NewsFeedActivity a) { return a.userRole; }
    /**
     * Changing the role here does not touch the menu; the invite item updates only on the next
     * setupNavigationMenus.
     */
    public static void setUserRole(NewsFeedActivity a, int v) { a.userRole = v; }
    public static TextView getUserTypeText(NewsFeedActivity a) { return a.userTypeText; }
    public static boolean hasNewVersion(NewsFeedActivity a) { return a.hasNewVersion; }
    public static void setHasNewVersion(NewsFeedActivity a, boolean v) { a.hasNewVersion = v; }
    public static void setDrawerOpening(NewsFeedActivity a, boolean v) { a.isDrawerOpening = v; }
    public static void setPendingTitle(NewsFeedActivity a, String v) { a.pendingTitle = v; }
    public static void setPendingType(NewsFeedActivity a, String v) { a.pendingType = v; }
    public static void setSavedPosition(NewsFeedActivity a, int v) { a.savedPosition = v; }
    public static void setSavedTab(NewsFeedActivity a, int v) { a.savedTab = v; }
    public static void setTabSwitching(NewsFeedActivity a, boolean v) { a.isTabSwitching = v; }
}
