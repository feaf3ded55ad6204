/*
 * Hosts a tournament app's main screen: a drawer menu, a toolbar, and one fragment container that
 * shows the tournament list, about, news or contact screens. onCreate first forwards any
 * notification extras to their target screen, then builds the toolbar and drawer, adds the list
 * fragment, and checks the app version for signed-in users. Drawer picks and back presses swap
 * fragments through the shared fragmentTransaction field, which is begun again before each use and
 * committed once. showFragment resets the menu flags and posts a delayed runnable chosen by
 * fragment type. Year filtering builds options from the list fragment's JSON, runs a filter
 * activity under request code 501, and passes the checked ids back to the list fragment's search.
 */
package com.norvirex.norvirex.tournament;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.ContactSpeakFragment;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.YourAppContactUsFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.association.AssociationFilterActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.google.android.material.navigation.NavigationView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.core.common.util.ProgressBarAnimation;
import app.tournament.ui.AssociationActionClickListener;
import app.tournament.ui.AssociationAboutRunnable;
import app.tournament.ui.AssociationCheckAnimationRunnable;
import app.tournament.ui.AssociationDetailCallback;
import app.tournament.ui.AssociationDrawerListener;
import app.tournament.ui.AssociationLogoutCallback;
import app.tournament.ui.AssociationNameRunnable;
import app.tournament.ui.AssociationProgressCallback;
import app.tournament.ui.AssociationRefreshRunnable;
import app.tournament.ui.AssociationResetRunnable;
import app.tournament.ui.ActivityNoOpRunnable;
import app.tournament.ui.AppVersionCallback;
import app.tournament.ui.NewsRefreshTask;
import app.tournament.ui.NotificationClickListener;
import app.tournament.ui.SetBadgeCountRunnable;
import app.tournament.ui.ShakeCountRunnable;
import app.tournament.ui.SignUpClickListener;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both drawer item picks and clicks on the drawer header's views. Network work goes
 * through ApiCallManager with string tags, and some of those tags are cancelled in onStop and
 * onDestroy.
 */
