/*
 * Shows a team's players in a three-column grid and sends playing-squad changes to the server. A
 * host fills the list through loadTeamPlayers or setPlayers, which build a PlayerListAdapter and
 * install a TeamPlayerClickListener carrying team, match and innings, or through
 * showPlayerSections for a sectioned list. Squad add and remove calls show the progress bar and
 * are enqueued under the tag "get_team_player", which onStop cancels; their results return through
 * callback objects that hold this fragment. Players picked on another screen come back in
 * onActivityResult and are posted to the team with addPlayersToTeam.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.android.view.WrapContentStaggeredGridLayoutManager;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerSection;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import com.norvirex.android.util.AppUtils;
import app.db.MatchPlayingSquadTable;
import app.match.ui.TeamPlayerClickListener;
import app.match.ui.PlayerItemClickListener;
import app.match.ui.AddPlayerToSquadCallback;
import app.match.ui.TeamPlayerAddCallback;
import app.match.ui.PlayerAddCallback;
import app.match.ui.PlayerListAdapter;
import app.match.ui.PlayerSectionAdapter;
import app.logging.Logger;

import java.util.ArrayList;

public class TeamPlayerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code that onActivityResult matches for results from the player list screen.
     */
    private static final int PLAYER_LIST_REQUEST_CODE = 2;
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ivImage)
    public ImageView ivImage;

    /**
     * Kept up to date in onAttach, onActivityCreated, onCreateView and getContext, so it can still
     * be returned after getActivity() starts returning null.
     */
    public Activity activity;
    /**
     * The adapter built in loadTeamPlayers is given this list.
     */
    public ArrayList<Player> players;
    /**
     * teamAId comes from the "team_A" argument; loadTeamPlayers sets selectedTeamId and innings.
     */
    public int teamAId, selectedTeamId, innings;
    public boolean changeHero;
    public PlayerListAdapter playerAdapter;
    public Team team;
    public PlayerSectionAdapter sectionAdapter;
    private TeamPlayerClickListener teamPlayerClickListener;

    public TeamPlayerFragment() {
    }

    /**
     * These static bridges take the fragment as an argument, so code holding a fragment reference
     * can reach its adapter and team and run its squad and database actions.
     */
    public static PlayerListAdapter getPlayerAdapter(TeamPlayerFragment fragment) {
        return fragment.playerAdapter;
    }

    public static Team getTeam(TeamPlayerFragment fragment) {
        return fragment.team;
    }

    public static void addPlayerToSquad(TeamPlayerFragment fragment, Player player, int teamId, int matchId, int position) {
        fragment.addPlayerInPlayingSquad(player, teamId, matchId, position);
    }

    public static void removePlayerFromSquad(TeamPlayerFragment fragment, Player player, int teamId, int matchId, int position) {
        fragment.removePlayerFromPlayingSquad(player, teamId, matchId, position);
    }

    public static void validateAndAddPlayersFor(TeamPlayerFragment fragment, ArrayList players) {
        fragment.validateAndAddPlayers(players);
    }

    public static void savePlayerFor(TeamPlayerFragment fragment, Player player) {
        fragment.addPlayerToDatabase(player);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single pick arrives as the "Selected Player" parcelable; otherwise the whole
        // "player_list" is read. Both cases are wrapped as a list for addPlayersToTeam.
        if (requestCode == PLAYER_LIST_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data.hasExtra("Selected Player")) {
                    Player player = data.getExtras().getParcelable("Selected Player");
                    ArrayList<Player> playerList = new ArrayList<>();
                    playerList.add(player);
                    addPlayersToTeam(playerList);
                } else {
                    ArrayList<Player> playerList = data.getParcelableArrayListExtra("player_list");
                    addPlayersToTeam(playerList);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, root);
        if (getArguments() != null) {
            // Both keys must be present, or neither value is read and the fields keep their
            // defaults (0 and false).
            if (getArguments().containsKey("team_A") && getArguments().containsKey("changeHero")) {
                teamAId = getArguments().getInt("team_A");
                changeHero = getArguments().getBoolean("changeHero");
            }
        }

        // Three columns, scrolling vertically; loadTeamPlayers may later swap in a plain
        // StaggeredGridLayoutManager.
        WrapContentStaggeredGridLayoutManager staggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setPadding(0, 16, 0, 16);
        activity = getActivity();

        progressBar.setVisibility(View.GONE);
        players = new ArrayList<>();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        return root;
    }

    @Override
    public void onStop() {
        // Cancels any pending add or remove squad call, so its callback does not touch views after
        // the fragment stops.
        ApiCallManager.cancelCall("get_team_player");
        super.onStop();
    }

    public final void addPlayersToTeam(ArrayList<Player> playerList) {
        // Only the player ids go into the request body; for players with ids 7 and 9 the array is
        // [7,9].
        JsonArray array = new JsonArray();
        for (int i = 0; i < playerList.size(); i++) {
            array.add(playerList.get(i).getPkPlayerId());
        }

        Logger.debug("PLAYER IDS " + array);

        // Nothing is sent until loadTeamPlayers has set team, because the request needs its id.
        if (team == null) {
            return;
        }
        AddPlayerToTeamRequest addPlayerToTeamRequest = new AddPlayerToTeamRequest(array, String.valueOf(team.getPk_teamID()));
        Dialog progressDialog = AppUtils.showProgress(getActivity(), true);
        // The callback receives the progress dialog so it can dismiss it, and it receives the same
        // player list.
        ApiCallManager.enqueue("add_player_team", NorviRex.apiClient.addPlayerToTeam(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), addPlayerToTeamRequest), new TeamPlayerAddCallback(this, progressDialog, playerList));
    }

    /**
     * Checks the players against the squad and adds the last one to the playing squad if it is not already there
     *
     * @param players Player list
     */
    public final void validateAndAddPlayers(ArrayList<Player> players) {
        // Example: with [A, B] where A is already in the adapter, a toast names A and then B is
        // added. With B already present, a toast names B and nothing is sent. A playerAdapter must
        // exist, so loadTeamPlayers must first have run with a non-empty list.
        for (int i = 0; i < players.size(); i++) {
            Player selectedPlayer = players.get(i);
            selectedPlayer.setSubstitute(false);

            boolean playerAlreadyAdded = false;

            for (int j = 0; j < playerAdapter.getData().size(); j++) {
                if (playerAdapter.getData().get(j).getPkPlayerId() == selectedPlayer.getPkPlayerId()) {
                    AppUtils.showToast(getActivity(), getString(R.string.alert_msg_player_already_in_squade, selectedPlayer.getName()),
                            3, true);
                    playerAlreadyAdded = true;
                    break;
                }
            }

            if (i == (players.size() - 1) && !playerAlreadyAdded) {
                // teamAId is sent as the team and innings as the match id, with position -1.
                addPlayerInPlayingSquad(selectedPlayer, teamAId, innings, -1);
            }
        }
    }

    public void loadTeamPlayers(ArrayList<Player> players, int teamAId, int matchId, boolean addPlayerOption, int innings, Team team) {
        // An empty list only shows the empty state; the earlier adapter, team and innings stay as
        // they were.
        if (players.size() > 0) {
            showEmptyState(false, null);
            // The teamAId parameter is stored in selectedTeamId, while the field teamAId keeps the
            // value from the arguments.
            this.selectedTeamId = teamAId;
            // The fragment's own list is cleared and refilled rather than replaced, and the new
            // adapter is built over it.
            this.players.clear();
            this.team = team;
            this.innings = innings;
            this.players.addAll(players);
            playerAdapter = new PlayerListAdapter(R.layout.raw_team_player_grid_activity, this.players, getContext(), teamAId);
            playerAdapter.enableLoadMore = false;
            playerAdapter.upFetchEnable = false;
            playerAdapter.showLoadMore = false;
            // When the fragment was opened in changeHero mode, player names are hidden.
            playerAdapter.showPlayerName = !changeHero;
            playerAdapter.addPlayerOption = addPlayerOption;
            if (addPlayerOption) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
            recyclerView.setAdapter(playerAdapter);

            // The previous listener is removed first, so repeated loads do not stack listeners
            // that each react to the same touch.
            if (teamPlayerClickListener != null) {
                recyclerView.removeOnItemTouchListener(teamPlayerClickListener);
            }
            teamPlayerClickListener = new TeamPlayerClickListener(this, addPlayerOption, team, matchId, innings);
            recyclerView.addOnItemTouchListener(teamPlayerClickListener);
        } else {
            showEmptyState(true, getString(R.string.msg_no_player));
        }
    }

    public final void addPlayerToDatabase(Player player) {
        // Writes one MatchPlayingSquadTable row for the player. The match id column takes the
        // innings field and the team column takes teamAId. The captain, wicket-keeper and
        // substitute flags and the bye-run total all start at 0.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MatchPlayingSquadTable.fkMatchId, innings);
        contentValues.put(MatchPlayingSquadTable.fkTeamId, teamAId);
        contentValues.put(MatchPlayingSquadTable.fkPlayerId, player.getPkPlayerId());
        contentValues.put(MatchPlayingSquadTable.playerName, player.getName());
        contentValues.put(MatchPlayingSquadTable.isCaptain, 0);
        contentValues.put(MatchPlayingSquadTable.isWicketKeeper, 0);
        contentValues.put(MatchPlayingSquadTable.isSubstitute, 0);
        contentValues.put(MatchPlayingSquadTable.isActiveWicketKeeper, 0);
        contentValues.put(MatchPlayingSquadTable.totalByeRun, 0);

        NorviRex.getInstance();
        NorviRex.appManager.insert(MatchPlayingSquadTable.tableName, contentValues);

    }

    /**
     * Appends to both the backing list and the adapter, then refreshes the whole grid.
     */
    public void appendPlayers(ArrayList<Player> players) {
        this.players.addAll(players);
        playerAdapter.addData(players);
        playerAdapter.notifyDataSetChanged();
    }

    /**
     * When showEmpty is false, message is ignored and only viewEmpty is hidden.
     */
    public final void showEmptyState(boolean showEmpty, String message) {
        if (!showEmpty) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.GONE);
            ivImage.setImageResource(R.drawable.team_member_card_empty);
            tvTitle.setText(message);
        }
    }

    public final void addPlayerInPlayingSquad(Player selectedPlayer, int teamId, int matchId, int position) {
        progressBar.setVisibility(View.VISIBLE);
        // The substitute flag is sent as 1 or 0. The callback gets the list position so it can
        // update that row; validateAndAddPlayers passes -1.
        ApiCallManager.enqueue("get_team_player", NorviRex.apiClient.AddPlayerInPlayingSquad(AppUtils.getDeviceId(getContext()), NorviRex.getInstance().getAuthToken(),
                matchId, teamId, selectedPlayer.getPkPlayerId(), (selectedPlayer.isSubstitute() ? 1 : 0)), new PlayerAddCallback(this, selectedPlayer, position));
    }

    public final void removePlayerFromPlayingSquad(Player selectedPlayer, int teamId, int matchId, int position) {
        progressBar.setVisibility(View.VISIBLE);
        // Same tag as the add call, so onStop cancels either one.
        ApiCallManager.enqueue("get_team_player", NorviRex.apiClient.removePlayerFromPlayingSquad(AppUtils.getDeviceId(getContext()), NorviRex.getInstance().getAuthToken(),
                matchId, teamId, selectedPlayer.getPkPlayerId()), new AddPlayerToSquadCallback(this, matchId, teamId, selectedPlayer, position));
    }

    public void showPlayerSections(ArrayList<PlayerSection> list) {
        if (list.size() > 0) {
            // The first non-empty call creates the adapter and attaches a PlayerItemClickListener.
            // Later calls replace the adapter's data in place, so no second listener is added.
            if (sectionAdapter == null) {
                sectionAdapter = new PlayerSectionAdapter(R.layout.raw_team_player_grid_activity, R.layout.raw_sponsor_pro_header, list, getActivity());
                sectionAdapter.enableLoadMore = false;
                sectionAdapter.upFetchEnable = false;
                sectionAdapter.showLoadMore = true;
                sectionAdapter.changeHero = true;
                sectionAdapter.showPlayerName = true;

                recyclerView.setAdapter(sectionAdapter);
                recyclerView.addOnItemTouchListener(new PlayerItemClickListener(this));
            } else {
                sectionAdapter.getData().clear();
                sectionAdapter.addData(list);
            }
        } else {
            showEmptyState(true, getString(R.string.msg_no_player));
        }
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh spinner; no data is reloaded.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void resetPlayerAdapter() {
        if (playerAdapter != null) {
            playerAdapter.reset();
        }
    }

    @Override
    public Activity getContext() {
        // Caches the current activity whenever one exists. After detach, the last cached activity
        // is returned, which may be null if the fragment was never attached.
        if (getActivity() != null) {
            activity = getActivity();
            return activity;
        }
        return activity;
    }

    /**
     * A match's players for tab index (0 or 1) of the match team screen; shown read-only.
     */
    public void setPlayers(ArrayList<Player> players, int index, int teamId, int matchId, int tournamentId, Team team) {
        // Arguments move along by position: index becomes loadTeamPlayers' team id, teamId its
        // match id, and matchId its innings; tournamentId is not used.
        loadTeamPlayers(players, index, teamId, false, matchId, team);
    }
}
