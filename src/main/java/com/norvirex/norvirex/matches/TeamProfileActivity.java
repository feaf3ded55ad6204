/*
 * Shows one team's roster and lets the signed-in user add, remove, re-role or verify players, edit
 * or delete the team, or leave it. The team arrives as a Parcelable intent extra, and the roster
 * is fetched by a tagged network call whose callback gets this activity. The static forwarders at
 * the end let such callbacks store a new list (setPlayers) and run refreshPlayerList
 * (setPlayerAdapter). refreshPlayerList recomputes the admin flags, fills the adapter and
 * invalidates the menu. isAdmin, showHelp and the size of players decide which buttons and menu
 * items show, so a change to any of them only appears after invalidateOptionsMenu. Screens started
 * from here report back through onActivityResult with request codes 11 and 21; the method also
 * handles code 22.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequestWithSecurity;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.api.request.RemovePlayerFromTeamRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerProfileInTeamRequest;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.TeamInsighsActivity;
import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.ScreenCallback;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.insights.ui.DeviceListDialogFragment;
import app.award.listeners.TeamPlayersListener;
import app.match.ui.TeamProfileAddPlayerCallback;
import app.match.ui.AddPlayerClickListener;
import app.match.ui.TeamProfileAddPlayersCallback;
import app.match.ui.TeamProfileTourActionListener;
import app.match.ui.RemoveFromMatchCallback;
import app.match.ui.RemovePlayerCallback;
import app.match.ui.ShowcaseClickListener;
import app.match.ui.TeamLeaveCallback;
import app.match.ui.TeamPlayerAdapterListener;
import app.match.ui.TeamPlayerSelectListener;
import app.match.ui.TeamPlayersAdapter;
import app.match.ui.TeamPlayersCallback;
import app.match.ui.TeamProfilePlayersCallback;
import app.match.ui.TeamProfileConfirmListener;
import app.match.ui.TeamProfileDeleteConfirmListener;
import app.match.ui.TeamProfileSaveCallback;
import app.match.ui.TeamProfileScrollCheckTask;
import app.match.ui.TeamProfileScrollTask;
import app.match.ui.ToolbarActionRunnable;
import app.match.ui.VerificationCodeDialog;
import app.match.ui.VerificationStep;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class TeamProfileActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ScreenCallback, TeamPlayersListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(com.norvirex.norvirex.R.id.btnAddPlayer)
    public Button btnAddPlayer;
    @BindView(com.norvirex.norvirex.R.id.btnLeaveTeam)
    public Button btnLeaveTeam;
    @BindView(R.id.btnAction)
    public Button btnAction;
    @BindView(R.id.tvTitle)
    public com.norvirex.android.view.TextView tvTitle;
    @BindView(R.id.tvDetail)
    public com.norvirex.android.view.TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;

    /**
     * Set in onStart to the running screen, so code without a reference can reach it.
     */
    public static TeamProfileActivity instance;
    /**
     * Roster shown by the adapter; the static forwarders can replace the whole list, and the
     * adapter only sees a new list after refreshPlayerList.
     */
    public ArrayList<TeamPlayers> players = new ArrayList<TeamPlayers>();
    public TeamPlayersAdapter teamPlayerAdapter;
    public RecyclerView playersRecyclerView;
    public Team team;
    /**
     * Read once from the launching intent; when true, onBackPressed also returns the current team.
     */
    public boolean fromStartMatch;
    /**
     * Only ever set to true in this class (by updateAdminFlags), never back to false, so admin
     * rights found once last for the life of the screen.
     */
    public boolean isAdmin = false;
    /**
     * Cleared by removePlayer when it is called with an empty id; read from outside through
     * isSelectMode.
     */
    public boolean isEditMode;
    public boolean isCurrentUserInTeam = false;
    public VerificationCodeDialog verificationDialog;
    /**
     * Drives the visibility of the help menu item when the menu is next built.
     */
    public boolean showHelp = false;
    /**
     * At most one showcase is kept here; each new tour dismisses the previous one first.
     */
    public ShowcaseView tourGuide;
    public View anchorView;
    public boolean isFirstLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_team_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry a Team under "team_name"; the next line reads its name without a
        // null check.
        team = getIntent().getParcelableExtra("team_name");
        fromStartMatch = getIntent().getBooleanExtra("FromStartMatch", false);
        setTitle(team.getName());
        setupViews();
    }

    public final void setupViews() {
        layoutNoInternet.setVisibility(View.GONE);
        showEmptyState(false, "");
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        playersRecyclerView = (RecyclerView) findViewById(com.norvirex.norvirex.R.id.rvSelectedPlayer);
        playersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnAddPlayer.setOnClickListener(this);
        btnLeaveTeam.setOnClickListener(this);
        updateAdminFlags();
        // On a fresh screen players is still empty, so this branch falls through to the network
        // load; it refreshes locally only if the list already holds two or more entries.
        if (players.size() > 1) {
            refreshPlayerList();
        } else {
            if (!AppUtils.isNetworkAvailable(this)) {
                // Offline, a retry view is shown whose click runs the same loadTeamPlayers call.
                showNoInternetView(R.id.layoutNoInternet, com.norvirex.norvirex.R.id.layoutForTeamProfile, v -> loadTeamPlayers(team));
            } else {
                loadTeamPlayers(team);
            }
        }

        btnAction.setText(getString(com.norvirex.norvirex.R.string.add_player));
        btnAction.setOnClickListener(new AddPlayerClickListener(this));

        // The admin controls are only made visible here, never hidden; onCreateOptionsMenu hides
        // them for non-admins once players exist.
        if (isAdmin) {
            btnAddPlayer.setVisibility(View.VISIBLE);
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Derives isCurrentUserInTeam and isAdmin from the roster, the team's creator fields and the
     * launching intent. Both flags only move from false to true.
     */
    public final void updateAdminFlags() {
        // The loop stops at the first roster entry that is both the current user and an admin. By
        // then isCurrentUserInTeam has already been set for that same entry.
        for (TeamPlayers tp : players) {
            if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser().getUserId() == tp.getPlayerId()) {
                isCurrentUserInTeam = true;
            }

            if (!NorviRex.getInstance().isLoggedOut() && tp.getIsAdmin() == 1 && NorviRex.getInstance().getCurrentUser().getUserId() == tp.getPlayerId()) {
                isAdmin = true;
                break;
            }
        }

        // Fallback: the team's creator counts as admin when the team marks its creator as team
        // admin (value 1).
        if (!NorviRex.getInstance().isLoggedOut() && !isAdmin) {
            if (team.getIsCreatorTeamAdmin() == 1 && team.getFk_createdBy() == NorviRex.getInstance().getCurrentUser().getUserId()) {
                isAdmin = true;
            }
        }

        //if current user do tournament match then make current user as admin
        if(!isAdmin && getIntent().hasExtra("is_tournament_match") && getIntent().getBooleanExtra("is_tournament_match",false)) {
            isAdmin = true;
        }

        // The leave button is shown only for members; nothing here hides it again.
        if (isCurrentUserInTeam) {
            btnLeaveTeam.setVisibility(View.VISIBLE);
        }
    }

    public final void leaveTeam() {
        final Dialog dialog = AppUtils.showProgress((Context) this, true);
        // The "left_team" tag is also cancelled in onStop. The result, including closing the
        // progress dialog, is handled by TeamLeaveCallback.
        ApiCallManager.enqueue("left_team", NorviRex.apiClient.leftTeam(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), team.getPk_teamID()), new TeamLeaveCallback(this, dialog));
    }

    /**
     * Joins player ids with commas in roster order, e.g. ids 5, 9, 12 give "5,9,12"; an empty
     * roster gives "". Sent to the add-player screen as "player_ids".
     */
    public final String getPlayerIdsString() {
        String playerIds = "";
        for (int i = 0; i < players.size(); i++) {
            if (i == 0) {
                playerIds = "" + players.get(i).getPlayerId();
            } else {
                playerIds += "," + players.get(i).getPlayerId();
            }
        }
        return playerIds;
    }

    /**
     * Central refresh after the roster changes. It recomputes flags first so the adapter, menu and
     * help logic below all see the current isAdmin.
     */
    public final void refreshPlayerList() {
        updateAdminFlags();
        invalidateOptionsMenu();
        // The adapter, its touch listener and its select listener are created once. Later calls
        // only swap the data, so listeners are not attached twice.
        if (teamPlayerAdapter == null) {
            teamPlayerAdapter = new TeamPlayersAdapter(com.norvirex.norvirex.R.layout.raw_team_player, players, this);
            // verifyMode follows isAdmin only when the adapter is first created; a later change to
            // isAdmin does not reach the adapter.
            teamPlayerAdapter.verifyMode = isAdmin;
            teamPlayerAdapter.disableAdapter = true;

            playersRecyclerView.setAdapter(teamPlayerAdapter);
            playersRecyclerView.addOnItemTouchListener(new TeamPlayerAdapterListener(this));

            teamPlayerAdapter.setListener(new TeamPlayerSelectListener(this));
        } else {
            // Clears the adapter's own data before handing it players, then redraws all rows.
            teamPlayerAdapter.getData().clear();
            teamPlayerAdapter.setPlayers(players);
            teamPlayerAdapter.notifyDataSetChanged();
        }

        // The help menu shows only for admins with players whose role tour has already run. The
        // first time, the pref is still false, so showHelp stays false. showPlayerRoleHelp below
        // then sets showHelp and the pref to true. On later loads this line yields true and
        // showPlayerRoleHelp returns early.
        showHelp = players.size() > 0 && isAdmin && PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("pref_key_set_player_role", false);

        if (!isAdmin) {
            showSettingHelp();
        }

        invalidateOptionsMenu();

        if (players.size() > 0 && isAdmin) {
            showPlayerRoleHelp();
        }

        // An empty roster swaps the list for the empty-state card and hides the add button.
        if (players.size() == 0) {
            showEmptyState(true, "");
            btnAddPlayer.setVisibility(View.GONE);
        } else {
            showEmptyState(false, "");
            btnAddPlayer.setVisibility(View.VISIBLE);
        }

        // Stops the pull-to-refresh spinner once the list is redrawn, whichever path started the
        // load.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result from the add-player screen started in onClick. A single "Selected Player"
                // from search is added directly: through the PIN/OTP request when "extra_pin" is
                // present, otherwise through the plain request. Without "from_search" the roster
                // is just reloaded. Without "Selected Player" the whole "player_list" is added.
                case 11:
                    if (data.hasExtra("Selected Player")) {
                        Player player = data.getExtras().getParcelable("Selected Player");
                        ArrayList<Player> players = new ArrayList<Player>();
                        players.add(player);
                        if (data.hasExtra("from_search") && data.getExtras().getBoolean("from_search")) {
                            if (data.hasExtra("extra_pin")) {
                                addPlayerSecure(player, data.getStringExtra("extra_pin"), data.getStringExtra("extra_otp"), true);
                            } else {
                                addPlayersToTeam(players, true);
                            }
                        } else {
                            loadTeamPlayers(team);
                        }
                    } else {
                        ArrayList<Player> players = data.getParcelableArrayListExtra("player_list");
                        addPlayersToTeam(players, false);
                    }

                    break;
                // Result from EditTeamProfileActivity, which may hand back an updated team that
                // replaces the local one and its title.
                case 21:
                    if (data.hasExtra("team_name")) {

                        team = data.getExtras().getParcelable("team_name");
                        setTitle(team.getName());
                    }
                    break;
                // Reloads the roster whenever a result with request code 22 carries a selected
                // player.
                case 22:
                    if (data.hasExtra("Selected Player")) {
                        loadTeamPlayers(team);
                    }
                    break;
            }
        }
    }

    public final void addPlayerSecure(Player player, String pin, String otp, boolean is_captain) {
        // Ids are sent as strings and the PIN goes through AppUtils.encodePin; the OTP is passed
        // on unchanged.
        AddPlayerToTeamRequestWithSecurity addPlayerToTeamRequest = new AddPlayerToTeamRequestWithSecurity(String.valueOf(player.getPkPlayerId()),
                String.valueOf(team.getPk_teamID()), AppUtils.encodePin(pin), player.getCountryCode(), player.getMobile(), otp);

        final Dialog dialog = AppUtils.showProgress((Context) this, true);
        ApiCallManager.enqueue("add_player_to_team_secure", NorviRex.apiClient.addPlayerToTeamWithSecurity(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), addPlayerToTeamRequest), new TeamProfileAddPlayerCallback(this, dialog, player, is_captain));
    }

    /**
     * Sends all chosen players in one request. Their primary ids form a JSON array, e.g. two
     * players with ids 4 and 8 give [4,8].
     */
    public final void addPlayersToTeam(final ArrayList<Player> players, final boolean is_captain) {
        JsonArray player_ids = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            player_ids.add(players.get(i).getPkPlayerId());
        }
        Logger.log("PLAYER IDS " + player_ids);
        AddPlayerToTeamRequest addPlayerToTeamRequest = new AddPlayerToTeamRequest(player_ids, String.valueOf(team.getPk_teamID()));

        final Dialog dialog = AppUtils.showProgress((Context) this, true);
        ApiCallManager.enqueue("add_player_to_team", NorviRex.apiClient.addPlayerToTeam(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), addPlayerToTeamRequest), new TeamProfileAddPlayersCallback(this, dialog, players, is_captain));
    }

    /**
     * Builds mapping and player ContentValues per added player, flagging the current user with 1
     * and others with 0, and then refetches the roster from the server.
     */
    public final void handlePlayersAdded(ArrayList<Player> players, boolean is_captain) {
        ContentValues[] mappingValues = new ContentValues[players.size()];
        ContentValues[] playerValues = new ContentValues[players.size()];
        for (int i = 0; i < players.size(); i++) {
            int isCurrentUser = NorviRex.getInstance().getCurrentUser().getUserId() == players.get(i).getPkPlayerId() ? 1 : 0;
            mappingValues[i] = new TeamPlayerMapping(team.getPk_teamID(), players.get(i).getPkPlayerId(), isCurrentUser,
                    players.get(i).getPlayerSkill()).getContentValue();
            playerValues[i] = players.get(i).getContentValue();
        }
        loadTeamPlayers(team);
    }

    @Override
    public void onBackPressed() {
        // Both paths finish with RESULT_OK and leftTeam false. Coming from match start, the team,
        // possibly edited through request 21, is also returned under "team_name".
        if (fromStartMatch) {
            Intent returnIntent = new Intent();
            Bundle b = new Bundle();
            b.putParcelable("team_name", team);
            returnIntent.putExtras(b);
            returnIntent.putExtra("leftTeam", false);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("leftTeam", false);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case com.norvirex.norvirex.R.id.btnAddPlayer:
                intent = new Intent(this, AddPlayerActivity.class);
                intent.putExtra("team_name", team);
                intent.putExtra("player_ids", getPlayerIdsString());
                // Request code 11 is what onActivityResult matches for this screen's result.
                startActivityForResult(intent, 11);
                break;
            case com.norvirex.norvirex.R.id.btnLeaveTeam:
                // The confirm listener receives this activity; leaving happens only if the user
                // confirms the dialog.
                TeamProfileDeleteConfirmListener listener = new TeamProfileDeleteConfirmListener(this);

                AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.title_team_leave),
                        getString(com.norvirex.norvirex.R.string.leave_team_msg, team.getName()),
                        getString(com.norvirex.norvirex.R.string.btn_leave),
                        getString(com.norvirex.norvirex.R.string.btn_no), listener, true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_main, menu);

        MenuItem menuEditTeam = menu.findItem(com.norvirex.norvirex.R.id.action_editPlayer);
        MenuItem menuDeleteTeam = menu.findItem(com.norvirex.norvirex.R.id.action_delete);

        MenuItem menuHelp = menu.findItem(com.norvirex.norvirex.R.id.action_help);

        // showHelp is read here, so callers change it and then invalidate the menu.
        menuHelp.setVisible(showHelp);

        // Only admins may edit or delete a team that already has players
        if (isAdmin || players.size() == 0) {
            menuEditTeam.setVisible(true);
            menuDeleteTeam.setVisible(true);
            // Besides the menu, this also shows or hides the on-screen action buttons, so every
            // invalidateOptionsMenu call can change their visibility.
            if (btnAction != null) {
                btnAction.setVisibility(View.VISIBLE);
            }
        } else {
            menuEditTeam.setVisible(false);
            menuDeleteTeam.setVisible(false);
            btnAddPlayer.setVisibility(View.GONE);
            btnAction.setVisibility(View.GONE);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {
            case com.norvirex.norvirex.R.id.action_editPlayer:
                intent = new Intent(this, EditTeamProfileActivity.class);
                intent.putExtra("team_name", team);
                startActivityForResult(intent, 21);
                break;

            case com.norvirex.norvirex.R.id.action_delete:
                TeamProfileConfirmListener listener = new TeamProfileConfirmListener(this);
                AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.title_team_delete),
                        getString(com.norvirex.norvirex.R.string.delete_team_msg),
                        getString(com.norvirex.norvirex.R.string.btn_yes),
                        getString(com.norvirex.norvirex.R.string.btn_no), listener, true);
                break;

            case com.norvirex.norvirex.R.id.action_insight:
                // A failure while logging analytics is printed and ignored, so the navigation
                // below still runs.
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("From_Team_Detail_To_Team_Insights", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                User user = NorviRex.getInstance().getCurrentUser();

                // Pro users on a valid device (both flags equal to 1) open insights. Pro users on
                // another device get the device list dialog. Everyone else is sent to the upgrade
                // screen.
                if (user.getIsPro() == 1) {
                    if (user.getIsValidDevice() == 1) {
                        intent = new Intent(this, TeamInsighsActivity.class);
                        intent.putExtra("teamId", String.valueOf(team.getPk_teamID()));
                        startActivity(intent);
                    } else {
                        FragmentManager fm = getSupportFragmentManager();
                        DeviceListDialogFragment deviceListDialogFragment = DeviceListDialogFragment.Companion.newInstance();
                        deviceListDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                        deviceListDialogFragment.setCancelable(true);
                        deviceListDialogFragment.show(fm, "fragment_alert");
                    }
                } else {
                    intent = new Intent(this, GoProActivityKt.class);
                    intent.putExtra("pro_from_tag", "TEAM_DETAIL_PRO");
                    intent.putExtra("isCallFrom", "team");
                    startActivity(intent);
                    AppUtils.animateActivityStart(this, true);
                }

                break;

            case com.norvirex.norvirex.R.id.action_profile:
                intent = new Intent(this, TeamDetailProfileActivity.class);
                intent.putExtra("teamId", String.valueOf(team.getPk_teamID()));
                startActivity(intent);
                break;
            case com.norvirex.norvirex.R.id.action_help:
                // Scrolls to the first row, then runs TeamProfileScrollTask 500 ms later, giving
                // the smooth scroll time before the task runs.
                if (playersRecyclerView != null) {
                    playersRecyclerView.smoothScrollToPosition(0);
                    final Handler handler = new Handler();
                    handler.postDelayed(new TeamProfileScrollTask(this), 500);
                }
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends every player's skills, admin flag and the team's current captain id in one request;
     * the request is tagged "update_player_profile" so onStop can cancel it.
     */
    public final void updatePlayerProfiles(List<TeamPlayers> playersToUpdate) {
        final Dialog dialog = AppUtils.showProgress((Context) this, true);

        JsonArray propertiesObject = buildSkillsJson(playersToUpdate);
        UpdatePlayerProfileInTeamRequest addPlayerToTeamRequest = new UpdatePlayerProfileInTeamRequest
                (String.valueOf(team.getPk_teamID()), String.valueOf(team.getFk_captainID()), propertiesObject);

        ApiCallManager.enqueue("update_player_profile",
                NorviRex.apiClient.updatePlayerProfileInTeam(AppUtils.getApiHeader(this),
                        NorviRex.getInstance().getAuthToken(), addPlayerToTeamRequest),
                new TeamPlayersCallback(this, dialog, playersToUpdate));
    }

    /**
     * Turns each player into an object such as
     * {"player_id":7,"skill":["a","b"],"is_team_admin":true} from a skills string "a,b" and admin
     * flag 1. An empty skills string yields [""] because split returns one empty element.
     */
    public final JsonArray buildSkillsJson(List<TeamPlayers> players) {
        JsonArray jPlayers = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            JsonObject jPlayer = new JsonObject();
            jPlayer.addProperty("player_id", players.get(i).getPlayerId());
            JsonArray jSkills = new JsonArray();

            String[] skills = players.get(i).getPlayerSkills().split(",");
            for (int j = 0; j < skills.length; j++) {
                jSkills.add(skills[j]);
            }

            jPlayer.add("skill", jSkills);
            jPlayer.addProperty("is_team_admin", players.get(i).getIsAdmin() == 1);

            jPlayers.add(jPlayer);
        }

        Logger.log("SKILL " + jPlayers.toString());
        return jPlayers;
    }

    /**
     * Builds the contact request from the current user's name, mobile and country code plus the
     * given email and message.
     */
    public void sendContactUs(String email, String message) {
        final Dialog dialog = AppUtils.showProgress((Context) this, true);

        ContactUsRequest request = new ContactUsRequest(NorviRex.getInstance().getCurrentUser().getName(),
                NorviRex.getInstance().getCurrentUser().getMobile(), email, message,
                NorviRex.getInstance().getCurrentUser().getCountryCode());

        ApiCallManager.enqueue("contact_us", NorviRex.apiClient.contactUs(AppUtils.getApiHeader(this), request),
                new RemoveFromMatchCallback(this, dialog));
    }

    @Override
    public void onStart() {
        super.onStart();
        instance = this;
    }

    /**
     * Cancels pending calls by the same string tags used with ApiCallManager.enqueue; a tag
     * renamed at an enqueue site has to be renamed here as well.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("resend_otp");
        ApiCallManager.cancelCall("verify_otp");
        ApiCallManager.cancelCall("update_player_profile");
        ApiCallManager.cancelCall("remove_player");
        ApiCallManager.cancelCall("get_team_player");
        ApiCallManager.cancelCall("add_player_to_team");
        ApiCallManager.cancelCall("left_team");
        ApiCallManager.cancelCall("contact_us");
        ApiCallManager.cancelCall("add_player_to_team_secure");
        super.onStop();
    }

    /**
     * An empty id does no network work: it only leaves selection mode, redraws the list and menu
     * and shows the add button again. Any other id sends a removal request; the row position is
     * passed to RemovePlayerCallback.
     */
    public final void removePlayer(String player_id, final int position) {
        Logger.log(" ids " + player_id);
        if (player_id.equalsIgnoreCase("")) {
            teamPlayerAdapter.selectionMode = false;
            isEditMode = false;
            teamPlayerAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            btnAddPlayer.setVisibility(View.VISIBLE);
        } else {
            final Dialog dialog = AppUtils.showProgress((Context) this, true);

            RemovePlayerFromTeamRequest teamPlayer = new RemovePlayerFromTeamRequest(String.valueOf
                    (team.getPk_teamID()), player_id);

            ApiCallManager.enqueue("remove_player", NorviRex.apiClient.removePlayerFromTeam(AppUtils.getApiHeader(this),
                    NorviRex.getInstance().getAuthToken(), teamPlayer), new RemovePlayerCallback(this, dialog, position));
        }
    }

    /**
     * Called through ScreenCallback when there is nothing to show, and offers the one-time
     * settings tour instead.
     */
    @Override
    public void onEmpty() {
        showSettingHelp();
    }

    /**
     * One-time role tour: the pref is written right after scheduling TeamProfileScrollCheckTask
     * for 600 ms, so later calls return at once. showHelp is set here so the help menu item
     * appears from then on.
     */
    public void showPlayerRoleHelp() {
        boolean pref = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("pref_key_set_player_role", false);

        if (pref) {
            return;
        }
        try {
            new Handler().postDelayed(new TeamProfileScrollCheckTask(this), 600);
            showHelp = true;
            invalidateOptionsMenu();
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putBoolean("pref_key_set_player_role", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time settings tour, guarded by its own pref key. ToolbarActionRunnable runs 600 ms
     * later, and the pref is set at once so the tour is not scheduled twice.
     */
    public void showSettingHelp() {
        boolean pref = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("keySettingHelp", false);

        if (pref) {
            return;
        }
        try {
            new Handler().postDelayed(new ToolbarActionRunnable(this), 600);
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putBoolean("keySettingHelp", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPlayerSkillDialog(TeamPlayers teamPlayer, boolean enableNoneRole, boolean enableAdminRole, int verificationActive) {
        PlayerSkillFragment playerSkillFragment = PlayerSkillFragment.newInstance(teamPlayer, enableNoneRole, enableAdminRole, team, verificationActive);
        playerSkillFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        playerSkillFragment.show(getSupportFragmentManager(), "run_type_FIVEORSEVEN");
    }

    @Override
    public void onRefresh() {
        loadTeamPlayers(team);
    }

    /**
     * Every refresh path ends here: first load, retry, pull to refresh and returns from other
     * screens. The team's primary id is sent as a string, and the progress dialog goes to
     * TeamProfilePlayersCallback.
     */
    public void loadTeamPlayers(final Team team) {
        final Dialog dialog = AppUtils.showProgress((Context) this, true);
        ApiCallManager.enqueue("get_team_player", NorviRex.apiClient.getTeamPlayer(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100), new TeamProfilePlayersCallback(this, dialog));
    }

    /**
     * Applies one player's new skills, admin and captain flags, then uploads the whole roster. The
     * copy holds the same TeamPlayers objects, so players itself is changed too. Example: ids 3,
     * 7, 9 with 3 as captain; making 7 captain sets 3 to 0 and 7 to 1, and the team's captain id
     * becomes 7.
     */
    public void updatePlayerSkills(String skill, int playerId, final TeamPlayers teamPlayer) {
        List<TeamPlayers> playersToPro = new ArrayList<>();
        playersToPro.addAll(players);
        for (int i = 0; i < playersToPro.size(); i++) {
            if (playerId == playersToPro.get(i).getPlayerId()) {
                playersToPro.get(i).setPlayerSkills(skill);
                playersToPro.get(i).setIsAdmin(teamPlayer.getIsAdmin());
                playersToPro.get(i).setIsCaptain(teamPlayer.getIsCaptain());

            }
            // Only when the edited player becomes captain are all others cleared to 0, keeping a
            // single captain.
            if (teamPlayer.getIsCaptain() == 1) {
                if (playerId == playersToPro.get(i).getPlayerId()) {
                    playersToPro.get(i).setIsCaptain(teamPlayer.getIsCaptain());
                } else {
                    playersToPro.get(i).setIsCaptain(0);
                }
            }
            // If several entries still have captain flag 1, the last one in the list sets the
            // team's captain id.
            if (playersToPro.get(i).getIsCaptain() == 1) {
                team.setFk_captainID(playersToPro.get(i).getPlayerId());
            }
        }
        updatePlayerProfiles(playersToPro);
    }

    /**
     * Does nothing for a null anchor. Otherwise it replaces any open showcase with the settings
     * tour, whose target and language-text clicks both go to one ShowcaseClickListener.
     */
    public final void showSettingsTour(View anchorView) {
        if (anchorView == null) {
            return;
        }
        if (tourGuide != null) {
            tourGuide.dismiss();
        }
        ShowcaseClickListener listener = new ShowcaseClickListener(this, anchorView);
        tourGuide = new ShowcaseView(this, anchorView);
        tourGuide.setShowcaseType(0).setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.settings_help_title, new Object[0]))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.settings_help, new Object[0]))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language, new Object[0]))
                .setHighlightPadding((float) AppUtils.dpToPx(this, 4)).setTargetClickListener(anchorView.getId(), listener)
                .setViewClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, listener);
        tourGuide.show();
    }

    /**
     * Same replacement rule as showSettingsTour, but showcase type 1 with the player-role texts,
     * and only the target click is handled.
     */
    public final void showPlayerRoleTour(View anchorView) {
        if (anchorView == null) {
            return;
        }
        TeamProfileTourActionListener listener = new TeamProfileTourActionListener(this, anchorView);
        if (tourGuide != null) {
            tourGuide.dismiss();
        }
        tourGuide = new ShowcaseView(this, anchorView);

        tourGuide.setShowcaseType(1).setTitle(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.player_role, new Object[0]))
                .setDescription(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.player_role_help, new Object[0]))
                .setLanguageText(AppUtils.getLocalizedString(this, com.norvirex.norvirex.R.string.guide_language, new Object[0]))
                .setTargetClickListener(anchorView.getId(), listener);
        tourGuide.show();
    }

    /**
     * Showing the empty state always uses the fixed team-empty image, title and detail strings.
     */
    public final void showEmptyState(boolean isShow, String message) {
        if (!isShow) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.team_member_card_empty);
            tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_team_detail_empty));
            tvDetail.setText(getString(com.norvirex.norvirex.R.string.msg_team_detail_empty));
        }
    }

    /**
     * Reached through onConfirmDialogPositive after the delete dialog is confirmed;
     * TeamProfileSaveCallback handles the response.
     */
    public final void deleteTeam() {
        final Dialog dialog = AppUtils.showProgress((Context) this, true);
        ApiCallManager.enqueue("delete_team", NorviRex.apiClient.deleteTeam(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), team.getPk_teamID()), new TeamProfileSaveCallback(this, dialog));
    }

    /**
     * Opens the verification dialog at its send-code step, passing the player's number, country
     * code, name, the player itself and the team as arguments.
     */
    @Override
    public void onPlayerSelected(TeamPlayers teamPlayer) {
        verificationDialog = VerificationCodeDialog.newInstance(VerificationStep.SENDVERIFICATIONCODE);
        verificationDialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("number", teamPlayer.getMobile());
        args.putString("countryCode", teamPlayer.getCountryCod());
        args.putString("name", teamPlayer.getName());

        args.putString("dialogtype", VerificationStep.SENDVERIFICATIONCODE.toString());
        args.putParcelable("Selected Player", teamPlayer);
        args.putParcelable("team_name", team);
        verificationDialog.setArguments(args);
        verificationDialog.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    @Override
    public void onPlayerChanged(int playerId, int position) {
        Logger.logWithTag("delete", "delete " + playerId);
        if (AppUtils.isNetworkAvailable(this)) {
            removePlayer(String.valueOf(playerId), position);
        }
    }

    // Static forwarders the callbacks, tasks and listeners of this screen call.
    public static ArrayList<TeamPlayers> getPlayers(TeamProfileActivity a) { return a.players; }
    /**
     * Replacing the list does not redraw anything; setPlayerAdapter (refreshPlayerList) has to
     * follow.
     */
    public static void setPlayers(TeamProfileActivity a, ArrayList<TeamPlayers> players) { a.players = players; }
    public static ArrayList<TeamPlayers> getTeamPlayers(TeamProfileActivity a) { return a.players; }
    public static void setTeamPlayers(TeamProfileActivity a, ArrayList<TeamPlayers> players) { a.players = players; }
    public static RecyclerView getRecyclerView(TeamProfileActivity a) { return a.playersRecyclerView; }
    public static String getPlayerIds(TeamProfileActivity a) { return a.getPlayerIdsString(); }
    public static boolean canEditTeam(TeamProfileActivity a) { return a.isAdmin; }
    /**
     * Reports isEditMode, which removePlayer clears when called with an empty id.
     */
    public static boolean isSelectMode(TeamProfileActivity a) { return a.isEditMode; }
    public static void setPlayerAdapter(TeamProfileActivity a) { a.refreshPlayerList(); }
    public static void showEmptyView(TeamProfileActivity a, boolean isShow, String message) { a.showEmptyState(isShow, message); }
    public static void emptyViewVisibility(TeamProfileActivity a, boolean isShow, String message) { a.showEmptyState(isShow, message); }
    public static void hideActionButtons(TeamProfileActivity a) { a.btnAddPlayer.setVisibility(View.GONE); }
    public static void addPlayers(TeamProfileActivity a, ArrayList<Player> players, boolean isCaptain) { a.addPlayersToTeam(players, isCaptain); }
    public static void onPlayersAdded(TeamProfileActivity a, ArrayList<Player> players, boolean isCaptain) { a.handlePlayersAdded(players, isCaptain); }
    public static void displayShowcase(TeamProfileActivity a, View anchorView) { a.showSettingsTour(anchorView); }
    public static void showPlayerRoleTour(TeamProfileActivity a, View anchorView) { a.showPlayerRoleTour(anchorView); }
    public static void selectItemView(TeamProfileActivity a, View anchorView) { a.showPlayerRoleTour(anchorView); }
    /**
     * Only stores the flag; the help menu item changes on the next invalidateOptionsMenu.
     */
    public static void setMenuVisible(TeamProfileActivity a, boolean visible) { a.showHelp = visible; }
    public static void onConfirmDialogPositive(TeamProfileActivity a) { a.deleteTeam(); }
    // The leave-matches request goes out through the contact channel, its kind in place of an address.
    public void sendRequest(String message, String kind) { sendContactUs(kind, message); }
    /**
     * Replaces the team used by all later requests, without updating the title.
     */
    public void setTeam(Team team) { this.team = team; }
}
