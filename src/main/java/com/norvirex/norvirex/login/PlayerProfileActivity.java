/*
 * Shows one player's profile in a collapsing header and a pager of eight tabs. onCreate reads the
 * intent extras, builds the tabs and adapter, and fetches the profile when the network is up; the
 * answer goes to PlayerProfileCallback. Selecting a tab runs loadTabFragment, which gives that
 * tab's fragment the current filter strings once and caches it in a field until resetTabFragments
 * clears the cache. The filter flow fetches filter data and opens the filter screen for request
 * code 501. The returned lists become comma-joined id strings and a badge count that feed the
 * tabs. Following, uploading a photo on resume and back navigation are handled here as well.
 */
package com.norvirex.norvirex.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;
import com.norvirex.norvirex.model.PlayerData;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.norvirex.norvirex.team.MatchesFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.award.listeners.AppBarExpandRunnable;
import app.award.listeners.PlayerProfileCallback;
import app.award.listeners.PlayerProfileFilterClickListener;
import app.award.listeners.PlayerProfileDialogClickListener;
import app.award.listeners.PlayerProfileFollowCallback;
import app.award.listeners.PlayerProfileOffsetListener;
import app.award.listeners.PlayerTournamentsCallback;
import app.award.listeners.ProfileActionClickListener;
import app.award.listeners.ProfilePhotoClickListener;
import app.award.listeners.PlayerProfilePhotoUploadCallback;
import app.award.listeners.ResetFilterClickListener;
import app.award.listeners.SetCountRunnable;
import app.award.listeners.UnderDevelopmentClickListener;
import app.award.listeners.MyInfoUpdateRunnable;
import app.camera.PermissionHelper;
import app.ui.handlers.AnalyticsHelper;
import okhttp3.MultipartBody;
import com.norvirex.norvirex.api.request.ProgressRequestBody;

/**
 * A player's profile: the header with photo, name and follow button, and tabs of the player's
 * matches, stats, awards, badges, teams, photos, connections and profile details. The stats filter
 * (tournaments, teams, ball types, innings) narrows every tab. Extras: "playerId", "myProfile",
 * "position" (the tab to open), "edit" (open the details tab to edit them).
 */
