/*
 * Handles one page of the tournament heroes list for TournamentHeroesFragment. Each array entry is
 * parsed into a Player. On the first response the PlayerHeroesAdapter is created; after that a
 * refresh replaces its data and a load-more appends to it. Paging ends when the response shows no
 * further page. The shared flags isLoaded and isLoadingMore are updated on both the success and
 * the error path. Finally it shows the empty state, or shows the change-heroes button only when
 * the host is a TournamentMatchesActivity with canManage.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class HeroesLiveMatchesCallback extends CallbackAdapter {
  public final TournamentHeroesFragment fragment;
  /**
   * True when this response should replace the list rather than extend it; it matters only once an
   * adapter exists.
   */
  public final boolean isRefresh;

  public HeroesLiveMatchesCallback(TournamentHeroesFragment fragment,
      boolean isRefresh) {
    this.fragment = fragment;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse,
      BaseResponse baseResponse) {
    // When the fragment is detached this returns before touching any view or flag.
    if (fragment.getActivity() == null || !fragment.isAdded()) return;
    fragment.rel_progress.setVisibility(View.GONE);
    fragment.recyclerView.setVisibility(View.VISIBLE);

    if (errorResponse != null) {
      fragment.isLoaded = true;
      fragment.isLoadingMore = false;

      fragment.getString(R.string.error_live_matches);

      Logger.d("getLiveMatches err " + errorResponse);
      if (fragment.heroesAdapter != null) {
        fragment.heroesAdapter.loadMoreFail();
      }
      // With rows already on screen the error keeps them and only marks the load-more as failed;
      // the empty state appears only when there is nothing to show.
      if (fragment.heroes.size() > 0) {
        return;
      }
      fragment.showEmptyState(true, errorResponse.getMessage());
      fragment.recyclerView.setVisibility(View.GONE);
      return;
    }

    // Stored before parsing so the paging checks below read this response's page info.
    fragment.lastResponse = baseResponse;

    ArrayList<Player> players = new ArrayList<>();
    JsonArray jsonArray = (JsonArray) baseResponse.getData();
    try {
      fragment.showEmptyState(false, "");
      JSONArray jsonArrayPack = new JSONArray(jsonArray.toString());

      Logger.d("getLiveMatches " + isRefresh + " >" + jsonArray);
      for (int i = 0; i < jsonArrayPack.length(); i++) {
        JSONObject jsonObject = jsonArrayPack.getJSONObject(i);
        Player player =
            new Player(jsonObject, jsonObject.optString("name"),
                jsonObject.optBoolean("is_match_heroes", false));
        players.add(player);
      }

      // On the first response the adapter wraps fragment.heroes and the fragment becomes its
      // load-more listener, and a response without page info stops paging at once.
      if (fragment.heroesAdapter == null) {
        fragment.heroes.addAll(players);
        fragment.heroesAdapter = new PlayerHeroesAdapter(fragment.getContext(),
            R.layout.raw_tournament_heroes, fragment.heroes);

        fragment.heroesAdapter.setEnableLoadMore(true);
        fragment.recyclerView.setAdapter(fragment.heroesAdapter);
        fragment.heroesAdapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
        if (fragment.lastResponse != null && !fragment.lastResponse
            .hasPage()) {
          fragment.heroesAdapter.loadMoreEnd(true);
        }
      } else {
        if (isRefresh) {
          // A refresh replaces the rows with this response and turns load-more back on in case an
          // earlier page ended it.
          fragment.heroesAdapter.getData().clear();
          fragment.heroes.clear();
          fragment.heroes.addAll(players);
          fragment.heroesAdapter.setNewData(fragment.heroes);
          fragment.heroesAdapter.setEnableLoadMore(true);
        } else {
          fragment.heroesAdapter.addData((Collection) players);
          fragment.heroesAdapter.loadMoreComplete();
        }
        // A getNextPage() of 0 marks the last page; unlike the first-load branch, a response
        // without page info here leaves load-more enabled.
        if (fragment.lastResponse != null
            && fragment.lastResponse.hasPage() && fragment.lastResponse
            .getPage().getNextPage() == 0) {
          fragment.heroesAdapter.loadMoreEnd(true);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    fragment.isLoaded = true;

    // Checked after the catch, so a parse failure with no rows still ends in the empty state.
    if (fragment.heroes.size() == 0) {
      fragment.showEmptyState(true,
          fragment.getString(R.string.error_live_matches));
    } else if (fragment.getActivity() != null
        && fragment.getActivity() instanceof TournamentMatchesActivity
        && ((TournamentMatchesActivity) fragment.getActivity()).canManage) {
      fragment.btnChangeHeroes.setVisibility(View.VISIBLE);
    } else {
      fragment.btnChangeHeroes.setVisibility(View.GONE);
    }

    fragment.isLoadingMore = false;
  }
}
