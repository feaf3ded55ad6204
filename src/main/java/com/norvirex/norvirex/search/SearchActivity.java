/*
 * onCreate reads the intent extras into fields, sets up the toolbar and list for a player or a
 * team search, and attaches listener objects from app.official.verify that are handed this
 * activity. searchPlayers and searchTeams enqueue tagged API calls with callbacks that also get
 * this activity and can change its state through the static forwarders at the end of the class.
 * isLoading and isDataLoaded together decide whether onLoadMoreRequested asks for another page,
 * and onStop cancels both tagged searches. The remaining helpers answer ownership questions about
 * a player or team and start follow-up requests for one that was chosen.
 */
package com.norvirex.norvirex.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.official.verify.PlayerAdapter;
import app.official.verify.PlayerConfirmClickListener;
import app.official.verify.PlayerSearchCallback;
import app.official.verify.PlayerTeamsCallback;
import app.official.verify.SearchItemClickListener;
import app.official.verify.SearchTextWatcher;
import app.official.verify.TeamDialogClickListener;
import app.official.verify.TeamPlayersCallback;
import app.official.verify.TeamSearchCallback;
import app.official.verify.TeamSelectAdapter;
import app.official.verify.TeamSelectCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for players or teams, chosen by the "extra_search_type" extra. Paging callbacks
 * arrive through onLoadMoreRequested().
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(com.norvirex.norvirex.R.id.list_search)
    public RecyclerView recyclerView;
    @BindView(com.norvirex.norvirex.R.id.dialogProgressBar)
    public ProgressBar dialogProgressBar;


    @BindView(com.norvirex.norvirex.R.id.txt_empty)
    public TextView tvAddNew;
    @BindView(com.norvirex.norvirex.R.id.tvAddNew)
    public TextView tvAddNewNoData;
    @BindView(com.norvirex.norvirex.R.id.txt_no_data)
    public TextView tvNodata;
    @BindView(com.norvirex.norvirex.R.id.layNoData)
    public RelativeLayout layNoData;
    @BindView(com.norvirex.norvirex.R.id.layTabBar)
    public LinearLayout layTabBar;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.img_tool_back)
    public ImageView ivback;

    @BindView(R.id.img_tool_cross)
    public ImageView ivCross;
    @BindView(R.id.edt_tool_search)
    public EditText edtSearch;
    @BindView(com.norvirex.norvirex.R.id.card)
    public View cardView;
    /**
     * Starts true, but onCreate always overwrites it with the "hasAddOption" extra, which reads as
     * false when the extra is absent.
     */
    public Boolean hasAddOption = true;
    public Boolean isAddScorer = false;
    public String searchType;
    public List<Team> teams = new ArrayList<>();
    public List<Player> players = new ArrayList<>();
    /**
     * Latest responses of each search; onLoadMoreRequested reads their page data (next page and
     * datetime) to request the following page.
     */
    public BaseResponse playerResponse, teamResponse;
    /**
     * searchPlayers and searchTeams set isLoading true and isDataLoaded false, and they change
     * back through setLoading and setDataLoaded; onLoadMoreRequested pages only when isLoading is
     * false and isDataLoaded is true.
     */
    public boolean isDataLoaded, isLoading;
    public String playerSearchText = "", teamSearchText = "";
    public PlayerAdapter playerAdapter;
    public TeamSelectAdapter teamAdapter;
    /**
     * The current user's team ids as strings, filled in onCreate only for team searches;
     * isTeamVerified checks a team's id against this list.
     */
    public ArrayList<String> teamIds = new ArrayList<>();
    /**
     * Empty unless the "extra_team_ids" extra is present, in which case it is replaced by that
     * list.
     */
    public ArrayList<Integer> selectedTeamIds = new ArrayList<>();
    public boolean isTournamentMatch = false;
    public boolean isSelectTeam = false;
    /**
     * Both stay 0 unless the matching extras are given.
     */
    public int teamId, tournamentId;
    public boolean gotResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window.requestFeature must run before any content view is set, so this comes ahead of
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_search);
        // ButterKnife.bind runs SearchActivity_ViewBinding over this window's views, so it must
        // follow setContentView; every @BindView field is null before this line.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setTransitionName exists only from API 21, hence the same version check as above.
            cardView.setTransitionName(getString(com.norvirex.norvirex.R.string.activity_text_trans));
        }
        // Asks for the soft keyboard to be shown when the window gets focus, so typing can start
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The intent must carry extras including "extra_search_type", because searchType is
        // compared right below and again in updateListVisibility.
        searchType = getIntent().getExtras().getString("extra_search_type");
        ivback.setImageResource(com.norvirex.norvirex.R.drawable.ic_back_arrow_dark);
        ivCross.setVisibility(View.VISIBLE);
        // Comparison ignores case, so "Player" or "TEAM" select the same branches; any other value
        // sets up neither branch.
        if (searchType.equalsIgnoreCase("player")) {
            layTabBar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            edtSearch.setHint(getString(com.norvirex.norvirex.R.string.search_by_player_name));
            if (getIntent().hasExtra("isAddScorer")) {
                isAddScorer = getIntent().getExtras().getBoolean("isAddScorer");
            }
            // A "searchMassage" extra replaces the hint; getString falls back to the plain search
            // string only when that extra's value is null.
            if (getIntent().hasExtra("searchMassage")) {
                edtSearch.setHint(getIntent().getExtras().getString("searchMassage", getString(com.norvirex.norvirex.R.string.search)));
            }
        } else if (searchType.equalsIgnoreCase("team")) {
            NorviRex.getInstance();
            // Passes user id 0 when nobody is signed in; the resulting ids feed isTeamVerified.
            teamIds = NorviRex.appManager.getTeamIds(((NorviRex.getInstance().getCurrentUser() != null) ? NorviRex.getInstance().getCurrentUser().getUserId() : 0), 0);
            Logger.d("team id " + teamIds);
            // Each extra is optional; when absent the field keeps its default (0 or false, and the
            // empty selectedTeamIds list).
            if (getIntent().hasExtra("teamId")) {
                teamId = getIntent().getExtras().getInt("teamId");
            }
            if (getIntent().hasExtra("tournament_id")) {
                tournamentId = getIntent().getExtras().getInt("tournament_id");
            }
            if (getIntent().hasExtra("is_tournament_match")) {
                isTournamentMatch = getIntent().getExtras().getBoolean("is_tournament_match");
            }
            if (getIntent().hasExtra("isSelectTeam")) {
                isSelectTeam = getIntent().getExtras().getBoolean("isSelectTeam");
            }
            if (getIntent().hasExtra("extra_team_ids")) {
                selectedTeamIds = getIntent().getExtras().getIntegerArrayList("extra_team_ids");
            }
            layTabBar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Read for every search type; getBoolean with default false replaces the field's initial
        // true when the extra is missing.
        hasAddOption = getIntent().getExtras().getBoolean("hasAddOption", false);
        // Hidden once more outside both branches, so the tab bar stays gone even for a search type
        // that matched neither.
        layTabBar.setVisibility(View.GONE);


        ivback.setOnClickListener(this);
        ivCross.setOnClickListener(this);
        tvAddNew.setOnClickListener(this);
        layNoData.setOnClickListener(this);
        tvAddNewNoData.setOnClickListener(this);

        // The text watcher, item touch listener and Done listener below each take this activity as
        // their argument.
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));

        recyclerView.addOnItemTouchListener(new SearchItemClickListener(this));

        btnDone.setOnClickListener(new PlayerConfirmClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the keyboard before leaving so it does not stay open over the previous screen.
            case R.id.img_tool_back:
                AppUtils.hideKeyboard(this, v);
                this.onBackPressed();
                break;
            // Clears the query and swaps in the disabled clear icon; the text change still reaches
            // the watcher added in onCreate.
            case R.id.img_tool_cross:
                edtSearch.setText("");
                ivCross.setImageResource(com.norvirex.norvirex.R.drawable.ic_clear_disabled);
                break;
            // All three add-new views return RESULT_OK with "pos" 0 and the current query in
            // "search", then close the screen the same way as back.
            case com.norvirex.norvirex.R.id.txt_empty:
            case com.norvirex.norvirex.R.id.layNoData:
            case com.norvirex.norvirex.R.id.tvAddNew:
                AppUtils.hideKeyboard(this, v);
                Intent i = new Intent();
                i.putExtra("pos", 0);
                i.putExtra("search", edtSearch.getText().toString());
                setResult(RESULT_OK, i);
                this.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        // These tags are the ones searchPlayers and searchTeams enqueue with; requests from
        // loadPlayerTeams, loadTeamPlayers and checkUserCreateMatch are not cancelled here.
        ApiCallManager.cancelCall("search_player");
        ApiCallManager.cancelCall("search_team");
        super.onStop();
    }

    public final void searchPlayers(Long nextPage, Long datetime) {
        // The progress bar is shown only when no load has completed, so later pages load without
        // it. The flags set next make onLoadMoreRequested() skip new requests until they change again.
        if (!isDataLoaded) dialogProgressBar.setVisibility(View.VISIBLE);
        isDataLoaded = false;
        isLoading = true;
        ApiCallManager.enqueue("search_player", NorviRex.apiClient.searchPlayerAssociation(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), String.valueOf(GlobalConstant.ASSOCIATION_ID), playerSearchText, nextPage, datetime, 12), new PlayerSearchCallback(this));
    }

    /**
     * Same flag handling as searchPlayers, but queries teams with teamSearchText under the
     * "search_team" tag and reports to TeamSearchCallback.
     */
    public final void searchTeams(Long nextPage, Long datetime) {
        if (!isDataLoaded) dialogProgressBar.setVisibility(View.VISIBLE);
        isDataLoaded = false;
        isLoading = true;
        ApiCallManager.enqueue("search_team", NorviRex.apiClient.searchTeamAssociation(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), String.valueOf(GlobalConstant.ASSOCIATION_ID), teamSearchText, nextPage, datetime, 12), new TeamSearchCallback(this));
    }


    // Called by the adapters when the end of the list is reached: loads the next page or ends paging
    @Override
    public void onLoadMoreRequested() {
        // Both blocks run on every call. Example: isLoading false, isDataLoaded true and a
        // playerResponse with a next page start searchPlayers, which sets isLoading true and
        // isDataLoaded false; the team block then neither searches nor calls loadMoreEnd in this
        // call. With no next page and data loaded, loadMoreEnd(true) tells that adapter paging has
        // ended.
        if (!isLoading && isDataLoaded && playerResponse != null && playerResponse.hasPage() && playerResponse.getPage().hasNextPage())
            searchPlayers(Long.valueOf(playerResponse.getPage().getNextPage()), Long.valueOf(playerResponse.getPage().getDatetime()));
        else if (isDataLoaded && playerAdapter != null) {
            playerAdapter.loadMoreEnd(true);
        }
        if (!isLoading && isDataLoaded && teamResponse != null && teamResponse.hasPage() && teamResponse.getPage().hasNextPage())
            searchTeams(Long.valueOf(teamResponse.getPage().getNextPage()), Long.valueOf(teamResponse.getPage().getDatetime()));
        else if (isDataLoaded && teamAdapter != null) {
            teamAdapter.loadMoreEnd(true);
        }
    }


    public final void updateListVisibility(boolean isListVisibile) {
        // Both search types do the same thing here: true makes the list VISIBLE, false makes it
        // GONE so it takes no space; searchType must already be set, as in onCreate.
        if (this.searchType.equalsIgnoreCase("player")) {
            if (isListVisibile) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            if (isListVisibile) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Reads "my_player_ids" from preferences and compares each comma-separated entry to playerId
     * as a whole string. Example: "12,45,7" with 45 gives true, with 4 gives false, since "45" is
     * not "4"; an entry with a space, such as " 45", would not match. An empty string gives false
     * without splitting.
     */
    public final boolean isMyPlayer(int playerId) {
        /** Ids of my players, saved comma separated */
        String myPlayerIds = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getString("my_player_ids");
        Logger.d("PREF_MY_PLAYER_IDS " + myPlayerIds);
        if (!myPlayerIds.equalsIgnoreCase("")) {
            String[] playerIdArray = myPlayerIds.split(",");

            for (String s : playerIdArray) {
                if (s.equalsIgnoreCase(String.valueOf(playerId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both conditions must hold: the team flags its creator as admin (value 1) and the creator is
     * the current user. Needs a signed-in user, as getCurrentUser() is dereferenced directly.
     */
    public final boolean isTeamAdmin(Team team) {
        /** Team admin check */
        return (team.getIsCreatorTeamAdmin() == 1 && team.getFk_createdBy() == NorviRex.getInstance().getCurrentUser().getUserId());
    }

    /**
     * Looks up the player's teams by its id with every other filter left null; the response goes
     * to PlayerTeamsCallback together with the player. The call is enqueued directly, not through
     * ApiCallManager, so onStop does not cancel it.
     */
    public final void loadPlayerTeams(Player player) {
        NorviRex.apiClient.getPlayerTeams(AppUtils.getDeviceId(SearchActivity.this),
                NorviRex.getInstance().getAuthToken(), player.getPkPlayerId(), null, null,
                null, null, null, null, null, null).enqueue(new PlayerTeamsCallback(this, player));
    }

    /**
     * Requests the team's players by id, sent as a string, and passes isMyTeam and the team to
     * TeamPlayersCallback; like loadPlayerTeams it bypasses ApiCallManager.
     */
    public final void loadTeamPlayers(Team team, boolean isMyTeam) {
        NorviRex.apiClient.getTeamPlayer(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100)
                .enqueue(new TeamPlayersCallback(this, isMyTeam, team));
    }

    /**
     * Shows a YES/NO alert whose message includes the team name; the choice goes to
     * TeamDialogClickListener, which gets this activity and the team.
     */
    public void confirmAddTeam(final Team team) {
        TeamDialogClickListener teamDialogClickListener = new TeamDialogClickListener(this, team);
        AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.add_teams), getString(com.norvirex.norvirex.R.string.alert_msg_confirmed_add_team, team.getName()), "YES", "NO", teamDialogClickListener, true);
    }

    /**
     * Opens a progress dialog before the request and passes it, with isAdd and the team, to
     * TeamSelectCallback. The request carries ballType, the team id and 0, and is tagged
     * "check_user_create_match".
     */
    public final void checkUserCreateMatch(final int ballType, final Team team, final int isAdd) {
        Dialog dialog = AppUtils.showProgress(this, false);

        CheckUserCreateMatchRequest createMatchRequest = new CheckUserCreateMatchRequest(ballType, team.getPk_teamID(), 0);
        ApiCallManager.enqueue("check_user_create_match",
                NorviRex.apiClient.checkUserCreateMatch(AppUtils.getDeviceId(SearchActivity.this), NorviRex.getInstance().getAuthToken(), createMatchRequest),
                new TeamSelectCallback(this, dialog, isAdd, team));
    }

    // Static forwarders the callbacks, tasks and listeners of this screen call.
    public static String getSearchType(SearchActivity a) { return a.searchType; }
    /**
     * Unboxes the Boolean field; onCreate always assigns it from getBoolean, so it is non-null
     * after onCreate.
     */
    public static boolean getHasAddOption(SearchActivity a) { return a.hasAddOption; }
    public static boolean getIsAddScorer(SearchActivity a) { return a.isAddScorer; }
    public static boolean isTournamentMatch(SearchActivity a) { return a.isTournamentMatch; }
    /**
     * Returns the same isTournamentMatch field as isTournamentMatch(a).
     */
    public static boolean isFromTournament(SearchActivity a) { return a.isTournamentMatch; }
    public static boolean isSelectTeam(SearchActivity a) { return a.isSelectTeam; }
    public static int getTeamId(SearchActivity a) { return a.teamId; }
    public static int getTournamentId(SearchActivity a) { return a.tournamentId; }
    public static List<Player> getPlayers(SearchActivity a) { return a.players; }
    public static List<Team> getTeams(SearchActivity a) { return a.teams; }
    public static PlayerAdapter getPlayerAdapter(SearchActivity a) { return a.playerAdapter; }
    public static void setPlayerAdapter(SearchActivity a, PlayerAdapter adapter) { a.playerAdapter = adapter; }
    public static TeamSelectAdapter getTeamAdapter(SearchActivity a) { return a.teamAdapter; }
    public static void setTeamAdapter(SearchActivity a, TeamSelectAdapter adapter) { a.teamAdapter = adapter; }
    public static BaseResponse getPlayerResponse(SearchActivity a) { return a.playerResponse; }
    public static void setPlayerSearchText(SearchActivity a, String text) { a.playerSearchText = text; }
    public static void setTeamSearchText(SearchActivity a, String text) { a.teamSearchText = text; }
    /**
     * Callbacks need these two setters to allow paging again: onLoadMoreRequested requests a page
     * only with isLoading false and isDataLoaded true.
     */
    public static void setLoading(SearchActivity a, boolean loading) { a.isLoading = loading; }
    public static void setDataLoaded(SearchActivity a, boolean loaded) { a.isDataLoaded = loaded; }
    public static void setListVisibility(SearchActivity a, boolean visible) { a.updateListVisibility(visible); }
    public static void searchPlayersPage(SearchActivity a, Long nextPage, Long datetime) { a.searchPlayers(nextPage, datetime); }
    public static void searchTeamsPage(SearchActivity a, Long nextPage, Long datetime) { a.searchTeams(nextPage, datetime); }
    public static boolean isMyPlayerOf(SearchActivity a, int playerId) { return a.isMyPlayer(playerId); }
    public static boolean isTeamAdminOf(SearchActivity a, Team team) { return a.isTeamAdmin(team); }
    // A team is verified for this user when it is one of the user's own teams (teamIds, read in onCreate).
    public static boolean isTeamVerified(SearchActivity a, Team team) { return a.teamIds.contains(String.valueOf(team.getPk_teamID())); }
    /**
     * Same call as loadTeamPlayersOf: both start loadTeamPlayers with the given team and flag.
     */
    public static void verifyTeam(SearchActivity a, Team team, boolean isMyTeam) { a.loadTeamPlayers(team, isMyTeam); }
    public static void loadTeamPlayersOf(SearchActivity a, Team team, boolean isMyTeam) { a.loadTeamPlayers(team, isMyTeam); }
    public static void loadPlayerTeamsOf(SearchActivity a, Player player) { a.loadPlayerTeams(player); }
    public static void checkUserCreateMatch(SearchActivity a, int ballType, Team team, int isAdd) { a.checkUserCreateMatch(ballType, team, isAdd); }
}