public class PlayerProfileActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public RelativeLayout layoutPlayerProfile;
    public RelativeLayout layoutcollapse;
    public TabLayout tabLayoutScoreCard;
    public ImageView imgPlayer;
    public ImageView imgBlurBackground;
    public TextView tvPlayerName;
    public Button btnFollow;
    public FloatingActionButton fabShare;
    public LinearLayout layoutNoInternet;
    public AppBarLayout appBarLayout;
    public Button btnRetry;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsing_toolbar;
    public View divider;
    public ImageView imgPremiumIcon;
    public TextView tvViewer;
    public Button btnParticipate;
    public ImageView ivProTag;
    public ImageView ivCamera;
    public TextView tvAssociationTag;

    /**
     * Player whose profile is shown, from the "playerId" extra; it defaults to 0 when the extra is
     * absent. It is sent with the profile, follow and filter requests and passed to each tab.
     */
    public int playerId;
    public boolean isMyProfile;
    public boolean editMode;
    /**
     * Starting tab index from the "position" extra; it defaults to 0, the matches tab.
     */
    public int position;
    /**
     * Follow state as the follow code reads it: 1 means following, so the button reads "following"
     * and a tap unfollows after a dialog. Any other value counts as not following.
     */
    public int followStatus;
    public int infoMode;
    public PlayerData playerData;
    /**
     * Header title with the Roboto Slab span, built by setProfileTitle over the whole name.
     */
    public SpannableString titleSpan;
    public ProfilePagerAdapter tabAdapter;
    /**
     * Badge on the filter action; it stays null until onCreateOptionsMenu inflates the menu, and
     * each menu rebuild replaces it.
     */
    public TextView filterCountView;
    /**
     * Number of checked filter items across tournaments, teams, ball types and innings.
     * onActivityResult rebuilds it from zero through checkedValues.
     */
    public int filterCount;
    public String associationId;
    public String associationsYears;

    public MatchesFragment matchesFragment;
    public StateFragment statsFragment;
    public AwardFragment awardFragment;
    public BadgesFragment badgesFragment;
    public TeamFragment teamFragment;
    public MediaFragment mediaFragment;
    public ConnectionsFragment connectionsFragment;
    public MyInfoFragment myInfoFragment;

    public ArrayList<FilterPlayerProfile> filterPlayerProfiles = new ArrayList<>();
    /**
     * Passed unchanged to the filter screen as "filterMap".
     */
    public HashMap<Integer, String> filterMap = new HashMap<>();
    /**
     * Filter choice lists sent to the filter screen. The first four are replaced by what it
     * returns; oversFilters is only sent.
     */
    public ArrayList<FilterModel> tournamentFilters = new ArrayList<>();
    public ArrayList<FilterModel> teamFilters = new ArrayList<>();
    public ArrayList<FilterModel> ballTypeFilters = new ArrayList<>();
    public ArrayList<FilterModel> matchInningFilters = new ArrayList<>();
    public ArrayList<FilterModel> oversFilters = new ArrayList<>();
    /**
     * Comma-joined checked tournament ids, or null when none is checked; the three strings below
     * follow the same rule. Null reaches the fragments as "no filter".
     */
    public String tournamentIds;
    public String teamIds;
    public String ballTypeNames;
    public String matchInningIds;

    /**
     * The static forwarders let the listener classes in app.award.listeners reach the instance
     * members through an explicit PlayerProfileActivity argument.
     */
    public static String getTournamentIds(PlayerProfileActivity activity) {
        return activity.tournamentIds;
    }

    public static void setTournamentIds(PlayerProfileActivity activity, String tournamentIds) {
        activity.tournamentIds = tournamentIds;
    }

    public static ArrayList<FilterPlayerProfile> getFilterPlayerProfiles(PlayerProfileActivity activity) {
        return activity.filterPlayerProfiles;
    }

    public static int getPosition(PlayerProfileActivity activity) {
        return activity.position;
    }

    public static void selectTabFor(PlayerProfileActivity activity, int position) {
        // getTabAt returns null for an index outside the tabs, so a bad position does nothing
        // instead of throwing.
        TabLayout.Tab tab = activity.tabLayoutScoreCard.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public static ConnectionsFragment getConnectionsFragment(PlayerProfileActivity activity) {
        return activity.connectionsFragment;
    }

    public static void setConnectionsFragment(PlayerProfileActivity activity, ConnectionsFragment fragment) {
        activity.connectionsFragment = fragment;
    }

    public static int getFollowStatus(PlayerProfileActivity activity) {
        return activity.followStatus;
    }

    public static void setFollowStatus(PlayerProfileActivity activity, int followStatus) {
        activity.followStatus = followStatus;
    }

    public static void updateFollowButtonFor(PlayerProfileActivity activity) {
        activity.updateFollowButton();
    }

    public static void incrementFilterCount(PlayerProfileActivity activity) {
        activity.filterCount++;
    }

    public static int getFilterCount(PlayerProfileActivity activity) {
        return activity.filterCount;
    }

    public static void setFilterCount(PlayerProfileActivity activity, int filterCount) {
        activity.filterCount = filterCount;
    }

    public static TextView getFilterCountView(PlayerProfileActivity activity) {
        return activity.filterCountView;
    }

    public static void initAppBarListenerFor(PlayerProfileActivity activity) {
        // Each call adds one more listener; none is removed here.
        activity.appBarLayout.addOnOffsetChangedListener(new PlayerProfileOffsetListener(activity));
    }

    public static int getPlayerId(PlayerProfileActivity activity) {
        return activity.playerId;
    }

    public static String getTeamIds(PlayerProfileActivity activity) {
        return activity.teamIds;
    }

    public static String getBallTypeNames(PlayerProfileActivity activity) {
        return activity.ballTypeNames;
    }

    public static String getMatchInningIds(PlayerProfileActivity activity) {
        return activity.matchInningIds;
    }

    public static PlayerData getPlayerData(PlayerProfileActivity activity) {
        return activity.playerData;
    }

    public static void setPlayerData(PlayerProfileActivity activity, PlayerData playerData) {
        // The data is stored before the details tab is told. A details fragment cached later gets
        // the same data from loadTabFragment.
        activity.playerData = playerData;
        if (activity.myInfoFragment != null) {
            // The Handler is bound to the calling thread's looper, so the update runs after the
            // current message finishes.
            new Handler().post(new MyInfoUpdateRunnable(activity.myInfoFragment, playerData));
        }
    }

    public static void setInfoMode(PlayerProfileActivity activity, int infoMode) {
        activity.infoMode = infoMode;
    }

    public static void setProfileTitle(PlayerProfileActivity activity, String name) {
        activity.titleSpan = new SpannableString(name);
        // The span covers index 0 to the full length, so the whole name takes the font.
        activity.titleSpan.setSpan(new CustomTypefaceSpan(activity, activity.getString(R.string.font_roboto_slab_regular)),
                0, activity.titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString getTitleSpan(PlayerProfileActivity activity) {
        return activity.titleSpan;
    }

    public static boolean isEditMode(PlayerProfileActivity activity) {
        return activity.editMode;
    }

    public static ProfilePagerAdapter getTabAdapter(PlayerProfileActivity activity) {
        return activity.tabAdapter;
    }

    public static void refreshPlayerProfile(PlayerProfileActivity activity) {
        activity.loadPlayerProfile();
    }

    public static void followPlayerFor(PlayerProfileActivity activity) {
        activity.followPlayer();
    }

    public static void setUserImagePath(PlayerProfileActivity activity, String path) {
        // Null is stored as an empty string, which onResume's isEmptyString check treats as
        // "nothing to upload".
        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putString(PrefKeys.USER_IMAGE_PATH, path == null ? "" : path);
    }

    public static void startCameraFlowFor(PlayerProfileActivity activity) {
        PermissionHelper.getInstance().start(activity);
    }

    /**
     * The stored user takes the name and photo of the own profile, in preferences and in the user
     * table.
     */
    public static void updateUserFromPlayerFor(PlayerProfileActivity activity, PlayerData playerData) {
        User user = NorviRex.getInstance().getCurrentUser();
        user.setName(playerData.getName());
        user.setProfilePhoto(playerData.getProfilePhoto());
        NorviRex.getInstance().saveCurrentUser(user.toJson());
        // The one-element array writes the updated user as a single row.
        NorviRex.appManager.bulkInsert(app.db.UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected and goes through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsing_toolbar.setTitle(" ");
        // Locked closed, so the drawer cannot be opened by a swipe on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        playerId = getIntent().getIntExtra("playerId", 0);
        isMyProfile = getIntent().getBooleanExtra("myProfile", false);
        position = getIntent().getIntExtra("position", 0);
        editMode = getIntent().getBooleanExtra("edit", false);
        // Read into fields here; nothing else in this class uses them.
        associationId = getIntent().getStringExtra("association_id");
        associationsYears = getIntent().getStringExtra("associations_years");

        // Tab order fixes the indexes used elsewhere: connections is second to last and the
        // details tab is last.
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_matches));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_stats));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_awards));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_badges));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_teams));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_photos));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_connections));
        tabLayoutScoreCard.addTab(tabLayoutScoreCard.newTab().setText(R.string.tab_title_profile));
        tabLayoutScoreCard.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The page count comes from the tabs just added, so the adapter's eight pages line up
        // one-to-one with the eight tabs.
        tabAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), tabLayoutScoreCard.getTabCount());
        // A limit equal to the page count lets the pager keep every page alive. The weak
        // references in the adapter then stay filled and getFragment can find each tab's fragment.
        viewPager.setOffscreenPageLimit(tabLayoutScoreCard.getTabCount());
        viewPager.setAdapter(tabAdapter);
        // Swipes move the tab strip, and the tab listener below moves the pager. Together they
        // keep the tab strip and the pager in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutScoreCard));
        tabLayoutScoreCard.addOnTabSelectedListener(this);

        fabShare.setOnClickListener(new UnderDevelopmentClickListener(this));
        imgPlayer.setOnClickListener(new ProfilePhotoClickListener(this));
        btnFollow.setOnClickListener(this);
        // Only other players can be followed; the camera button appears only on the own profile.
        btnFollow.setVisibility(isMyProfile ? View.GONE : View.VISIBLE);
        ivCamera.setVisibility(isMyProfile ? View.VISIBLE : View.GONE);
        ivCamera.setOnClickListener(new ResetFilterClickListener(this));
        btnParticipate.setVisibility(View.GONE);
        imgPremiumIcon.setVisibility(View.GONE);

        if (!AppUtils.isNetworkAvailable(this)) {
            // Without a network the fetch is skipped and the retry button goes to
            // ProfileActionClickListener. With a network, loadPlayerProfile starts the progress
            // dialog and the request.
            showNoInternetLayout(R.id.layoutNoInternet, R.id.container, new ProfileActionClickListener(this));
        } else {
            layoutNoInternet.setVisibility(View.GONE);
            loadPlayerProfile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A photo picked in the camera flow while this screen was paused is uploaded now.
        String userImagePath = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getString(PrefKeys.USER_IMAGE_PATH);
        // Logged-out users and other players' profiles never upload, and the stored path is left
        // as it is for them.
        if (isMyProfile && !AppUtils.isEmptyString(userImagePath) && !NorviRex.getInstance().isLoggedOut()) {
            // The path is cleared before the upload starts, so a later resume does not send the
            // same photo again.
            setUserImagePath(this, null);
            uploadPlayerPhoto(userImagePath);
        }
    }

    public final void loadPlayerProfile() {
        // The dialog is handed to the callback, which owns dismissing it when the answer or
        // failure arrives.
        Dialog dialog = AppUtils.showProgress(this, true);
        // Tagged "get_player_profile" so onStop can cancel this exact call.
        ApiCallManager.enqueue("get_player_profile", NorviRex.apiClient.getPlayerProfile(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), playerId), new PlayerProfileCallback(this, dialog));
    }

    public final void uploadPlayerPhoto(String imagePath) {
        // The file is wrapped as a multipart part without a progress listener. The upload call
        // carries only the user id and this image; every other field is null.
        MultipartBody.Part image = ProgressRequestBody.createMultipartBodyPart(new File(imagePath), null);
        Dialog dialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(AppUtils.getRequestHeader(this),
                NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getUserId(),
                null, null, null, null, null, null, null, null, null, null, image), new PlayerProfilePhotoUploadCallback(this, dialog));
    }

    /**
     * Sends the toggled follow state; the callback flips followStatus once the server agrees.
     */
    public final void followPlayer() {
        // A logged-out user only gets a toast, and no request is made.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(this, getString(R.string.please_login_msg), 3, false);
            return;
        }
        PlayerIdRequest request = new PlayerIdRequest(String.valueOf(playerId));
        // With followStatus 1 the unfollow endpoint is called, otherwise the follow endpoint; both
        // send the same player id request.
        ApiCallManager.enqueue("follow_player", followStatus == 1
                ? NorviRex.apiClient.unFollowPlayer(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request)
                : NorviRex.apiClient.followPlayer(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request),
                new PlayerProfileFollowCallback(this));
    }

    public final void updateFollowButton() {
        btnFollow.setText(getString(followStatus == 1 ? R.string.following : R.string.follow));
    }

    public void updateFilterCountView(int count) {
        // Before the menu exists there is no view to update. onCreateOptionsMenu calls this again
        // once the badge is found, so the count is not lost.
        if (filterCountView != null) {
            runOnUiThread(new SetCountRunnable(this, count));
        }
    }

    /**
     * Loads the player's tournaments for the filter; the callback opens the filter screen.
     */
    public void loadFilterData() {
        Dialog dialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("player_filter_data", NorviRex.apiClient.getPlayerFilter(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), playerId), new PlayerTournamentsCallback(this, dialog));
    }

    public void openFilterScreen() {
        Intent intent = new Intent(this, FilterPlayerProfileActivity.class);
        // Sends the current choices, so the filter screen opens with the earlier selections still
        // checked.
        intent.putExtra("filterMap", filterMap);
        intent.putExtra("playerId", playerId);
        intent.putExtra("title", getString(R.string.tab_title_stats));
        intent.putExtra("tournaments", tournamentFilters);
        intent.putExtra("teams", teamFilters);
        intent.putExtra("ball_type", ballTypeFilters);
        intent.putExtra("match_inning", matchInningFilters);
        intent.putExtra("overs", oversFilters);
        intent.putParcelableArrayListExtra("filter_data", filterPlayerProfiles);
        // Request code 501 is the one onActivityResult waits for; a cancelled screen returns
        // another result code and changes nothing.
        startActivityForResult(intent, 501);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 501 && data != null) {
            // The count is rebuilt from the returned lists, one for each checked item.
            filterCount = 0;
            tournamentFilters = data.getParcelableArrayListExtra("tournaments");
            teamFilters = data.getParcelableArrayListExtra("teams");
            ballTypeFilters = data.getParcelableArrayListExtra("ball_type");
            matchInningFilters = data.getParcelableArrayListExtra("match_inning");
            tournamentIds = checkedValues(tournamentFilters, false);
            teamIds = checkedValues(teamFilters, false);
            ballTypeNames = checkedValues(ballTypeFilters, true);
            matchInningIds = checkedValues(matchInningFilters, false);
            updateFilterCountView(filterCount);
            // Rebuilding the menu re-fetches the badge view, and onCreateOptionsMenu shows the new
            // count on it.
            invalidateOptionsMenu();
            // Runs after the strings are rebuilt, so the visible tab reloads with the new filters.
            resetTabFragments();
        }
    }

    /**
     * The ids (or names) of the checked items joined by commas, or null when none is checked;
     * each checked item adds one to filterCount.
     */
    public final String checkedValues(ArrayList<FilterModel> filters, boolean names) {
        String values = null;
        if (filters != null) {
            // Items are joined in list order, and a repeated checked value appears twice. A null
            // list or a list with nothing checked returns null and adds nothing to the count.
            for (FilterModel filter : filters) {
                if (filter.isCheck()) {
                    filterCount++;
                    String value = names ? filter.getName() : filter.getId();
                    // The first value starts the string and each later one is added after a comma.
                    // For example, "12", then "12,15".
                    values = values == null ? value : values + "," + value;
                }
            }
        }
        return values;
    }

    /**
     * Drops the cached tab references, so each tab takes the current filters on its next visit;
     * the visible tab reloads now.
     */
    public final void resetTabFragments() {
        matchesFragment = null;
        statsFragment = null;
        awardFragment = null;
        badgesFragment = null;
        teamFragment = null;
        mediaFragment = null;
        // myInfoFragment stays cached because its load passes no filter values.
        connectionsFragment = null;
        loadTabFragment(viewPager.getCurrentItem());
    }

    public final void loadTabFragment(int position) {
        // Null when the page has not been instantiated yet. No branch matches then and no field is
        // cached, so the next call for this tab tries again.
        Fragment fragment = tabAdapter.getFragment(position);
        String player = String.valueOf(playerId);
        // Each branch first checks that its field is still null. The fragment's load therefore
        // runs once per cache reset, not on every tab visit.
        if (fragment instanceof MatchesFragment && matchesFragment == null) {
            matchesFragment = (MatchesFragment) fragment;
            matchesFragment.setMatchFilters(0, teamIds, null, null, tournamentIds, null, player);
        } else if (fragment instanceof StateFragment && statsFragment == null) {
            statsFragment = (StateFragment) fragment;
            statsFragment.fetchStats(playerId, tournamentIds, teamIds, null, matchInningIds, null, null, 0);
        } else if (fragment instanceof AwardFragment && awardFragment == null) {
            awardFragment = (AwardFragment) fragment;
            awardFragment.updateFilters(playerId, teamIds, tournamentIds, null, null, null, null, 0);
        } else if (fragment instanceof BadgesFragment && badgesFragment == null) {
            badgesFragment = (BadgesFragment) fragment;
            badgesFragment.setPlayerDetails(playerId, teamIds, null, null, tournamentIds, playerData);
        } else if (fragment instanceof TeamFragment && teamFragment == null) {
            teamFragment = (TeamFragment) fragment;
            // The teams tab is given the player id only; every filter argument is null.
            teamFragment.setFilters(playerId, null, null, null, null, null, null, 0);
        } else if (fragment instanceof MediaFragment && mediaFragment == null) {
            mediaFragment = (MediaFragment) fragment;
            mediaFragment.setTeam(playerId, teamIds, tournamentIds, ballTypeNames, matchInningIds, null, null);
        } else if (fragment instanceof ConnectionsFragment && connectionsFragment == null) {
            connectionsFragment = (ConnectionsFragment) fragment;
            connectionsFragment.setPlayerInfo(playerId, teamIds, tournamentIds, ballTypeNames, matchInningIds);
        } else if (fragment instanceof MyInfoFragment && myInfoFragment == null) {
            myInfoFragment = (MyInfoFragment) fragment;
            if (playerData != null) {
                // Only sent when the profile has arrived; otherwise setPlayerData delivers it once
                // the answer sets the data.
                new Handler().post(new MyInfoUpdateRunnable(myInfoFragment, playerData));
            }
        }
        if (position > 0) {
            // For any tab after the first, the app bar work runs 100 ms later, after the page
            // change has settled.
            new Handler().postDelayed(new AppBarExpandRunnable(this), 100);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager when the tab is tapped. When the pager moved first, this is the same
        // page again.
        viewPager.setCurrentItem(tab.getPosition());
        // Rebuilds the options menu for the newly selected tab.
        invalidateOptionsMenu();
        loadTabFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tab 0 is already selected when the profile answer selects it: its page loads now.
        loadTabFragment(tab.getPosition());
    }

    @Override
    public void onClick(View view) {
        // Only the follow button is registered with this listener; other views have their own
        // listeners.
        if (view.getId() == R.id.btnFollow) {
            // Unfollowing asks first; following goes straight out.
            if (followStatus == 1) {
                // The listener runs the unfollow when the user confirms. Until then followStatus
                // and the button text stay as they are.
                PlayerProfileDialogClickListener listener = new PlayerProfileDialogClickListener(this);
                AppUtils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.unfollow_player_msg),
                        getString(R.string.yes), getString(R.string.no), listener, true);
            } else {
                followPlayer();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_team_detail_profile, menu);
        // This menu resource is shared, and only the filter action is shown on this screen.
        menu.findItem(R.id.action_follow).setVisible(false);
        menu.findItem(R.id.action_view_qr_code).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(false);
        View filter = menu.findItem(R.id.action_filter).getActionView();
        filterCountView = filter.findViewById(R.id.txtCount);
        updateFilterCountView(filterCount);
        // The click goes to the action view because a custom action view does not deliver
        // onOptionsItemSelected.
        filter.setOnClickListener(new PlayerProfileFilterClickListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving the last screen of the app goes through the splash screen instead of closing.
        if (AppUtils.isLastActivity(this)) {
            // The splash screen is started before this one finishes, so the app keeps a screen to
            // show.
            startActivity(new Intent(this, SplashActivity.class));
        }
        // The caller always gets RESULT_OK, whether or not anything changed here.
        setResult(Activity.RESULT_OK);
        AppUtils.finishActivitySlide(this);
    }

    @Override
    public void onStop() {
        // Only the profile request is cancelled here; the cancel runs before the activity stops.
        ApiCallManager.cancelCall("get_player_profile");
        super.onStop();
    }

    /**
     * Pages of the profile: one fragment type for each tab, in tab order. Created pages are kept
     * by weak reference for getFragment.
     */
    public static class ProfilePagerAdapter extends FragmentStatePagerAdapter {
        public final int pageCount;
        /**
         * Keyed by page position. Weak references let the fragment manager free destroyed pages
         * without this map holding them.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public ProfilePagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 6 map to the tab order set in onCreate. Position 7, and any higher
            // index, gives the details fragment.
            switch (position) {
                case 0:
                    return new MatchesFragment();
                case 1:
                    return new StateFragment();
                case 2:
                    return new AwardFragment();
                case 3:
                    return new BadgesFragment();
                case 4:
                    return new TeamFragment();
                case 5:
                    return new MediaFragment();
                case 6:
                    return new ConnectionsFragment();
                default:
                    return new MyInfoFragment();
            }
        }

        public Fragment getFragment(int index) {
            WeakReference<Fragment> ref = fragmentRefs.get(index);
            return ref != null ? ref.get() : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored from saved state rather than one from
            // getItem. The reference is taken from its result so the map holds the fragment that
            // is really shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before the page is destroyed, so getFragment returns null for
            // it instead of a stale fragment.
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