public class AssociationMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Badge text views inside the menu's action views; they stay null until onCreateOptionsMenu
     * runs, and the update methods check for that.
     */
    public TextView filterCountText;
    public TextView notificationCountText;
    /**
     * menuRefreshed, filterMenuVisible and fragmentReady are all cleared by showFragment each time
     * the visible screen changes; filterMenuVisible decides whether the filter action appears when
     * the menu is rebuilt.
     */
    public boolean menuRefreshed;
    public RelativeLayout ballLayout;
    /**
     * Path of the last local profile image that refreshProfileImage loaded; null until the first
     * load, which is how that method tells a first load from a repeat.
     */
    public String userImagePath;
    public Toolbar toolbar;
    public boolean filterMenuVisible;
    public boolean fragmentReady;

    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    /**
     * Copied from GlobalConstant in onCreate and passed to the list fragment's search after
     * filtering.
     */
    public int associationId;

    public CircleImageView userImage;
    public RelativeLayout headerLayout;
    public LinearLayout progressLayout;
    public TextView userNameText;
    public TextView userTypeText;
    public ProgressBar profileProgressBar;
    public ImageView checkImage;
    public TextView percentageText;

    /**
     * Profile completion percentage, expected in 0 to 100; animateProgress reads it, and the value
     * 100 takes the completed branch.
     */
    public int progressValue;

    public AssociationReceiver receiver;
    public TextView toolbarTitle;
    public TextView settingsText;
    /**
     * Both fields are set during construction. The transaction begun here is the one committed in
     * onCreate; every later path begins a fresh one, because a committed transaction cannot be
     * committed again.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    /**
     * Set by the first back press on the list screen; a second press while it is still true
     * finishes the activity.
     */
    public boolean exitPressed = false;
    public TournamentListFragment listFragment;
    public TournamentAboutUsFragment aboutUsFragment;
    public YourAppContactUsFragment contactUsFragment;
    public TournamentNewsFragment newsFragment;
    public Dialog loadingDialog;
    /**
     * Cleared at the start of every drawer selection and set again only by the log-out item.
     */
    public boolean loggingOut = true;

    public JSONObject detailObject;
    /**
     * Year options passed to and returned from the filter screen; filterIds holds the comma-joined
     * ids of the checked years, or null when none are checked or no filter was applied.
     */
    public ArrayList<FilterModel> filterYears = new ArrayList<>();
    public String selectedYear = "";
    public int filterCount = 0;
    public String filterIds = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow();
        }

        // Notification launches carry an "id" extra; the target screen is started on top while
        // this activity still goes on to build its own UI underneath.
        if (getIntent().getExtras() != null) {
            Logger.d("getIntent().getExtras() " + getIntent().getExtras());
            String id = getIntent().getExtras().getString("id");
            Intent i = null;
            Bundle extras = getIntent().getExtras();

            // Quiz launches skip the redirect; with no "id" extra nothing is started either.
            boolean quiz = extras.getBoolean("extra_is_quiz", false);

            // Quiz launches do not open the notification target screen
            if (!quiz) {
                if (id != null) {
                    i = AppUtils.getNotificationIntent(AssociationMainActivity.this, extras.getString("type"), id, 0, true, true);
                    AppUtils.applyActivityAnimation(AssociationMainActivity.this);
                }

                if (i != null) {
                    startActivity(i);
                }
            }
        }

        // Runs after the redirect decision, so the target activity is already requested before
        // this activity's layout exists.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_association_main);
        associationId = GlobalConstant.ASSOCIATION_ID;
        // Records in session preferences that the main screen has been shown.
        PrefsHelper.getPrefs(this, PrefKeys.PREF_SESSION).setBoolean(PrefKeys.KEY_MAIN_SHOWN, true);

        toolbar = findViewById(com.norvirex.fcl.R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarTitle = findViewById(R.id.tvToolBarName);

        setSupportActionBar(toolbar);
        // The default title is hidden because toolbarTitle, a TextView in the layout, shows the
        // screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // syncState draws the drawer icon in the toolbar to match the drawer's current open or
        // closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        listFragment = new TournamentListFragment();
        String tag = "TournamentListFragment";
        // The tag "TournamentListFragment" is what onBackPressed searches for, so any other name
        // here would make back presses always rebuild the list.
        fragmentTransaction.add(com.norvirex.fcl.R.id.container, listFragment, tag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        showFragment(listFragment);
        // Must run before navigationView is read below, because it is the method that assigns that
        // field.
        setupNavigationDrawer();
        styleToolbar();

        toolbarTitle.setText(getString(R.string.app_name));

        drawerLayout.addDrawerListener(new AssociationDrawerListener(this));

        Menu m = navigationView.getMenu();
        // Marks the item at index 1 of the drawer menu as the checked one at start.
        m.getItem(1).setChecked(true);

        // Guests skip the version check because sendAppVersion needs an auth token.
        if (!NorviRex.getInstance().isLoggedOut()) {
            checkAppVersion();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the analytics and crash reporting setup that onResume also performs.
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        Logger.d("NEW INNTET MAIN " + intent.getExtras());
        if (intent.getExtras() != null) {
            Logger.d("getIntent().getExtras() " + getIntent().getExtras());
            String id = intent.getExtras().getString("id");
            Intent i = null;
            Bundle extras = intent.getExtras();

            // Same redirect as onCreate, but without the quiz check, so any new intent with an
            // "id" extra opens its target.
            if (id != null) {
                i = AppUtils.getNotificationIntent(AssociationMainActivity.this, extras.getString("type"), id, 0, true, true);

                AppUtils.applyActivityAnimation(AssociationMainActivity.this);
            }

            if (i != null) {
                startActivity(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the association detail request started by loadAssociationDetail, matching it by
        // the same tag string.
        ApiCallManager.cancelCall("get_association_detail");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void openFilter() {
        // Years are built only once, from the list fragment's JSON; if that fragment has no data
        // yet, an empty list is sent to the filter screen.
        if (filterYears.size() == 0) {
            loadFilterYears();
        }
        Intent tournamentFilterIntent = new Intent(AssociationMainActivity.this, AssociationFilterActivity.class);
        tournamentFilterIntent.putExtra("associations_years", filterYears);
        // Request code 501 must match the check in onActivityResult, or the returned selection is
        // ignored.
        startActivityForResult(tournamentFilterIntent, 501);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public final void setupNavigationDrawer() {
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //styling nav menu items
        final Menu m = navigationView.getMenu();
        // Each title gets the custom font and a 1.2x size through styleMenuItem.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            styleMenuItem(mi);
        }
        m.findItem(R.id.navRegister);

        MenuItem miLogout = m.findItem(R.id.navLogOut);
        // Log-out is shown only to a signed-in user.
        if (NorviRex.getInstance().isLoggedOut()) {
            miLogout.setVisible(false);
        } else {
            miLogout.setVisible(true);
        }
        //styling nav menu items header

        View navigationHeader = navigationView.getHeaderView(0);
        userImage = (CircleImageView) navigationHeader.findViewById(R.id.imgVUser);
        checkImage = (ImageView) navigationHeader.findViewById(com.norvirex.fcl.R.id.check);
        settingsText = (TextView) navigationHeader.findViewById(R.id.imgVSettings);
        headerLayout = (RelativeLayout) navigationHeader.findViewById(com.norvirex.fcl.R.id.layHeader);
        headerLayout.setOnClickListener(this);
        progressLayout = navigationHeader.findViewById(com.norvirex.fcl.R.id.layProgress);

        userNameText = (TextView) navigationHeader.findViewById(R.id.tvUname);
        userTypeText = (TextView) navigationHeader.findViewById(R.id.tvUserType);
        profileProgressBar = navigationHeader.findViewById(com.norvirex.fcl.R.id.progressBarProfile);
        percentageText = navigationHeader.findViewById(com.norvirex.fcl.R.id.tvPercentage);

        // This local variable looks up the same view as the userTypeText field; it is hidden here
        // and shown again only in the signed-in branch.
        TextView userTypeText = navigationHeader.findViewById(R.id.tvUserType);
        userTypeText.setVisibility(View.GONE);
        TextView phoneText = (TextView) navigationHeader.findViewById(R.id.tvUserPhone);

        // Default header click goes to onClick; for guests it is replaced below by
        // SignUpClickListener.
        navigationHeader.setOnClickListener(this);
        User user = NorviRex.getInstance().getCurrentUser();
        // Guest mode hides settings and progress, shows a placeholder image, a welcome line and a
        // sign-in prompt in place of the phone number.
        if (NorviRex.getInstance().isLoggedOut()) {
            settingsText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            userImage.setImageResource(R.drawable.ic_placeholder_player);
            userNameText.setText(getString(R.string.welcome_guest));
            phoneText.setText(getString(R.string.sign_in));

            navigationHeader.setOnClickListener(new SignUpClickListener(AssociationMainActivity.this));
        } else {
            settingsText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            settingsText.setOnClickListener(this);
            userImage.setOnClickListener(this);
            // Signed-in mode loads the remote profile photo and starts the progress request, whose
            // callback receives this activity.
            AppUtils.loadImage(AssociationMainActivity.this, user.getProfilePhoto(),
                    userImage, false, false, -1, false,
                    null, "s", "user_profile/");
            userNameText.setText(user.getName());
            phoneText.setText(user.getMobile());

            loadPlayerProgress(false);

            userTypeText.setVisibility(View.VISIBLE);
            // getIsPro() equal to 1 selects the green PRO badge; any other value shows the
            // free-user style.
            if (user.getIsPro() == 1) {
                userTypeText.setText("PRO USER");
                userTypeText.setBackgroundResource(R.drawable.round_corner_green_background);
            } else {
                userTypeText.setText("Free User");
                userTypeText.setBackgroundResource(R.drawable.border_white);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The list is found by the tag set when it was added; if it is missing or hidden, the
        // first back press returns to the list instead of leaving.
        TournamentListFragment mainFragment = (TournamentListFragment) fragmentManager.findFragmentByTag("TournamentListFragment");
        if (mainFragment == null || !mainFragment.isVisible()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            toolbarTitle.setText(getString(R.string.app_name));

            styleToolbar();
            listFragment = new TournamentListFragment();
            String tag = "TournamentListFragment";

            // Uses add, not replace, so a fragment already in the container stays attached beneath
            // the new list; no back stack entry is recorded.
            fragmentTransaction.add(com.norvirex.fcl.R.id.container, listFragment, tag);
            fragmentTransaction.commit();
            drawerLayout.closeDrawer(GravityCompat.START);
            showFragment(listFragment);
        } else {
            // Two presses on the visible list exit: the first shows a toast and posts a runnable
            // that receives this activity 2000 ms later; a second press while exitPressed is still
            // true calls finish().
            if (exitPressed) {
                finish();
            } else {
                exitPressed = true;
                AppUtils.showToast(AssociationMainActivity.this, getString(R.string.back_press_exit_white_label, getString(R.string.app_name)), 3, false);
                new Handler().postDelayed(new AssociationResetRunnable(this), 2000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The settings icon, the user image and the header layout all run the same logic: guests
        // go to sign-up and this activity finishes, signed-in users open their own profile in edit
        // mode.
        int id = v.getId();
        if (id == R.id.imgVSettings) {
            if (NorviRex.getInstance().isLoggedOut()) {
                Intent i = new Intent(AssociationMainActivity.this, SignUpActivity.class);
                startActivity(i);
                finish();
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            } else {
                Intent i = new Intent(AssociationMainActivity.this, UserProfileActivityKt.class);
                i.putExtra("myProfile", true);
                i.putExtra("edit", true);
                i.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(i);
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            }
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.imgVUser) {
            if (NorviRex.getInstance().isLoggedOut()) {
                Intent i = new Intent(AssociationMainActivity.this, SignUpActivity.class);
                startActivity(i);
                finish();
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            } else {
                Intent i = new Intent(AssociationMainActivity.this, UserProfileActivityKt.class);
                i.putExtra("myProfile", true);
                i.putExtra("edit", true);
                i.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(i);
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            }
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == com.norvirex.fcl.R.id.layHeader) {
            if (NorviRex.getInstance().isLoggedOut()) {
                Intent i = new Intent(AssociationMainActivity.this, SignUpActivity.class);
                startActivity(i);
                finish();
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            } else {
                Intent i = new Intent(AssociationMainActivity.this, UserProfileActivityKt.class);
                i.putExtra("myProfile", true);
                i.putExtra("edit", true);
                i.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                startActivity(i);
                AppUtils.setActivityTransition(AssociationMainActivity.this, true);
            }
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The search item opens global search in player mode; the result of super is returned, so
        // selection is not marked as consumed here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.action_search) {
            Intent gloablSearchIntent = new Intent(AssociationMainActivity.this, GlobalSearchActivity.class);
            gloablSearchIntent.putExtra("extra_search_type", "player");
            startActivity(gloablSearchIntent);
            AppUtils.applyOpenTransition(AssociationMainActivity.this, true);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_ground, menu);

        // Custom action views do not reach onOptionsItemSelected, so click listeners are set on
        // the views themselves.
        final MenuItem itemFilter = menu.findItem(R.id.action_filter);
        View view = itemFilter.getActionView();

        // Visibility comes from filterMenuVisible, which showFragment clears; the menu must be
        // invalidated after that flag changes for the change to show.
        menu.findItem(R.id.action_filter).setVisible(filterMenuVisible);
        menu.findItem(R.id.action_search).setVisible(false);

        // Each action view has its own txtCount; assigning these fields is what lets the badge
        // update methods do work.
        filterCountText = view.findViewById(R.id.txtCount);
        updateFilterBadge(filterCount);
        view.setOnClickListener(new AssociationActionClickListener(this));

        final MenuItem itemNotification = menu.findItem(R.id.action_notification);
        itemNotification.setVisible(false);
        view = itemNotification.getActionView();

        notificationCountText = view.findViewById(R.id.txtCount);
        ballLayout = view.findViewById(R.id.layBall);
        Logger.d("onCreateOptionsMenu");
        // Resets the notification badge to zero each time the menu is rebuilt.
        updateNotificationBadge(0);

        view.setOnClickListener(new NotificationClickListener(this));
        NorviRex.getInstance().isLoggedOut();

        // Returns the result of onPrepareOptionsMenu as the creation result.
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The parameter hides the filterCount field; the count is handed to a runnable on the UI
     * thread, so background callbacks can call this. Before the menu exists it does nothing.
     */
    public final void updateFilterBadge(int filterCount) {
        if (filterCountText != null) {
            runOnUiThread(new SetBadgeCountRunnable(this, filterCount));
        }
    }

    /**
     * Same pattern as updateFilterBadge, for the notification badge and a different runnable.
     */
    public void updateNotificationBadge(int count) {
        if (notificationCountText != null) {
            runOnUiThread(new ShakeCountRunnable(this, count));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // The image refresh needs userImage, which is assigned only in setupNavigationDrawer, so
        // it is checked for null first.
        if (!NorviRex.getInstance().isLoggedOut()) {
            if (userImage != null) {
                refreshProfileImage();
            }
        }

        if (!NorviRex.getInstance().isLoggedOut()) {
            // Rebuilds the menu so the badges and filter action reflect current state after
            // returning from another screen.
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the tagged requests when the screen stops being visible, so their callbacks do
        // not arrive while it is stopped.
        ApiCallManager.cancelCall("get_tournament_detail");
        ApiCallManager.cancelCall("get-notifications-count");
    }

    public final void sendAppVersion() {
        // The device key is passed twice and the version is sent as the literal "1.1";
        // AppVersionCallback gets this activity for the result.
        ApiCallManager.enqueue("update-app-version", NorviRex.apiClient.updateAppVersion(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), AppUtils.getDeviceKey(this), "1.1"), new AppVersionCallback(this));
    }

    public final void checkAppVersion() {
        // The preference key includes the installed app version, so each installed version has its
        // own stored value.
        String appVersion = PrefsHelper.getPrefs(AssociationMainActivity.this, PrefKeys.PREF_SESSION).getString("key_app_version" + AppUtils.getAppVersion(AssociationMainActivity.this));
        Logger.e("appVersion>> " + appVersion);
        Logger.e("BuildConfig.VERSION_NAME >> 1.1");
        // Sends only when the stored value is not "1.1", ignoring case: a stored "1.1" skips the
        // request, an empty value sends it.
        if (!appVersion.equalsIgnoreCase("1.1"))
            sendAppVersion();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        loggingOut = false;
        styleToolbar();
        // A fresh transaction is needed because the previous one was already committed; it is
        // committed once at the end even when a branch adds nothing to it.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (id == R.id.navTournament) {
            toolbarTitle.setText(getString(R.string.app_name));
            listFragment = new TournamentListFragment();
            String tag = "TournamentListFragment";
            // The list uses add with its tag, so earlier fragments in the container are kept
            // beneath it; the other screens use replace.
            fragmentTransaction.add(com.norvirex.fcl.R.id.container, listFragment, tag);
            showFragment(listFragment);
        } else if (id == R.id.navAbousUs) {
            toolbarTitle.setText(getString(R.string.about_us));
            // About and news fragments are created once and reused on later picks; contact is
            // created anew each time.
            if (aboutUsFragment == null)
                aboutUsFragment = new TournamentAboutUsFragment();
            fragmentTransaction.replace(com.norvirex.fcl.R.id.container, aboutUsFragment);
            showFragment(aboutUsFragment);
        } else if (id == R.id.navNews) {
            toolbarTitle.setText(getString(R.string.cricket_news));

            if (newsFragment == null)
                newsFragment = new TournamentNewsFragment();
            fragmentTransaction.replace(com.norvirex.fcl.R.id.container, newsFragment);
            showFragment(newsFragment);
        } else if (id == R.id.navContactUs) {
            toolbarTitle.setText(getString(R.string.contact_us));
            contactUsFragment = new YourAppContactUsFragment();
            fragmentTransaction.replace(com.norvirex.fcl.R.id.container, contactUsFragment);
            showFragment(contactUsFragment);
        } else if (id == R.id.navShareTheApp) {
            // Sharing opens a bottom sheet through the support fragment manager, separate from the
            // pending container transaction.
            ShareBottomSheetFragment bottomSheetFragment = ShareBottomSheetFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "text/plain");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", getString(R.string.share_white_label, getString(R.string.app_name), getApplicationContext().getPackageName()));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "White Lable share");
            bundle.putString("extra_share_content_name", getString(R.string.app_name));

            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        } else if (id == R.id.navRegister) {

            AppUtils.openUrl(AssociationMainActivity.this, getString(R.string.register_url));
        } else if (id == R.id.navFacebook) {
            AppUtils.openUrl(AssociationMainActivity.this, GlobalConstant.FACEBOOK_URL);
        } else if (id == R.id.navTwitter) {
            AppUtils.openUrl(AssociationMainActivity.this, GlobalConstant.TWITTER_URL);
        } else if (id == R.id.navIntstagram) {
            AppUtils.openUrl(AssociationMainActivity.this, GlobalConstant.INSTAGRAM_URL);
        } else if (id == R.id.navYoutube) {
            AppUtils.openUrl(AssociationMainActivity.this, GlobalConstant.YOUTUBE_URL);
        } else if (id == R.id.navLogOut) {
            // A null current user only clears session preferences and restarts at sign-up with the
            // task cleared; otherwise a progress dialog is shown and handed to the sign-out
            // callback.
            loggingOut = true;

            final User user = NorviRex.getInstance().getCurrentUser();
            if (user == null) {
                PrefsHelper.getPrefs(this, PrefKeys.PREF_SESSION).clear();

                Intent i = new Intent(this, SignUpActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back
                // cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            } else {
                final ProgressDialog progress = AppUtils.showProgressDialog(AssociationMainActivity
                        .this, getString(R.string.logging_out), false);
                ApiCallManager.enqueue("sign_out", NorviRex.apiClient.signOut(AppUtils
                        .getDeviceKey(AssociationMainActivity.this), user.getAccessToken()), new
                        AssociationLogoutCallback(this, progress));
            }
        }
        // Commit, drawer close and menu rebuild run for every item, including share, link and
        // log-out items.
        fragmentTransaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
        invalidateOptionsMenu();
        // Returning true lets the navigation view show the picked item as selected.
        return true;
    }


    /**
     * Applies the font from the asset path named in the string resource and a 1.2x size over the
     * whole title; any failure, such as a missing font asset, is printed and leaves the title
     * unstyled.
     */
    public final void styleMenuItem(MenuItem mi) {
        try {
            SpannableString spanString;
            spanString = new SpannableString(mi.getTitle());
            String path = getString(R.string.font_sourcesans_pro_regular);
            Typeface tf = Typeface.createFromAsset(getAssets(), path);
            spanString.setSpan(new CustomTypefaceSpan("", tf), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(1.2f), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(spanString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshProfileImage() {
        // An empty stored path means no local image, so the remote photo and the name are loaded
        // instead.
        String filePath = PrefsHelper.getPrefs(AssociationMainActivity.this, PrefKeys.PREF_PROFILE).getString(PrefKeys.KEY_IMAGE_PATH);

        if (!filePath.equalsIgnoreCase("")) {
            Logger.e("filePath", "= " + filePath);
            if (!AppUtils.isEmptyString(filePath)) {
                File file = new File(filePath);
                // The first load uses the "default/" folder argument; later loads happen only when
                // the stored path differs from the last one loaded. Example: last path "a.jpg",
                // stored "b.jpg" reloads; stored "a.jpg" again does nothing.
                if (userImagePath == null) {
                    Logger.e("userImagePath null", "= " + filePath);
                    userImagePath = filePath;
                    AppUtils.loadImage(AssociationMainActivity.this, "",
                            userImage, false, false, -1, true, file, "s", "default/");
                } else {
                    if (!AppUtils.isEmptyString(userImagePath) && !userImagePath.equalsIgnoreCase(filePath)) {
                        userImagePath = filePath;
                        AppUtils.loadImage(AssociationMainActivity.this, "",
                                userImage, false, false, -1, true, file, "", "");
                    }
                }
                // Stores the current path on every non-empty pass, so the next call compares
                // against it.
                userImagePath = filePath;
            }
        } else {
            // Needs a current user, since its name and photo are read directly.
            User user = NorviRex.getInstance().getCurrentUser();
            userNameText.setText(user.getName());
            AppUtils.loadImage(AssociationMainActivity.this, user.getProfilePhoto(),
                    userImage, false, false, -1, false,
                    null, "s", "user_profile/");
        }
    }

    public final void loadPlayerProgress(boolean showDialog) {
        // Requires a signed-in user because the user id and auth token are read; showDialog is
        // passed to the callback unchanged.
        ApiCallManager.enqueue("get_player_progress", NorviRex.apiClient.getPlayerProgress(AppUtils.getDeviceKey(AssociationMainActivity.this), NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId()), new AssociationProgressCallback(this, showDialog));
    }

    public final void animateProgress() {
        // Animates from the bar's current value to progressValue over 1000 ms; zero skips the
        // animation and the label. Example: bar at 20 and value 60 animates 20 to 60 and shows
        // "60%".
        if (progressValue > 0) {
            ProgressBarAnimation anim = new ProgressBarAnimation(profileProgressBar, profileProgressBar.getProgress(), progressValue);
            anim.setDuration(1000);
            profileProgressBar.startAnimation(anim);
            percentageText.setText(progressValue + "%");
        }

        // At 100 two runnables are posted, at 1 s and 3 s; any other value shows the percentage,
        // hides the check image and reveals the progress row if it was gone.
        if (progressValue == 100) {
            new Handler().postDelayed(new AssociationCheckAnimationRunnable(this), 1000);
            new Handler().postDelayed(new AssociationNameRunnable(this), 3000);
        } else {
            percentageText.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.GONE);

            if (progressLayout.getVisibility() == View.GONE) {
                AppUtils.showView(progressLayout);
            }
        }
    }

    public void loadAssociationDetail() {

        // The dialog is kept in loadingDialog, and the request tag matches the cancel in
        // onDestroy.
        loadingDialog = AppUtils.showProgressDialog((Context) this, true);
        ApiCallManager.enqueue("get_association_detail", NorviRex.apiClient.getAssociationDetail(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), String.valueOf(GlobalConstant.ASSOCIATION_ID)), new AssociationDetailCallback(AssociationMainActivity.this));
    }

    public void showFragment(Fragment mFragment) {
        // Flags reset before the type check so each screen starts with the filter hidden until its
        // delayed runnable runs.
        filterMenuVisible = false;
        menuRefreshed = false;
        fragmentReady = false;

        // Each known type posts its own runnable after 500 ms; a fragment matching none of these
        // types only resets the flags.
        if (mFragment instanceof TournamentListFragment) {
            new Handler().postDelayed(new AssociationRefreshRunnable(this), 500);
        } else if (mFragment instanceof TournamentAboutUsFragment) {
            new Handler().postDelayed(new AssociationAboutRunnable(this), 500);
        } else if (mFragment instanceof TournamentNewsFragment) {
            new Handler().postDelayed(new NewsRefreshTask(this, mFragment), 500);
        } else if (mFragment instanceof ContactSpeakFragment) {
            new Handler().postDelayed(new ActivityNoOpRunnable(this), 500);
        }

        // Rebuilds the menu right away so the filter action disappears while the new screen loads.
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 501 with data is applied; a cancelled filter screen
        // leaves the previous selection.
        if (resultCode == RESULT_OK && requestCode == 501) {
            if (data != null) {
                // filterCount is reset and then recomputed inside applyFilter from the returned
                // list.
                filterCount = 0;
                filterYears = data.getParcelableArrayListExtra("associations_years");
                applyFilter();
                if (filterCount > 0) {
                    updateFilterBadge(filterCount);
                } else {
                    updateFilterBadge(0);
                }

                invalidateOptionsMenu();
                // Search runs only while the list fragment is attached to an activity; otherwise
                // the new filterIds waits for the next search.
                if (listFragment != null && listFragment.getActivity() != null) {
                    listFragment.search(associationId, filterIds);
                }
            }
        }
    }

    /**
     * Also resets and sets the filterCount field as a side effect. Example: years with ids 4, 7
     * and 9 where 4 and 9 are checked give "4,9" and a count of 2; none checked gives null and 0.
     */
    public final String buildFilterIds(ArrayList<FilterModel> arrayList) {
        filterCount = 0;
        String filterId = null;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                FilterModel filterModel = arrayList.get(i);
                if (filterModel.isCheck()) {
                    filterCount++;
                    // The first checked id starts the string and each later one is appended after
                    // a comma.
                    if (AppUtils.isEmptyString(filterId)) {
                        filterId = filterModel.getId();
                    } else {
                        filterId = filterId + "," + filterModel.getId();
                    }
                }
            }
        }

        Logger.d("filter count " + filterCount);

        return filterId;
    }

    public void applyFilter() {
        // Recomputes ids and count from filterYears, then shows the count on the badge, with zero
        // for none.
        filterIds = buildFilterIds(filterYears);
        if (filterCount > 0) {
            updateFilterBadge(filterCount);
        } else {
            updateFilterBadge(0);
        }
        invalidateOptionsMenu();
    }

    /**
     * Builds year options from the list fragment's JSON. It appends without clearing, so it is
     * only called while filterYears is empty. An obj without a "years" array adds nothing.
     */
    public void loadFilterYears() {
        JSONObject obj = null;
        if (listFragment != null && listFragment.getActivity() != null)
            obj = listFragment.getJsonObject();

        if (obj != null) {

            JSONArray data = obj.optJSONArray("years");
            // The null check inside the loop condition makes a missing "years" array end the loop
            // at once.
            for (int i = 0; data != null && i < data.length(); i++) {
                FilterModel filterModel = new FilterModel();
                try {
                    filterModel.setId(data.getJSONObject(i).getString("association_year_id"));
                    filterModel.setName(data.getJSONObject(i).getString("year"));
                    // Pre-checks the year equal to selectedYear, ignoring case; while selectedYear
                    // is empty, as it is initially, every year starts unchecked.
                    if (selectedYear != null && !selectedYear.isEmpty() && selectedYear.equalsIgnoreCase(data.getJSONObject(i).getString("year"))) {
                        filterModel.setCheck(true);
                    } else {
                        filterModel.setCheck(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                filterYears.add(filterModel);
            }
        }
    }

    public final void styleToolbar() {
        // Restores the white title on the primary color background after a screen change.
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        int color = ContextCompat.getColor(this, R.color.white);

        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Tints every ImageButton child of the toolbar, such as the drawer icon button, white with
        // SRC_ATOP so the icon keeps its shape.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);
            if (v instanceof ImageButton) {
                ((ImageButton) v).setColorFilter(colorFilter);
            }
        }
    }

    /**
     * The instance held in the receiver field is the one onDestroy unregisters when it is set.
     */
    public class AssociationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
