/*
 * Shows one team's profile screen: a collapsing header, six tabbed pages, and a primary button
 * that either follows the team or drives a challenge between teams. onCreate reads the team id and
 * an optional arrange-match mode from the Intent and starts the profile request, and callback
 * objects then push the results back through the static forwarders at the end of the class. The
 * chosen filter lists are stored as comma-joined id strings, which loadTabFragment hands to each
 * tab fragment once per cached reference; resetTabFragments clears those references so new filters
 * reach the tabs. Sharing renders the header, plus the stats page when it is showing, into a
 * bitmap with a logo and footer.
 */
package com.norvirex.norvirex.team;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.TeamInsighsActivity;
import com.norvirex.norvirex.login.TeamStatsFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.norvirex.norvirex.user.ViewScanTagActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.insights.ui.DeviceListDialogFragment;
import app.challenges.AcceptChallengeCallback;
import app.challenges.ArrangeMatchCallback;
import app.challenges.CallPlayerClickListener;
import app.challenges.TeamDetailCancelChallengeCallback;
import app.challenges.CollapsingTitleOffsetListener;
import app.challenges.ConfirmDialogClickListener;
import app.challenges.DismissAndShowClickListener;
import app.challenges.TeamDetailDismissClickListener;
import app.challenges.DismissDialogClickListener;
import app.challenges.DismissOnlyClickListener;
import app.challenges.FilterClickListener;
import app.challenges.LeaveTeamCallback;
import app.challenges.QrCodeAccessCallback;
import app.challenges.TeamDetailRejectChallengeCallback;
import app.challenges.RemoveFromMatchCallback;
import app.challenges.SelectPlayerClickListener;
import app.challenges.StoragePermissionClickListener;
import app.challenges.TeamActionClickListener;
import app.challenges.TeamActionViewClickListener;
import app.challenges.TeamDetailButtonListener;
import app.challenges.TeamDialogListener;
import app.challenges.TeamFollowCallback;
import app.challenges.TeamPagerAdapter;
import app.challenges.TeamDetailProfileCallback;
import app.challenges.TournamentFilterCallback;
import app.challenges.AppBarCollapseRunnable;
import app.challenges.UnderDevelopmentClickListener;
import app.ui.handlers.AnalyticsHelper;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TeamDetailProfileActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tabLayoutPlayer)
    public com.google.android.material.tabs.TabLayout tabLayoutScoreCard;
    @BindView(R.id.pagerPlayer)
    public ViewPager viewPager;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.viewDivider)
    public View divider;
    @BindView(R.id.imgPlayer)
    public CircleImageView imgPlayer;
    @BindView(R.id.tvPlayerName)
    public TextView tvPlayerName;
    @BindView(R.id.btnFollow)
    public Button btnPrimary;
    @BindView(R.id.layoutcollapse)
    public RelativeLayout layoutcollapse;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.container)
    public RelativeLayout layoutPlayerProfile;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.fabShare)
    public FloatingActionButton fabShare;
    @BindView(R.id.tvdetail)
    public TextView tvDetail;

    @BindView(R.id.txtChallange)
    public TextView txtChallange;

    @BindView(R.id.imgBlurBackground)
    public ImageView imgBlurBackground;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.card_challange)
    public CardView cardChallange;
    /**
     * Built from teamId and teamName when the share menu item is picked, and read later by
     * shareScreenshot to choose the share text; it stays null until that item has been used once.
     */
    public String shareUrl;
    /**
     * A value of 1 means the user already follows the team: it selects the following label, the
     * unfollow menu title and the unfollow confirmation. Any other value is treated as not
     * following, and followTeam sends the opposite value to the server.
     */
    public int followStatus;

    public TeamPagerAdapter pagerAdapter;
    /**
     * Replaced in onCreate by the teamId extra, so the "0" default only holds until then; if the
     * extra is missing, getStringExtra returns null.
     */
    public String teamId = "0";
    public String associationId;
    public SpannableString titleText;
    public String teamName = "Team Profile";
    public boolean isMember;
    @BindView(R.id.btnLeaveTeam)
    public Button btnLeaveTeam;
    public PlayerInfoFragment playerInfoFragment;
    /**
     * Raw profile response stored by setProfileData and returned by getChallengeData; nothing in
     * this class reads it directly.
     */
    public JSONObject profileJson;
    public TeamData teamData;
    public String associationsYears = null;
    /**
     * Set true when loadTeamProfile sends its request; setLoading is the only shown way to change
     * it afterwards.
     */
    public boolean profileLoading = false;
    public boolean statsTabSelected;
    /**
     * Controls whether the QR code menu item shows; the menu reads it each time it is rebuilt, so
     * a change only appears after invalidateOptionsMenu.
     */
    public boolean canViewQrCode = false;
    public Team selectedTeam;
    @BindView(R.id.btnParticipate)
    public Button btnInsights;
    /**
     * True only when the Intent carries isArrangeMatch=true. It moves the follow control into the
     * options menu and lets setArrangeMatchStatus show the challenge buttons.
     */
    public boolean isArrangeMatch = false;
    /**
     * Number of checked filter entries across tournaments, ball types, innings and overs; team
     * filters are not counted. It is reset to 0 before the collect methods add to it.
     */
    public int filterCount = 0;
    /**
     * Badge view taken from the filter menu item's action view; it is null until
     * onCreateOptionsMenu runs and is rebound on every menu rebuild.
     */
    public TextView countView;
    /**
     * Id of the pending challenge; -1 means there is none, and accept, reject and cancel return
     * early in that case. It is also sent with the profile request.
     */
    public int arrangeMatchId = -1;
    public String teamNameExtra;

    public MatchesFragment matchesFragment;
    public MeamberFragment memberFragment;
    public TeamLeaderBoardFragment leaderboardFragment;
    public TeamStatsFragment statsFragment;
    public MediaFragment mediaFragment;

    /**
     * Passed unchanged to the filter screen as filter_data; nothing in this class fills it.
     */
    public ArrayList<FilterPlayerProfile> filterPlayerProfiles = new ArrayList<>();
    /**
     * Sent to the filter screen as filterMap; this class never writes to it.
     */
    public HashMap<Integer, String> filterMap = new HashMap<>();

    /**
     * Lists of filter choices returned by the filter screen; a list can become null if the result
     * Intent lacks its key, and the collect methods treat null like an empty list.
     */
    public ArrayList<FilterModel> matchInningFilters = new ArrayList<>();
    public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> tournamentFilters = new ArrayList<>();
    public ArrayList<FilterModel> oversFilters = new ArrayList<>();
    /**
     * Comma-joined ids of checked filter entries, or null when none are checked. These values are
     * what the tab fragments receive. teamIds is declared here but not assigned by this class.
     */
    public String tournamentIds = null;
    public String teamIds = null;
    public String ballTypeIds = null;
    public String inningIds = null;
    public String oversIds = null;

    /**
     * Does nothing while countView is null, which is the case before the menu exists;
     * onCreateOptionsMenu calls this again with the stored filterCount once the badge is bound.
     * The update is posted through runOnUiThread, so callers on any thread can use it.
     */
    public void updateFilterCountBadge(final int badgeCount) {
        if (countView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of 0 hides the badge instead of showing "0".
                    if (badgeCount == 0) {
                        countView.setVisibility(View.GONE);
                    } else {
                        countView.setText(String.valueOf(badgeCount));
                        countView.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    }

    /**
     * Looks up the app bar again by id instead of using the bound appBarLayout field; both refer
     * to the same view id. The listener receives the activity so it can react as the header
     * collapses.
     */
    public final void addAppBarListener() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new CollapsingTitleOffsetListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled filter screen leaves the current
        // filters and badge unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 501:
                    if (data != null) {
                        // The count must be zeroed here because each collect call below adds one
                        // per checked item. For example, two checked tournaments and one checked
                        // ball type give filterCount 3 and a badge of "3".
                        filterCount = 0;
                        tournamentFilters = data.getParcelableArrayListExtra("tournaments");
                        teamFilters = data.getParcelableArrayListExtra("teams");
                        ballTypeFilters = data.getParcelableArrayListExtra("ball_type");
                        matchInningFilters = data.getParcelableArrayListExtra("match_inning");
                        oversFilters = data.getParcelableArrayListExtra("overs");
                        // Each id string is rebuilt from the returned lists, so unchecked entries
                        // drop out of the query the tabs receive.
                        tournamentIds = collectTournamentIds();
                        ballTypeIds = collectBallTypeIds();
                        inningIds = collectInningIds();
                        oversIds = collectOversIds();

                        // Both branches pass the same value as filterCount, since filterCount is
                        // never negative; a count of 0 hides the badge.
                        if (filterCount > 0) {
                            updateFilterCountBadge(filterCount);
                        } else {
                            updateFilterCountBadge(0);
                        }
                        // Rebuilding the menu rebinds countView and reapplies the badge from
                        // filterCount.
                        invalidateOptionsMenu();


                        // Clears the cached fragment references so the new filter ids are pushed
                        // to the visible tab now and to other tabs when they are next selected.
                        resetTabFragments();
                    }
                    break;
                // Result from a team picker: the picked team becomes the target of the
                // send-challenge dialog. data is dereferenced without a check here.
                case 502: {
                    final Team selectedTeam = (Team) data.getParcelableExtra("Selected Team");
                    showChallengeDialog(true, getString(R.string.send_challenge), SpannableString.valueOf(getString(R.string.send_challenge_msg)), selectedTeam);
                    break;

                }
            }
        }
    }


    /**
     * new Handler() binds to the calling thread's looper, so from the main thread the runnable
     * runs on the UI thread about 100 ms later. loadTabFragment calls this for every tab except
     * the first.
     */
    public void scheduleDelayedTask() {
        new Handler().postDelayed(new AppBarCollapseRunnable(this), 100);
    }


    /**
     * Same exit path as the toolbar home button in onOptionsItemSelected; keep the two in step.
     */
    @Override
    public void onBackPressed() {
        // When this is the last activity in the task, the splash screen is started first so that a
        // screen remains after this one finishes.
        if (AppUtils.isLastActivity(TeamDetailProfileActivity.this)){
            startActivity(new Intent(this, SplashActivity.class));
        }
        setResult(Activity.RESULT_OK);
        AppUtils.finishActivitySlide(this);
    }

    /**
     * Handles the primary button, the insights button and the challenge text. The primary button's
     * action is chosen from its current label, because updateFollowButton and
     * setArrangeMatchStatus put different labels on the same view.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnFollow) {
            // Labels are compared without case against string resources. If a label matches none
            // of them, nothing happens.
            if (btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.challenge))) {
                confirmChallenge();
            } else if (btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.btn_accept_reject))) {
                showChallengeDialog(false, getString(R.string.accept_challenge), AppUtils.highlightName(this, getString(R.string.accept_challenge_msg, teamName + "'s"), teamName + "'s"), null);
            } else if (btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.call))) {
                //action for call
                callTeamPhone();
            } else if (btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.btn_cancel_challenge))) {
                confirmCancelChallenge();
            } else if (btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.follow)) || btnPrimary.getText().toString().equalsIgnoreCase(getString(R.string.following))) {
                // Pressing the following label asks for confirmation before unfollowing; following
                // needs no confirmation.
                if (followStatus == 1) {
                    confirmUnfollow();
                } else {
                    followTeam();
                }
            }
        } else if (id == R.id.btnParticipate) {
            // Analytics failures are caught so they never block the navigation below.
            try {
                AnalyticsHelper.getInstance(TeamDetailProfileActivity.this).logEventWithParams("From_Team_Profile_To_Team_Insights");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Logged-out users get only a toast. getCurrentUser is dereferenced below only after
            // this check.
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(TeamDetailProfileActivity.this, getString(R.string.please_login_msg), 3, false);
            } else {
                User user = NorviRex.getInstance().getCurrentUser();
                // Non-pro users go to the upgrade screen. Pro users go to insights only when their
                // device is valid; otherwise a device list dialog opens.
                if (user.getIsPro() == 1) {
                    if (user.getIsValidDevice() == 1) {
                        Intent intent = new Intent(TeamDetailProfileActivity.this, TeamInsighsActivity.class);
                        intent.putExtra("teamId", teamId);
                        startActivity(intent);
                    } else {
                        // The dialog can be cancelled and has no title; it is shown with the tag
                        // "fragment_alert".
                        FragmentManager fm = getSupportFragmentManager();
                        DeviceListDialogFragment dialog = DeviceListDialogFragment.Companion.newInstance();
                        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                        dialog.setCancelable(true);
                        dialog.show(fm, "fragment_alert");
                    }
                } else {
                    // The two extras tell the upgrade screen that it was opened from a team
                    // profile.
                    Intent i = new Intent(this, GoProActivityKt.class);
                    i.putExtra("pro_from_tag", "TEAM_PROFILE_PRO");
                    i.putExtra("isCallFrom", "team");
                    startActivity(i);
                    AppUtils.openActivityTransition(this, true);

                }
            }

        } else if (id == R.id.txtChallange) {
            AppUtils.showToast(TeamDetailProfileActivity.this, getString(R.string.msg_under_development), 3, false);
        }

    }

    /**
     * Order matters here: views must be bound before any field use, tabs must exist before the
     * adapter is sized by tab count, and the Intent extras must be read before loadTeamProfile
     * uses teamId and arrangeMatchId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single-space title stops the collapsing toolbar from showing its default title text.
        collapsing_toolbar.setTitle(" ");
        applyTitleFont("Profile");
        AppUtils.applyStatusBarStyle(this);

        // Six tabs are added in this order. The adapter is given the count, but loadTabFragment
        // identifies pages by fragment class, not by position.
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_member));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_stats));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_matches));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_Leaderboard));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_photos));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_profile));

        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_SCROLLABLE);
        AppUtils.setupDivider(divider);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new TeamPagerAdapter(fragmentManager, tabLayoutScoreCard.getTabCount());

        // The offscreen limit equals the tab count (6), so every page stays alive once created and
        // getCachedFragment can return it later.
        viewPager.setOffscreenPageLimit(tabLayoutScoreCard.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swipes update the selected tab, and this activity's tab listener moves the pager and
        // loads the page, which keeps the two in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);

        // Sharing uses the share menu item instead; the hidden button only shows an
        // under-development message.
        fabShare.setVisibility(View.GONE);
        fabShare.setOnClickListener(new UnderDevelopmentClickListener(this));
        cardChallange.setVisibility(View.GONE);
        layoutNoInternet.setVisibility(View.GONE);
        txtChallange.setOnClickListener(this);


        teamId = getIntent().getStringExtra("teamId");
        associationId = getIntent().getStringExtra("association_id");
        associationsYears = getIntent().getStringExtra("associations_years");
        btnPrimary.setOnClickListener(this);

        // hasExtra is checked first so a plain entry that omits the flag stays in follow mode. In
        // arrange-match mode the button starts with the challenge label until
        // setArrangeMatchStatus changes it.
        if (getIntent().hasExtra("isArrangeMatch") && getIntent().getExtras().getBoolean("isArrangeMatch", false)) {
            isArrangeMatch = true;
            arrangeMatchId = getIntent().getExtras().getInt("arrangeMatchId", -1);
            //default show
            btnPrimary.setVisibility(View.VISIBLE);
            btnPrimary.setBackgroundResource(R.drawable.ripple_btn_red_corner);
            btnPrimary.setText(getString(R.string.btn_challenge));
        } else {
            // In follow mode the button stays hidden until updateFollowButton decides whether to
            // show it.
            btnPrimary.setVisibility(View.GONE);
        }

        // Offline, the no-internet layout replaces the container and the listener can retry; the
        // profile is requested only when a network is available.
        if (!AppUtils.isNetworkAvailable(TeamDetailProfileActivity.this)) {
            showNoInternetLayout(R.id.layoutNoInternet, R.id.container, new TeamActionViewClickListener(this));
        } else {
            loadTeamProfile();
        }

        // The app bar listener is added whether or not the profile request starts.
        addAppBarListener();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The insights button stays hidden and its drawables are cleared.
        btnInsights.setVisibility(View.GONE);
        btnInsights.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_team_detail_profile, menu);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem followItem = menu.findItem(R.id.action_follow);
        shareItem.setVisible(true);
        MenuItem qrCodeItem = menu.findItem(R.id.action_view_qr_code);
        // The QR item follows canViewQrCode, and share is always visible.
        qrCodeItem.setVisible(canViewQrCode);
        menu.findItem(R.id.action_filter).setVisible(true);
        MenuItem menuFilter = menu.findItem(R.id.action_filter);
        final View filterView = menuFilter.getActionView();

        // The follow menu item only shows in arrange-match mode, because there the primary button
        // is used for challenges; its title is chosen from followStatus like the button label.
        followItem.setVisible(isArrangeMatch);
        followItem.setTitle(getString(followStatus == 1 ? R.string.unfollow_team : R.string.follow_team));

        // Rebinding here matters because every invalidateOptionsMenu creates a new action view;
        // the old countView would no longer be on screen.
        countView = (TextView) filterView.findViewById(R.id.txtCount);

        updateFilterCountBadge(filterCount);

        // The custom action view takes its own click listener, since tapping an action view does
        // not reach onOptionsItemSelected.
        filterView.setOnClickListener(new FilterClickListener(TeamDetailProfileActivity.this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        switch (id) {
            // Mirrors onBackPressed: the splash screen is started when this is the last activity,
            // then the screen finishes with RESULT_OK.
            case android.R.id.home:
                if (AppUtils.isLastActivity(TeamDetailProfileActivity.this)){
                    startActivity(new Intent(this, SplashActivity.class));
                }
                setResult(Activity.RESULT_OK);
                AppUtils.finishActivitySlide(this);
                break;
            // Spaces in the team name become hyphens in the URL path; for example, teamId "12" and
            // name "Red Lions" end the path with "team-profile/12/Red-Lions".
            case R.id.action_share:
                shareUrl = "https://sports-hub.example/" + "team-profile" + "/" + teamId+"/"+teamName;
                shareUrl = shareUrl.replace(" ", "-");
                // Whether sharing happens now or waits for the permission dialog, shareUrl has
                // already been set for shareScreenshot.
                checkStoragePermissionAndShare();
                break;
            case R.id.action_follow:
                if (followStatus == 1) {
                    confirmUnfollow();
                } else {
                    followTeam();
                }
                break;
            // Opens the QR screen in team mode with the team saved by setTeam; selectedTeam is
            // null until that forwarder has run.
            case R.id.action_view_qr_code:
                Intent i = new Intent(this, ViewScanTagActivityKt.class);
                i.putExtra("barcodeScanType", "team");
                i.putExtra("Selected Team", (Parcelable) selectedTeam);
                startActivity(i);
                overridePendingTransition(R.anim.activity_zoom_in, R.anim.activity_zoom_out);
                break;
        }
        // Each case also falls through to the superclass, so its return value decides whether the
        // item counts as handled.
        return super.onOptionsItemSelected(item);
    }

    public final void checkStoragePermissionAndShare() {
        // Before API 23 permissions are granted at install time, so the screenshot is shared
        // without a runtime check.
        if (Build.VERSION.SDK_INT < 23) {
            //Do not need to check the permission
            shareScreenshot(layoutcollapse);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareScreenshot(layoutcollapse);
            } else {
                // Storage permission has not been granted, explain before requesting it
                StoragePermissionClickListener storagePermissionListener = new StoragePermissionClickListener(TeamDetailProfileActivity.this);
                // Shows an explanation first when permission is missing.
                // onRequestPermissionsResult handles request code 102 by checking the grant again
                // and sharing.
                AppUtils.showAlertWithImage(TeamDetailProfileActivity.this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), storagePermissionListener);
            }
        }
    }

    public final void placeholder() {

    }

    /**
     * Returns early until the profile has loaded, because the request needs teamData's id.
     */
    public final void followTeam() {
        if (teamData == null) {
            return;
        }
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Team_Follow");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the toggled state: followStatus 0 sends 1 (follow) and 1 sends 0 (unfollow). The
        // team id must parse as an int, or parseInt throws.
        ApiCallManager.enqueue("follow-team", NorviRex.apiClient.followUnfollowTeam(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), Integer.parseInt(teamData.getTeamId()), followStatus == 0 ? 1 : 0),
                new TeamFollowCallback(TeamDetailProfileActivity.this));

    }

    /**
     * Get comma separated inning ids
     *
     * @return String
     */
    public final String collectInningIds() {
        // The first checked entry starts the string and later ones are appended after a comma, in
        // list order; for example, checked ids "1" and "4" give "1,4". With no checked entries the
        // result stays null.
        String checkedItems = null;
        if (matchInningFilters != null && matchInningFilters.size() > 0) {
            for (int i = 0; i < matchInningFilters.size(); i++) {
                FilterModel inning = matchInningFilters.get(i);
                if (inning.isCheck()) {
                    // Every checked entry adds to the shared filterCount, so the caller must zero
                    // it once before calling all the collect methods.
                    filterCount++;
                    if (AppUtils.isEmpty(checkedItems)) {
                        checkedItems = inning.getId();
                    } else {
                        checkedItems += "," + inning.getId();
                    }
                }
            }
        }

        return checkedItems;
    }

    /**
     * Get comma separated Overs ids
     *
     * @return String
     */
    public final String collectOversIds() {
        String checkedItems = null;
        if (oversFilters != null && oversFilters.size() > 0) {
            for (int i = 0; i < oversFilters.size(); i++) {
                FilterModel team = oversFilters.get(i);
                if (team.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(checkedItems)) {
                        checkedItems = team.getId();
                    } else {
                        checkedItems += "," + team.getId();
                    }
                }
            }
        }

        return checkedItems;
    }


    /**
     * Get comma separated ball type names
     *
     * @return String
     */
    public final String collectBallTypeIds() {
        // Unlike the other collect methods, this joins entry names rather than ids.
        String ballIds = null;
        if (ballTypeFilters != null && ballTypeFilters.size() > 0) {
            for (int i = 0; i < ballTypeFilters.size(); i++) {
                FilterModel type = ballTypeFilters.get(i);
                if (type.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(ballIds)) {
                        ballIds = type.getName();
                    } else {
                        ballIds += "," + type.getName();
                    }
                }
            }
        }

        return ballIds;
    }

    /**
     * Get comma separated tournament ids
     *
     * @return String
     */
    public final String collectTournamentIds() {

        // The local variable shadows the field of the same name; the caller assigns the returned
        // value to the field.
        String tournamentIds = null;
        if (tournamentFilters != null && tournamentFilters.size() > 0) {
            for (int i = 0; i < tournamentFilters.size(); i++) {
                FilterModel tournament = tournamentFilters.get(i);
                if (tournament.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(tournamentIds)) {
                        tournamentIds = tournament.getId();
                    } else {
                        tournamentIds += "," + tournament.getId();
                    }
                }
            }
        }

        return tournamentIds;
    }

    /**
     * Open filter activity
     */
    public void openFilter() {
        // Sends the current selections so the filter screen opens with them checked; request code
        // 501 brings the result back to onActivityResult.
        Intent intent = new Intent(this, FilterPlayerProfileActivity.class);
        intent.putExtra("filterMap", filterMap);
        // A player id of 0 and the "Stats" title are fixed values for the team context.
        intent.putExtra("playerId", 0);
        intent.putExtra("title", "Stats");
        intent.putExtra("tournaments", tournamentFilters);
        intent.putExtra("teams", teamFilters);
        intent.putExtra("ball_type", ballTypeFilters);
        intent.putExtra("match_inning", matchInningFilters);
        intent.putExtra("overs", oversFilters);
        intent.putParcelableArrayListExtra("filter_data", filterPlayerProfiles);
        startActivityForResult(intent, 501);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }


    /**
     * Get Team filter data
     */
    public void loadFilterData() {
        // The progress dialog is passed to the callback, which is the only shown place that
        // receives it, so the callback must dismiss it.
        Dialog progressDialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("team_filter_data", NorviRex.apiClient.getTeamFilter(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), Integer.parseInt(teamId)),
                new TournamentFilterCallback(TeamDetailProfileActivity.this, progressDialog));
    }

    /**
     * Called from onCreate only when a network is available; the callback receives the progress
     * dialog and the call is cancelled in onStop under the tag "get_team_profile".
     */
    public final void loadTeamProfile() {
        profileLoading = true;
        Dialog progressDialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        // arrangeMatchId is -1 in follow mode and the extra's value in arrange-match mode.
        ApiCallManager.enqueue("get_team_profile", NorviRex.apiClient.getTeamProfileInfo(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), teamId, arrangeMatchId),
                new TeamDetailProfileCallback(TeamDetailProfileActivity.this, progressDialog));
    }

    /**
     * Challenges this screen's team on behalf of the picked team; teamData must already be loaded
     * and its id must parse as an integer.
     */
    public void sendArrangeMatch(Team selectedTeam) {
        Dialog dialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("arrangeMatch", NorviRex.apiClient.arrangeMatch(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), selectedTeam.getPk_teamID(), Integer.valueOf(this.teamData.getTeamId())),
                new ArrangeMatchCallback(TeamDetailProfileActivity.this, dialog));
    }


    /**
     * Each cached reference is nulled so loadTabFragment's null check passes again and pushes the
     * current filter ids. playerInfoFragment is not cleared; it receives teamData rather than
     * filter ids.
     */
    public final void resetTabFragments() {
        matchesFragment = null;
        memberFragment = null;
        if (leaderboardFragment != null) {
            // The leaderboard's three child page references are cleared before the parent
            // reference is dropped.
            leaderboardFragment.firstTabFragment = null;
            leaderboardFragment.secondTabFragment = null;
            leaderboardFragment.thirdTabFragment = null;
        }
        leaderboardFragment = null;
        statsFragment = null;
        mediaFragment = null;

        // Only the visible tab is reloaded now; other tabs get the new filters when next selected.
        loadTabFragment(viewPager.getCurrentItem());
    }

    /**
     * teamData must be non-null because the message uses its team name. onDialogConfirmed runs
     * followTeam, which sends unfollow while followStatus is 1.
     */
    public final void confirmUnfollow() {
        TeamDialogListener listener = new TeamDialogListener(this);
        AppUtils.showConfirmDialog(this, getString(R.string.following), getString(R.string.alert_msg_unfollow, teamData.getTeamName()), getString(R.string.unfollow), getString(R.string.btn_cancel), listener, true);
    }

    /**
     * Reads the fragment at adapter position 0 as the member list and refreshes it if it exists,
     * then marks the user as no longer a member and hides the leave button.
     */
    public final void resetMembership() {
        MeamberFragment meamberFragment = (MeamberFragment) pagerAdapter.getCachedFragment(0);
        if (meamberFragment != null) {
            meamberFragment.refreshMembers();
        }

        isMember = false;
        btnLeaveTeam.setVisibility(View.GONE);
    }

    /**
     * ButterKnife connects this handler during bind in onCreate. onConfirmed is the forwarder that
     * runs leaveTeam.
     */
    @OnClick(R.id.btnLeaveTeam)
    public void btnLeaveTeam(View view) {
        ConfirmDialogClickListener leaveTeamClickListener = new ConfirmDialogClickListener(this);
        AppUtils.showConfirmDialog(this, getString(R.string.title_team_leave), getString(R.string.leave_team_msg, teamName), getString(R.string.btn_leave), getString(R.string.btn_no), leaveTeamClickListener, true);
    }

    /**
     * The team id must parse as an int; the callback receives the progress dialog.
     */
    public final void leaveTeam() {
        Dialog dialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("left_team", NorviRex.apiClient.leftTeam(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), Integer.parseInt(teamId)),
                new LeaveTeamCallback(TeamDetailProfileActivity.this, dialog));
    }

    /**
     * Builds the request from the current user's name, mobile and country code, so a signed-in
     * user is required. Its response is handled by RemoveFromMatchCallback.
     */
    public void sendContactUs(String subject, String msg) {
        Dialog dialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ContactUsRequest contactUsRequest = new ContactUsRequest(NorviRex.getInstance().getCurrentUser().getName(), NorviRex.getInstance().getCurrentUser().getMobile(), subject, msg, NorviRex.getInstance().getCurrentUser().getCountryCode());
        ApiCallManager.enqueue("contact_us", NorviRex.apiClient.contactUs(AppUtils.getApiHeader(this), contactUsRequest), new RemoveFromMatchCallback(TeamDetailProfileActivity.this, dialog));
    }

    /**
     * Does nothing until the profile is loaded or when the team has no mobile number.
     */
    public final void callTeamPhone() {
        if (teamData == null) {
            return;
        }
        String mobile = teamData.getMobile();
        if (!AppUtils.isEmpty(mobile)) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                try {
                    // The analytics event is logged only after the dialer has started.
                    AnalyticsHelper.getInstance(TeamDetailProfileActivity.this).logEventWithParams("Challenge_Match_Call");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Reached when no app can handle the dial Intent, in which case the user sees a
                // toast.
                e.printStackTrace();
                AppUtils.showToast(TeamDetailProfileActivity.this, getString(R.string.error_device_not_supported), 1, true);
            }
        }
    }

    /**
     * Confirming is passed to TeamDetailButtonListener; cancelChallenge makes the request and
     * needs a valid arrangeMatchId.
     */
    public final void confirmCancelChallenge() {
        TeamDetailButtonListener cancelChallengeClickListener = new TeamDetailButtonListener(this);
        AppUtils.showSpannableConfirmDialog(this, getString(R.string.cancel_challenge), AppUtils.highlightName(this, getString(R.string.cancel_challenge_msg, teamName), teamName),
                getString(R.string.yes), getString(R.string.no), false, cancelChallengeClickListener, true);
    }

    public void cancelChallenge() {
        // Without a pending challenge id there is nothing to cancel, so no request or progress
        // dialog is shown.
        if (arrangeMatchId == -1) {
            return;
        }
        Dialog progressDialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("cancelChallenge", NorviRex.apiClient.cancelChallenge(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), arrangeMatchId),
                new TeamDetailCancelChallengeCallback(TeamDetailProfileActivity.this, progressDialog));
    }

    /**
     * The dialog's buttons use fixed "YES" and "NOT NOW" labels instead of string resources,
     * unlike the other confirmation dialogs.
     */
    public final void confirmChallenge() {
        SelectPlayerClickListener arrangeMatchListener = new SelectPlayerClickListener(this);
        AppUtils.showSpannableConfirmDialog(this, getString(R.string.challenge), AppUtils.highlightName(this, getString(R.string.challenge_request_msg, teamName), teamName),
                "YES", "NOT NOW",
                false, arrangeMatchListener, true);
    }

    /**
     * Returns early when arrangeMatchId is -1; otherwise it shows progress and hands the dialog to
     * the callback. The call is cancelled in onStop.
     */
    public void acceptChallenge() {
        if (arrangeMatchId == -1) {
            return;
        }
        Dialog progressDialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("acceptChallenge", NorviRex.apiClient.acceptChallenge(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), arrangeMatchId),
                new AcceptChallengeCallback(TeamDetailProfileActivity.this, progressDialog));
    }


    /**
     * Same guard and flow as acceptChallenge, under the tag "rejectChallenge".
     */
    public void rejectChallenge() {
        if (arrangeMatchId == -1) {
            return;
        }
        Dialog progressDialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("rejectChallenge", NorviRex.apiClient.rejectChallenge(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), arrangeMatchId),
                new TeamDetailRejectChallengeCallback(TeamDetailProfileActivity.this, progressDialog));

    }

    public final void updateFollowButton() {
        // In arrange-match mode the follow state lives in the options menu, so only the menu is
        // rebuilt and the primary button keeps its challenge label.
        if (isArrangeMatch) {
            invalidateOptionsMenu();
        } else {
            // Logged-out users never see the follow button.
            if (NorviRex.getInstance().isLoggedOut()) {
                btnPrimary.setVisibility(View.GONE);
            } else {
                btnPrimary.setVisibility(View.VISIBLE);
            }

            // The label set here is what onClick later matches, so changing these strings changes
            // which action a press runs.
            if (followStatus == 1) {
                btnPrimary.setText(getString(R.string.following));
                btnPrimary.setTextColor(getResources().getColor(R.color.gray_text));
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_from_gallary_corner);
            } else {
                btnPrimary.setText(getString(R.string.follow));
                btnPrimary.setTextColor(getResources().getColor(R.color.white));
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_following_corner);
            }
        }

    }

    /**
     * Update the primary button for the given arrange match status
     */
    public void setArrangeMatchStatus(String status) {
        // Case-insensitive mapping: SENT shows cancel, CHALLENGE shows challenge, ACCEPT shows
        // accept or reject, CALL shows call, and EXPIRED hides the button. Any other status leaves
        // the button as it was. status must be non-null.
        if (isArrangeMatch) {
            if (status.equalsIgnoreCase("SENT")) {
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_following_corner);
                btnPrimary.setText(getString(R.string.btn_cancel_challenge));
                btnPrimary.setOnClickListener(this);
            } else if (status.equalsIgnoreCase("CHALLENGE")) {
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_red_corner);
                btnPrimary.setText(getString(R.string.btn_challenge));
                btnPrimary.setOnClickListener(this);
            } else if (status.equalsIgnoreCase("ACCEPT")) {
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_orange);
                btnPrimary.setText(getString(R.string.btn_accept_reject));
                btnPrimary.setOnClickListener(this);
            } else if (status.equalsIgnoreCase("CALL")) {
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setBackgroundResource(R.drawable.ripple_btn_following_corner);
                btnPrimary.setText(getString(R.string.call));
                btnPrimary.setOnClickListener(this);
            } else if (status.equalsIgnoreCase("EXPIRED")) {
                btnPrimary.setVisibility(View.GONE);
            }
        } else {
            btnPrimary.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server whether the user may see the team QR code; setCanViewQrCode and
     * refreshTeamViews are the forwarders that store the answer and rebuild the menu.
     */
    public final void checkQrCodePermission() {
        Dialog dialog = AppUtils.showProgress(TeamDetailProfileActivity.this, true);
        ApiCallManager.enqueue("checkUserCanViewTeamQrCode", NorviRex.apiClient.checkUserCanViewTeamQrCode(AppUtils.getApiHeader(this), NorviRex.getInstance().getAuthToken(), teamId),
                new QrCodeAccessCallback(TeamDetailProfileActivity.this, dialog));
    }

    /**
     * Only builds titleText with a span covering the whole string; nothing in this method puts it
     * on a view.
     */
    public final void applyTitleFont(String strTitle) {
        titleText = new SpannableString(strTitle);

        CustomTypefaceSpan robotoSlabRegular =
                new CustomTypefaceSpan(TeamDetailProfileActivity.this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular));
        titleText.setSpan(robotoSlabRegular, 0, titleText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Finds the page's fragment by class, gives it the team id and filter ids once per cached
     * reference, and logs an analytics event on every call. If the adapter has not created the
     * page yet, no branch matches.
     */
    public final void loadTabFragment(int position) {
        Logger.log(" position " + position);
        // getCachedFragment is called again inside each branch; both calls use the same position.
        Fragment fragment = pagerAdapter.getCachedFragment(position);
        if (fragment instanceof MeamberFragment) {
            // Filters are pushed only while the reference is null, so reselecting a tab does not
            // reload it unless resetTabFragments has run.
            if (memberFragment == null) {
                memberFragment = (MeamberFragment) pagerAdapter.getCachedFragment(position);
                if (memberFragment != null) {
                    memberFragment.setTeamFilters(teamId, tournamentIds, ballTypeIds, inningIds, oversIds);
                }

            }

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_members_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TeamLeaderBoardFragment) {
            if (leaderboardFragment == null) {
                leaderboardFragment = (TeamLeaderBoardFragment) pagerAdapter.getCachedFragment(position);
                if (leaderboardFragment != null) {
                    leaderboardFragment.propagateFilters(teamId, tournamentIds, ballTypeIds, inningIds, oversIds);
                }

            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_leaderboard_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof MatchesFragment) {
            if (matchesFragment == null) {
                matchesFragment = (MatchesFragment) pagerAdapter.getCachedFragment(position);
                if (matchesFragment != null) {
                    matchesFragment.setTeamFilters(teamId, tournamentIds, ballTypeIds, inningIds, oversIds);
                }

            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_matches_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (fragment instanceof TeamStatsFragment) {
            if (statsFragment == null) {
                statsFragment = (TeamStatsFragment) pagerAdapter.getCachedFragment(position);
                if (statsFragment != null) {
                    statsFragment.setTeamFilters(teamId, tournamentIds, ballTypeIds, inningIds, oversIds);
                }

            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_stats_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof MediaFragment) {
            if (mediaFragment == null) {
                mediaFragment = (MediaFragment) pagerAdapter.getCachedFragment(position);
                if (mediaFragment != null)
                    mediaFragment.setTeam(teamId, tournamentIds, ballTypeIds, inningIds, oversIds);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_photos_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof PlayerInfoFragment) {
            // The profile page receives teamData instead of filter ids; it gets null if the
            // profile has not loaded yet.
            if (playerInfoFragment == null) {
                playerInfoFragment = (PlayerInfoFragment) pagerAdapter.getCachedFragment(position);
                if (playerInfoFragment != null)
                    playerInfoFragment.setTeamData(teamData);
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Team_profile_tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every tab except position 0 schedules AppBarCollapseRunnable after a short delay.
        if(position>0)
            scheduleDelayedTask();

    }

    /**
     * Drives the pager from the tab strip and loads that page's fragment.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When a swipe started the change the pager is already on this page, so this call changes
        // nothing.
        viewPager.setCurrentItem(tab.getPosition());
        // Position 1 is the stats tab in the order tabs were added in onCreate.
        if (tab.getPosition() == 1) {
            statsTabSelected = true;
        } else {
            statsTabSelected = false;
        }
        // Rebuilding the menu on every tab change also rebinds the filter badge.
        invalidateOptionsMenu();
        loadTabFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Draws the given view into a bitmap, adds the stats page below it when that page is showing,
     * then adds the logo and footer and opens the share sheet. Any exception, such as a zero-size
     * view making createBitmap throw, is caught and no sheet opens.
     */
    public final void shareScreenshot(View v) {
        try {
            // The bitmap matches the view's laid-out size.
            Bitmap collapsedImage = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(collapsedImage);
            v.draw(canvas);

            // Render the stats section when the stats tab is shown
            Bitmap statsImage = null;
            // The stats image is added only when page 1 is visible and the fragment there really
            // is a TeamStatsFragment that is still attached to an activity.
            if (viewPager.getCurrentItem() == 1 && pagerAdapter.getCachedFragment(1) instanceof TeamStatsFragment) {
                TeamStatsFragment statsFragment = (TeamStatsFragment) pagerAdapter.getCachedFragment(1);
                if (statsFragment.getActivity() != null) {
                    statsImage = statsFragment.captureStats("Statistics of team " + teamName);
                }
            }

            // The heights add up; for example, a 600 px header and a 1200 px stats image give a
            // 1800 px combined bitmap.
            int totalHeight = collapsedImage.getHeight();
            if (statsImage != null) {
                totalHeight += statsImage.getHeight();
            }

            // The combined width is the header width, so a wider stats image would be cut off on
            // the right.
            Bitmap combinedBitmap = Bitmap.createBitmap(collapsedImage.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
            Canvas combinedCanvas = new Canvas(combinedBitmap);
            combinedCanvas.drawBitmap(collapsedImage, 0, 0, null);

            if (statsImage != null) {
                combinedCanvas.drawBitmap(statsImage, 0, collapsedImage.getHeight(), null);
            }

            // Add footer
            combinedBitmap = addFooterBanner(combinedBitmap);

            // The deep-link text is used only after shareUrl has been set by the share menu item.
            String shareLink;
            if (!AppUtils.isEmpty(shareUrl)) {
                shareLink = getString(R.string.share_team_stats_deep_link, teamName, shareUrl);
            } else {
                shareLink = getString(R.string.share_team_stats, teamName);
            }

            // The share type and text go in as Bundle arguments beside the bitmap given to
            // newInstance.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(combinedBitmap);
            Bundle args = new Bundle();
            args.putString("extra_share_type", "image/*");
            args.putString("dialog_title", "Share via");
            args.putString("extra_share_text", shareLink);
            args.putBoolean("extra_is_share", true);
            args.putString("extra_share_content_type", "Team Profile Insights");
            args.putString("extra_share_content_name", teamName);
            shareBottomSheetFragment.setArguments(args);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the logo onto mainBitmap itself, so mainBitmap must be mutable, which is true for
     * bitmaps made with createBitmap. Returns null if anything fails.
     */
    public final Bitmap addFooterBanner(Bitmap mainBitmap) {
        try {
            // Draw the app logo on top of the main bitmap
            Canvas canvas = new Canvas(mainBitmap);
            Bitmap appLogo = BitmapFactory.decodeResource(this.getResources(), R.drawable.norvirex_logo_white);
            // Centres the logo using integer division and places it 20 px from the top; for
            // example, width 1080 and logo width 300 give x = 540 - 150 = 390.
            canvas.drawBitmap(appLogo, mainBitmap.getWidth() / 2 - appLogo.getWidth() / 2, 20, null);
            // Create a footer bitmap to draw text on
            int footerHeight = 80;
            // The footer is a fixed 80 px tall and as wide as the main bitmap.
            Bitmap footerBitmap = Bitmap.createBitmap(canvas.getWidth(), footerHeight, Bitmap.Config.ARGB_8888);
            Canvas footerCanvas = new Canvas(footerBitmap);

            // Create a paint object to draw the text
            Typeface type = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            // Centre alignment means the x passed to drawText is the text's midpoint, so half the
            // footer width centres it.
            Paint textPaint = new Paint();
            textPaint.setColor(ContextCompat.getColor(this, R.color.black_text));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(type);
            textPaint.setTextSize(40);

            // Draw footer background color
            footerCanvas.drawColor(ContextCompat.getColor(this, R.color.background_color));

            // Draw the text in the footer
            footerCanvas.drawText(getString(R.string.website_link), footerCanvas.getWidth() / 2, 30, textPaint);

            // Create a new bitmap tall enough for the original and the footer
            Bitmap newBitmap = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight() + appLogo.getHeight() + footerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The result is taller than mainBitmap by the logo height plus 80 px. The main image is
            // drawn shifted down by the logo height, and the footer is drawn directly below it.
            Canvas newCanvas = new Canvas(newBitmap);

            // Draw the original bitmap offset by the logo height
            newCanvas.drawBitmap(mainBitmap, 0, appLogo.getHeight(), null);

            // Draw the footer bitmap below it
            newCanvas.drawBitmap(footerBitmap, 0, mainBitmap.getHeight() + appLogo.getHeight(), null);

            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers receive null when decoding, font loading or bitmap allocation fails.
        return null;
    }

    /**
     * With isSendChallenge true, the dialog confirms sending a challenge to team. With false, it
     * offers accept or reject of an incoming challenge, and team is null from onClick. No dialog
     * is shown when there is no current user.
     */
    public void showChallengeDialog(final boolean isSendChallenge, String title, SpannableString msg, final Team team) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_send_challenge, null);
        builder.setView(dialogView);
        final AlertDialog actiondialog = builder.create();
        // A transparent window background lets the layout's own shape show.
        actiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable, so only the dialog's buttons and close icon can dismiss it.
        actiondialog.setCancelable(false);

        User currentUser = NorviRex.getInstance().getCurrentUser();
        if (currentUser != null) {
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            TextView tvMsg = (TextView) dialogView.findViewById(R.id.tvMsg);
            TextView tvNote = (TextView) dialogView.findViewById(R.id.tvNote);
            TextView tvMobile = (TextView) dialogView.findViewById(R.id.tvMobile);
            Button btnPositive = (Button) dialogView.findViewById(R.id.btnPositive);
            Button btnNegative = (Button) dialogView.findViewById(R.id.btnNegative);

            tvTitle.setText(title);
            tvMsg.setText(msg);
            // Shows the user's own number with their country code.
            tvMobile.setText(currentUser.getCountryCode() + " " + currentUser.getMobile());

            // Send mode hides the negative button and shows the note with its layout text; accept
            // mode shows both buttons and replaces the note with the reject note.
            if (isSendChallenge) {
                btnPositive.setText(getString(R.string.btn_sure_send_challenge));
                btnNegative.setVisibility(View.GONE);
                tvNote.setVisibility(View.VISIBLE);
            } else {
                btnPositive.setText(getString(R.string.btn_accept));
                btnNegative.setText(getString(R.string.btn_reject));
                btnNegative.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                tvNote.setText(getString(R.string.reject_note));
            }
            tvMsg.setMovementMethod(new ScrollingMovementMethod());
            // Setup CTAs
            btnPositive.setOnClickListener(new TeamActionClickListener(TeamDetailProfileActivity.this, actiondialog, isSendChallenge, team));
            // Visible only in accept mode, where this button rejects.
            btnNegative.setOnClickListener(new DismissAndShowClickListener(TeamDetailProfileActivity.this, actiondialog));

            ((ImageButton) dialogView.findViewById(R.id.btnClose)).setOnClickListener(new TeamDetailDismissClickListener(TeamDetailProfileActivity.this, actiondialog));
            actiondialog.show();
        }

    }


    /**
     * Reuses the challenge dialog layout to show the opposing captain's contact after acceptance.
     * Fields are read with optString, which returns an empty string for a missing key, so absent
     * data shows as blank text.
     */
    public void showAcceptedDialog(final JSONObject response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_send_challenge, null);
        builder.setView(dialogView);
        final AlertDialog actiondialog = builder.create();
        actiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actiondialog.setCancelable(false);

        User currentUser = NorviRex.getInstance().getCurrentUser();
        if (currentUser != null) {
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            TextView tvMsg = (TextView) dialogView.findViewById(R.id.tvMsg);
            TextView tvNote = (TextView) dialogView.findViewById(R.id.tvNote);
            TextView tvMobile = (TextView) dialogView.findViewById(R.id.tvMobile);
            Button btnPositive = (Button) dialogView.findViewById(R.id.btnPositive);
            Button btnNegative = (Button) dialogView.findViewById(R.id.btnNegative);

            TextView tvNumber = (TextView) dialogView.findViewById(R.id.tvNumber);
            TextView tvPlayerName = (TextView) dialogView.findViewById(R.id.tvPlayerName);
            CircleImageView imgPlayer = (CircleImageView) dialogView.findViewById(R.id.imgPlayer);
            LinearLayout linearLayoutGrid = (LinearLayout) dialogView.findViewById(R.id.linearLayoutGrid);

            // Hides the user's own mobile number and the note, and shows the grid with the other
            // player's number and name.
            tvMobile.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
            linearLayoutGrid.setVisibility(View.VISIBLE);

            tvTitle.setText(getString(R.string.alert_title_accepted));
            // The statement field is parsed as HTML before display.
            tvMsg.setText(Html.fromHtml(response.optString("statement")));
            tvNumber.setText(response.optString("country_code") + " " + response.optString("mobile"));
            tvPlayerName.setText(response.optString("player_name"));
            tvPlayerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_squad_captain, 0);
            tvPlayerName.setCompoundDrawablePadding(10);
            // A photo is loaded only when the response has a non-empty URL; otherwise the layout's
            // default image stays.
            if (!AppUtils.isEmpty(response.optString("profile_photo"))) {
                AppUtils.loadImage(this, response.optString("profile_photo"), imgPlayer, true, true, -1, false, null, "s", "user_profile/");
            }

            btnPositive.setText(getString(R.string.call));
            btnNegative.setText(getString(R.string.btn_later));
            btnNegative.setVisibility(View.VISIBLE);

            // Makes a long message scroll inside its own view.
            tvMsg.setMovementMethod(new ScrollingMovementMethod());
            // Setup CTAs
            btnPositive.setOnClickListener(new CallPlayerClickListener(TeamDetailProfileActivity.this, actiondialog, response));
            btnNegative.setOnClickListener(new DismissDialogClickListener(TeamDetailProfileActivity.this, actiondialog));
            ((ImageButton) dialogView.findViewById(R.id.btnClose)).setOnClickListener(new DismissOnlyClickListener(TeamDetailProfileActivity.this, actiondialog));

            actiondialog.show();
        }

    }

    /**
     * Only request code 102, the storage request, is handled, and the grant is checked again
     * rather than read from grantResults. The superclass is always called afterwards.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("requestCode " + requestCode);
        switch (requestCode) {
            case 102:
                // Once granted, the header layout is shared, the same view
                // checkStoragePermissionAndShare uses.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareScreenshot(layoutcollapse);

                } else {
                    //Permission request was denied.
                    AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false);
                }

                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancels pending requests by the tags they were enqueued with, before the superclass stops
     * the activity.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_team_profile");
        ApiCallManager.cancelCall("team_filter_data");
        ApiCallManager.cancelCall("acceptChallenge");
        ApiCallManager.cancelCall("arrangeMatch");
        ApiCallManager.cancelCall("rejectChallenge");
        ApiCallManager.cancelCall("checkUserCanViewTeamQrCode");
        super.onStop();
    }

    // Static forwarders the listeners and callbacks of this screen call.
    public static void setLoading(TeamDetailProfileActivity a, boolean loading) { a.profileLoading = loading; }
    /**
     * Returns followStatus; 1 means the team is followed.
     */
    public static int getFollowStatus(TeamDetailProfileActivity a) { return a.followStatus; }
    public static void setFollowStatus(TeamDetailProfileActivity a, int status) { a.followStatus = status; }
    /**
     * Same effect as bindTeamViews: both run updateFollowButton.
     */
    public static void updateFollowView(TeamDetailProfileActivity a) { a.updateFollowButton(); }
    public static void setTeamData(TeamDetailProfileActivity a, TeamData data) { a.teamData = data; }
    public static Team getTeam(TeamDetailProfileActivity a) { return a.selectedTeam; }
    public static void setTeam(TeamDetailProfileActivity a, Team team) { a.selectedTeam = team; }
    /**
     * setMappingId and saveMappingId both write arrangeMatchId in the same way.
     */
    public static void setMappingId(TeamDetailProfileActivity a, int id) { a.arrangeMatchId = id; }
    public static void saveMappingId(TeamDetailProfileActivity a, int id) { a.arrangeMatchId = id; }
    public static String getTeamName(TeamDetailProfileActivity a) { return a.teamName; }
    /**
     * Only rebuilds titleText; the collapsing toolbar title is not changed here.
     */
    public static void setToolbarTitle(TeamDetailProfileActivity a, String title) { a.applyTitleFont(title); }
    public static void bindTeamViews(TeamDetailProfileActivity a) { a.updateFollowButton(); }
    public static void setProfileData(TeamDetailProfileActivity a, JSONObject json) { a.profileJson = json; }
    public static JSONObject getChallengeData(TeamDetailProfileActivity a) { return a.profileJson; }
    /**
     * Returns isMember, which resetMembership sets to false.
     */
    public static boolean canLeaveTeam(TeamDetailProfileActivity a) { return a.isMember; }
    /**
     * Loads the fragment for that position without moving the pager or the tab strip.
     */
    public static void setTabPosition(TeamDetailProfileActivity a, int position) { a.loadTabFragment(position); }
    public static void onTeamLoaded(TeamDetailProfileActivity a) { a.placeholder(); }
    /**
     * Rebuilding the menu reapplies QR visibility, the follow title and the filter badge.
     */
    public static void refreshTeamViews(TeamDetailProfileActivity a) { a.invalidateOptionsMenu(); }
    public static void checkQrCodeAccess(TeamDetailProfileActivity a) { a.checkQrCodePermission(); }
    public static void setCanViewQrCode(TeamDetailProfileActivity a, boolean canView) { a.canViewQrCode = canView; }
    /**
     * Runs after the leave-team confirmation and sends the leave request.
     */
    public static void onConfirmed(TeamDetailProfileActivity a) { a.leaveTeam(); }
    /**
     * Runs followTeam, which sends the opposite of the current followStatus.
     */
    public static void onDialogConfirmed(TeamDetailProfileActivity a) { a.followTeam(); }
    /**
     * reloadTeam and proceedLeaveTeam both run resetMembership, refreshing members and hiding the
     * leave button.
     */
    public static void reloadTeam(TeamDetailProfileActivity a) { a.resetMembership(); }
    public static void proceedLeaveTeam(TeamDetailProfileActivity a) { a.resetMembership(); }
    public static ArrayList<FilterPlayerProfile> getFilterProfiles(TeamDetailProfileActivity a) { return a.filterPlayerProfiles; }
    public static String getTournamentIds(TeamDetailProfileActivity a) { return a.tournamentIds; }
    public static void setTournamentIds(TeamDetailProfileActivity a, String ids) { a.tournamentIds = ids; }
    /**
     * Changes only the number; the badge shows it after the next updateFilterCountBadge call or
     * menu rebuild.
     */
    public static void incrementFilterCount(TeamDetailProfileActivity a) { a.filterCount++; }
    public static int getFilterCount(TeamDetailProfileActivity a) { return a.filterCount; }
    /**
     * May return null before the options menu has been created.
     */
    public static TextView getFilterCountView(TeamDetailProfileActivity a) { return a.countView; }
}
