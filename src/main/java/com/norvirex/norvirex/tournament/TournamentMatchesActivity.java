/*
 * Runs a tournament's detail screen: a collapsing header with logo, cover and follow button sits
 * above a tab strip and a ViewPager of tournament pages, with an end-side navigation drawer of
 * organiser actions. onCreate reads the intent extras, binds the views, builds the pages and
 * requests the tournament detail through TournamentDetailCallback. Each page gets its data in
 * selectTab the first time it is selected; selectTab caches the fragment reference, and
 * clearFragmentReferences resets those references so data is pushed again. Shared public fields
 * such as tournamentId, canManage, tournamentStatus, teamsJson and the filter ids hold the state
 * that pages, menus and the helper listeners read. Sharing merges the header and the current tab
 * into one watermarked bitmap, and preference flags chain the one-time guided tours.
 */
package com.norvirex.norvirex.tournament;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.WebViewActivity;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.ScorerModelKt;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import widget.popup.ShowcaseView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.MediaSelectionListener;
import app.insights.ui.DeviceListDialogFragment;
import app.scorecard.listeners.MediaUploader;
import app.tournament.ui.AppBarOffsetListener;

import app.tournament.ui.ContactButtonSetup;
import app.base.main.tournament.ContactOrganiserShowcaseListener;
import app.tournament.ui.DismissDownloadDialogListener;
import app.tournament.ui.DownloadAppDialogListener;
import app.tournament.ui.ImageDetailClickListener;
import app.tournament.ui.MatchesActionClickListener;
import app.tournament.ui.MatchesActionListener;
import app.tournament.ui.MatchesAppBarRunnable;
import app.tournament.ui.MatchesConfirmDialogListener;
import app.tournament.ui.MatchesMenuListener;
import app.tournament.ui.MatchesShowcaseListener;
import app.tournament.ui.MatchesSubmitCallback;
import app.tournament.ui.MatchesToolbarRunnable;
import app.tournament.ui.OpenDrawerRunnable;
import app.tournament.ui.OpenDrawerOnResultRunnable;
import app.base.main.tournament.PremiumFooterListener;
import app.tournament.ui.SetFavoriteCallback;
import app.tournament.ui.ShareButtonSetup;
import app.tournament.ui.ShowDownloadAppRunnable;
import app.tournament.ui.ShowFilterHelpRunnable;
import app.tournament.ui.StoragePermissionClickListener;
import app.tournament.ui.TabPagerAdapter;
import app.tournament.ui.TournamentDetailCallback;
import app.tournament.ui.TournamentDrawerListener;
import app.tournament.ui.TournamentMatchesCountRunnable;
import app.tournament.ui.TournamentMatchesDialogListener;

import io.fabric.sdk.android.Fabric;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the tab, click, navigation-drawer and media-selection callbacks itself, so most user
 * input arrives here. Many fields are public so that the separate listener, runnable and callback
 * classes built with `this` can read and update them.
 */
public class TournamentMatchesActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, MediaSelectionListener {

    @BindView(R.id.tabLayoutPlayer)
    public TabLayout tabLayoutScoreCard;
    @BindView(com.norvirex.fcl.R.id.tvPlayerName)
    public TextView tvPlayerName;
    @BindView(com.norvirex.fcl.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.img_shadow)
    public ImageView img_shadow;
    /**
     * Progress dialog shown during detail loading and deletion. onStop reads whether it is still
     * showing to decide if the detail request has to be repeated on restart.
     */
    public Dialog progressDialog;
    @BindView(R.id.txt_date)
    public TextView txt_date;
    @BindView(com.norvirex.fcl.R.id.viewDivider)
    public View viewDivider;
    public SpannableString spannableTitle;
    /**
     * 1 means the user follows the tournament; any other value is treated as not following by
     * updateFollowButton and followTournament.
     */
    public int followStatus = 0;
    /**
     * Page references from here on stay null until selectTab first meets the matching page. Null
     * means "data not yet pushed to this page".
     */
    public TournamentTeamFragment teamFragment;
    /**
     * Read from the "tournamentId" intent extra and defaults to 0 when absent. It keys the API
     * calls, the share link and the per-tournament preference flags.
     */
    public int tournamentId;
    public TournamentNewsFragment newsFragment;
    public int tournamentFormat;
    /**
     * Starts empty rather than null, although onCreate overwrites it with the "title" extra, which
     * may be null.
     */
    public String tournamentName = "";
    public StandingsFragment standingsFragment;

    @BindView(R.id.tvTotalViewer)
    public TextView tvTotalViewer;
    @BindView(R.id.tvViewer)
    public TextView tvViewer;
    @BindView(com.norvirex.fcl.R.id.layoutNoInternet)
    public View vHide;
    @BindView(com.norvirex.fcl.R.id.imgPlayer)
    public CircleImageView imgPlayer;
    @BindView(R.id.imgPremiumIcon)
    public ImageView imgPremiumIcon;

    @BindView(R.id.fabFollow)
    public FloatingActionButton fabFollow;


    @BindView(R.id.fabShare)
    public FloatingActionButton fabShare;

