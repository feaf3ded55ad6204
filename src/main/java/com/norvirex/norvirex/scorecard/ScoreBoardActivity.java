/*
 * Drives the match scoreboard screen: a pager of eight tab fragments under a toolbar whose menu
 * actions follow flags set by server callbacks and fragments through the public setters. Match
 * JSON reaches the activity through onSubmit, which rebuilds the shared innings list and passes
 * innings cards to the scorecard fragment and innings data to the commentary fragment. Live
 * updates arrive as local broadcasts, handled by the inner receiver only while the screen is
 * resumed. Sponsor banners rotate on a Handler, and the ids of shown and clicked sponsors are
 * collected and reported before the screen closes.
 */
package com.norvirex.norvirex.scorecard;

import com.norvirex.norvirex.api.ServiceGenerator;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.GifView;
import com.norvirex.android.view.TextView;
import app.ui.handlers.AnalyticsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesActivity;
import app.ui.handlers.MediaSelectionListener;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.SplashActivity;
import app.ui.handlers.SubmitCallback;
import app.tournament.ui.TabPagerAdapter;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.NorviRexS3Client;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.model.CommentaryModel;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.PlayerStatsData;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import app.cricket.main.RefreshScoreBoard;
import app.streaming.StreamingServiceCallback;
import base.shared.service.streaming.StreamingServiceIntents;
import app.streaming.StreamingServiceState;
import base.shared.service.streaming.VideoServiceIntents;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nl.dionsegijn.konfetti.KonfettiView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.scorecard.listeners.BannerAnimationListener;
import app.scorecard.listeners.BonusPointCallback;
import app.scorecard.listeners.ChatHideRunnable;
import app.scorecard.listeners.CloneMatchClickListener;
import app.scorecard.listeners.ConfettiHideRunnable;
import app.scorecard.listeners.ConfettiStartRunnable;
import app.scorecard.listeners.DeleteMatchCallback;
import app.scorecard.listeners.MatchInfoFragment;
import app.scorecard.listeners.MatchReportReasonsCallback;
import app.scorecard.listeners.MatchSettingsCallback;
import app.scorecard.listeners.MediaUploader;
import app.scorecard.listeners.PlayerStatsDialog;
import app.scorecard.listeners.ScoreBoardCallback;
import app.scorecard.listeners.ScoreBoardCloseListener;
import app.scorecard.listeners.ScoreBoardConfirmListener;
import app.scorecard.listeners.ScoreBoardDialogClickListener;
import app.scorecard.listeners.ScoreBoardDismissListener;
import app.scorecard.listeners.ScoreBoardOkListener;
import app.scorecard.listeners.ScoreBoardSettingsRunnable;
import app.scorecard.listeners.ScoreBoardShareRunnable;
import app.scorecard.listeners.ScoreBoardShowCaseListener;
import app.scorecard.listeners.ScoreBoardStoragePermissionListener;
import app.scorecard.listeners.ScoringServiceConnection;
import app.scorecard.listeners.ShowCaseClickListener;
import app.scorecard.listeners.SignedUrlCallback;
import app.scorecard.listeners.ScoreBoardSponsorClickListener;
import app.scorecard.listeners.SponsorRotator;
import app.scorecard.listeners.SponsorsCallback;
import app.scorecard.listeners.SponsorImpressionCallback;
import app.scorecard.listeners.ScoreBoardTournamentSponsorsCallback;
import app.scorecard.listeners.BannerFadeListener;
import app.scorecard.listeners.StreamingServiceConnection;
import app.scorecard.listeners.TeamPointsCallback;
import app.scorecard.listeners.TourShowcaseListener;

/**
 * Acts as tab listener for lazy loading of each fragment, as SubmitCallback receiving match JSON,
 * as the media listener for the last tab, and as RefreshScoreBoard, whose showOfflineScoreCard
 * flips the screen orientation.
 */
