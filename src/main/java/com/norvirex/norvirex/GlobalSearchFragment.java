/*
 * Displays one page-by-page category of search results in a single RecyclerView. The host pushes
 * JSON arrays into one of the four show methods. The first call for a category parses the array,
 * builds the adapter over a fragment-owned list, and attaches an item touch listener and this
 * fragment as load-more listener; later calls append to that adapter. The isLoading flag is shared
 * by the show methods, onLoadMoreRequested and scheduleSearch, and decides when the host is asked,
 * through refreshListener, for the next page of the category named in title. onCreateView must run
 * first, because every show method touches the bound views.
 */
package com.norvirex.norvirex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TournamentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.FavoriteTournamentCallback;
import app.ui.handlers.GlobalSearchMatchClickListener;
import app.ui.handlers.GlobalSearchPlayerListener;
import app.ui.handlers.GlobalSearchPlayerTeamsCallback;
import app.ui.handlers.GlobalSearchTeamListener;
import app.ui.handlers.GlobalSearchTournamentItemClickListener;
import app.ui.handlers.MatchCardAdapter;
import app.ui.handlers.SearchRefreshTask;
import app.ui.handlers.SearchTabRefresher;
import app.ui.handlers.TeamVerificationApiCallback;
import app.official.verify.PlayerAdapter;
import app.official.verify.StringResultListener;
import app.official.verify.TeamSelectAdapter;
import app.tournament.ui.TournamentListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one search category (players, teams, tournaments or matches) in a single RecyclerView. The
 * first page creates the adapter and later pages append to it. It implements BaseQuickAdapter.RequestLoadMoreListener so adapters
 * can call onLoadMoreRequested() for more results.
 */