    @BindView(R.id.pagerPlayer)
    public ViewPager viewPager;
    @BindView(com.norvirex.fcl.R.id.btnFollow)
    public Button btnFollow;
    @BindView(R.id.btnParticipate)
    public Button btnParticipate;
    @BindView(com.norvirex.fcl.R.id.imgBlurBackground)
    public ImageView imgBlurBackground;
    @BindView(com.norvirex.fcl.R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    @BindView(com.norvirex.fcl.R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    public TournamentMatchesFragment matchesFragment;
    public LeaderBoardFragment leaderBoardFragment;
    public LinearLayout footerLayout;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    public NavigationView navigationView;

    @BindView(R.id.lnrDownloadYourApp)
    public LinearLayout lnrDownloadYourApp;

    @BindView(R.id.tvDownloadMsg)
    public TextView tvDownloadMsg;

    @BindView(R.id.ivInfo)
    public ImageView ivInfo;

    public String tournamentLogo;
    public String tournamentCover;
    /**
     * Together with a non-empty appDownloadUrl and !canManage, this gates both the download banner
     * and the download dialog.
     */
    public boolean isDownloadBannerEnabled = false;
    public TournamentHeroesFragment heroesFragment;
    @BindView(com.norvirex.fcl.R.id.layoutcollapse)
    public RelativeLayout layoutcollapse;
    /**
     * Compared with the logged-in user's id to decide who sees the organiser entries in the
     * drawer.
     */
    public int organiserId = 0;

    /**
     * Comma-joined ids from the filter screen, passed to the matches page. buildSelectedIds may
     * replace these empty defaults with null when nothing is checked.
     */
    public String selectedStatusIds = "";
    public String selectedTeamIds = "";
    /**
     * Requested start page from the intent. addScorerFragments clamps it to the last page and
     * opens the drawer when it is 2.
     */
    public int position;
    public boolean canManage = false;

    /**
     * Passed unchanged to the standings page both as state and as its page-change argument.
     */
    public int pointsTableStatus;
    public boolean sharePinOn = false;
    public int userRole;
    public BoundaryTrackerFragment boundaryTrackerFragment;
    public String shareLink;
    public TournamentAboutUsFragment aboutUsFragment;
    public SponsorsFragment sponsorsFragment;
    public MediaUploader mediaUploader;

    public View tvHidden;

    public boolean isFromAssociation;
    public MenuItem settingsMenuItem, infoMenuItem;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Guards addAllFragments so the ten-page adapter is built only once per activity instance.
     */
    public boolean isFirstLoad = true;
    public boolean isTournamentEdited = false;
    /**
     * Set in onStop when the detail request was cut off while its progress dialog was showing.
     * onRestart consumes it to fetch again.
     */
    public boolean isDetailPending = false;

    public int cityId;
    public String orgName;
    public String orgNumber;
    public String countryCode;
    public int canContact;
    public String tournamentStatusText;
    public JSONObject aboutUsData;

    /**
     * A value of 3 blocks the add-scorer, rounds, add-match, add-teams and groups drawer actions
     * with the "not applicable in past" toast.
     */
    public int tournamentStatus;
    public String appDownloadUrl;
    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> statusFilters = new ArrayList<>();
    /**
     * Number of checked filter entries across teams and statuses. buildSelectedIds increments it,
     * so it must be reset before the two builds.
     */
    public int filterCount = 0;
    public TournamentModel tournament;
    public View filterActionView;
    public TextView filterCountView;
    public boolean isSwipeEnabled;
    public ShowcaseView showcaseView;
    /**
     * Team list used to build team filters, feed the teams page and launch the NRR screen. The NRR
     * entry refuses to open while it is null.
     */
    public JSONArray teamsJson;
    /**
     * Read by onCreateOptionsMenu. onTabSelected sets it true only for page 0, and selectTab
     * invalidates the menu so the change takes effect.
     */
    public boolean isFilterVisible = false;
    public boolean isContactVisible = false;
    public int tournamentBannerDisabled;
    public TabPagerAdapter pagerAdapter;
    public TournamentMediaFragment mediaFragment;
    public View contactActionView;
    public ArrayList<ScorerModelKt> scorers;

    /**
     * Opens the video chooser, creating a MediaUploader for this tournament first if none exists
     * yet.
     */
    public void initShareHelper() {
        if (mediaUploader != null)
            mediaUploader.showVideoChooser();
        else {
            mediaUploader = new MediaUploader(this, tournamentId, true);
            mediaUploader.showVideoChooser();
        }
    }

    /**
     * Registers an AppBarOffsetListener so header changes can follow the collapse offset of the
     * app bar.
     */
    public final void setupAppBarListener() {
        AppBarLayout appBarLayout = findViewById(com.norvirex.fcl.R.id.app_bar_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * Shows the name and images from the current fields. An empty logo or cover loads the bundled
     * placeholder drawable instead, and the cover placeholder is resized to 600 by 200.
     */
    public final void updateHeader() {
        tvPlayerName.setText(tournamentName);
        if (AppUtils.isEmpty(tournamentLogo))
            AppUtils.loadImageWithOptions(this, "", imgPlayer, true, true, R.drawable.about, false, null, "", "");
        else
            AppUtils.loadImage(this, tournamentLogo, imgPlayer, false);

        if (AppUtils.isEmpty(tournamentCover))
            AppUtils.loadResizedImage(TournamentMatchesActivity.this, "", R.drawable.about, null, 600, 200, imgBlurBackground);
        else
            AppUtils.loadImage(this, tournamentCover, imgBlurBackground, true);
    }


    /**
     * Below API 23 write access is granted at install time, so the share goes ahead directly. On
     * newer versions a missing grant shows an explanation dialog first, and its positive button
     * handler takes over from there.
     */
    public final void checkStoragePermissionAndShare() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(TournamentMatchesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            StoragePermissionClickListener positiveButtonClick = new StoragePermissionClickListener(this);
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title), getString(R.string.file_permission_msg)
                    , getString(R.string.im_ok), getString(R.string.not_now), positiveButtonClick);
        } else if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(TournamentMatchesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareTournamentImage(layoutcollapse);
        }
    }

    /**
     * Builds a non-cancelable, transparent-background dialog offering the tournament's own app.
     * The close button and the negative button share one dismiss listener.
     */
    public void showDownloadAppDialog() {
        // The dialog is normally shown from a delayed runnable, so the activity may already be
        // finishing by then; showing a window in that state is avoided.
        if (isFinishing())
            return;


        AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_your_app, null);
        alertDailogBuilder.setView(view);
        AlertDialog mAlertDailog = alertDailogBuilder.create();
        mAlertDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDailog.setCancelable(false);
        Button btnPositive = (Button) view.findViewById(com.norvirex.fcl.R.id.btnPositive);
        Button btnNegative = (Button) view.findViewById(com.norvirex.fcl.R.id.btnNegative);
        TextView tvInfoMsg = (TextView) view.findViewById(com.norvirex.fcl.R.id.tvInfoMsg);
        CircleImageView imgIcon = (CircleImageView) view.findViewById(R.id.imgIcon);

        // Highlights the tournament name inside the formatted download note.
        tvInfoMsg.setText(AppUtils.getHighlightedText(this, getString(R.string.download_your_app_note, tournamentName), tournamentName));
        btnPositive.setOnClickListener(new DownloadAppDialogListener(this, mAlertDailog));
        btnNegative.setOnClickListener(new DismissDownloadDialogListener(this, mAlertDailog));

        ImageButton imgCancel = (ImageButton) view.findViewById(com.norvirex.fcl.R.id.btnClose);
        imgCancel.setOnClickListener(new DismissDownloadDialogListener(this, mAlertDailog));
        mAlertDailog.show();
        // The logo is loaded after show(), and only when there is one; otherwise the layout's
        // default icon stays.
        if (!AppUtils.isEmpty(tournamentLogo))
            AppUtils.loadImage(this, tournamentLogo, imgIcon, false);

    }