public class ScoreBoardActivity extends AppCompatActivity
        implements TabLayout.OnTabSelectedListener, SubmitCallback, MediaSelectionListener, RefreshScoreBoard {

    @BindView(R.id.tabLayoutScoreBoard)
    public TabLayout tabLayoutScoreCard;
    @BindView(R.id.pagerTeam)
    public ViewPager viewPager;
    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.chatCircle)
    public CircleImageView chatCircle;
    @BindView(R.id.txtCount)
    public TextView txtCount;
    @BindView(R.id.layChat)
    public RelativeLayout layChat;
    @BindView(R.id.gifImageView)
    public GifView gifImageView;
    @BindView(com.norvirex.fcl.R.id.ivBannerView)
    public ImageView ivBannerView;
    @BindView(com.norvirex.fcl.R.id.layBanner)
    public FrameLayout layBanner;
    @BindView(R.id.layAnimation)
    public FrameLayout layAnimation;
    @BindView(R.id.animateImageView)
    public ImageView animateImageView;
    @BindView(com.norvirex.fcl.R.id.viewKonfetti)
    public KonfettiView viewKonfetti;
    @BindView(R.id.bannerPager)
    public ViewPager bannerViewPager;
    /**
     * Player cards for the player-change dialog, filled from a live update by showNextPlayers;
     * null means that role is not part of the update.
     */
    public PlayerStatsData outBatsmanStats;
    public PlayerStatsData nextBatsmanStats;
    public PlayerStatsData nextBowlerStats;
    /**
     * Overwritten by every call to the overridden setTitle, so it holds the last title shown;
     * getTitleOrTeams falls back to the team names while it is empty.
     */
    public String matchTitle = "";
    public String groundName = "";
    public boolean isLive;
    /**
     * Zero when the launching intent carries no match_id; it also forms the live topic prefixes
     * the receiver matches, such as scorecard-42 for match 42.
     */
    public int matchId;
    public int teamIdA;
    public int teamIdB;
    /**
     * The match_inning value of the match JSON; onSubmit builds two scorecard slots when it is 1
     * and up to four for any other value.
     */
    public int matchInning;
    public int groundId;
    public boolean fromMatch;
    /**
     * True only on the first three tabs, as set by updateTabVisibility; together with isLive it
     * decides whether the refresh action is shown.
     */
    public boolean refreshEnabled = true;
    public boolean cameraEnabled = false;
    public String teamAName = "TeamA";
    public String teamBName = "TeamB";
    public String teamASummary;
    public String teamBSummary;
    public String cityName;
    /**
     * Grows on tab selection only until the tab-help flag is stored; when the screen is left with
     * a count above 3 the flag is written and counting stops on later visits.
     */
    public int tabClickCount;
    public int tournamentRoundId = 0;
    public boolean tournamentLoaded = false;
    /**
     * Minus one means no tournament; the menu, sponsor and delete code treat only values above
     * zero as a tournament.
     */
    public int tournamentId = -1;
    public int matchCategoryId;
    /**
     * Minus one means the intent had no position extra; any other value makes onSubmit jump to the
     * Heroes tab instead of the requested tab index.
     */
    public int initialPosition = -1;
    public boolean officialEnabled = false;
    public boolean pinScoreEnabled = false;
    public boolean isInningActive = false;
    public boolean hasInningBalls = false;
    public boolean editScorecardEnabled = false;
    public boolean chatEnabled = false;
    public boolean notificationShown = false;
    public boolean deleteMatchDb = false;
    /**
     * Ball count passed to setInningState; hasInningBalls mirrors whether it is above zero.
     */
    public int pendingBallCount = 0;
    public String matchResult = "";
    public String matchNotes = "";
    /**
     * Unread chat messages counted from live chat topics; reset to zero when the chat screen
     * returns with request code 2.
     */
    public int chatCount = 0;
    public boolean fromScoring;
    /**
     * Set when the chat button is hidden, including when a sponsor banner takes its place; the
     * chat menu action is offered only while this and chatEnabled are both true.
     */
    public boolean chatHidden;
    /**
     * Fragment references stay null until their tab is first selected; onTabSelected loads a tab
     * only while its reference is null, so clearing one makes the next selection load that tab
     * again.
     */
    public CommentaryFragment commentaryFragment;
    public MediaFragment mediaFragment;
    public HeroesFragment heroesFragment;
    /**
     * Team A's innings followed by team B's, cleared and refilled in place by each onSubmit with
     * parsed innings.
     */
    public ArrayList<MatchInning> matchInnings = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public int currentInning;
    /**
     * Created by showSponsorBanner and runs the banner rotator; onDestroy removes its pending
     * callbacks.
     */
    public Handler bannerHandler;

    /**
     * Set when a tournament id above zero arrives and cleared when no usable sponsor remains;
     * while set, the banner rather than the chat button fills the bottom area on the first four
     * tabs.
     */
    public boolean bannerEnabled = false;
    public boolean isPremiumAd;
    /**
     * Sets keep each sponsor id once however often it is shown or clicked; a non-empty set makes
     * back and home send the impression report instead of closing.
     */
    public HashSet<Integer> adSponsorIds = new HashSet<>();
    public HashSet<Integer> clickedSponsorIds = new HashSet<>();
    /**
     * Index into sponsorList of the banner on screen; saved per tournament in onDestroy and
     * restored for premium ads by loadSponsorList.
     */
    public int bannerIndex = 0;
    public ArrayList<SponsorModel> sponsorList = new ArrayList<>();
    public int cityId;
    public String shareText = "";
    public MediaUploader shareHelper;
    public View chatHelpView;
    public View shareHelpView;
    /**
     * Built by uploadSyncFailure; uploadSyncZip uses it and so must only run after that call.
     */
    public NorviRexS3Client syncClient;
    public MqttReceiver mqttReceiver;
    public boolean fromNews;
    public boolean sponsorsLoaded;
    public boolean sponsorsPending = false;
    public boolean bannerPaused = false;
    public boolean bannerAnimating = false;
    public String adUnitId;
    public String nativeAdUnitId;
    public StreamingServiceCallback streamingService;
    public StreamingServiceState scoringService;

    public ScoreBoardActivity() {
        // The rotator is created here because its field has no initializer and the banner handler
        // posts it as soon as more than one sponsor is loaded.
        bannerRotator = new SponsorRotator(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below: views are bound before any of them is touched, intent flags are
        // read before readIntentExtras uses them, and the adapter exists before the pager
        // listeners are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fromNews = getIntent().getBooleanExtra("news", false);
        fromMatch = getIntent().getBooleanExtra("fromMatch", false);
        fromScoring = getIntent().getBooleanExtra("extra_from_scoring", false);
        // Stores whether the screen was opened from scoring, so the stored flag tracks the latest
        // launch.
        PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SCORING_MODE, fromScoring);

        matchId = getIntent().getIntExtra("match_id", 0);
        if (getIntent().hasExtra("position")) {
            // Any position extra, even 0, leaves the -1 marker and later opens the Heroes tab.
            initialPosition = getIntent().getIntExtra("position", 0);
        }
        readIntentExtras();
        mqttReceiver = new MqttReceiver();
        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are built before the pager listeners so the selection callbacks always find an
        // adapter.
        setupTabs(true);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);
        tabLayoutScoreCard.setupWithViewPager(viewPager);
        // The summary tab, index 1 in the order setupTabs adds pages, is shown first.
        viewPager.setCurrentItem(1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The flag is set only when the extra is present and true.
        if (getIntent().hasExtra("extra_delete_match_db") && getIntent().getBooleanExtra("extra_delete_match_db", false)) {
            deleteMatchDb = true;
        }
        chatCircle.setColorFilter(ContextCompat.getColor(this, R.color.green_background_color), PorterDuff.Mode.SRC_ATOP);

        // The media uploader handles photo and video picking, its activity results and permission
        // results, and its saved state across recreation.
        shareHelper = new MediaUploader(this, matchId, false);
        // Position 0 gives refresh eligibility and shows banner or chat as for the first tabs.
        updateTabVisibility(0);
    }

    /**
     * Fills in the team placeholders and, when launched without the news flag, the live flag and
     * ground name, setting a provisional title; onSubmit later replaces both names and the title
     * from the match JSON.
     */
    public final void readIntentExtras() {
        if (fromNews) {
            // The showHeroes extra is read later by openChat, onSubmit and onActivityResult as the
            // past-match flag.
            getIntent().putExtra("showHeroes", true);
        } else {
            isLive = getIntent().getBooleanExtra("isLiveMatch", false);
            fromNews = true;
            teamAName = "TeamA";
            teamBName = "TeamB";
            groundName = getIntent().getStringExtra("groundName");
            // The action bar is not yet set up at this point, so the overridden setTitle falls
            // back to the platform title.
            setTitle(teamAName + " vs " + teamBName);
        }

        if (!fromMatch) {
            teamAName = "TeamA";
            teamBName = "TeamB";
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // The receiver is registered only between onResume and onPause, so live updates are
            // dropped while the screen is in the background.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Live messages arrive as local broadcasts with this action, carrying the topic and
            // message in extras read by the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on every invalidateOptionsMenu call, which the setters use after changing any flag
     * that drives visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);

        MenuItem actionRefresh = menu.findItem(R.id.action_refresh);
        menu.findItem(R.id.action_share);
        MenuItem actionLeanBack = menu.findItem(R.id.action_lean_back);
        MenuItem actionOfficial = menu.findItem(R.id.action_official);
        MenuItem actionCamera = menu.findItem(R.id.action_camera);
        MenuItem actionReport = menu.findItem(R.id.action_report);
        menu.findItem(R.id.action_clone);
        menu.findItem(R.id.action_add_rounds);
        menu.findItem(R.id.action_delete);
        menu.findItem(R.id.action_stream);
        menu.findItem(R.id.action_video);
        MenuItem actionChat = menu.findItem(R.id.action_chat);
        MenuItem pinScore = menu.findItem(R.id.action_pin_score);
        menu.findItem(R.id.action_log_report);
        MenuItem actionEditScoreCard = menu.findItem(R.id.action_edit_scorecard);
        menu.findItem(R.id.action_bonus_point);
        // The menu is kept so updateOptionsMenu can be applied to it later.
        optionsMenu = menu;
        // Applies the match-settings permissions first; the lines below then set the live, login
        // and feature dependent actions.
        updateOptionsMenu(menu);
        actionChat.setVisible(chatHidden && chatEnabled);

        actionEditScoreCard.setVisible(editScorecardEnabled);

        // When editing is allowed and the scorecard fragment is not yet held, it is taken from
        // page 2 and asked to fetch, so the edit screen can receive current innings.
        if (editScorecardEnabled && teamScoreCardFragment == null) {
            teamScoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
            if (teamScoreCardFragment != null)
                teamScoreCardFragment.fetchScoreCard(false, 1, false);
        }

        if (isLive && refreshEnabled) {
            actionRefresh.setVisible(true);
        } else {
            actionRefresh.setVisible(false);
        }
        actionLeanBack.setVisible(isLive);
        pinScore.setVisible(isLive);
        // Reporting a match requires a signed-in user.
        actionReport.setVisible(!NorviRex.getInstance().isLoggedOut());
        actionOfficial.setVisible(officialEnabled);
        actionCamera.setVisible(cameraEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every case falls through to the platform handler after its own work.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // With sponsor ids pending only the impression report is sent, and this branch
                // does not close the screen; the same rule holds in onBackPressed.
                if (adSponsorIds.size() > 0 || clickedSponsorIds.size() > 0) {
                    sendSponsorImpressions();
                    break;
                }
                // More than three tab selections counts as having learned the tabs, so the tab
                // help flag is stored.
                if (tabClickCount > 3) {
                    PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_TAB_HELP_SHOWN, true);
                }
                if (AppUtils.shouldOpenSplash(this))
                    startActivity(new Intent(this, SplashActivity.class));
                setResult(Activity.RESULT_OK);
                AppUtils.finishWithAnimation(this);
                break;

            case R.id.action_stream:
                // When the companion app is installed its service is bound; otherwise its
                // installer is downloaded, which below Android M needs no runtime storage
                // permission, and from M on needs it first, with request code 103 resumed in
                // onRequestPermissionsResult.
                if (AppUtils.isAppInstalled("com.norvirex.streaming", this)) {
                    bindStreamingService();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        new ApkDownloadTask().execute("https://downloads.example/android-resources/LiveStreaming.apk");
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            new ApkDownloadTask().execute("https://downloads.example/android-resources/LiveStreaming.apk");
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                        }
                    }
                }
                break;
            case R.id.action_video:
                // Same flow as streaming, for the video-analyst companion, with permission request
                // code 104.
                if (AppUtils.isAppInstalled("com.norvirex.videoanalyst", this)) {
                    bindVideoAnalystService();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        new ApkDownloadTask().execute("https://downloads.example/android-resources/VideoAnalyst.apk");
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            new ApkDownloadTask().execute("https://downloads.example/android-resources/VideoAnalyst.apk");
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                        }
                    }
                }
                break;
            case R.id.action_pin_score:
                showPinScoreDialog();
                break;
            case R.id.action_lean_back:
                Intent intentLeanBack = new Intent(this, LeanBackActivity.class);
                intentLeanBack.putExtra("match_id", matchId);
                // The summary fragment on page 2 supplies the tournament name for the lean-back
                // title; an empty name gives the text Individual Match.
                SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
                if (AppUtils.isEmpty(summaryFragment.tournamentName)) {
                    intentLeanBack.putExtra("title", "Individual Match");
                } else {
                    intentLeanBack.putExtra("title", summaryFragment.tournamentName);
                }
                startActivity(intentLeanBack);
                overridePendingTransition(R.anim.slide_up, R.anim.hold);
                break;
            case R.id.action_clone:
                // The listener receives the yes or no choice of the confirm dialog.
                CloneMatchClickListener closeListener = new CloneMatchClickListener(this);
                AppUtils.showDialog(this, getString(R.string.alert_title_clone_match),
                        getString(R.string.alert_msg_clone_match),
                        getString(R.string.yes),
                        getString(R.string.no), closeListener, true);
                break;

            case R.id.action_delete:
                ScoreBoardConfirmListener confirmListener = new ScoreBoardConfirmListener(this);
                AppUtils.showDialog(this, getString(R.string.mnu_title_delete_match),
                        getString(R.string.alert_msg_confirmed_delete_live_match),
                        getString(R.string.yes),
                        getString(R.string.no), confirmListener, true);
                break;
            case R.id.action_edit_scorecard:

                // The edit screen gets the innings list and team details gathered by onSubmit; its
                // result under request code 6 restarts this screen with fresh data.
                Intent scoreBoardIntent = new Intent(this, ScoreboardEditActivityKt.class);
                scoreBoardIntent.putExtra("match_id", matchId);
                scoreBoardIntent.putExtra("match_inning", matchInning);

                scoreBoardIntent.putExtra("extra_match_result", matchResult);
                scoreBoardIntent.putExtra("extra_match_innings", matchInnings);
                scoreBoardIntent.putExtra("teamId_A", teamIdA);
                scoreBoardIntent.putExtra("teamId_B", teamIdB);
                scoreBoardIntent.putExtra("team_A", teamAName);
                scoreBoardIntent.putExtra("team_B", teamBName);
                scoreBoardIntent.putExtra("extra_is_live", false);

                startActivityForResult(scoreBoardIntent, 6);

                break;


            case R.id.action_tournament:
                Intent tournamentIntent = new Intent(this, TournamentMatchesActivity.class);
                tournamentIntent.putExtra("match_id", matchId);
                tournamentIntent.putExtra("tournamentId", tournamentId);
                // The matches list is told not to refresh when the user comes back through it.
                MatchesActivity.shouldRefresh = false;
                startActivity(tournamentIntent);
                AppUtils.applyTransition(this, true);
                break;
            case R.id.action_add_rounds:
                Intent mapRoundsIntent = new Intent(this, MapRoundsGroupsActivityKt.class);
                mapRoundsIntent.putExtra("tournament_id", tournamentId);
                mapRoundsIntent.putExtra("matchId", matchId);
                mapRoundsIntent.putExtra("tournament_round_id", tournamentRoundId);
                // Request code 3: on return the screen either finishes with the returned data or
                // reloads summary and scorecard.
                startActivityForResult(mapRoundsIntent, 3);
                break;
            case R.id.action_report:
                openMatchReport();
                break;

            case R.id.action_bonus_point:
                showBonusPoints();
                break;
            case R.id.action_refresh:
                if (AppUtils.isNetworkAvailable(this)) {

                    // The summary tab reloads its own data; every other tab refreshes the
                    // scorecard on page 2.
                    if (viewPager.getCurrentItem() == 1) {
                        SummaryFragment summaryFragment1 = (SummaryFragment) pagerAdapter.getCachedFragment(1);
                        if (summaryFragment1 != null) {
                            summaryFragment1.reloadSummary();
                        }
                    } else {
                        TeamScoreCardFragment scoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
                        if (scoreCardFragment != null)
                            scoreCardFragment.fetchScoreCard(false, 1, false);
                        else
                            Logger.i("LOG_TAG", "MATCH B 2 is not initialized");
                    }
                } else {
                    AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, false);
                }
                break;
            case R.id.action_share:
                // Below Android M sharing proceeds at once; from M on, without write permission,
                // an explanation dialog appears first, and its listener decides whether to ask.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    shareScore();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        shareScore();
                    } else {
                        ScoreBoardStoragePermissionListener closeListener2 = new ScoreBoardStoragePermissionListener(this);
                        AppUtils.showImageDialog(this, R.drawable.files_graphic,
                                getString(R.string.permission_title),
                                getString(R.string.file_permission_msg),
                                getString(R.string.im_ok),
                                getString(R.string.not_now), closeListener2);
                    }
                }
                break;
            case R.id.action_chat:
                openChat();
                break;

            case R.id.action_camera:
                showMediaChooser();
                break;

            case R.id.action_log_report:
                // Without permission the helper asks for it under code 5, and the export runs from
                // the permission result instead.
                if (hasStoragePermission(this)) {
                    exportMatchAuditLog();
                }
                break;
            case R.id.action_notification_score:
                startScoreNotification();

                break;
            case R.id.action_official:
                Intent officialIntent = new Intent(this, MatchOfficialSelectionActivity.class);
                officialIntent.putExtra("match_id", matchId);
                officialIntent.putExtra("extra_ground_id", groundId);
                officialIntent.putExtra("tournament_id", tournamentId);
                startActivity(officialIntent);
                AppUtils.applyTransition(this, true);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a file named fileName in a ScoreBoard folder at the external storage root, creating
     * the folder if needed; null when the folder cannot be created.
     */
    public final File getShareFile(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "ScoreBoard");
        if (!file.exists()) {
            boolean result = file.mkdirs();

            if (!result) {
                return null;
            }
        }
        return new File(file.getPath() + File.separator + fileName);
    }

    /**
     * Same location rule as getShareFile; zipLogFile depends on the null result to skip zipping
     * when the folder is unavailable.
     */
    public final File getLogFile(String fileName) {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "ScoreBoard");
        if (!file.exists()) {
            boolean result = file.mkdirs();

            if (!result) {
                return null;
            }
        }
        return new File(file.getPath() + File.separator + fileName);
    }

    /**
     * Binds to the video-analyst service of the companion app, creating it if needed; a false
     * result from bindService shows a generic error, and the connection object receives the
     * service once bound.
     */
    public final void bindVideoAnalystService() {
        ServiceConnection mConnection = new ScoringServiceConnection(this);
        Intent intent = VideoServiceIntents.getIntent();
        boolean isBind = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!isBind) {
            AppUtils.showMessage(this, getString(R.string.something_wrong), 1, true);
        }

        Logger.i("Connection initiated: " + isBind);
    }

    /**
     * Same binding flow for the streaming companion service.
     */
    public final void bindStreamingService() {
        ServiceConnection mConnection = new StreamingServiceConnection(this);
        Intent intent = StreamingServiceIntents.getIntent();
        boolean isBind = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!isBind) {
            AppUtils.showMessage(this, getString(R.string.something_wrong), 1, true);
        }

        Logger.i("Connection initiated: " + isBind);
    }

    /**
     * Camera availability drives the camera menu action, so the menu is rebuilt.
     */
    public void setLiveFlag(boolean scoreboardAllowed) {
        this.cameraEnabled = scoreboardAllowed;
        invalidateOptionsMenu();
    }

    /**
     * Joins each id set into a comma separated string in the set's iteration order, for example
     * ids 7 and 12 give 7,12, and an empty set gives an empty string. Premium ads always report
     * the tournament; others report the tournament when its id is above zero and the city
     * otherwise.
     */
    public final void sendSponsorImpressions() {
        JsonObject jo = new JsonObject();
        ArrayList<Integer> adSponsorId = new ArrayList<>(adSponsorIds);
        // This local string hides the id set field of the same name for the rest of the method, so
        // the set is only read through the copied list.
        String adSponsorIds = "";
        for (int i = 0; i < adSponsorId.size(); i++) {
            if (i == 0) {
                adSponsorIds = String.valueOf(adSponsorId.get(i));
            } else {
                adSponsorIds = adSponsorIds + "," + adSponsorId.get(i);
            }
        }

        // The list is reused for the clicked ids.
        adSponsorId = new ArrayList<>(clickedSponsorIds);
        String adClickedSponsorIds = "";
        for (int i = 0; i < adSponsorId.size(); i++) {
            if (i == 0) {
                adClickedSponsorIds = String.valueOf(adSponsorId.get(i));
            } else {
                adClickedSponsorIds = adClickedSponsorIds + "," + adSponsorId.get(i);
            }
        }
        jo.addProperty("ad_sponsor_id", adSponsorIds);
        jo.addProperty("add_clicked_ids", adClickedSponsorIds);
        if (isPremiumAd) {
            jo.addProperty("tournament_id", tournamentId);
            jo.addProperty("type", "premium-impression");
        } else {
            if (tournamentId > 0)
                jo.addProperty("tournament_id", tournamentId);
            else
                jo.addProperty("city_id", cityId);
            jo.addProperty("type", "impression");
        }
        Logger.d(jo);
        // The response goes to SponsorsCallback, which is built with this activity.
        NorviRex.apiClient.setAdSponsorImpression(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), jo)
                .enqueue(new SponsorsCallback(this));
    }

    /**
     * Mirrors the home action: pending sponsor ids are reported first and the screen stays;
     * otherwise the tab help flag may be stored, the splash is opened when AppUtils asks for it,
     * and the screen finishes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (adSponsorIds.size() > 0 || clickedSponsorIds.size() > 0) {
            sendSponsorImpressions();
            return;
        }
        if (tabClickCount > 3) {
            PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_TAB_HELP_SHOWN, true);
        }
        if (AppUtils.shouldOpenSplash(ScoreBoardActivity.this)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        setResult(Activity.RESULT_OK);
        AppUtils.finishWithAnimation(this);
    }

    /**
     * Starts the log upload chain: audit lines are joined one per line, written to a private file,
     * zipped to external storage and uploaded through a signed URL. An empty log writes nothing.
     */
    public final void exportMatchAuditLog() {
        ArrayList<MatchAuditLog> list = NorviRex.getInstance().getAppManager().getMatchAuditLogs(matchId);
        if (list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (MatchAuditLog log : list) {
                sb.append(log.toString());
                sb.append("\n");
            }
            Logger.d(sb.toString());
            writeLogFile(sb.toString());
        }

    }

    /**
     * The plain log goes to app-private storage, named from a string resource with the match id,
     * and the zip name comes from a second resource; any failure is only printed.
     */
    public final void writeLogFile(String data) {
        try {
            String fileName = getString(R.string.logFile, String.valueOf(matchId));
            FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(outputStream);
            myOutWriter.write(data);

            myOutWriter.close();
            getShareFile(fileName);

            // The zip source is the private file just written, found again under the files
            // directory.
            zipLogFile(new File(getFilesDir(), fileName).getAbsolutePath(), getString(R.string.logFileZip, String.valueOf(matchId)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog and sends the match id as text with the tournament id; the callback
     * receives the dialog so it can close it when the request ends.
     */
    public final void deleteMatch() {

        final Dialog progressDialog = AppUtils.showProgressDialog(this, true);

        CheckUserTokenRequest request = new CheckUserTokenRequest(matchId + "", tournamentId);

        ApiCallManager.enqueue("delete_match",
                NorviRex.apiClient.deleteMatch(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), request),
                new DeleteMatchCallback(this, progressDialog));
    }


    /**
     * Stacks three layers into one bitmap: the logo centred 20 pixels from the top, the summary
     * capture 45 pixels below the logo's height, and an 80 pixel strip with the site text centred
     * on it. Any failure, including no capture from the summary tab, ends in the catch with a null
     * result.
     */
    public final Bitmap captureShareBitmap() {

        try {

            Bitmap bitmapc = null;
            // The capture comes only from a summary fragment still attached to an activity.
            if (pagerAdapter != null && pagerAdapter.getCachedFragment(1) instanceof SummaryFragment) {
                SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
                if (summaryFragment.getActivity() != null) {
                    bitmapc = summaryFragment.captureShareImage();
                }
            }

            Canvas canvas = new Canvas(bitmapc);

            Bitmap overlay = BitmapFactory.decodeResource(getResources(), R.drawable.norvirex_logo);

            // The strip takes the capture's width through its canvas, and its text is drawn 30
            // pixels from the top at size 40.
            Bitmap bmOverlay = Bitmap.createBitmap(canvas.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bmOverlay);
            Typeface mFont = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            Paint mPaint = new Paint();
            mPaint.setColor(ContextCompat.getColor(this, R.color.black_text));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(mFont);
            mPaint.setTextSize(40);
            canvas2.drawColor(ContextCompat.getColor(this, R.color.background_color));

            canvas2.drawText(getString(R.string.website_link), (float) (canvas2.getWidth() / 2), 30, mPaint);
            // Total height is the logo height plus the capture height plus the 80 pixel strip; for
            // a 100 pixel logo and 900 pixel capture that is 1080 pixels.
            Bitmap bmOverlayl = Bitmap.createBitmap(bitmapc.getWidth(), overlay.getHeight() + bitmapc.getHeight() + bmOverlay.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(bmOverlayl);
            canvas3.drawColor(ContextCompat.getColor(this, R.color.background_color));

            canvas3.drawBitmap(overlay, bitmapc.getWidth() / 2 - (overlay.getWidth() / 2), 20, null);
            canvas3.drawBitmap(bitmapc, 0, overlay.getHeight() + 45, null);
            canvas3.drawBitmap(bmOverlay, 0, overlay.getHeight() + bitmapc.getHeight() + 25, null);
            return bmOverlayl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick(2131363365)
    public void layChat(View view) {
        openChat();
    }

    /**
     * Signed-in users open match chat with the past-match flag and match summary; the summary
     * fragment's match JSON is added when present. Result code 2 later clears the unread count.
     */
    public final void openChat() {
        if (!NorviRex.getInstance().isLoggedOut()) {
            Intent intent = new Intent(this, MatchChatActivity.class);
            intent.putExtra("match_id", matchId);
            intent.putExtra("extra_is_past_match", getIntent().getBooleanExtra("showHeroes", false));
            intent.putExtra("extra_match_summary", matchResult);
            SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
            if (summaryFragment != null) {
                if (summaryFragment.matchData != null) {
                    intent.putExtra("json_data", summaryFragment.matchData.toString());
                }
            }
            // The app-wide chat flag is set as the chat screen opens.
            startActivityForResult(intent, 2);
            AppUtils.setChatActive(this, true);
        } else {
            // Signed-out users are sent to sign-up instead of chat.
            Intent intent = new Intent(this, SignUpActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each tab's fragment is taken from the adapter's cache and stored in its field on first
     * selection, which triggers its first load; later selections skip loading except for
     * commentary, which is always handed the current innings.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.d("onTabSelected");
        // Counting stops once the help flag is stored.
        if (!PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getBoolean(PrefKeys.KEY_TAB_HELP_SHOWN, false)) {
            tabClickCount++;
        }
        viewPager.setCurrentItem(tab.getPosition());
        updateTabVisibility(tab.getPosition());

        Fragment fragment = pagerAdapter.getCachedFragment(tab.getPosition());
        if (fragment instanceof TeamScoreCardFragment && teamScoreCardFragment == null) {
            teamScoreCardFragment = (TeamScoreCardFragment) fragment;
            if (teamScoreCardFragment != null)
                teamScoreCardFragment.fetchScoreCard(false, tab.getPosition(), false);
        } else if (fragment instanceof CommentaryFragment) {
            if (commentaryFragment == null) {
                // Commentary needs parsed innings; without them the scorecard fragment is asked to
                // fetch with tab 3 and the commentary flag, and the reply through onSubmit fills
                // the commentary tab.
                if (matchInnings.size() > 0) {
                    commentaryFragment = (CommentaryFragment) fragment;
                    if (commentaryFragment != null)
                        commentaryFragment.setMatchData(matchInnings, matchInning, currentInning);
                } else {
                    if (teamScoreCardFragment == null && pagerAdapter.getCachedFragment(2) instanceof TeamScoreCardFragment) {
                        teamScoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
                        if (teamScoreCardFragment != null)
                            teamScoreCardFragment.fetchScoreCard(false, 3, true);
                    }
                }
            } else {
                commentaryFragment.setMatchData(matchInnings, matchInning, currentInning);
            }
        } else if (fragment instanceof GraphFragment) {
            if (graphFragment == null) {
                graphFragment = (GraphFragment) fragment;
                if (graphFragment != null) {
                    graphFragment.refreshGraph();
                }
            }
        } else if (fragment instanceof HeroesFragment) {
            if (heroesFragment == null) {
                heroesFragment = (HeroesFragment) fragment;
                if (heroesFragment != null)
                    heroesFragment.initHeroesTab();
            }
        } else if (fragment instanceof MatchMVPFragment) {
            if (matchMvpFragment == null) {
                matchMvpFragment = (MatchMVPFragment) fragment;
                if (matchMvpFragment != null)
                    matchMvpFragment.loadMvpData();
            }
        } else if (fragment instanceof MediaFragment) {
            if (mediaFragment == null) {
                mediaFragment = (MediaFragment) fragment;
                if (mediaFragment != null) {
                    mediaFragment.setPlayerMode(true);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Stops banner rotation and the refresh timer, keeps the banner page for the next premium-ad
     * visit, and drops live topic subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRotator);
            bannerHandler.removeCallbacksAndMessages(null);
        }
        if (refreshTimer != null)
            refreshTimer.cancel();

        if (layBanner.getVisibility() == View.VISIBLE) {
            // Stored per tournament under the key loadSponsorList reads back for premium ads.
            PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putInt("tournament_ad_current_page-" + tournamentId, bannerIndex);
        }

        // While the floating view or score-notification service still runs, only this match's
        // topics are dropped; otherwise every topic is.
        if (AppUtils.isServiceRunning(this, FloatingViewService.class) || AppUtils.isServiceRunning(this, MatchScoreNotificationService.class)) {
            NorviRex.getInstance().unsubscribeCurrentMatchTopics();
        } else {
            NorviRex.getInstance().unsubscribeAllTopics();
        }
    }

    /**
     * Page order fixes the indexes used throughout the class: 0 info, 1 summary, 2 scorecard, 3
     * commentary, 4 graph, 5 heroes, 6 MVP and 7 media.
     */
    public final void setupTabs(boolean isFirst) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutScoreCard.getTabCount());
        pagerAdapter.addFragment(new MatchInfoFragment(), getString(R.string.info));
        pagerAdapter.addFragment(new SummaryFragment(), getString(R.string.tab_title_summary));
        Bundle bundle = new Bundle();
        bundle.putBoolean("first", true);
        // The scorecard fragment is told it starts as the first load at pager position 2.
        bundle.putInt("position", 2);
        TeamScoreCardFragment teamScoreCardFragment = new TeamScoreCardFragment();
        teamScoreCardFragment.setArguments(bundle);
        pagerAdapter.addFragment(teamScoreCardFragment, getString(R.string.tab_title_scorecard));

        pagerAdapter.addFragment(new CommentaryFragment(), getString(R.string.tab_title_commentary));
        pagerAdapter.addFragment(new GraphFragment(), getString(R.string.tab_title_graph));
        pagerAdapter.addFragment(new HeroesFragment(), getString(R.string.tab_title_heroes));
        pagerAdapter.addFragment(new MatchMVPFragment(), getString(R.string.mvp_tab));
        pagerAdapter.addFragment(new MediaFragment(), getString(R.string.tab_title_media));
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so pages once created are kept rather than
        // destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels by tag the calls started by this screen's dialogs, so their callbacks do not run
        // after the screen stops.
        ApiCallManager.cancelCall("get_match_settings");
        ApiCallManager.cancelCall("getMatchReportReasons");
        ApiCallManager.cancelCall("get_match_teams_points");
        ApiCallManager.cancelCall("submit_bonus_point_match");
    }

    /**
     * Loads the report reasons behind a progress dialog; the callback gets the dialog to close it
     * and shows the reasons.
     */
    public final void openMatchReport() {

        final Dialog progressDialog = AppUtils.showProgressDialog(this, true);

        ApiCallManager.enqueue("getMatchReportReasons",
                NorviRex.apiClient.getMatchReportReasons(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken()),
                new MatchReportReasonsCallback(this, progressDialog));
    }

    /**
     * Stores the tournament id before the request, so the settings callback sees the same id the
     * request was sent with.
     */
    public void fetchMatchSettings(int tournamentId) {
        this.tournamentId = tournamentId;
        final Dialog progressDialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("get_match_settings",
                NorviRex.apiClient.getMatchSettings(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), this.tournamentId, matchId),
                new MatchSettingsCallback(this, progressDialog));
    }

    public final void fetchTournamentSponsors(int tournamentId) {
        Long adDateTime = PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getLong("tournament_ad_date_time-" + tournamentId, 0);
        // A stored time of zero or less means no previous sync, so no time is sent
        ApiCallManager.enqueue("get-tournament-sponsor-detail",
                NorviRex.apiClient.getTournamentAddSponsorsList(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), tournamentId,
                        adDateTime <= 0L ? null : adDateTime),
                new ScoreBoardTournamentSponsorsCallback(this, tournamentId));
    }

    /**
     * Writes a single-entry zip in the ScoreBoard folder, copying the source in 2048 byte blocks.
     * The entry name is the text after the last slash, so a source path /a/b/x.txt gives the entry
     * x.txt. The upload starts only after the zip stream closes.
     */
    public void zipLogFile(String dataFilePath, String zipName) {
        File localFile = getLogFile(zipName);

        if (localFile != null) {

            String filePath = localFile.getAbsolutePath();
            try {
                int BUFFER_SIZE = 2048;

                FileOutputStream fos = new FileOutputStream(filePath);
                ZipOutputStream zos = new ZipOutputStream(
                        new BufferedOutputStream(fos));
                byte[] buffer = new byte[BUFFER_SIZE];

                Logger.d("Compress", "Adding: " + dataFilePath);
                FileInputStream fis = new FileInputStream(dataFilePath);
                BufferedInputStream entryIn =
                        new BufferedInputStream(fis, BUFFER_SIZE);

                int bytecount;

                String zipEntryName = dataFilePath.substring(dataFilePath.lastIndexOf("/") + 1);
                zos.putNextEntry(new ZipEntry(zipEntryName));
                while ((bytecount = entryIn.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    zos.write(buffer, 0, bytecount);
                }
                entryIn.close();

                zos.close();
                uploadSyncFailure(matchId, localFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh client on the shared base URL with Gson conversion and asks for a signed
     * upload URL keyed by the match id; SignedUrlCallback receives the zip file for the upload.
     */
    public final void uploadSyncFailure(int matchId, File file) {
        syncClient = new Retrofit.Builder().baseUrl(ServiceGenerator.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(NorviRexS3Client.class);
        syncClient.getSignedUrl("production/sync-fail?key=" + matchId)
                .enqueue(new SignedUrlCallback(this, file));
    }

    /**
     * Uploads the zip body to the given signed path with its zip content type and byte length; the
     * result is handled by ScoreBoardCallback.
     */
    public void uploadSyncZip(String path, File file) {
        Logger.d("exist  " + file.exists());
        Logger.d("path " + file.getAbsolutePath());
        Logger.d("NAME " + file.getName());
        RequestBody mFile = RequestBody.create(MediaType.parse("application/zip; charset=utf-8"), file);
        Logger.d("lenth " + file.length());

        syncClient.uploadSyncRequest("application/zip; charset=utf-8", file.length(), path, mFile)
                .enqueue(new ScoreBoardCallback(this));
    }

    public void updateInningState(int state, int ballCount) {
        Timer timer = refreshTimer;
    }

    /**
     * Clearing the MVP and heroes references makes their next tab selection load them again with
     * the new match.
     */
    public void setMatchName(String matchName) {
        matchTitle = matchName;
        setTitle(matchTitle);
        matchMvpFragment = null;
        heroesFragment = null;
    }

    /**
     * The scorecard fragment on page 2 is told to show the new result.
     */
    public void setMatchSummary(String result) {
        matchResult = result;
        TeamScoreCardFragment scoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
        if (scoreCardFragment != null) {
            scoreCardFragment.updateMatchSummary();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uploader's state is saved and restored with the activity so a pending pick survives
        // recreation.
        if (shareHelper != null) {
            shareHelper.saveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (shareHelper != null) {
            shareHelper.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 4 is handled whatever the result code, and the overlay permission is checked
        // directly; all other requests act only on RESULT_OK.
        if (resultCode == RESULT_OK || requestCode == 4) {
            Logger.e("ScoreBoardActivity", "onActivityResult");
            if (requestCode == 2) {
                chatCount = 0;
                updateChatCount();
                // After chat, a match that the chat reports as past, while this screen was not
                // opened for a past match, reloads the summary.
                if (!getIntent().getBooleanExtra("showHeroes", false) && data.getBooleanExtra("extra_is_past_match", fromMatch)) {
                    SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
                    if (summaryFragment != null) {
                        summaryFragment.fetchSummary(true);
                    }
                }
            } else if (requestCode == 3) {
                // The rounds screen may ask this screen to finish; its data is passed on as this
                // screen's result.
                if (data.hasExtra("isFinishActivity") && data.getExtras().getBoolean("isFinishActivity", false)) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
                    if (summaryFragment != null) {
                        summaryFragment.showHeroesMode();
                    }
                    TeamScoreCardFragment scoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
                    if (scoreCardFragment != null)
                        scoreCardFragment.fetchScoreCard(false, viewPager.getCurrentItem(), false);
                }
            } else if (requestCode == 4) {
                // Below Android M no overlay permission is needed; from M on the floating view
                // starts only once it is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                    startFloatingView();
                } else
                    Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();

            } else if (requestCode == 6) {
                // After editing, this screen is replaced by a fresh copy for the same match in
                // past-match mode with no transition animation, so every tab reloads.
                Intent intent = new Intent(this, ScoreBoardActivity.class);
                intent.putExtra("match_id", matchId);
                intent.putExtra("fromMatch", true);
                intent.putExtra("showHeroes", true);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            } else {
                // Other request codes belong to the media uploader, and when data is present to
                // every attached fragment.
                shareHelper.onActivityResult(requestCode, resultCode, data);

                if (data != null) {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment != null)
                            fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * The uploader sees every permission result first; codes 102, 103, 104 and 5 resume sharing,
     * the two companion downloads and the audit export, and any other code is passed to the
     * fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareHelper != null) {
            shareHelper.onPermissionResult(requestCode, permissions, grantResults);
        }


        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                shareScore();
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false);
            }
        } else if (requestCode == 103) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                new ApkDownloadTask().execute("https://downloads.example/android-resources/LiveStreaming.apk");
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false);
            }
        } else if (requestCode == 104) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                new ApkDownloadTask().execute("https://downloads.example/android-resources/VideoAnalyst.apk");
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false);
            }
        } else if (requestCode == 5) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                exportMatchAuditLog();
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 3, true);
            }
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Plays the celebration overlay: a non-zero drawable is started as a frame animation, while
     * zero, used for wickets, hides the image and shows only confetti. ConfettiHideRunnable runs
     * 3500 ms later.
     */
    public final void animateSix(int animationDrawableId) {
        if (animationDrawableId != 0) {
            animateImageView.setVisibility(View.VISIBLE);
            animateImageView.setBackgroundResource(animationDrawableId);
            // Get the background, which has been compiled to an AnimationDrawable object.
            AnimationDrawable frameAnimation = (AnimationDrawable) animateImageView.getBackground();
            // Start the animation.
            frameAnimation.start();
        } else {
            animateImageView.setVisibility(View.GONE);
        }

        layAnimation.setVisibility(View.VISIBLE);
        startConfetti();
        new Handler().postDelayed(new ConfettiHideRunnable(this), 3500);

    }

    /**
     * The badge shows the count only while the chat button is visible and at least one message is
     * unread.
     */
    public final void updateChatCount() {
        if (layChat.getVisibility() == View.VISIBLE && chatCount > 0) {
            txtCount.setText(String.valueOf(chatCount));
            txtCount.setVisibility(View.VISIBLE);
        } else {
            txtCount.setVisibility(View.GONE);
        }
    }

    /**
     * When the banner is visible, chat stays hidden and the requested state is not stored, so the
     * banner keeps priority over chat.
     */
    public void updateChatVisibility(boolean chatHidden) {
        if (chatEnabled) {
            // The sponsor banner takes the place of the chat button
            if (layBanner.getVisibility() == View.VISIBLE) {
                layChat.setVisibility(View.GONE);
            } else {
                this.chatHidden = chatHidden;
                layChat.setVisibility(!chatHidden ? View.VISIBLE : View.GONE);
            }
            invalidateOptionsMenu();
        } else {
            layChat.setVisibility(View.GONE);
        }
    }

    /**
     * State 1 marks an active inning; a ball count above zero marks that the inning has balls.
     */
    public void setInningState(int state, int ballCount) {
        isInningActive = state == 1;
        pendingBallCount = ballCount;
        hasInningBalls = ballCount > 0;
        invalidateOptionsMenu();
    }

    /**
     * Ignores empty counts and a missing summary fragment.
     */
    public void updateViewerCount(String count) {
        if (viewPager != null && !AppUtils.isEmpty(count)) {
            SummaryFragment summaryFragment1 = (SummaryFragment) pagerAdapter.getCachedFragment(1);
            if (summaryFragment1 != null) {
                summaryFragment1.updateLiveViews(count);

            }
        }
    }

    public void updateTotalViewers(String count) {
        if (viewPager != null && !AppUtils.isEmpty(count)) {
            SummaryFragment summaryFragment1 = (SummaryFragment) pagerAdapter.getCachedFragment(1);
            if (summaryFragment1 != null) {
                summaryFragment1.updateTotalViews(count);
            }
        }
    }

    /**
     * Only one tour tip exists at a time: any open tip is dismissed before this one is built and
     * stored in showcaseView.
     */
    public final void showShareHelpTip(View view) {
        if (view == null) {
            return;
        }
        dismissShowcase();

        ShowCaseClickListener listener = new ShowCaseClickListener(this, view);
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setStyle(0);
        showcaseView.setTitle(AppUtils.getText(this, R.string.share_help_title));
        showcaseView.setContent(AppUtils.getText(this, R.string.share_help));
        showcaseView.setButtonText(AppUtils.getText(this, R.string.guide_language));
        showcaseView.setRadius(AppUtils.dpToPx(this, 4));
        showcaseView.setTargetView(view.getId(), listener);
        showcaseView.setClickView(R.id.tvShowCaseLanguage, listener);
        showcaseView.show();


    }

    public ShowcaseView showcaseView;

    public void dismissShowcase() {
        if (showcaseView != null)
            showcaseView.dismiss();
    }

    public final void startConfetti() {
        new Handler().post(new ConfettiStartRunnable(this));
    }

    /**
     * With resumed set, only the summary tab is selected and the JSON is ignored. Otherwise the
     * match JSON sets ground, team and inning fields, rebuilds matchInnings, feeds the commentary
     * tab and fills the scorecard slots.
     */
    @Override
    public void onSubmit(JSONObject json, String from, boolean resumed, int tabIndex, boolean activityResult, boolean isCommentaryTab) {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("showHeroes", false)) {
            NorviRex.getInstance().isLoggedOut();
        }
        if (resumed) {
            viewPager.setCurrentItem(1);
        } else {
            if (json != null) {

                groundName = json.optString("ground_name");
                groundId = json.optInt("ground_id");
                cityName = json.optString("city_name");
                try {
                    JSONObject teamAJson = json.getJSONObject("team_a");
                    JSONObject teamBJson = json.getJSONObject("team_b");
                    teamAName = teamAJson.optString("name");
                    teamBName = teamBJson.optString("name");
                    teamASummary = teamAJson.optString("summary").trim();
                    teamBSummary = teamBJson.optString("summary").trim();
                    teamIdA = teamAJson.optInt("id");
                    teamIdB = teamBJson.optInt("id");
                    matchInning = json.optInt("match_inning");
                    currentInning = json.optInt("current_inning");
                    // Team ids and names are also put on the intent for later readers of the
                    // intent.
                    getIntent().putExtra("teamId_A", teamIdA);
                    getIntent().putExtra("teamId_B", teamIdB);
                    getIntent().putExtra("team1", teamAName);
                    getIntent().putExtra("team2", teamBName);

                    setTitle(teamAName + " vs " + teamBName);

                    JSONArray inningsA = teamAJson.optJSONArray("innings");
                    JSONArray inningsB = teamBJson.optJSONArray("innings");
                    JSONArray scoreCardA = teamAJson.optJSONArray("scorecard");
                    JSONArray scoreCardB = teamBJson.optJSONArray("scorecard");
                    ArrayList<MatchInning> matchInningsA = new ArrayList<>();
                    ArrayList<MatchInning> matchInningsB = new ArrayList<>();
                    if (inningsA != null && inningsA.length() > 0) {
                        for (int i = 0; i < inningsA.length(); i++) {
                            JSONObject inningJson = inningsA.getJSONObject(i);
                            // This loop variable hides the field of the same name only inside the
                            // loop; the checks after the loops read the field.
                            MatchInning matchInning = new MatchInning(inningJson, teamAName);
                            matchInning.setTeamA(teamAName);
                            matchInning.setCurrentInning(currentInning);
                            matchInningsA.add(matchInning);
                        }
                    }

                    if (inningsB != null && inningsB.length() > 0) {
                        for (int i = 0; i < inningsB.length(); i++) {
                            JSONObject inningJson = inningsB.getJSONObject(i);

                            MatchInning matchInning = new MatchInning(inningJson, teamBName);
                            matchInning.setTeamB(teamBName);
                            matchInning.setCurrentInning(currentInning);
                            matchInningsB.add(matchInning);
                        }
                    }

                    matchInnings.clear();
                    matchInnings.addAll(matchInningsA);
                    matchInnings.addAll(matchInningsB);

                    // A commentary-tab request sets the commentary fragment from page 3 when it is
                    // not yet held; otherwise the commentary tab is updated only while it is on
                    // screen.
                    if (isCommentaryTab) {
                        if (commentaryFragment == null && pagerAdapter.getCachedFragment(3) instanceof CommentaryFragment) {
                            commentaryFragment = (CommentaryFragment) pagerAdapter.getCachedFragment(3);
                            if (commentaryFragment != null)
                                commentaryFragment.setMatchData(matchInnings, matchInning, currentInning);
                        } else {
                            commentaryFragment.setMatchData(matchInnings, matchInning, currentInning);
                        }
                    } else if (commentaryFragment != null && viewPager.getCurrentItem() == 3) {
                        commentaryFragment.setMatchData(matchInnings, matchInning, currentInning);
                    }

                    // In a single-innings match each team fills one slot, 1 for team A and 2 for
                    // team B; a team without an innings gets a Yet To Bat card naming that team.
                    if (matchInning == 1) {
                        TeamScoreCardFragment scoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
                        if (scoreCardFragment != null) {
                            if (matchInningsA.size() > 0 && scoreCardA != null && scoreCardA.length() > 0) {
                                scoreCardFragment.addInningFragment(1, matchInningsA.get(0), scoreCardA.getJSONObject(0), teamAName, teamBName, matchInning);
                            } else {
                                scoreCardFragment.addInningFragment(1, null, null, "Yet To Bat", teamAName, matchInning);
                            }
                            if (matchInningsB.size() > 0 && scoreCardB != null && scoreCardB.length() > 0) {
                                scoreCardFragment.addInningFragment(2, matchInningsB.get(0), scoreCardB.getJSONObject(0), teamBName, teamAName, matchInning);
                            } else
                                scoreCardFragment.addInningFragment(2, null, null, "Yet To Bat", teamBName, matchInning);

                            // The requested tab is shown only when no position extra was given.
                            if (initialPosition == -1) {
                                viewPager.setCurrentItem(tabIndex);
                            }

                            ((TeamScoreCardFragment) pagerAdapter.getCachedFragment(2)).updateFragmentPosition();
                        }

                    } else {
                        // In a multi-innings match slots 1 and 2 hold the first innings; slots 3
                        // and 4 take second innings only when both the innings list and the
                        // scorecard array have a second entry.
                        TeamScoreCardFragment scoreCardFragment = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
                        if (scoreCardFragment != null) {
                            try {

                                if (matchInningsA.size() > 0 && scoreCardA != null && scoreCardA.length() > 0) {
                                    scoreCardFragment.addInningFragment(1, matchInningsA.get(0), scoreCardA.getJSONObject(0), teamAName, teamBName, matchInning);
                                } else {
                                    scoreCardFragment.addInningFragment(1, null, null, "Yet To Bat", "", matchInning);
                                }

                                if (matchInningsB.size() > 0 && scoreCardB != null && scoreCardB.length() > 0) {
                                    scoreCardFragment.addInningFragment(2, matchInningsB.get(0), scoreCardB.getJSONObject(0), teamBName, teamAName, matchInning);
                                } else {
                                    scoreCardFragment.addInningFragment(2, null, null, "Yet To Bat", "", matchInning);
                                }

                                // On a follow-on team B bats again before team A's second innings
                                if (matchInningsB.size() > 1 && scoreCardB != null && scoreCardB.length() > 1 && matchInningsB.get(1).getIsFollowon() == 1) {
                                    // For a follow-on, team B's second innings takes slot 3 and
                                    // team A's second slot 4; without one the order is A then B,
                                    // as in A1, B1, A2, B2.
                                    scoreCardFragment.addInningFragment(3, matchInningsB.get(1), scoreCardB.getJSONObject(1), teamBName, teamAName, matchInning);

                                    if (matchInningsA.size() > 1 && scoreCardA != null && scoreCardA.length() > 1) {
                                        scoreCardFragment.addInningFragment(4, matchInningsA.get(1), scoreCardA.getJSONObject(1), teamAName, teamBName, matchInning);
                                    }
                                } else {
                                    if (matchInningsA.size() > 1 && scoreCardA != null && scoreCardA.length() > 1) {
                                        scoreCardFragment.addInningFragment(3, matchInningsA.get(1), scoreCardA.getJSONObject(1), teamAName, teamBName, matchInning);
                                    }
                                    if (matchInningsB.size() > 1 && scoreCardB != null && scoreCardB.length() > 1) {
                                        scoreCardFragment.addInningFragment(4, matchInningsB.get(1), scoreCardB.getJSONObject(1), teamBName, teamAName, matchInning);
                                    }
                                }

                                if (initialPosition == -1) {
                                    viewPager.setCurrentItem(tabIndex);
                                }


                                scoreCardFragment.updateFragmentPosition();
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }


                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // The banner or chat is set as for the first tabs after each data load.
                updateTabVisibility(0);
            }
            Logger.d("position >>" + initialPosition);
            // With a position extra, the tab whose title matches the Heroes title, ignoring case,
            // is selected.
            if (initialPosition != -1) {
                for (int i = 0; i < tabLayoutScoreCard.getTabCount(); i++) {
                    String tabName = tabLayoutScoreCard.getTabAt(i).getText().toString();
                    if (tabName.equalsIgnoreCase(getString(R.string.tab_title_heroes))) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Positions above 3, the graph, heroes, MVP and media tabs, hide the banner or chat; lower
     * positions show the banner when enabled or restore chat to its stored state.
     */
    public final void updateTabVisibility(int position) {
        refreshEnabled = position <= 2;
        // Tabs after the fourth hide the sponsor banner or the chat button
        if (position > 3) {
            if (bannerEnabled) {
                layBanner.setVisibility(View.GONE);
            } else if (chatEnabled) {
                layChat.setVisibility(View.GONE);
            }
        } else if (bannerEnabled) {
            showBanner();
        } else if (chatEnabled) {
            layChat.setVisibility(chatHidden ? View.GONE : View.VISIBLE);
        }
        invalidateOptionsMenu();
    }

    /**
     * Runs only while the refresh timer is null. Only an id above zero enables the banner and
     * fetches tournament sponsors, but any id is stored and marks the tournament as loaded.
     */
    public void setTournamentId(int tournamentId) {
        if (refreshTimer == null) {
            tournamentLoaded = true;
            if (tournamentId > 0) {
                bannerEnabled = true;
                fetchTournamentSponsors(tournamentId);
            }
            this.tournamentId = tournamentId;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onMediaSelected(Media media) {
        // The media fragment is found at the last tab index.
        if (pagerAdapter.getCachedFragment(tabLayoutScoreCard.getTabCount() - 1) instanceof MediaFragment) {
            MediaFragment mediaFragment = (MediaFragment) pagerAdapter.getCachedFragment(tabLayoutScoreCard.getTabCount() - 1);
            if (mediaFragment != null)
                mediaFragment.refreshAdapter(media);
        }
    }

    public Runnable bannerRotator;
    public TeamScoreCardFragment teamScoreCardFragment;
    public MatchInfoFragment infoFragment;
    public Timer refreshTimer;
    public MatchMVPFragment matchMvpFragment;
    public GraphFragment graphFragment;

    public void setMatchInfo(int teamIdA, int teamIdB, int tournamentId, int matchCategoryId, JSONObject matchJson) {
        this.tournamentId = tournamentId;
        this.matchCategoryId = matchCategoryId;
        this.teamIdA = teamIdA;
        this.teamIdB = teamIdB;
        this.matchJson = matchJson;
    }

    public JSONObject matchJson;

    /**
     * Needs matchJson from setMatchInfo; without it nothing starts. Any running notification
     * service is stopped first, so starting again replaces the previous one.
     */
    public void startScoreNotification() {
        if (matchJson == null) {
            return;
        }
        stopScoreNotification();
        Bundle bundle = new Bundle();
        bundle.putString("json_data", matchJson.toString());
        final Intent intent = new Intent(this, MatchScoreNotificationService.class);
        intent.putExtra("bundle", bundle);
        startService(intent);

        invalidateOptionsMenu();

    }

    public void stopScoreNotification() {
        MatchScoreNotificationService.cancelNotification(this);
        final Intent intent = new Intent(this, MatchScoreNotificationService.class);
        stopService(intent);
        invalidateOptionsMenu();
    }

    /**
     * The summary and info tabs are asked to adjust their scroll padding for the banner.
     */
    public final void showBanner() {
        layBanner.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 1) {
            SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
            if (summaryFragment != null) {
                summaryFragment.adjustScrollPadding();
            }
        }


        Fragment infoFragment = pagerAdapter.getCachedFragment(0);

        if (infoFragment instanceof MatchInfoFragment) {
            this.infoFragment = (MatchInfoFragment) infoFragment;
            if (this.infoFragment != null)
                this.infoFragment.adjustScrollPadding();
        }
    }

    /**
     * Rotation is scheduled only with more than one sponsor, using the current sponsor's interval
     * in seconds or 5000 ms when it has none; an interval of 8 gives 8000 ms. One sponsor loads as
     * a still image, several fade in turn, and each shown sponsor's id is recorded for the
     * impression report.
     */
    public void showSponsorBanner(final int sponsorCount, boolean isEnabled, final ArrayList<SponsorModel> sponsorsList, SponsorModel sponsorModel) {
        bannerHandler = new Handler();
        int interval = 5000;
        if (sponsorsList.size() > 1) {
            if (sponsorsList.get(bannerIndex).getTimeInterval() > 0) {
                interval = sponsorsList.get(bannerIndex).getTimeInterval() * 1000;
            }

            bannerHandler.postDelayed(bannerRotator, interval);
        }
        if (sponsorModel != null) {
            if (ivBannerView.getVisibility() == View.GONE)
                ivBannerView.setVisibility(View.VISIBLE);
            // A single sponsor is shown as a still image, several rotate with a fade
            if (sponsorCount == 1) {
                AppUtils.loadImage(this, sponsorModel.getBanner(), ivBannerView, false, false, -1, false, null, "", "");
            } else {
                animateBanner(ivBannerView, sponsorModel);
            }

            adSponsorIds.add(sponsorModel.getSponsorId());
        }
    }

    /**
     * Fades the banner out over 1000 ms after 150 ms; BannerAnimationListener receives the fade-in
     * animation and the sponsor, and BannerFadeListener receives the end of the fade-in.
     */
    public final void animateBanner(final ImageView ivBannerView2, final SponsorModel sponsorModel) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        final Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setStartOffset(150);
        try {
            anim.setAnimationListener(new BannerAnimationListener(this, ivBannerView2, animation2, sponsorModel));
        } catch (Exception e) {

        }
        animation2.setDuration(1000);
        animation2.setStartOffset(150);
        try {
            animation2.setAnimationListener(new BannerFadeListener(this));
        } catch (Exception e) {

        }

        ivBannerView2.startAnimation(anim);
    }

    public void setCurrentTab(int tabIndex) {
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * The flag is stored as the tip is scheduled, so the tip is scheduled at most once even if the
     * screen closes before the 1500 ms delay.
     */
    public void showChatHelpIfNeeded() {
        if (PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getBoolean("key_chat_help", false)) {
            return;
        }
        new Handler().postDelayed(new ChatHideRunnable(this), 1500);
        PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean("key_chat_help", true);
    }

    /**
     * Chains the tours: the first call schedules the settings tip, and once its flag is stored
     * later calls move on to the one-time share tip.
     */
    public void showSettingsHelpIfNeeded() {
        if (PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getBoolean("keySettingHelp", false)) {
            showShareHelp();
        } else {
            try {
                new Handler().postDelayed(new ScoreBoardSettingsRunnable(this), 500);
                PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean("keySettingHelp", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showShareHelp() {
        if (PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getBoolean("key_share_help", false)) {
            return;
        }
        try {
            new Handler().postDelayed(new ScoreBoardShareRunnable(this), 500);
            PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).putBoolean("key_share_help", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showSettingsHelp(View view) {
        if (view == null) {
            return;
        }
        dismissShowcase();

        ScoreBoardShowCaseListener listener = new ScoreBoardShowCaseListener(this, view);
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setStyle(0);
        showcaseView.setTitle(AppUtils.getText(this, R.string.settings_help_title));
        showcaseView.setContent(AppUtils.getText(this, R.string.settings_help));
        showcaseView.setButtonText(AppUtils.getText(this, R.string.guide_language));
        showcaseView.setRadius(AppUtils.dpToPx(this, 4));
        showcaseView.setTargetView(view.getId(), listener);
        showcaseView.setBlockTouch(true);
        showcaseView.setDismissOnOutside(true);

        showcaseView.setClickView(R.id.tvShowCaseLanguage, listener);
        showcaseView.show();
    }

    /**
     * Without a title the team names are joined with no spaces, as TeamAvsTeamB; otherwise spaces
     * become hyphens, so Final Match gives Final-Match.
     */
    public String getTitleOrTeams() {
        return AppUtils.isEmpty(matchTitle) ? teamAName + "vs" + teamBName : matchTitle.replace(" ", "-");
    }

    /**
     * The uploader is created again if it is missing before the chooser opens.
     */
    public void showMediaChooser() {
        if (shareHelper != null) {
            shareHelper.showPhotoOrVideoChooser();
        } else {
            shareHelper = new MediaUploader(this, matchId, false);
            shareHelper.showPhotoOrVideoChooser();
        }
    }

    /**
     * Shows one card only, chosen in order: out batsman, then next batsman, then next bowler.
     */
    public void showPlayerStatsDialog() {
        if (outBatsmanStats != null || nextBatsmanStats != null || nextBowlerStats != null) {
            FragmentManager ft = getSupportFragmentManager();
            PlayerStatsDialog alertFragment = PlayerStatsDialog.Companion.newInstance();
            alertFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle bundle = new Bundle();
            bundle.putInt("match_id", matchId);
            if (outBatsmanStats != null) {
                bundle.putBoolean("isBatsman", true);
                bundle.putBoolean("extra_is_out", true);
                bundle.putParcelable("extra_new_player_data", outBatsmanStats);
            } else if (nextBatsmanStats != null) {
                bundle.putBoolean("isBatsman", true);
                bundle.putBoolean("extra_is_out", false);
                bundle.putParcelable("extra_new_player_data", nextBatsmanStats);
            } else {
                bundle.putBoolean("isBatsman", false);
                bundle.putBoolean("extra_is_out", false);
                bundle.putParcelable("extra_new_player_data", nextBowlerStats);
            }
            alertFragment.setArguments(bundle);
            alertFragment.setCancelable(true);
            alertFragment.show(ft, "fragment_alert");
        }
    }

    /** Whether the signed-in user has the pro plan (the match info tab words its insights offer by it). */
    public boolean isProUser() {
        return NorviRex.getInstance().getCurrentUser() != null && NorviRex.getInstance().getCurrentUser().getIsPro() == 1;
    }

    /**
     * Passes the notes to the summary tab's insights view when that tab exists.
     */
    public void setSummaryText(String notes) {
        SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
        if (summaryFragment != null) {
            summaryFragment.openMatchInsights(notes);
        }
    }

    /**
     * Prefers the summary tab's share message; otherwise builds text from team names, summaries,
     * ground and city, such as Lions 150/6  VS  Tigers 148/9 at Park, Town. The share dialog
     * listener acts on the shared text.
     */
    public void shareScore() {
        SummaryFragment summaryFragment = (SummaryFragment) pagerAdapter.getCachedFragment(1);
        if (summaryFragment != null && !AppUtils.isEmpty(summaryFragment.shareMessage)) {
            shareText = summaryFragment.shareMessage;
            Logger.d("if " + shareText);
        } else {
            shareText = teamAName + " " + teamASummary + "  VS  " + teamBName + " " + teamBSummary + " at " + groundName + ", " + cityName + ". \n";
            Logger.d("else " + shareText);
        }

        ScoreBoardDialogClickListener shareListener = new ScoreBoardDialogClickListener(this);
        AppUtils.showDialog(this, getString(R.string.alert_title_share_score), shareText,
                getString(R.string.btn_share),
                "", shareListener, true);
    }

    /**
     * From Android M on, a missing overlay permission opens the system settings page under request
     * code 4, and onActivityResult starts the floating view once it is granted.
     */
    public void requestOverlayAndStart() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 4);
                } else {
                    startFloatingView();
                }
            } else {
                startFloatingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The heroes tab is rebuilt when the match stops being live.
     */
    public void onLiveEnded() {
        isLive = false;
        invalidateOptionsMenu();
        if (heroesFragment != null) {
            heroesFragment.initHeroesTab();
        }
    }

    /**
     * The floating score service gets the stored match JSON in a bundle; without matchJson nothing
     * starts.
     */
    public final void startFloatingView() {
        if (matchJson == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("json_data", matchJson.toString());
        final Intent intent = new Intent(this, FloatingViewService.class);
        intent.putExtra("bundle", bundle);
        startService(intent);
    }

    /**
     * The pin choice dialog offers a phone-screen button, a notification button and close, each
     * listener receiving the dialog so it can dismiss it.
     */
    public void showPinScoreDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.raw_dialog_pin_score_selection, null);
            builder.setView(dialogView);
            AlertDialog mutedDialog = builder.create();
            mutedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mutedDialog.setCancelable(true);

            Button btnOnePhoneInMatchScreen = (Button) dialogView.findViewById(R.id.btnOnePhoneScreen);
            Button btnOneNotificationInMatchScreen = (Button) dialogView.findViewById(R.id.btnOneNotificationScreen);
            ImageButton btnClose = (ImageButton) dialogView.findViewById(com.norvirex.fcl.R.id.btnClose);
            btnOnePhoneInMatchScreen.setOnClickListener(new ScoreBoardOkListener(this, mutedDialog));
            btnOneNotificationInMatchScreen.setOnClickListener(new ScoreBoardCloseListener(this, mutedDialog));
            btnClose.setOnClickListener(new ScoreBoardDismissListener(this, mutedDialog));

            mutedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one sponsor visit with the same tournament or city rule as sendSponsorImpressions,
     * typed premium-visit or visit.
     */
    public final void sendSponsorVisit(SponsorModel sponsorModel) {
        JsonObject jo = new JsonObject();
        if (isPremiumAd) {
            jo.addProperty("tournament_id", tournamentId);

            jo.addProperty("ad_sponsor_id", sponsorModel.getSponsorId());
            jo.addProperty("type", "premium-visit");
        } else {
            if (tournamentId > 0)
                jo.addProperty("tournament_id", tournamentId);
            else
                jo.addProperty("city_id", cityId);

            jo.addProperty("ad_sponsor_id", sponsorModel.getSponsorId());
            jo.addProperty("type", "visit");
        }
        Logger.d(jo);
        ApiCallManager.enqueue("get-tournament-sponsor-detail",
                NorviRex.apiClient.setAdSponsorImpression(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), jo),
                new SponsorImpressionCallback(this));
    }

    /**
     * Loads team points behind a progress dialog; TeamPointsCallback gets the dialog and the
     * loaded points.
     */
    public final void showBonusPoints() {
        final Dialog progressDialog = AppUtils.showProgressDialog(this, true);

        ApiCallManager.enqueue("get_match_teams_points",
                NorviRex.apiClient.getMatchTeamsPointsDetail(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), matchId),
                new TeamPointsCallback(this, progressDialog));
    }

    /**
     * The org.json object is converted to a Gson object by a string round trip, because the API
     * call takes a Gson body.
     */
    public void submitBonusPoints(JSONObject jsonObject) {
        Logger.d(jsonObject);
        final Gson gson = new Gson();
        JsonObject jo = gson.fromJson(jsonObject.toString(), JsonObject.class);
        final Dialog progressDialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("submit_bonus_point_match",
                NorviRex.apiClient.submitBonusPoint(AppUtils.getSessionToken(this), NorviRex.getInstance().getAuthToken(), jo),
                new BonusPointCallback(this, progressDialog));
    }

    /** The landscape icon of an innings card: the scoreboard turns to landscape, and back to portrait. */
    @Override
    public void showOfflineScoreCard() {
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Only live events animate; a wicket needs isOut 1, a dismissed player id above zero and
     * allowWicket. A boundary with 4 as run or extra run plays the four animation, any other
     * boundary the six.
     */
    public void onCommentaryEvent(CommentaryModel commentaryModel, boolean isLiveMatch, boolean allowWicket) {
        if (isLiveMatch) {
            if (commentaryModel.getIsOut() == 1 && commentaryModel.getDismissPlayerId() > 0 && allowWicket) {
                animateSix(0);
            } else if (commentaryModel.getIsBoundry() == 1) {
                if (commentaryModel.getRun() == 4 || commentaryModel.getExtraRun() == 4) {
                    animateSix(R.drawable.animated_four);
                } else {
                    animateSix(R.drawable.animated_six);
                }
            }
        }
    }

    /**
     * Returns true below Android M or when write permission is held; otherwise asks for read and
     * write under code 5 and returns false.
     */
    public final boolean hasStoragePermission(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            return false;
        }
        return true;
    }

    /**
     * The info fragment on page 0 binds the live data.
     */
    public void showLiveUpdate(JSONObject data) {
        Fragment infoFragment = pagerAdapter.getCachedFragment(0);

        if (infoFragment instanceof MatchInfoFragment) {
            this.infoFragment = (MatchInfoFragment) infoFragment;
            if (this.infoFragment != null)
                this.infoFragment.bindMatchInfo(data);
        }
    }

    /**
     * Each role is set from its object or cleared to null, so a missing role drops an earlier
     * card; the dialog then shows one card, out batsman first, then next batsman, then next
     * bowler.
     */
    public final void showNextPlayers(JSONObject jsonObject) {
        JSONObject outJson = jsonObject.optJSONObject("out_batsman");
        JSONObject inJson = jsonObject.optJSONObject("next_batsman");
        JSONObject bowlerJson = jsonObject.optJSONObject("next_bowler");
        Gson gson = new Gson();
        if (outJson != null)
            outBatsmanStats = gson.fromJson(outJson.toString(), PlayerStatsData.class);
        else
            outBatsmanStats = null;
        if (inJson != null)
            nextBatsmanStats = gson.fromJson(inJson.toString(), PlayerStatsData.class);
        else
            nextBatsmanStats = null;
        if (bowlerJson != null)
            nextBowlerStats = gson.fromJson(bowlerJson.toString(), PlayerStatsData.class);
        else
            nextBowlerStats = null;

        if (outBatsmanStats != null || nextBatsmanStats != null || nextBowlerStats != null) {
            FragmentManager ft = getSupportFragmentManager();
            PlayerStatsDialog alertFragment = PlayerStatsDialog.Companion.newInstance();
            alertFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle bundle = new Bundle();
            bundle.putInt("match_id", matchId);
            if (outBatsmanStats != null) {
                bundle.putBoolean("isBatsman", true);
                bundle.putBoolean("extra_is_out", true);
                bundle.putParcelable("extra_new_player_data", outBatsmanStats);
            } else if (nextBatsmanStats != null) {
                bundle.putBoolean("isBatsman", true);
                bundle.putBoolean("extra_is_out", false);
                bundle.putParcelable("extra_new_player_data", nextBatsmanStats);
            } else {
                bundle.putBoolean("isBatsman", false);
                bundle.putBoolean("extra_is_out", false);
                bundle.putParcelable("extra_new_player_data", nextBowlerStats);
            }
            alertFragment.setArguments(bundle);
            alertFragment.setCancelable(true);
            alertFragment.show(ft, "fragment_alert");
        }
    }

    /**
     * Adds undeleted sponsors to the list, picks the start index, and shows the banner in place of
     * chat, or hides the banner and disables it when no sponsor remains.
     */
    public final void loadSponsorList(JSONArray sponsorList, int tournamentId, boolean isPremiumAd, int cityId) {
        this.isPremiumAd = isPremiumAd;
        this.cityId = cityId;

        for (int i = 0; i < sponsorList.length(); i++) {
            final JSONObject sponsorObject = sponsorList.optJSONObject(i);
            if (sponsorObject != null && sponsorObject.optInt("is_deleted") == 0) {
                final SponsorModel sponsorModel = new SponsorModel(sponsorObject);
                this.sponsorList.add(sponsorModel);
            }
        }
        // Premium ads resume at the page shown last time
        if (isPremiumAd) {
            // A saved page past the end is clamped to the last sponsor: saved page 5 with three
            // sponsors gives index 2.
            bannerIndex = PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME).getInt("tournament_ad_current_page-" + tournamentId);
            bannerIndex = bannerIndex > (this.sponsorList.size() - 1) ? (this.sponsorList.size() - 1) : bannerIndex;
        } else {
            bannerIndex = 0;
        }
        if (this.sponsorList.size() > 0 && bannerIndex < this.sponsorList.size()) {
            // The click listener gets the tournament, city and premium flag for reporting visits.
            ivBannerView.setOnClickListener(new ScoreBoardSponsorClickListener(this, tournamentId, cityId, isPremiumAd));
            layChat.setVisibility(View.GONE);
            showBanner();
            chatHidden = true;
            int sponsorCount = this.sponsorList.size();
            SponsorModel sponsorModel = this.sponsorList.get(bannerIndex);
            final ArrayList<SponsorModel> filterList = this.sponsorList;
            showSponsorBanner(sponsorCount, isPremiumAd, filterList, sponsorModel);
        } else {
            bannerEnabled = false;
            if (chatEnabled) {
                layChat.setVisibility(chatHidden ? View.GONE : View.VISIBLE);
            }
            layBanner.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title is ignored; any other title is stored in matchTitle and, once the action
        // bar exists, shown with the custom font span.
        if (title != null) {
            matchTitle = title.toString();

            if (getSupportActionBar() != null) {
                SpannableString s = new SpannableString(title);
                s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.getSupportActionBar().setTitle(s);
                AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);

            } else {
                super.setTitle(title);
            }
        }
    }

    /**
     * Same single-tip rule as the other tours, with touches blocked and dismissal on an outside
     * tap.
     */
    public final void showChatHelpTip(View view) {
        if (view == null) {
            return;
        }
        dismissShowcase();

        TourShowcaseListener listener = new TourShowcaseListener(this, view);
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setStyle(0);
        showcaseView.setTitle(AppUtils.getText(this, R.string.chat_help_title));
        showcaseView.setContent(AppUtils.getText(this, R.string.chat_help_detail));
        showcaseView.setButtonText(AppUtils.getText(this, R.string.guide_language));
        showcaseView.setClickView(R.id.tvShowCaseLanguage, listener);
        showcaseView.setClickView(view.getId(), listener);
        showcaseView.setDismissOnOutside(true);
        showcaseView.setBlockTouch(true);
        showcaseView.setRadius(AppUtils.dpToPx(this, 5));
        showcaseView.show();
    }

    /**
     * Empty JSON is ignored and parse errors are only printed; the current pager position goes
     * with the parsed scorecard.
     */
    public void updateScorecard(String json) {
        if (viewPager != null && !AppUtils.isEmpty(json)) {
            TeamScoreCardFragment scoreCardFragment1 = (TeamScoreCardFragment) pagerAdapter.getCachedFragment(2);
            if (scoreCardFragment1 != null)
                try {
                    scoreCardFragment1.onScoreCardLoaded(new JSONObject(json), viewPager.getCurrentItem());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Parses the live mini scorecard for the summary tab; empty input is skipped.
     */
    public void updateMiniScorecard(String json) {
        if (viewPager != null && !AppUtils.isEmpty(json)) {
            SummaryFragment summaryFragment1 = (SummaryFragment) pagerAdapter.getCachedFragment(1);
            if (summaryFragment1 != null)
                try {
                    JSONObject data = new JSONObject(json);
                    summaryFragment1.handleMatchUpdate(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    public String matchStartTime = "";
    public String matchOversText = "";
    public String tournamentTitle = "";
    public int scoringData;
    public boolean streamingEnabled;
    public boolean canCloneMatch;
    public boolean canDeleteMatch;
    public boolean canUploadMatchLog;
    public boolean canUploadMatchMedia;
    public boolean canChangeMatchHeroes;
    public boolean canMapMatchIntoTournament;
    public boolean isBonusPointEnabled;
    public boolean shouldOpenBonusPoint;
    /**
     * Flags from match settings read by updateOptionsMenu; each false flag hides its action.
     */
    public boolean showOptionsMenu;
    public int currentHeroPosition;
    public Menu optionsMenu;
    public View settingsMenuView;

    /** Shows the menu actions that the match settings allow. */
    public void updateOptionsMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        menu.findItem(R.id.action_clone).setVisible(canCloneMatch);
        menu.findItem(R.id.action_delete).setVisible(canDeleteMatch);
        menu.findItem(R.id.action_log_report).setVisible(canUploadMatchLog);
        menu.findItem(R.id.action_add_rounds).setVisible(canMapMatchIntoTournament);
        menu.findItem(R.id.action_bonus_point).setVisible(isBonusPointEnabled);
        menu.findItem(R.id.action_stream).setVisible(streamingEnabled);
        menu.findItem(R.id.action_video).setVisible(scoringData > 0);
        // The tournament action appears only for an id above zero.
        menu.findItem(R.id.action_tournament).setVisible(tournamentId > 0);
    }

    /** Streaming and video-analyst options of the match (1 = enabled). */
    public void setStreamingOptions(int streaming, int videoAnalyst) {
        // Only 1 enables streaming; any video-analyst value above zero shows the video action.
        streamingEnabled = streaming == 1;
        scoringData = videoAnalyst;
        invalidateOptionsMenu();
    }

    public void loadTournamentSponsor(int tournamentId, int cityId) {
        this.cityId = cityId;
        setTournamentId(tournamentId);
    }

    /**
     * The current matchCategoryId is passed through unchanged.
     */
    public void setMatchDetails(int teamIdA, int teamIdB, int tournamentId, int tournamentRoundId, JSONObject matchJson) {
        this.tournamentRoundId = tournamentRoundId;
        setMatchInfo(teamIdA, teamIdB, tournamentId, matchCategoryId, matchJson);
    }

    /** A past match shows its heroes: the flag the tabs read from the intent. */
    public void setPastMatch(boolean pastMatch) {
        getIntent().putExtra("showHeroes", pastMatch);
    }

    public void onMatchLive() {
        isLive = true;
        invalidateOptionsMenu();
    }

    /**
     * Routes each live message by topic prefix built from the match id: mini scorecard, full
     * scorecard, current and total viewers, and chat. A mini-scorecard message also opens the
     * player dialog from its data object.
     */
    private class MqttReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("extra_topic");
            String data = intent.getStringExtra("extra_mqtt_msg");
            if (topic.startsWith("miniscorecard-" + matchId)) {
                updateMiniScorecard(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    showNextPlayers(dataObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (topic.startsWith("scorecard-" + matchId)) {
                updateScorecard(data);
            } else if (topic.startsWith("currentviewercount-" + matchId)) {
                updateViewerCount(data);
            } else if (topic.startsWith("totalviewercount-" + matchId)) {
                updateTotalViewers(data);
            } else if (topic.startsWith("chat-match-" + matchId)) {
                onChatMessage(data);
            }
        }


    }

    /**
     * Each chat message adds one to the unread badge.
     */
    public final void onChatMessage(String data) {
        chatCount++;
        updateChatCount();
    }

    /**
     * Downloads a companion installer on a background thread into a StreamingApp folder under the
     * app's external files directory, prefixing the file name with a time stamp; on success it
     * opens the package installer, otherwise an error message.
     */
    private class ApkDownloadTask extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;
        public String fileName;
        public String downloadDir;

        /**
         * Returns a download-location message on success, or the failure text that onPostExecute
         * compares against.
         */
        @Override
        public String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();

                // Detect the file length
                int lengthOfFile = urlConnection.getContentLength();

                // The file is read through a second stream opened from the URL.
                input = new BufferedInputStream(url.openStream(), 8192);
                String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")
                        .format(new Date());
                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());

                //Append timestamp to file name
                fileName = timestamp + "_" + fileName;

                //The app's own external files folder to save the file in
                downloadDir = getExternalFilesDir(null) + File.separator + "StreamingApp/";

                //Create the folder if it does not exist
                File directory = new File(downloadDir);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                output = new FileOutputStream(downloadDir + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is the percentage of the reported length, computed in long
                    // arithmetic: 512 of 2048 bytes gives 25.
                    total += count;

                    // Publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    //Writing data to file
                    output.write(data, 0, count);
                }

                //Flushing output
                output.flush();

                //Closing streams
                output.close();
                input.close();
                return "Downloaded at: " + downloadDir + File.separator + fileName;
            } catch (Exception e) {
                StringBuilder errorMsg = new StringBuilder();
                errorMsg.append(e.getMessage());

                Logger.e("Error: " + errorMsg.toString());
            } finally {
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
            }

            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // Set progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A horizontal dialog that cannot be cancelled shows the percentage while the download
            // runs.
            progressDialog = new ProgressDialog(ScoreBoardActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getString(R.string.downloading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String message) {
            // Dismiss the progress dialog and open the installer
            progressDialog.dismiss();
            if ("Something went wrong".equals(message)) {
                AppUtils.showMessage(ScoreBoardActivity.this, getString(R.string.something_wrong), 1, true);
                return;
            }
            Logger.d("file " + downloadDir + File.separator + fileName);
            File file = new File(downloadDir + File.separator + fileName);
            Uri uri;
            // From Android N on the file is shared through FileProvider with the package name plus
            // .provider as authority, which must match the declared provider, and the installer is
            // granted read access to the URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ScoreBoardActivity.this, getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);

            }
            Logger.d("uri " + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        }


    }
}
