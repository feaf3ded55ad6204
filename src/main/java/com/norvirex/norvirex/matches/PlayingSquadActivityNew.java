/*
 * Lets the user pick the playing squad of one team from its roster, then hands the picked players
 * to a captain-selection screen. The roster is read from local storage by loadSquad, which fills
 * allPlayers and the PlayerGridAdapter. Server fetches, bulk adds and secure adds go through
 * ApiCallManager with callback objects built around this activity. Before each fetch,
 * selectedPlayers is copied from the adapter, and loadSquad reapplies it, so a refresh keeps the
 * user's picks. Players are added on AddPlayerActivity (request code 2), and
 * CaptainSelectionActivity's answer (request code 3) is passed straight back to this screen's
 * caller.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequestWithSecurity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonArray;

import com.norvirex.android.util.CustomTypefaceSpan;
import app.main.common.utils.AppConstants;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefsHelper;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import app.match.ui.PlayingSquadAddPlayersCallback;
import app.match.ui.PlayingSquadAddPlayerCallback;
import app.match.ui.PlayerGridAdapter;
import app.match.ui.PlayingSquadDialogListener;
import app.match.ui.PlayingSquadRefreshTask;
import app.match.ui.PlayingSquadSearchWatcher;
import app.match.ui.SquadItemClickListener;
import app.match.ui.PlayingSquadTeamPlayersCallback;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlayingSquadActivityNew extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Full roster of the team as last read from local storage. The search filter, the comma-joined
     * id list and the substitute list are all computed from it.
     */
    public ArrayList<Player> allPlayers = new ArrayList<>();
    @BindView(R.id.rvSelectedPlayerInPlayingSquad)
    public RecyclerView mRecyclerView;
    @BindView(com.norvirex.fcl.R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tvSquadSize)
    public TextView tvSquadSize;
    @BindView(R.id.txt_select_all)
    public TextView txtSelectAll;
    @BindView(R.id.btnSkipPlayingSquad)
    public Button btnSkipPlayingSquad;
    @BindView(R.id.btnDonePlayingSquad)
    public Button btnDonePlayingSquad;
    @BindView(com.norvirex.fcl.R.id.edt_tool_search)
    public EditText edtSearch;
    @BindView(com.norvirex.fcl.R.id.img_tool_cross)
    public ImageView ivCross;
    @BindView(R.id.btnAddPlayer)
    public Button btnAddPlayer;
    public Team team;
    public String teamName;
    public int captainId;
    /**
     * Index in allPlayers of the player whose id equals captainId. It keeps its last value, 0 at
     * start, when no player matches.
     */
    public int captainPosition = 0;
    public int keeperId;
    public int substituteId;
    /**
     * Set once the small-roster check in loadSquad has started a server fetch, so that check
     * fetches at most once per activity instance.
     */
    public boolean teamFetchRetried = false;
    public Player captain;
    /**
     * Picks that must survive a reload. They are seeded from the intent in onCreate, copied from
     * the adapter before each fetch and reapplied by loadSquad.
     */
    public ArrayList<Player> selectedPlayers = new ArrayList<>();
    /**
     * State of the select-all toggle; the label always shows the opposite action.
     */
    public boolean allSelected = false;
    public boolean fromSearch = false;
    public PlayerGridAdapter playerAdapter;
    public List<String> playerNames;

    /**
     * Here to add new player in list
     */
    public void btnAddNewPlayer(View view) {
        // Same launch as the btnAddPlayer branch of onClick. Request code 2 routes the answer to
        // the first case of onActivityResult.
        Intent intent = new Intent(this, AddPlayerActivity.class);
        intent.putExtra("team_name", team);
        intent.putExtra("captain_id", captainId);
        intent.putExtra("player_ids", joinPlayerIds());
        startActivityForResult(intent, 2);
        AppUtils.applyTransition(this, true);
    }

    @OnClick(R.id.btnDonePlayingSquad)
    public void btnDonePlayingSquad(View view) {

        // Fewer than two picks blocks the next step. Zero picks and one pick each get their own
        // message, and only two or more open captain selection.
        if (playerAdapter.selectedPlayers.size() == 0) {
            AppUtils.showMessage(this, getString(R.string.error_msg_please_select_any_player), 1, true);
        } else if (playerAdapter.selectedPlayers.size() == 1) {
            AppUtils.showMessage(this, getString(R.string.error_msg_please_select_any_player_Max_player, team.getName()), 1, true);
        } else {
            Intent intent = new Intent(this, CaptainSelectionActivity.class);
            intent.putParcelableArrayListExtra("player_list", playerAdapter.selectedPlayers);
            // Roster players not picked here are offered as substitutes.
            intent.putParcelableArrayListExtra("player_list_substitute", playersNotInSquad());
            intent.putExtra("captain_id", captainId);//pass existing captain id if any
            intent.putExtra("extra_keeper_id", keeperId);
            intent.putExtra("extra_substitute_id", substituteId);
            intent.putExtra("player_captain", captain);
            intent.putExtra("selected_team_name", team);

            // With request code 3, whatever comes back is forwarded to this screen's caller in
            // onActivityResult.
            startActivityForResult(intent, 3);
            AppUtils.applyTransition(this, true);
        }
    }

    @OnClick(R.id.btnSkipPlayingSquad)
    public void btnSkipPlayingSquad(View view) {
        // Skipping returns RESULT_OK with an empty intent, so the caller gets no player list.
        setResult(RESULT_OK, new Intent());
        finish();
        AppUtils.applyTransition(this, false);
    }

    /**
     * Adds the players to the list, stores them locally and reloads the team players.
     */
    public final void savePlayersToSquad(ArrayList<Player> playersList) {
        playerAdapter.addData(playersList);
        playerAdapter.notifyDataSetChanged();

        // Two parallel arrays sized to the list: contentValues holds team-player mappings and
        // contentValues1 holds player rows, and slot i of each describes the same player.
        ContentValues[] contentValues = new ContentValues[playersList.size()];
        ContentValues[] contentValues1 = new ContentValues[playersList.size()];
        for (int i = 0; i < playersList.size(); i++) {
            // Mapping status is 1 only for the signed-in user's own player. For example, with
            // current user id 42, the player with id 42 gets 1 and every other player gets 0.
            int teamPlayerStatus = 0;
            if (NorviRex.getInstance().getCurrentUser().getUserId() == playersList.get(i).getPkPlayerId()) {
                teamPlayerStatus = 1;
            }
            TeamPlayerMapping mapping = new TeamPlayerMapping(team.getPk_teamID(), playersList.get(i).getPkPlayerId(), teamPlayerStatus, playersList.get(i).getPlayerSkill());
            contentValues[i] = mapping.getContentValue();
            contentValues1[i] = playersList.get(i).getContentValue();
        }

        NorviRex.getInstance();
        // Player rows are written before the mappings that refer to them.
        NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, contentValues1);
        NorviRex.getInstance();
        NorviRex.appManager.bulkInsert(TeamPlayerMappingTable.tableName, contentValues);

        // The picks are captured before fetchTeamPlayers so that loadSquad can reapply them after
        // the reload.
        if (playerAdapter != null) {
            selectedPlayers = playerAdapter.getSelectedPlayers();
        }
        fetchTeamPlayers(team);
    }

    @Override
    public void onRefresh() {
        Logger.debug("onRefresh", "onRefresh");
        // Pull-to-refresh copies the current picks the same way before refetching the roster from
        // the server.
        if (playerAdapter != null) {
            selectedPlayers = playerAdapter.getSelectedPlayers();
        }
        fetchTeamPlayers(team);
    }

    /**
     * Returns roster players whose names contain the search text, ignoring case; for example, "ra"
     * matches "Rahul" and "Kiran". With no adapter or an empty roster it returns allPlayers itself
     * rather than a copy, so changes to the result change the roster.
     */
    public final ArrayList<Player> filterPlayersBySearch() {
        if (playerAdapter != null && allPlayers.size() > 0) {
            ArrayList<Player> filteredPlayers = new ArrayList<>();
            for (int i = 0; i < allPlayers.size(); i++) {
                if (allPlayers.get(i).getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase()))
                    filteredPlayers.add(allPlayers.get(i));
            }
            return filteredPlayers;
        } else {
            return allPlayers;
        }
    }

    /**
     * Joins roster ids with commas starting from index 1, so the player at index 0 is left out.
     * For example, ids 5, 7, 9 give "7,9", and a roster of one player or none gives "".
     */
    public final String joinPlayerIds() {
        String ids = "";
        for (int i = 1; i < allPlayers.size(); i++) {
            if (i == 1) {
                ids = "" + allPlayers.get(i).getPkPlayerId();
            } else {
                ids = ids + "," + allPlayers.get(i).getPkPlayerId();
            }
        }

        return ids;
    }

    /**
     * Collects roster players, again from index 1, whose id matches no id in the adapter's picks.
     * The comparison is by id rather than by object, and the nested loop costs roster size times
     * number of picks.
     */
    public final ArrayList<Player> playersNotInSquad() {
        ArrayList<Player> players = new ArrayList<>();
        for (int i = 1; i < allPlayers.size(); i++) {
            boolean inSquad = false;
            for (int j = 0; j < playerAdapter.selectedPlayers.size(); j++) {
                if (allPlayers.get(i).getPkPlayerId() == playerAdapter.selectedPlayers.get(j).getPkPlayerId()) {
                    inSquad = true;
                    break;
                }
            }

            if (!inSquad) {
                players.add(allPlayers.get(i));
            }
        }

        return players;
    }

    /**
     * Reloads the team from local storage and records the captain's index and object when
     * captainId matches a player. The adapter's list is filled with them, all selected. Any earlier
     * selection is then reapplied so it survives a refresh.
     */
    public final void loadSquad() {
        // Empties the old list object before the field is pointed at a fresh list from local
        // storage.
        allPlayers.clear();
        NorviRex.getInstance();
        allPlayers = NorviRex.appManager.getTeamPlayers(team.getPk_teamID());
        playerAdapter.replaceData(allPlayers);
        playerNames = new ArrayList<>();
        for (int i = 0; i < allPlayers.size(); i++) {
            playerNames.add(allPlayers.get(i).getName());
            // If no player has captainId, captainPosition and captain keep their earlier values.
            if (captainId == allPlayers.get(i).getPkPlayerId()) {
                captainPosition = i;
                captain = allPlayers.get(i);
            }
        }
        // Every roster player starts picked. The earlier picks below replace this when there are
        // any.
        playerAdapter.setSelectedPlayers(allPlayers);
        playerAdapter.isEditable = true;
        playerAdapter.isMultiSelect = true;

        // Stops a pull-to-refresh spinner if one is showing, since this reload completes it.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        Logger.log("selected size " + selectedPlayers.size());
        if (selectedPlayers.size() > 0) {
            //reselect previously selected player if it available in search result
            playerAdapter.setSelectedPlayers(selectedPlayers);
        }
        playerAdapter.notifyDataSetChanged();
        // The count label shows the number of picks in parentheses, e.g. "(11)".
        tvSquadSize.setText("(" + playerAdapter.getSelectedPlayers().size() + ")");
        // A local roster of two or fewer players triggers one server fetch. The flag prevents a
        // second fetch even if the roster is still small afterwards.
        if (allPlayers.size() <= 2 && !teamFetchRetried) {
            teamFetchRetried = true;
            fetchTeamPlayers(team);
        }
    }

    public final void promptSkipPlayingSquad() {
        // The preference is cleared before the dialog shows, so the prompt appears once each time
        // the flag is set.
        PrefsHelper.getInstance(this, AppConstants.PREF_NAME).putBoolean("isScheduleMatch", false);

        PlayingSquadDialogListener listener = new PlayingSquadDialogListener(this);

        AppUtils.showDialog(this, "Playing Squad", getString(R.string.skip_playing_eleven), "OK", "",
                listener, true);
    }

    /**
     * For non-empty search text, passes the name matches to the adapter's setSelectedPlayers; for
     * empty text, passes the whole roster. The clear icon shows only while there is text.
     */
    public final void applySearchFilter() {
        if (playerAdapter != null) {
            if (edtSearch.getText().toString().length() > 0) {

                playerAdapter.setSelectedPlayers(filterPlayersBySearch());

                ivCross.setVisibility(View.VISIBLE);
            } else {
                playerAdapter.setSelectedPlayers(allPlayers);
                ivCross.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // A "Selected Player" extra carries one player. Otherwise the result holds a
                    // "player_list" that is sent to the server in one add call.
                    if (data.hasExtra("Selected Player")) {
                        Player selectedPlayer = data.getExtras().getParcelable("Selected Player");
                        ArrayList<Player> playersAdded = new ArrayList<>();
                        playersAdded.add(selectedPlayer);

                        //check from search flag
                        if (data.hasExtra("from_search") && data.getExtras().getBoolean("from_search")) {
                            //a pin means the player is added through the secure call
                            if (data.hasExtra("extra_pin")) {
                                // The pin and OTP extras are passed on as read; the pin is
                                // encrypted inside addPlayerSecure.
                                addPlayerSecure(selectedPlayer, data.getStringExtra("extra_pin"), data.getStringExtra("extra_otp"), true);
                            } else
                                addPlayersToTeam(playersAdded);
                        } else {
                            // A player that did not come from search is only added to the adapter,
                            // then the adapter's picks are saved and the roster is refetched.
                            playerAdapter.addData(playersAdded);
                            if (playerAdapter != null) {
                                selectedPlayers = playerAdapter.getSelectedPlayers();
                            }
                            fetchTeamPlayers(team);
                        }
                    } else {

                        ArrayList<Player> playersList = data.getParcelableArrayListExtra("player_list");
                        addPlayersToTeam(playersList);
                    }
                    if (playerAdapter != null)
                        tvSquadSize.setText("(" + playerAdapter.getSelectedPlayers().size() + ")");
                }
                break;
            // Captain selection's result, whatever its code, is handed on unchanged and this
            // screen closes.
            case 3:
                //close this activity and pass the result back
                setResult(RESULT_OK, data);
                finish();
                AppUtils.applyTransition(this, false);
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case com.norvirex.fcl.R.id.img_tool_cross:
                edtSearch.setText("");
                break;
            case R.id.txt_select_all:
                // The toggle flips both the adapter's picks and the label, then updates the count.
                if (allSelected) {
                    allSelected = false;
                    txtSelectAll.setText(getString(R.string.select_all));
                    playerAdapter.deselectAll();
                    tvSquadSize.setText("(" + playerAdapter.getSelectedPlayers().size() + ")");
                } else {
                    txtSelectAll.setText(getString(R.string.unselect_all));
                    allSelected = true;
                    playerAdapter.selectAll();
                    tvSquadSize.setText("(" + playerAdapter.getSelectedPlayers().size() + ")");
                }
                break;
            case R.id.btnAddPlayer:
                Intent intent = new Intent(this, AddPlayerActivity.class);
                intent.putExtra("team_name", team);
                intent.putExtra("captain_id", captainId);
                intent.putExtra("player_ids", joinPlayerIds());
                startActivityForResult(intent, 2);
                AppUtils.applyTransition(this, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initialize();
        setContentView(R.layout.activity_playing_squad_new);
        ButterKnife.bind(this);

        // onCreate needs a Team parcel under "selected_team_name", because team.getName() is
        // called on it at once.
        team = getIntent().getParcelableExtra("selected_team_name");
        teamName = team.getName();
        setTitle(String.format(getString(R.string.title_playing_squad), teamName));

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green_background_color,
                R.color.orange_dark, R.color.blue);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extras default to captain 0, and to -1 for keeper and substitute.
        captainId = getIntent().getIntExtra("captain_id", 0);
        keeperId = getIntent().getIntExtra("extra_keeper_id", -1);
        substituteId = getIntent().getIntExtra("extra_substitute_id", -1);

        fromSearch = getIntent().getBooleanExtra("from_search", false);

        Logger.log("captain_id SQUAD " + captainId);
        mRecyclerView = findViewById(R.id.rvSelectedPlayerInPlayingSquad);

        // When both team lists are present, "selected_team_b" is read last and wins.
        if (getIntent().getParcelableArrayListExtra("selected_team_a") != null) {
            selectedPlayers = getIntent().getParcelableArrayListExtra("selected_team_a");
        }

        if (getIntent().getParcelableArrayListExtra("selected_team_b") != null) {
            selectedPlayers = getIntent().getParcelableArrayListExtra("selected_team_b");
        }

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(PlayingSquadActivityNew.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        // The adapter is built around the still-empty allPlayers list, which loadSquad then
        // replaces with the stored roster.
        playerAdapter = new PlayerGridAdapter(R.layout.raw_player_horizontal, allPlayers, PlayingSquadActivityNew.this);

        mRecyclerView.setAdapter(playerAdapter);
        // Must run after the adapter is set, since loadSquad fills and configures it.
        loadSquad();
        mRecyclerView.addOnItemTouchListener(new SquadItemClickListener(PlayingSquadActivityNew.this));

        txtSelectAll.setOnClickListener(this);
        ivCross.setOnClickListener(this);
        btnAddPlayer.setOnClickListener(this);

        // Arriving from search also refetches the roster from the server, on top of the local load
        // above.
        if (fromSearch) {
            fetchTeamPlayers(team);
        }

        // A set "isScheduleMatch" preference opens the skip prompt, and the prompt clears that
        // preference.
        if (PrefsHelper.getInstance(this, AppConstants.PREF_NAME).getBoolean("isScheduleMatch", false)) {
            promptSkipPlayingSquad();
        }

        edtSearch.addTextChangedListener(new PlayingSquadSearchWatcher(PlayingSquadActivityNew.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_squd_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * event trigger when click item of toolbar
     *
     * @param item item
     * @return boolean value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            AppUtils.applyTransition(this, false);

        } else if (i == R.id.action_refresh) {
            // Posting the refresh task to swipeLayout queues it on the UI thread to run after the
            // current event.
            swipeLayout.post(new PlayingSquadRefreshTask(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Leaving the screen cancels the pending roster fetch and bulk add calls by their tags.
        ApiCallManager.cancelCall("get_team_player");
        ApiCallManager.cancelCall("add_player_team");
        super.onStop();

    }

    /*
   set custom font for toolbar
    */
    @Override
    public void setTitle(CharSequence title) {

        if (getSupportActionBar() != null) {
            // The custom font span covers the whole title, from 0 to its length. Without an action
            // bar, the plain title goes to the default handling.
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(PlayingSquadActivityNew.this, getString(R.string.font_roboto_slab_regular)), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setToolbarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }

    }

    /**
     * Sends the players' ids to the server in one add request for this team. For example, players
     * with ids 5 and 7 become the JSON array [5,7]. The loading dialog is handed to
     * PlayingSquadAddPlayersCallback together with the players.
     */
    public final void addPlayersToTeam(ArrayList<Player> teamPlayers) {
        JsonArray playerIds = new JsonArray();

        for (int i = 0; i < teamPlayers.size(); i++) {
            playerIds.add(teamPlayers.get(i).getPkPlayerId());
        }
        Logger.log("PLAYER IDS " + playerIds);

        AddPlayerToTeamRequest mAddPlayerToTeamRequest = new AddPlayerToTeamRequest(playerIds, String.valueOf(team.getPk_teamID()));

        Dialog progressDialog = AppUtils.showLoadingDialog(this, true);

        ApiCallManager.enqueue("add_player_team",
                NorviRex.apiClient.addPlayerToTeam(AppUtils.getApiKey(this), NorviRex.getInstance().getAuthToken(), mAddPlayerToTeamRequest),
                new PlayingSquadAddPlayersCallback(this, progressDialog, teamPlayers));
    }

    /**
     * Adds one player through the secured endpoint under its own tag "add_player_to_team_secure".
     * It sends the player id, the team id, the encrypted pin, the player's country code and mobile
     * number, and the OTP.
     */
    public final void addPlayerSecure(Player player, String pin, String otp, boolean fromSearch) {

        AddPlayerToTeamRequestWithSecurity addPlayerToTeamRequest = new AddPlayerToTeamRequestWithSecurity(String.valueOf(player.getPkPlayerId()),
                String.valueOf(team.getPk_teamID()), AppUtils.encryptPin(pin), player.getCountryCode(), player.getMobile(), otp);

        Dialog progressDialog = AppUtils.showLoadingDialog(this, true);

        ApiCallManager.enqueue("add_player_to_team_secure",
                NorviRex.apiClient.addPlayerToTeamWithSecurity(AppUtils.getApiKey(this), NorviRex.getInstance().getAuthToken(),
                        addPlayerToTeamRequest),
                new PlayingSquadAddPlayerCallback(this, progressDialog, player));
    }

    /**
     * Requests the team's players from the server under the tag "get_team_player", which onStop
     * cancels. The dialog and team go to PlayingSquadTeamPlayersCallback.
     */
    public final void fetchTeamPlayers(Team team) {

        Dialog dialog = AppUtils.showLoadingDialog(this, true);
        ApiCallManager.enqueue("get_team_player",
                NorviRex.apiClient.getTeamPlayer(AppUtils.getApiKey(this), NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()),
                        100),
                new PlayingSquadTeamPlayersCallback(this, dialog, team));
    }

    // Static forwarders the callbacks and listeners of this screen call.
    public static void filterPlayers(PlayingSquadActivityNew a) { a.applySearchFilter(); }
    public static void refreshPlayers(PlayingSquadActivityNew a) { a.loadSquad(); }
    public static void updatePlayerList(PlayingSquadActivityNew a, ArrayList<Player> players) { a.savePlayersToSquad(players); }
}