    /**
     * Builds the full ten-page layout in this order: matches, leaderboard, standings, boundary
     * tracker, sponsors, heroes, teams, media, news, about. Other code depends on this order, for
     * example onMediaSelected uses index 7 for media.
     */
    public void addAllFragments() {
        if (isFirstLoad) {
            Logger.log("addAllFragments");

            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutScoreCard.getTabCount());

            // Reuses an existing matches page if one is already referenced, so filter state given
            // to it is not lost.
            if (matchesFragment != null)
                pagerAdapter.addFragment(matchesFragment, getString(R.string.tab_title_matches));
            else
                pagerAdapter.addFragment(new TournamentMatchesFragment(), getString(R.string.tab_title_matches));
            pagerAdapter.addFragment(new LeaderBoardFragment(), getString(R.string.tab_title_Leaderboard));
            pagerAdapter.addFragment(new StandingsFragment(), getString(R.string.tab_title_standings));
            pagerAdapter.addFragment(new BoundaryTrackerFragment(), getString(R.string.tab_title_boundary_tracker));
            pagerAdapter.addFragment(new SponsorsFragment(), getString(R.string.tab_title_sponsor));
            pagerAdapter.addFragment(new TournamentHeroesFragment(), getString(R.string.tab_title_heroes));
            pagerAdapter.addFragment(new TournamentTeamFragment(), getString(R.string.tab_title_teams));
            pagerAdapter.addFragment(new TournamentMediaFragment(), getString(R.string.tab_title_media));
            pagerAdapter.addFragment(new TournamentNewsFragment(), getString(R.string.tab_title_news));
            pagerAdapter.addFragment(new TournamentAboutUsFragment(), getString(R.string.tab_title_about));


            viewPager.setAdapter(pagerAdapter);
            // Keeping every page offscreen keeps all fragments alive, so getCachedFragment can
            // return them for any index later.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            isFirstLoad = false;
        }
    }

    /**
     * Replaces the pager with a five-page layout: matches, sponsors, teams, standings, about us.
     * The standings reference is cleared first because the new adapter creates a fresh
     * StandingsFragment.
     */
    public void addScorerFragments() {
        Logger.log("addScorerFragment");
        standingsFragment = null;

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayoutScoreCard.getTabCount());

        // Unlike addAllFragments, the new matches page is stored in matchesFragment immediately.
        if (matchesFragment == null)
            matchesFragment = new TournamentMatchesFragment();
        pagerAdapter.addFragment(matchesFragment, getString(R.string.tab_title_matches));

        pagerAdapter.addFragment(new SponsorsFragment(), getString(R.string.tab_title_sponsor));
        pagerAdapter.addFragment(new TournamentTeamFragment(), getString(R.string.tab_title_teams));

        pagerAdapter.addFragment(new StandingsFragment(), getString(R.string.tab_title_standings));

        pagerAdapter.addFragment(new TournamentAboutUsFragment(), getString(R.string.tab_title_about_us));
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Clamps the requested page to the last index. Example: with 5 pages and position 7, page
        // 4 (about us) is shown; position 3 is used as is.
        if (position >= pagerAdapter.getCount() - 1)
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        else
            viewPager.setCurrentItem(position);

        // The heroes drawer entry is hidden because this layout has no heroes page.
        Menu navigationMenu = navigationView.getMenu();
        MenuItem menuTeam = navigationMenu.findItem(R.id.navTournamentHeroes);
        menuTeam.setVisible(false);
        // Opening straight to page 2 (teams in this layout) also opens the organiser drawer.
        if (position == 2)
            toggleDrawer();

    }

    /**
     * An admin whose tournament has no matches yet gets the drawer with the add-match action.
     */
    public void onNoMatchesFound() {
        // Opens the drawer only when it is closed, so repeated calls do not re-animate it.
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Toggles the end-side drawer that holds the organiser actions; it is used by the settings
     * menu item and addScorerFragments.
     */
    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else
            drawerLayout.openDrawer(Gravity.END);
    }


    /**
     * Sends the opposite of the current follow state. Example: followStatus 1 sends 0 (unfollow);
     * 0 or any other value sends 1. Only follows are logged to analytics.
     */
    public final void followTournament() {
        try {
            if (followStatus == 0) {
                AnalyticsHelper.getInstance(this).logEventWithParams("Follow_Tournaments", "item_name", tournamentName
                        , "followed_tournament_id", String.valueOf(tournamentId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SetTournametAsFavoriteRequest request = new SetTournametAsFavoriteRequest(tournamentId, followStatus == 1 ? 0 : 1);
        // The call needs the device id and the auth token of the current session.
        // SetFavoriteCallback receives the request, so it knows which state was asked for.
        Call<JsonObject> call = NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request);

        ApiCallManager.enqueue("endorse-player", call, new SetFavoriteCallback(this, request));
    }

    /**
     * Applies the "following" or "follow" text, colour and background from followStatus. For
     * logged-out users the button is also hidden, yet its style is still updated.
     */
    public final void updateFollowButton() {
        if (NorviRex.getInstance().isLoggedOut())
            btnFollow.setVisibility(View.GONE);
        if (followStatus == 1) {

            btnFollow.setText(getString(R.string.following));
            btnFollow.setTextColor(getResources().getColor(R.color.gray_text));
            btnFollow.setBackgroundResource(R.drawable.ripple_btn_from_gallary_corner);
        } else {
            btnFollow.setText(getString(R.string.follow));
            btnFollow.setTextColor(getResources().getColor(R.color.white));

            btnFollow.setBackgroundResource(R.drawable.ripple_btn_following_corner);
        }
    }


    public final void updateDownloadBanner() {
        // The banner is only for viewers: organisers who can manage, a disabled banner or an empty
        // download URL hide it.
        if (isDownloadBannerEnabled && !(AppUtils.isEmpty(appDownloadUrl)) && !canManage) {
            Drawable img = AppUtils.getDrawable(R.drawable.ic_right_arrow_gray, this);
            // getDrawable may return null; the tint is then skipped and the row shows no end
            // arrow.
            if (img != null)
                img.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.dark_bold_text), PorterDuff.Mode.SRC_IN));
            tvDownloadMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, img, null);
            lnrDownloadYourApp.setOnClickListener(this);
            // showYourAppDialog decides between the one-time dialog and making the banner row
            // visible.
            showYourAppDialog();
        } else
            lnrDownloadYourApp.setVisibility(View.GONE);
    }

    /**
     * Marks the tournament as deleted by sending isDeleted 1 with its id. The progress dialog is
     * shown before the call, and MatchesSubmitCallback takes over when the call finishes.
     */
    public void deleteTournament() {

        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("tournament_id", tournamentId);
        jsObj.addProperty("isDeleted", 1);

        Call<JsonObject> callUpdate = NorviRex.apiClient.deleteTournament(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), jsObj);
        progressDialog = AppUtils.showProgressDialog(TournamentMatchesActivity.this, true);
        ApiCallManager.enqueue("deleteTournament", callUpdate, new MatchesSubmitCallback(this));
    }

    /**
     * Wraps the whole title in one span with the Roboto Slab regular font and stores it in
     * spannableTitle for use outside this method.
     */
    public final void setTitleSpan(String title) {
        spannableTitle = new SpannableString(title);
        CustomTypefaceSpan fontSpanBlack = new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular));
        spannableTitle.setSpan(fontSpanBlack, 0, spannableTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A positive answer is handled by MatchesConfirmDialogListener, which is built with this
     * activity.
     */
    public void showDeleteConfirmation() {

        MatchesConfirmDialogListener confirmDialogListener = new MatchesConfirmDialogListener(this);

        AppUtils.showAlertDialog(this, getString(R.string.mnu_title_delete),
                getString(R.string.alert_msg_confirmed_delete_tournament), "YES", "NO", confirmDialogListener, true);

    }

    /**
     * Shows the contact-organiser tour one second later if it has not been seen. Otherwise the
     * chain moves on to the filter tour.
     */
    public void showContactOrganiserHelp() {
        if (!PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("key_contact_organiser_share_help", false)) {
            try {
                // ContactButtonSetup runs on the main thread after the delay and receives this
                // activity to locate the button.
                new Handler().postDelayed(new ContactButtonSetup(this), 1 * 1000);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            showFilterHelp(filterActionView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of every request code, including the media uploader's, stop here.
        if (resultCode != RESULT_OK)
            return;
        //for edit tournament detail
        if (requestCode == 0) {
            clearFragmentReferences();
            getTournamentDetail();
        } else if (requestCode == 99) {
            // Request 99 reopens the drawer one second later, but only when the result asks for it
            // with isFinishActivity true.
            if (data != null && data.hasExtra("isFinishActivity") && data.getExtras().getBoolean("isFinishActivity", false))
                new Handler().postDelayed(new OpenDrawerOnResultRunnable(this), 1 * 1000);
        } else if (requestCode == 501) {
            if (data != null) {
                // The count must be reset here because both buildSelectedIds calls below add to
                // it. Example: teams "4" and "9" checked plus status "1" checked gives ids "4,9"
                // and "1" with filterCount 3.
                filterCount = 0;
                teamFilters = data.getParcelableArrayListExtra("teams");
                statusFilters = data.getParcelableArrayListExtra("extra_status");
                selectedTeamIds = buildSelectedIds(teamFilters);
                selectedStatusIds = buildSelectedIds(statusFilters);
                if (filterCount > 0) {
                    updateFilterCount(filterCount);
                } else
                    updateFilterCount(0);
                //refresh fragment
                if (matchesFragment != null && matchesFragment.recyclerView != null) {
                    // The matches page's recycled views and adapter are refreshed, then its
                    // reference is dropped so selectTab(0) hands it the new filter ids.
                    matchesFragment.recyclerView.getRecycledViewPool().clear();
                    if (matchesFragment.adapter != null)
                        matchesFragment.adapter.notifyDataSetChanged();
                    matchesFragment = null;

                }
                selectTab(0);
            }
        } else {
            // Any other request code goes to the media uploader first, which onCreate always
            // creates. Fragments only receive the result when it carries data.
            mediaUploader.onActivityResult(requestCode, resultCode, data);

            if (data != null) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the last activity in the task, the splash screen is started so that going
        // back does not leave the app.
        if (AppUtils.isLastActivity(this))
            startActivity(new Intent(this, SplashActivity.class));
        // -1 is Activity.RESULT_OK, the same result the home button sets.
        setResult(-1);
        AppUtils.finishActivity(this);
        // The schedule-match flag is cleared on every exit through back.
        PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).putBoolean("isScheduleMatch", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTotalViewer:
                Toast.makeText(this, getString(R.string.tournament_total_view_of_match_message), Toast.LENGTH_SHORT).show();
                break;

            case R.id.lnrDownloadYourApp:
                // The banner click repeats the visibility conditions of updateDownloadBanner
                // before opening the dialog.
                if (isDownloadBannerEnabled && !(AppUtils.isEmpty(appDownloadUrl)) && !canManage)
                    showDownloadAppDialog();
                break;
            case com.norvirex.fcl.R.id.btnFollow:
                // Logged-in users who already follow get an unfollow confirmation handled by
                // TournamentMatchesDialogListener. Logged-out users only get a login toast.
                if (!NorviRex.getInstance().isLoggedOut())
                    if (followStatus == 1) {
                        TournamentMatchesDialogListener dialogFollowListener = new TournamentMatchesDialogListener(this);
                        AppUtils.showAlertDialog(this, getString(R.string.following), getString(R.string.alert_msg_unfollow, tournamentName),
                                getString(R.string.unfollow), getString(R.string.btn_cancel),
                                dialogFollowListener, true);
                    } else {
                        followTournament();
                    }
                else
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                break;

            case R.id.btnParticipate:
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                else {
                    // Pro users on a valid device open the insights screen. Pro users on another
                    // device get the device list dialog. Other users are sent to the pro upsell
                    // screen tagged with this screen as the source.
                    User user = NorviRex.getInstance().getCurrentUser();
                    if (user.getIsPro() == 1) {
                        if (user.getIsValidDevice() == 1) {
                            Intent intentInsights = new Intent(this, TournamentInsightsActivityKt.class);
                            intentInsights.putExtra("tournament_id", tournamentId);
                            intentInsights.putExtra("title", tournamentName);
                            startActivity(intentInsights);
                        } else {
                            FragmentManager manager = getSupportFragmentManager();
                            DeviceListDialogFragment frag = DeviceListDialogFragment.Companion.newInstance();
                            frag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                            frag.setCancelable(true);
                            frag.show(manager, "fragment_alert");
                        }
                    } else {
                        Intent intentGoPro = new Intent(this, GoProActivityKt.class);
                        intentGoPro.putExtra("pro_from_tag", "TOURNAMENT_DETAILS_PRO");
                        intentGoPro.putExtra("isCallFrom", "tournament");
                        startActivity(intentGoPro);
                        AppUtils.startActivityAnimation(this, true);
                    }
                }
                break;
            case com.norvirex.fcl.R.id.btnRetry:
                // Retry only hides the no-internet overlay when a network is available; it does
                // not start any request here.
                if (AppUtils.isNetworkAvailable(this)) {
                    vHide.setVisibility(View.GONE);
                }
                break;

            case R.id.ivInfo:
                // The last tab is about in both the ten-page and the five-page layout.
                viewPager.setCurrentItem(tabLayoutScoreCard.getTabCount() - 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_player_profile);
        // Views must be bound before anything below touches them, including the toolbar passed to
        // setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tournamentName = getIntent().getStringExtra("title");
        collapsing_toolbar.setTitle(" ");
        setupAppBarListener();
        tournamentId = getIntent().getIntExtra("tournamentId", 0);
        position = getIntent().getIntExtra("position", 0);
        isFromAssociation = getIntent().getBooleanExtra("isFromAssociation", false);
        // Logo and cover extras are read only when a title was passed, so the header is drawn
        // early only for a named tournament.
        if (!AppUtils.isEmpty(tournamentName)) {
            tournamentLogo = getIntent().getStringExtra("tournament_logo");
            tournamentCover = getIntent().getStringExtra("tournament_cover");
            setTitleSpan(tournamentName);
            updateHeader();
        }
        Logger.logWithTag("coverPicUrl", "= " + tournamentCover);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnFollow.setOnClickListener(this);
        btnParticipate.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        ivInfo.setVisibility(View.VISIBLE);
        tabLayoutScoreCard.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_SCROLLABLE);
        tvTotalViewer.setOnClickListener(this);
        vHide.setVisibility(View.GONE);

        // The contact action starts hidden; invalidateOptionsMenu rebuilds the menu so this takes
        // effect.
        if (!isFromAssociation) {
            isContactVisible = false;
            invalidateOptionsMenu();
        }
        btnFollow.setVisibility(View.VISIBLE);
        fabShare.setVisibility(View.GONE);

        txt_date.setVisibility(View.VISIBLE);
        // The progress dialog is shown before the detail request. onStop uses its visibility to
        // detect a request that is still running.
        progressDialog = AppUtils.showProgressDialog(TournamentMatchesActivity.this, true);
        imgPlayer.setOnClickListener(new ImageDetailClickListener(this));
        // Pager swipes update the tab strip, and tab selection calls back into onTabSelected,
        // which moves the pager and loads the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);
        getTournamentDetail();
        navigationView.setNavigationItemSelectedListener(this);

        // The tab strip is linked to the pager before addAllFragments sets the adapter, so the
        // tabs are created from the adapter's titles.
        tabLayoutScoreCard.setupWithViewPager(viewPager);
        addAllFragments();

        // With extra_show_menu set, the drawer is opened two seconds after creation.
        if (getIntent().hasExtra("extra_show_menu") && getIntent().getExtras().getBoolean("extra_show_menu", false))
            new Handler().postDelayed(new OpenDrawerRunnable(this), 2 * 1000);

        btnParticipate.setVisibility(View.GONE);
        btnParticipate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        drawerLayout.addDrawerListener(new TournamentDrawerListener(this));
        // Created last with this tournament's id, so the media-related results, permission results
        // and saved state below always find an uploader.
        mediaUploader = new MediaUploader(this, tournamentId, true);
    }

    /**
     * Rebuilt on each invalidateOptionsMenu, so visibility follows the current isFilterVisible,
     * isContactVisible, canManage and status fields.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tournament, menu);
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);

        MenuItem item = menu.findItem(R.id.action_filter);
        filterActionView = item.getActionView();
        menu.findItem(R.id.action_filter).setVisible(isFilterVisible);
        menu.findItem(R.id.action_contact).setVisible(isContactVisible);
        // The badge view is re-found on each rebuild, and the count is reapplied to it so the
        // badge survives menu rebuilds.
        filterCountView = (TextView) filterActionView.findViewById(R.id.txtCount);
        updateFilterCount(filterCount);
        contactActionView = toolbar.findViewById(R.id.action_contact);
        filterActionView.setOnClickListener(new MatchesActionClickListener(this));

        settingsMenuItem = menu.findItem(R.id.action_settings);
        infoMenuItem = menu.findItem(R.id.action_info);

        if (canManage)
            settingsMenuItem.setVisible(true);
        else
            settingsMenuItem.setVisible(false);

        // Both branches hide the info item, so it is never visible from this method.
        if (NorviRex.getInstance().isLoggedOut() || NorviRex.getInstance().getCurrentUser().getUserId() != organiserId) {
            infoMenuItem.setVisible(false);
        } else
            infoMenuItem.setVisible(false);
        shareMenuItem.setVisible(true);
        // For premium tournaments this shows the header premium icon and badges the sponsors tab.
        if (!TextUtils.isEmpty(tournamentStatusText) && tournamentStatusText.equalsIgnoreCase("PREMIUM")) {
            imgPremiumIcon.setVisibility(View.VISIBLE);

            // put a badge on the sponsors tab
            for (int i = 0; i < tabLayoutScoreCard.getTabCount(); i++) {
                // Reaches into TabLayout's child views: the first child is taken as the tab strip,
                // and each tab's second child as its text view. The sponsors tab is then matched
                // by its title text.
                View tab = ((LinearLayout) tabLayoutScoreCard.getChildAt(0)).getChildAt(i);
                LinearLayout ll = (LinearLayout) tab;
                AppCompatTextView tabTextView = (AppCompatTextView) ll.getChildAt(1);
                if (tabTextView.getText().toString().equalsIgnoreCase(getString(R.string.tab_title_sponsor))) {
                    Logger.log("POS " + i);

                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sponsors_tab_badge, 0);
                    tabTextView.setCompoundDrawablePadding(10);
                    tabTextView.setPadding(0, 0, 0, 0);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home mirrors onBackPressed: it starts the splash screen if needed, clears the
                // schedule flag, sets result -1 and finishes.
                if (AppUtils.isLastActivity(this))
                    startActivity(new Intent(this, SplashActivity.class));
                PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).putBoolean("isScheduleMatch", false);
                setResult(-1);
                AppUtils.finishActivity(this);
                break;

            case R.id.action_premium:
                viewPager.setCurrentItem(1);
                break;
            case R.id.action_info:
                viewPager.setCurrentItem(tabLayoutScoreCard.getTabCount() - 1);
                break;
            case R.id.action_contact:
                if (!NorviRex.getInstance().isLoggedOut()) {
                    String message = getString(R.string.share_whatsapp_interested_message, orgName
                            , NorviRex.getInstance().getCurrentUser().getName());
                    // The number is plain concatenation with no separator. Example: countryCode
                    // "44" and orgNumber "123" give "44123".
                    String phoneNumber = countryCode + orgNumber;
                    AppUtils.shareOnWhatsApp(this, message, phoneNumber);
                } else
                    AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
                break;

            case R.id.action_settings:
                toggleDrawer();
                break;
            case R.id.action_share:
                // The link ends with the tournament id and name, and every space becomes a hyphen.
                // Example: id 42 and name "City Cup" end the link with "42/City-Cup".
                shareLink = "https://sportsapp.example/tournament/" + tournamentId + "/" + tournamentName;
                shareLink = shareLink.replace(" ", "-");
                checkStoragePermissionAndShare();
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("requestCode " + requestCode);

        // The media uploader sees every permission result before this activity handles its own
        // code.
        if (mediaUploader != null)
            mediaUploader.onPermissionResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // For request 102 the permission is checked again, instead of reading grantResults,
            // before sharing the header image.
            case 102: {

                if ((ContextCompat.checkSelfPermission(TournamentMatchesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    shareTournamentImage(layoutcollapse);
                } else {
                    AppUtils.showToast(TournamentMatchesActivity.this, getString(R.string.permission_not_granted), 1, false);
                }
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The uploader saves its own state into the same bundle and restores it from there, so it
        // survives recreation.
        if (mediaUploader != null)
            mediaUploader.restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mediaUploader != null)
            mediaUploader.saveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Records whether the detail request was still running, since cancelling it below would
        // otherwise leave the screen without data.
        isDetailPending = progressDialog != null && progressDialog.isShowing();
        ApiCallManager.cancelCall("get_tournament_detail");
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared before fetching, so one restart triggers exactly one repeat request.
        if (isDetailPending) {
            isDetailPending = false;
            getTournamentDetail();
        }
    }

    /**
     * Shows the settings tour once per tournament. The flag is written as soon as the tour is
     * posted, not when the user dismisses it.
     */
    public void showSettingHelp() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("keySettingHelp" + tournamentId, false))
            return;
        new Handler().postDelayed(new MatchesToolbarRunnable(this), 1 * 1000);
        PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).putBoolean("keySettingHelp" + tournamentId, true);
    }

    /**
     * First step of the help chain: share tour, then contact tour when the contact action is
     * visible, then filter tour. Each step is skipped once its preference flag is set.
     */
    public void showShareHelp() {
        if (!PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("key_share_help", false)) {
            try {
                new Handler().postDelayed(new ShareButtonSetup(this), 1 * 1000);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            if (isContactVisible)
                showContactOrganiserHelp();
            else
                showFilterHelp(filterActionView);
        }
    }

    public void showYourAppDialog() {
        // On the first visit to a tournament the download dialog opens after one second and a
        // per-tournament flag is stored. On later visits only the banner row is shown.
        if (!PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("pref_key_show_your_app_dialog_" + tournamentId, false)) {
            try {
                new Handler().postDelayed(new ShowDownloadAppRunnable(this), 1 * 1000);
                PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).putBoolean("pref_key_show_your_app_dialog_" + tournamentId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            lnrDownloadYourApp.setVisibility(View.VISIBLE);
    }

    /**
     * Resets both filter lists to unchecked entries, then opens the filter screen. The three
     * statuses have the fixed ids 1 to 3.
     */
    public void loadFilterData() {
        statusFilters.clear();
        statusFilters.add(new FilterModel("1", "Live", false));
        statusFilters.add(new FilterModel("2", "Upcoming", false));
        statusFilters.add(new FilterModel("3", "Past", false));
        teamFilters.clear();

        // One team filter is made per teamsJson entry. optString gives "" for a missing key, and
        // an entry whose object cannot be read is still added with whatever fields were set.
        if (teamsJson != null) {
            for (int i = 0; i < teamsJson.length(); i++) {
                FilterModel filterModel = new FilterModel();
                try {
                    filterModel.setId(teamsJson.getJSONObject(i).optString("team_id"));
                    filterModel.setName(teamsJson.getJSONObject(i).optString("team_name"));
                    filterModel.setCheck(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                teamFilters.add(filterModel);
            }
        }
        openFilterActivity();
    }

    /**
     * Tagged "get_tournament_detail" so that onStop can cancel this request by the same tag.
     */
    public void getTournamentDetail() {
        ApiCallManager.enqueue("get_tournament_detail", NorviRex.apiClient.getTournamentDetail(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), tournamentId), new TournamentDetailCallback(this));
    }

    /**
     * Called before every new tour, so only one showcase overlay is open at a time.
     */
    public void dismissShowcase() {
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
    }

    /**
     * Only logged-in users get changes. The organiser gets edit and delete entries, plus heroes
     * when the adapter has more than 5 pages (the ten-page layout). Role 1 adds the NRR entry.
     */
    public final void setupNavigationMenu() {
        if (!NorviRex.getInstance().isLoggedOut()) {
            User user = NorviRex.getInstance().getCurrentUser();
            Menu navigationMenu = navigationView.getMenu();
            MenuItem menuNrr = navigationMenu.findItem(R.id.navNrr);
            if (user.getUserId() == organiserId) {
                MenuItem menuEdit = navigationMenu.findItem(R.id.navEditTournament);
                MenuItem menuDelete = navigationMenu.findItem(R.id.navDeleteTournament);
                MenuItem menuTeam = navigationMenu.findItem(R.id.navTournamentHeroes);
                menuEdit.setVisible(true);
                menuDelete.setVisible(true);
                // pagerAdapter must already exist; addAllFragments creates it in onCreate before
                // any detail can arrive.
                if (pagerAdapter.getCount() > 5) {
                    menuTeam.setVisible(true);
                } else {
                    menuTeam.setVisible(false);
                }
            }
            if (userRole == 1)
                menuNrr.setVisible(true);
            ImageView imgView = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.navPremiumFeatures));
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgView.setImageResource(R.drawable.new_arrow);
            footerLayout = (LinearLayout) navigationView.findViewById(R.id.layFooter);
            footerLayout.setOnClickListener(new PremiumFooterListener(this));
        }
    }

    /**
     * Dropping every page reference makes selectTab push fresh data into each page the next time
     * it is shown.
     */
    public final void clearFragmentReferences() {
        matchesFragment = null;
        leaderBoardFragment = null;
        heroesFragment = null;
        boundaryTrackerFragment = null;
        sponsorsFragment = null;
        teamFragment = null;
        mediaFragment = null;
        standingsFragment = null;
        newsFragment = null;
        aboutUsFragment = null;
    }

    /**
     * The lists are sent as extras, and the result returns under the same keys with request code
     * 501.
     */
    public void openFilterActivity() {
        Intent filterIntent = new Intent(this, TournamentDetailsFilterActivity.class);
        filterIntent.putExtra("teams", teamFilters);
        filterIntent.putExtra("extra_status", statusFilters);

        startActivityForResult(filterIntent, 501);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * MatchesAppBarRunnable runs 100 ms later, after the page switch has been laid out.
     */
    public void postDelayedScroll() {
        new Handler().postDelayed(new MatchesAppBarRunnable(this), 100);
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the badge view. The update is posted to the
     * UI thread so callers on other threads are supported.
     */
    public void updateFilterCount(final int count) {
        if (filterCountView != null)
            this.runOnUiThread(new TournamentMatchesCountRunnable(this, count));
    }

    /**
     * Identifies the page by its fragment type, not its index, because the two layouts put the
     * pages at different indices. Each page receives its data only while its reference is still
     * null.
     */
    public void selectTab(int fragmentPosition) {
        Logger.log("POS " + fragmentPosition);
        Fragment fragment = pagerAdapter.getCachedFragment(fragmentPosition);

        if (fragment instanceof TournamentMatchesFragment) {
            if (matchesFragment == null) {
                // The matches page receives the tournament, manage rights, current filter ids,
                // status and filter count.
                matchesFragment = (TournamentMatchesFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (matchesFragment != null)
                    matchesFragment.setTournamentData(tournament, canManage, selectedStatusIds, selectedTeamIds, tournamentStatus, filterCount);
            }

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Matches_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof LeaderBoardFragment) {
            if (leaderBoardFragment == null) {
                leaderBoardFragment = (LeaderBoardFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (leaderBoardFragment != null) {
                    leaderBoardFragment.updateTeamFilters();
                    // Fetches the leaderboard with the current team filter for all four pages.
                    leaderBoardFragment.applyFilter(leaderBoardFragment.selectedTeamId, leaderBoardFragment.selectedTeamIds);
                }
            }
            // Every page except matches, sponsors, media, news and about sets isSwipeEnabled true,
            // after onTabSelected has set it false.
            isSwipeEnabled = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Leaderboard_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof BoundaryTrackerFragment) {
            if (boundaryTrackerFragment == null) {
                boundaryTrackerFragment = (BoundaryTrackerFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (boundaryTrackerFragment != null)
                    boundaryTrackerFragment.setTournamentId(tournamentId);
            }
            isSwipeEnabled = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Boundary_Tracker_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TournamentHeroesFragment) {
            if (heroesFragment == null) {
                heroesFragment = (TournamentHeroesFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (heroesFragment != null)
                    heroesFragment.loadHeroes(tournamentId, true);
            }
            isSwipeEnabled = true;

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Heroes_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof SponsorsFragment) {
            if (sponsorsFragment == null) {
                sponsorsFragment = (SponsorsFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (sponsorsFragment != null)
                    sponsorsFragment.refreshSponsors(tournamentStatusText);
            }

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Sponsors_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TournamentTeamFragment) {
            if (teamFragment == null) {
                teamFragment = (TournamentTeamFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (teamFragment != null) {
                    // Permissions are set before the teams are loaded, so the list is built with
                    // the correct manage and share rights.
                    teamFragment.setTeamPermissions(canManage, sharePinOn, tournamentStatus);
                    teamFragment.onTeamsLoaded(teamsJson, tournamentId);
                }
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Teams_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof StandingsFragment) {
            if (standingsFragment == null) {
                Logger.log(" standingsFragment null");
                standingsFragment = (StandingsFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (standingsFragment != null) {
                    Logger.log(" standingsFragment null not " + canManage);
                    // The same pointsTableStatus value is given three times: as state, through the
                    // setter and as the page-change argument.
                    standingsFragment.setStandingsState(canManage, tournamentStatus, pointsTableStatus);
                    standingsFragment.setPointsTableStatus(pointsTableStatus);
                    standingsFragment.onPageChanged(pointsTableStatus);
                }
            }
            isSwipeEnabled = true;
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Point_Table_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TournamentMediaFragment) {
            if (mediaFragment == null) {
                mediaFragment = (TournamentMediaFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (mediaFragment != null)
                    mediaFragment.refreshData();
            }

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Gallery_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TournamentNewsFragment) {
            if (newsFragment == null) {
                newsFragment = (TournamentNewsFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (newsFragment != null)
                    newsFragment.refreshData();
            }

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_News_Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof TournamentAboutUsFragment) {
            if (aboutUsFragment == null) {
                aboutUsFragment = (TournamentAboutUsFragment) pagerAdapter.getCachedFragment(fragmentPosition);
                if (aboutUsFragment != null)
                    aboutUsFragment.setAboutData(aboutUsData, getResources().getString(R.string.about_blank_stat));
            }
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_About_Tab");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // Any page other than the first also schedules the delayed app-bar runnable.
        if (fragmentPosition > 0)
            postDelayedScroll();
        // Rebuilding the menu applies the filter visibility that onTabSelected set for this tab.
        invalidateOptionsMenu();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step when a tab is tapped. The swipe flag is reset and the filter
        // icon is shown only on page 0 before the page loads.
        viewPager.setCurrentItem(tab.getPosition());
        isSwipeEnabled = false;
        if (tab.getPosition() == 0) {
            isFilterVisible = true;
        } else {
            isFilterVisible = false;
        }
        selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Stacks the app logo centred at y 10, the source image below the logo, and an 80-pixel strip
     * with the website text (baseline y 30) below that. Example: a logo 100 tall and a source 500
     * tall give a 680-tall result with the source starting at y 110. Returns null if any step
     * throws.
     */
    public final Bitmap appendWatermark(Bitmap src) {
        try {

            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.norvirex_logo);
            Bitmap result1 = Bitmap.createBitmap(src.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(result1);
            Typeface font1 = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_regular));
            Paint textPaint1 = new Paint();
            textPaint1.setColor(ContextCompat.getColor(this, R.color.black_text));
            textPaint1.setTextAlign(Paint.Align.CENTER);
            textPaint1.setTypeface(font1);
            textPaint1.setTextSize(40);
            canvas1.drawColor(ContextCompat.getColor(this, R.color.background_color));
            canvas1.drawText(getString(R.string.website_link), canvas1.getWidth() / 2, 30, textPaint1);

            Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight() + logo.getHeight() + result1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(ContextCompat.getColor(this, R.color.background_color));
            canvas.drawBitmap(logo, src.getWidth() / 2 - logo.getWidth() / 2, 10, null);
            canvas.drawBitmap(src, 0f, logo.getHeight() + 10, null);
            canvas.drawBitmap(result1, 0f, logo.getHeight() + src.getHeight() + 30, null);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry opens its own screen or action. Entries that change the schedule are
        // refused with a toast when tournamentStatus is 3.
        if (id == R.id.navAddScorer) {
            if (tournamentStatus == 3) {
                AppUtils.showToast(this, getString(R.string.error_not_applicable_in_past), 3, true);
            } else {
                Intent intentScorer = new Intent(this, TournamentScorerActivityKt.class);
                intentScorer.putExtra("tournament_id", tournamentId);
                intentScorer.putExtra("scorerId", organiserId);
                intentScorer.putExtra("city_id", cityId);
                startActivity(intentScorer);
            }
        } else if (id == R.id.navRounds) {
            if (tournamentStatus == 3) {
                AppUtils.showToast(this, getString(R.string.error_not_applicable_in_past), 3, true);
            } else {
                Intent intentRounds = new Intent(this, TournamentRoundsActivityKt.class);
                intentRounds.putExtra("tournament_id", tournamentId);
                startActivity(intentRounds);
            }
        } else if (id == R.id.navAddMatch) {
            // Add match does nothing until the matches page has been referenced by selectTab.
            if (matchesFragment != null) {
                if (tournamentStatus == 3) {
                    AppUtils.showToast(this, getString(R.string.error_not_applicable_in_past), 3, true);
                } else {
                    matchesFragment.addMatch();
                }
            }
        } else if (id == R.id.navAddTeams) {
            if (tournamentStatus == 3) {
                AppUtils.showToast(this, getString(R.string.error_not_applicable_in_past), 3, true);
            } else {
                // The teams page is found by type across the adapter, because its index differs
                // between layouts. A page not yet referenced is first given permissions and teams,
                // then asked to add teams.
                if (teamFragment != null) {
                    teamFragment.addTeams();
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        if (pagerAdapter.getCachedFragment(i) instanceof TournamentTeamFragment) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        if (pagerAdapter.getCachedFragment(i) instanceof TournamentTeamFragment) {
                            teamFragment = (TournamentTeamFragment) pagerAdapter.getCachedFragment(i);
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                    if (teamFragment != null) {
                        teamFragment.setTeamPermissions(canManage, sharePinOn, tournamentStatus);
                        teamFragment.onTeamsLoaded(teamsJson, tournamentId);
                        teamFragment.addTeams();
                    }

                }
                postDelayedScroll();
            }
        } else if (id == R.id.navGroups) {
            if (tournamentStatus == 3) {
                AppUtils.showToast(this, getString(R.string.error_not_applicable_in_past), 3, true);
            } else {
                Intent intentGroup = new Intent(this, TournamentGroupsActivityKt.class);
                intentGroup.putExtra("tournament_id", tournamentId);
                startActivity(intentGroup);
            }
        } else if (id == R.id.navEditTournament) {
            // The edit screen is started with request code 0. Its OK result clears the page
            // references and reloads the detail.
            isTournamentEdited = true;
            Intent intentEdit = new Intent(this, TournamentRegistrationActivity.class);
            intentEdit.putExtra("is_tournament_edit", tournament);
            intentEdit.putExtra("extra_org_name", orgName);
            intentEdit.putExtra("extra_org_number", orgNumber);
            // The int canContact is passed as a boolean: 1 becomes true, any other value false.
            intentEdit.putExtra("extra_can_contact", canContact == 1);
            startActivityForResult(intentEdit, 0);
        } else if (id == R.id.navTournamentHeroes) {
            Intent intentHeroes = new Intent(this, TournamentHeroesChangeActivityKt.class);
            intentHeroes.putExtra("tournament_id", tournamentId);
            startActivity(intentHeroes);
        } else if (id == R.id.navDeleteTournament) {
            showDeleteConfirmation();
        } else if (id == R.id.navPremiumFeatures) {
            Intent intent = new Intent(this, PremiumFeatureLandingActivity.class);
            intent.putExtra("is_tournament_match", true);
            startActivity(intent);
            AppUtils.startActivityAnimation(this, true);
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Tournament_Premium_Features");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.navTournamentOfficial) {
            Intent intentOfficial = new Intent(this, TournamentOfficialsActivityKt.class);
            intentOfficial.putExtra("tournament_id", tournamentId);
            intentOfficial.putExtra("scorerId", organiserId);
            startActivity(intentOfficial);
            AppUtils.startActivityAnimation(this, true);
        } else if (id == R.id.navHelpFaqs) {
            openWebView("https://sportsapp.example/faq-mobile", R.string.title_help_faqs);
        } else if (id == R.id.navNrr) {
            // NRR needs the teams; the tournament and the teams JSON text are passed to the
            // calculator.
            if (teamsJson == null) {
                AppUtils.showToast(this, getString(R.string.error_no_teams_in_tounrnament), 1, false);
            } else {
                Intent intent = new Intent(this, CalculateNRRActivityKt.class);
                intent.putExtra("tournaments", tournament);
                intent.putExtra("teams", teamsJson.toString());
                startActivity(intent);
            }
        }

        return true;
    }

    /**
     * Joins the ids of the checked entries with commas and adds one to filterCount for each.
     * Returns null for a null or empty list or when nothing is checked. Example: checked ids "4"
     * and "9" give "4,9".
     */
    public final String buildSelectedIds(ArrayList<FilterModel> filterModelArrayhList) {
        String selectedIds = null;
        if (filterModelArrayhList != null && filterModelArrayhList.size() > 0) {
            for (int i = 0; i < filterModelArrayhList.size(); i++) {
                FilterModel model = filterModelArrayhList.get(i);
                if (model.isCheck()) {
                    filterCount++;
                    if (AppUtils.isEmpty(selectedIds)) {
                        selectedIds = model.getId();
                    } else {
                        selectedIds += "," + model.getId();
                    }
                }
            }
        }
        return selectedIds;
    }

    @Override
    public void onMediaSelected(Media media) {
        if (mediaFragment != null) {
            mediaFragment.addMedia(media);
        } else if (pagerAdapter.getCachedFragment(7) instanceof TournamentMediaFragment) {
            mediaFragment = (TournamentMediaFragment) pagerAdapter.getCachedFragment(7);
            if (mediaFragment != null)
                mediaFragment.addMedia(media);
        }
    }


    /**
     * Marks the contact tour as seen before showing it. Clicks on the target or on the language
     * option go to ContactOrganiserShowcaseListener.
     */
    public final void showContactOrganiserTour(View view) {
        if (view == null) {
            return;
        }
        PrefsHelper.getInstance(getApplicationContext(), PrefKeys.PREF_FILE).putBoolean("key_contact_organiser_share_help", true);
        ContactOrganiserShowcaseListener showcaseViewClickListener = new ContactOrganiserShowcaseListener(this, view);
        dismissShowcase();
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setHighlightType(0)
                .setTitle(AppUtils.getLocaleString(this, R.string.contact_organiser_help_title, new Object[0]))
                .setDescription(AppUtils.getLocaleString(this, R.string.contact_organiser_help, new Object[0]))
                .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language, new Object[0]))
                .addClickListener(R.id.tvShowCaseLanguage, showcaseViewClickListener)
                .addTargetClickListener(view.getId(), showcaseViewClickListener);

        showcaseView.show();
    }

    /**
     * Unlike the other tours, this one adds padding around the target and sets no preference flag
     * here.
     */
    public final void showOptionsTour(View view) {
        if (view == null) {
            return;
        }
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
        MatchesShowcaseListener viewClickListener = new MatchesShowcaseListener(this, view);
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setHighlightType(0)
                .setTitle(AppUtils.getLocaleString(this, R.string.tournament_option_title, new Object[0]))
                .setDescription(AppUtils.getLocaleString(this, R.string.tournament_options_help, new Object[0]))
                .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language, new Object[0]))
                .setTargetPadding((float) AppUtils.dpToPx(this, 4)).addClickListener(view.getId(), viewClickListener)
                .addClickListener(R.id.tvShowCaseLanguage, viewClickListener);

        showcaseView.show();
    }

    /**
     * Marks the share tour as seen. It offers a next step only when the contact action is visible,
     * which matches the order of the help chain.
     */
    public final void showShareHelpTour(View view) {

        if (view == null) {
            return;
        }
        PrefsHelper.getInstance(this.getApplicationContext(), PrefKeys.PREF_FILE).putBoolean("key_share_help", true);
        MatchesActionListener showcaseViewClickListener = new MatchesActionListener(this, view);
        dismissShowcase();
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setHighlightType(0)
                .setTitle(AppUtils.getLocaleString(this, R.string.share_help_title, new Object[0]))
                .setDescription(AppUtils.getLocaleString(this, R.string.share_help, new Object[0]))
                .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language, new Object[0]))
                .addClickListener(R.id.tvShowCaseLanguage, showcaseViewClickListener)
                .setHasNext(isContactVisible)
                .addTargetClickListener(view.getId(), showcaseViewClickListener);

        showcaseView.show();
    }

    /**
     * Draws the collapsing header into a bitmap, then appends a capture of the current page if it
     * is the leaderboard, the boundary tracker or the standings. The merged image is watermarked
     * and handed to the share sheet with a tab-specific message.
     */
    public final void shareTournamentImage(View view) {
        try {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));

            String shareMessage;

            // The deep link is appended only after the share action has built shareLink. Without a
            // name, the activity title is used instead.
            if (!AppUtils.isEmpty(shareLink)) {
                shareMessage = getString(R.string.share_tournament_msg, AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName) +
                        " " + getString(R.string.deep_link_common, shareLink);
            } else
                shareMessage = getString(R.string.share_tournament_msg, AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName);

            Bitmap leaderBoardBitmap = null, gridBitmap = null, standingBitmap = null;

            String fileName = "";
            if (pagerAdapter.getCachedFragment(viewPager.getCurrentItem()) instanceof LeaderBoardFragment) {
                fileName = "Leaderboard of ";
                LeaderBoardFragment leaderBoardFragment = (LeaderBoardFragment) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                if (!AppUtils.isEmpty(shareLink)) {
                    shareMessage = getString(R.string.share_tournament_tabs_msg, "leaderboard ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName) +
                            " " + getString(R.string.deep_link_common, shareLink);
                } else
                    shareMessage = getString(R.string.share_tournament_tabs_msg, "leaderboard ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName);
                // A page no longer attached to an activity is not captured, and only the header is
                // shared.
                if (leaderBoardFragment.getActivity() != null)
                    leaderBoardBitmap = leaderBoardFragment.captureBitmap();
            } else if (pagerAdapter.getCachedFragment(viewPager.getCurrentItem()) instanceof BoundaryTrackerFragment) {

                fileName = "Boundary tracker of ";
                BoundaryTrackerFragment gridBoard = (BoundaryTrackerFragment) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                if (!AppUtils.isEmpty(shareLink)) {
                    shareMessage = getString(R.string.share_tournament_tabs_msg, "boundary tracker ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName) +
                            " " + getString(R.string.deep_link_common, shareLink);
                } else
                    shareMessage = getString(R.string.share_tournament_tabs_msg, "boundary tracker ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName);
                if (gridBoard.getActivity() != null)
                    gridBitmap = gridBoard.captureScreen();
            } else if (pagerAdapter.getCachedFragment(viewPager.getCurrentItem()) instanceof StandingsFragment) {

                fileName = "Standing of ";
                // When the standings reference exists, its view is captured and the general
                // tournament message stays in use.
                if (standingsFragment != null)
                    standingBitmap = standingsFragment.captureView();
                else {
                    StandingsFragment stand = (StandingsFragment) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                    if (!AppUtils.isEmpty(shareLink)) {
                        shareMessage = getString(R.string.share_tournament_tabs_msg, "points table ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName) +
                                " " + getString(R.string.deep_link_common, shareLink);
                    } else
                        shareMessage = getString(R.string.share_tournament_tabs_msg, "points table ", AppUtils.isEmpty(tournamentName) ? getTitle().toString() : tournamentName);
                    if (stand.getActivity() != null)
                        standingBitmap = stand.captureView();
                }
            }
            // the header image is stacked on top of the current tab's image
            Bitmap mapBitmap = null;
            // The merged canvas keeps the header width and adds the page capture's height.
            // Example: a 1080x400 header with a 1200-tall leaderboard gives 1080x1600.
            int height = b.getHeight();
            int width = b.getWidth();
            if (leaderBoardBitmap != null) {
                mapBitmap = leaderBoardBitmap;
                height += mapBitmap.getHeight();
            } else if (gridBitmap != null) {
                mapBitmap = gridBitmap;
                height += mapBitmap.getHeight();
            } else if (standingBitmap != null) {
                mapBitmap = standingBitmap;
                height += mapBitmap.getHeight();
            }
            Bitmap mergedImages = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mergedImages);
            canvas.drawBitmap(b, 0, 0, null);
            if (mapBitmap != null)
                canvas.drawBitmap(mapBitmap, 0f, b.getHeight(), null);

            // The share type, title, text, file-name prefix and tournament name are passed to the
            // share sheet through its arguments bundle.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(appendWatermark(mergedImages));
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareMessage);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", fileName);
            bundle.putString("extra_share_content_name", tournamentName);
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tour for the filter action. Clicks on the target or on the language option go to
     * MatchesMenuListener.
     */
    public final void showFilterTour(View view) {
        if (view == null) {
            return;
        }
        MatchesMenuListener viewClickListener = new MatchesMenuListener(this, view);
        dismissShowcase();
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setHighlightType(0)
                .setTitle(AppUtils.getLocaleString(this, R.string.filter_help_title, new Object[0]))
                .setDescription(AppUtils.getLocaleString(this, R.string.filter_help, new Object[0]))
                .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language, new Object[0]))
                .addClickListener(R.id.tvShowCaseLanguage, viewClickListener)
                .addTargetClickListener(view.getId(), viewClickListener);

        showcaseView.show();
    }

    public final void showFilterHelp(View view) {
        Logger.log("displayFilterHelp " + PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("pref_filter_help", false));

        // Once the filter help flag is set, the chain ends here. Otherwise ShowFilterHelpRunnable
        // gets the view one second later.
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("pref_filter_help", false))
            return;
        new Handler().postDelayed(new ShowFilterHelpRunnable(this, view), 1 * 1000);

    }

    /**
     * Shows the page inside the app; the screen's title comes from the page.
     */
    public final void openWebView(String url, int titleRes) {
        // Only the URL is sent to the web view screen.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        startActivity(intent);
        AppUtils.slideInTransition(this, true);
    }
}