public class GlobalSearchFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(com.norvirex.fcl.R.id.txt_error)
  public TextView txt_error;
  @BindView(com.norvirex.fcl.R.id.progressBar)
  public ProgressBar progressBar;
  @BindView(com.norvirex.fcl.R.id.rvMatches)
  public RecyclerView recyclerView;
  @BindView(com.norvirex.fcl.R.id.swipeLayout)
  public SwipeRefreshLayout swipeLayout;
  /**
   * List that the match adapter is created over on the first match page; onCreateView replaces it
   * with a new empty list.
   */
  public ArrayList<MultipleMatchItem> matches;
  public MatchCardAdapter matchAdapter;
  public TeamSelectAdapter teamAdapter;
  public TournamentListAdapter tournamentAdapter;
  /**
   * Taken from the host context in onAttach. onLoadMoreRequested calls it with no null check, so
   * the host must implement StringResultListener.
   */
  public StringResultListener refreshListener;
  /**
   * Category label set by each show method from a string resource and passed to the host when more
   * results are requested.
   */
  public String title;
  public ArrayList<Player> players;
  public PlayerAdapter playerAdapter;
  public ArrayList<TournamentModel> tournaments;
  public ArrayList<Team> teams;
  /**
   * Cleared at the start of each show method and set true at its end. onLoadMoreRequested consumes
   * it, and scheduleSearch sets it ahead of a delayed refresh.
   */
  public boolean isLoading;

  /**
   * These static helpers take the fragment as an argument so that helper classes given this
   * fragment can reach its adapters and tournament list and start the fetch and favourite-toggle
   * requests.
   */
  public static TeamSelectAdapter getTeamAdapter(GlobalSearchFragment fragment) {
    return fragment.teamAdapter;
  }

  public static PlayerAdapter getPlayerAdapter(GlobalSearchFragment fragment) {
    return fragment.playerAdapter;
  }

  public static TournamentListAdapter getTournamentAdapter(GlobalSearchFragment fragment) {
    return fragment.tournamentAdapter;
  }

  public static ArrayList<TournamentModel> getTournaments(GlobalSearchFragment fragment) {
    return fragment.tournaments;
  }

  public static MatchCardAdapter getMatchAdapter(GlobalSearchFragment fragment) {
    return fragment.matchAdapter;
  }

  public static void requestTeamPlayers(GlobalSearchFragment fragment, Team team, boolean isVerification) {
    fragment.fetchTeamPlayers(team, isVerification);
  }

  public static void requestPlayerTeams(GlobalSearchFragment fragment, Player player) {
    fragment.fetchPlayerTeams(player);
  }

  public static void requestFavouriteToggle(GlobalSearchFragment fragment, int position) {
    fragment.toggleTournamentFavourite(position);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The container activity is expected to implement the callback interface; logs otherwise
    try {
      refreshListener = (StringResultListener) context;
    } catch (ClassCastException e) {
      Logger.e("TAG", "must implement RefreshScroreBoard");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps its fields across configuration changes, but onCreateView below
    // resets the lists and adapters whenever a new view is made, so results start over then.
    setRetainInstance(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_matches_live, container, false);
    // Fills the four @BindView fields. They must be bound before the calls below, which would
    // otherwise dereference null.
    ButterKnife.bind(this, view);
    recyclerView.setNestedScrollingEnabled(false);
    // The values are in pixels. The team, tournament and match first pages replace this padding,
    // while player results keep it.
    recyclerView.setPadding(16, 16, 16, 16);
    // Pull-to-refresh is switched off; new pages arrive only through load-more or scheduleSearch.
    swipeLayout.setEnabled(false);
    txt_error.setVisibility(View.GONE);
    // Stays visible until the first page of some category is applied.
    progressBar.setVisibility(View.VISIBLE);
    teams = new ArrayList<>();
    players = new ArrayList<>();
    tournaments = new ArrayList<>();
    matches = new ArrayList<>();
    // With every adapter null, the next show call takes its first-page branch and attaches a fresh
    // adapter to this new RecyclerView.
    playerAdapter = null;
    teamAdapter = null;
    tournamentAdapter = null;
    matchAdapter = null;

    return view;
  }

  // Load-more request from the adapter: asks the host for the next page once results are shown
  @Override public void onLoadMoreRequested() {
    // isLoading is a one-shot gate, set true after each page is shown. The first onLoadMoreRequested() call clears
    // it and asks the host for the category in title. Calls made while it is false retry after
    // 1000 ms.
    if (isLoading) {
      isLoading = false;
      refreshListener.onResult(title);
    } else {
      new Handler().postDelayed(new SearchRefreshTask(this), 1000);
    }
  }

  public void showPlayerResults(JSONArray playerArray) {
    // When the fragment isn't visible, the page is dropped, not queued, and no fields change.
    if (!isVisible()) {
      return;
    }

    title = getString(R.string.fr_players);
    isLoading = false;

    txt_error.setVisibility(View.GONE);
    // First page only: the layout manager is set once, and later pages reuse it.
    if (playerAdapter == null) {
      progressBar.setVisibility(View.VISIBLE);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    recyclerView.setVisibility(View.VISIBLE);

    ArrayList<Player> playerArrayList = new ArrayList<>();
    // A null array gives an empty page. A JSONException stops the loop at the failing item and
    // keeps the items parsed before it: for 5 entries where entry 3 is not an object, entries 0 to
    // 2 are shown.
    if (playerArray != null) {
      try {
        for (int i = 0; i < playerArray.length(); i++) {
          JSONObject object = playerArray.getJSONObject(i);
          Player player = new Player(object, true);
          playerArrayList.add(player);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    progressBar.setVisibility(View.GONE);
    if (playerAdapter == null) {
      // players is filled here only, on the first page; later pages go to the adapter through
      // addData.
      players.addAll(playerArrayList);
      playerAdapter = new PlayerAdapter(R.layout.raw_player_search, players, getActivity(), false);
      playerAdapter.setEnableLoadMore(true);
      recyclerView.setAdapter(playerAdapter);
      recyclerView.addOnItemTouchListener(new GlobalSearchPlayerListener(this));
      // Registers this fragment so that the adapter's load-more calls reach onLoadMoreRequested.
      playerAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this, recyclerView);
      isLoading = false;

      // A first page with fewer than 10 items takes the loadMoreEnd(true) branch, for example 9 results
      // versus a full 10.
      if (playerAdapter.getData().size() < 10)
        playerAdapter.loadMoreEnd(true);
    } else {
      // Appends the page and ends the adapter's loading state so it can request again.
      playerAdapter.addData(playerArrayList);
      playerAdapter.loadMoreComplete();
    }
    // Arms the next onLoadMoreRequested so it asks the host at once.
    isLoading = true;

    // Tests players, which only the first page fills, so the message depends on whether that first
    // page was empty.
    if (players.size() == 0) {
      txt_error.setText(R.string.no_team_found);
      txt_error.setVisibility(View.VISIBLE);
    } else {
      txt_error.setVisibility(View.GONE);
    }
  }

  public void showTeamResults(JSONArray teamsArray) {
    if (!isVisible()) {
      return;
    }

    title = getString(R.string.title_teams);
    isLoading = false;

    txt_error.setVisibility(View.GONE);
    if (teamAdapter == null) {
      // Team results use narrower side padding than the 16 set in onCreateView.
      recyclerView.setPadding(10, 16, 10, 16);

      progressBar.setVisibility(View.VISIBLE);
      LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(llm);
    }

    recyclerView.setVisibility(View.VISIBLE);

    ArrayList<Team> teamArrayList = new ArrayList<>();
    if (teamsArray != null) {
      // Each item has its own try, so a failing item is skipped and the loop goes on, unlike the
      // player loop, which stops at the first failure.
      for (int i = 0; i < teamsArray.length(); i++) {
        try {
          Team team = new Team();

          JSONObject object = teamsArray.getJSONObject(i);
          // optInt and optString return 0 or an empty string for missing keys instead of throwing;
          // only getJSONObject can throw here.
          team.setPk_teamID(object.optInt("team_id"));
          team.setCityName(object.optString("city_name"));
          team.setCaptainName(object.optString("captain_name"));
          // Uses team_name unless AppUtils.isEmptyString reports it empty, and falls back to name:
          // an object with only name "X" gives a team named X.
          if(!AppUtils.isEmptyString(object.optString("team_name")))
            team.setName(object.optString("team_name"));
          else
          team.setName(object.optString("name"));

          team.setTeamLogoUrl(object.optString("logo"));

          teamArrayList.add(team);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    progressBar.setVisibility(View.GONE);
    if (teamAdapter == null) {
      teams.addAll(teamArrayList);
      teamAdapter = new TeamSelectAdapter(R.layout.raw_team_search, teams, getActivity(), true);
      teamAdapter.setEnableLoadMore(true);
      recyclerView.setAdapter(teamAdapter);
      recyclerView.addOnItemTouchListener(new GlobalSearchTeamListener(this));
      teamAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this, recyclerView);

      // A first page under 10 teams takes loadMoreEnd(true), as with players.
      if (teamAdapter.getData().size() < 10)
        teamAdapter.loadMoreEnd(true);
    } else {
      teamAdapter.addData(teamArrayList);
      teamAdapter.loadMoreComplete();
    }
    isLoading = true;

    if (teams.size() == 0) {
      txt_error.setText(R.string.no_team_found);
      txt_error.setVisibility(View.VISIBLE);
    } else {
      txt_error.setVisibility(View.GONE);
    }
  }

  /**
   * The tournaments list must hold an item at position, since the get calls after the try below
   * are not guarded.
   */
  public final void toggleTournamentFavourite(int position) {
    try {
      // An analytics event is logged only when the tournament is not yet a favourite; any
      // exception from the lookup or logging is printed and ignored.
      if (tournaments.get(position).getIsFavourite() == 0) {
        AnalyticsHelper.getInstance(getActivity())
            .logEventWithParams("Follow_Tournaments", "item_name", tournaments.get(position).getName(), "followed_tournament_id",
                String.valueOf(tournaments.get(position).getTournamentId()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The requested state flips 1 to 0, and any other value to 1: for example 0 becomes 1, and 2
    // also becomes 1.
    SetTournametAsFavoriteRequest params =
        new SetTournametAsFavoriteRequest(
            tournaments.get(position).getTournamentId(), tournaments.get(position).getIsFavourite() == 1 ? 0 : 1);

    // The callback receives the request and the position so it can act on the same tournament
    // after the response.
    ApiCallManager.enqueue("endorse-player",
        NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getDeviceId(getActivity()),
            NorviRex.getInstance().getAuthToken(), params),
        new FavoriteTournamentCallback(this, params, position));
  }

  public final void fetchPlayerTeams(Player player) {
    // The dialog is passed to the callback, because this method does not dismiss it.
    final Dialog dialog = AppUtils.showProgressDialog((Context) getActivity(), true);

    // Only the player id is set; the other eight query arguments are sent as null.
    NorviRex.apiClient.getPlayerTeams(AppUtils.getDeviceId(getActivity()),
        NorviRex.getInstance().getAuthToken(), player.getPkPlayerId(), null, null, null, null, null, null, null, null)
        .enqueue(new GlobalSearchPlayerTeamsCallback(this, dialog, player));
  }

  public final void fetchTeamPlayers(Team team, boolean isVerification) {
    final Dialog dialog = AppUtils.showProgressDialog((Context) getActivity(), true);

    // The team id is sent as a string built from its int value.
    NorviRex.apiClient.getTeamPlayer(AppUtils.getDeviceId(getActivity()),
        NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100)
        .enqueue(new TeamVerificationApiCallback(this, dialog, team, isVerification));
  }

  /**
   * Unlike the player and team methods, there is no isVisible check here. A JSONException aborts
   * the whole page and discards the items parsed so far, because they are only in the local list.
   */
  public void showTournamentResults(JSONArray tournamentsArray, boolean isVerification) {
    try {
      title = getString(R.string.title_tournament);
      isLoading = false;

      txt_error.setVisibility(View.GONE);
      if (tournamentAdapter == null) {
        recyclerView.setPadding(0, 16, 0, 16);

        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
      }

      recyclerView.setVisibility(View.VISIBLE);

      // This local list shadows the field; this.tournaments below refers to the field.
      ArrayList<TournamentModel> tournaments = new ArrayList<>();
      if (tournamentsArray != null) {
        for (int k = 0; k < tournamentsArray.length(); k++) {

          JSONObject jsonObject = tournamentsArray.getJSONObject(k);

          TournamentModel tournamentModel = new TournamentModel(jsonObject);
          tournaments.add(tournamentModel);
        }

        // A null array skips the adapter step entirely, so only the progress bar change and the
        // isLoading reset after the try take effect.
        progressBar.setVisibility(View.GONE);
        if (tournamentAdapter == null) {
          this.tournaments.addAll(tournaments);
          tournamentAdapter = new TournamentListAdapter(getActivity(), R.layout.raw_tournament,
           this.tournaments);
          // Turns off the adapter's notification option for search results.
          tournamentAdapter.notificationEnabled = false;
          tournamentAdapter.setEnableLoadMore(true);
          recyclerView.setAdapter(tournamentAdapter);
          recyclerView.addOnItemTouchListener(new GlobalSearchTournamentItemClickListener(this, isVerification));
          tournamentAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this, recyclerView);

          // Fewer than 10 tournaments on the first page take loadMoreEnd(true).
          if (tournamentAdapter.getData().size() < 10)
            tournamentAdapter.loadMoreEnd(true);
        } else {
          tournamentAdapter.addData(tournaments);
          tournamentAdapter.loadMoreComplete();
        }
      }
    } catch (JSONException je) {
      je.printStackTrace();
    }

    // Runs after the try as well, so the progress bar is hidden and loading is re-armed even when
    // parsing failed.
    progressBar.setVisibility(View.GONE);

    isLoading = true;
  }

  public void showMatchResults(JSONArray matchesArray) {
    try {
      title = getString(R.string.title_matches);
      isLoading = false;

      txt_error.setVisibility(View.GONE);
      if (matchAdapter == null) {
        recyclerView.setPadding(0, 16, 0, 16);

        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
      }

      recyclerView.setVisibility(View.VISIBLE);

      // The local list shadows the field; this.matches below is the one the adapter is created
      // over.
      ArrayList<MultipleMatchItem> matches = new ArrayList<>();
      if (matchesArray != null) {
        for (int k = 0; k < matchesArray.length(); k++) {

          JSONObject jsonObject = matchesArray.getJSONObject(k);

          MultipleMatchItem multipleMatchItem = new MultipleMatchItem(jsonObject);
          matches.add(multipleMatchItem);
        }

        progressBar.setVisibility(View.GONE);
        if (matchAdapter == null) {
          this.matches.addAll(matches);
          matchAdapter = new MatchCardAdapter(getActivity(), this.matches, false);
          // Hides the notification icon on match cards shown in search.
          matchAdapter.showNotificationIcon = false;
          matchAdapter.setEnableLoadMore(true);
          recyclerView.setAdapter(matchAdapter);
          recyclerView.addOnItemTouchListener(new GlobalSearchMatchClickListener(this));
          matchAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this, recyclerView);

          // As in the other categories, a first page under 10 matches ends load-more with
          // loadMoreEnd(true).
          if (matchAdapter.getData().size() < 10)
            matchAdapter.loadMoreEnd(true);
        } else {
          matchAdapter.addData(matches);
          matchAdapter.loadMoreComplete();
        }
      }
    } catch (JSONException je) {
      je.printStackTrace();
    }

    // Also reached after a JSONException or a null array, so isLoading is set true again in every
    // case.
    progressBar.setVisibility(View.GONE);

    isLoading = true;
  }

  public void scheduleSearch(String searchTerm) {
    // isLoading is set before the delay, so an onLoadMoreRequested() arriving in the next 600 ms asks the host
    // immediately instead of retrying.
    isLoading = true;
    // Each call posts its own delayed task and earlier ones are not cancelled, so three quick
    // calls run three refreshes, 600 ms after each call.
    new Handler().postDelayed(new SearchTabRefresher(this, searchTerm), 600);
  }
}
