/*
 * Handles one page of a player search response for SearchActivity. Errors and results share the
 * activity's fields: the player list, the adapter, the last response and the loading flags. The
 * first page, recognised by a null adapter, sets up the layout manager and a PlayerAdapter with
 * load-more enabled. Later pages are appended to that adapter. Paging ends when the response has
 * no page data or its next page is 0. The loading flags are reset after an error, after success
 * and after a parse failure.
 */
package app.official.verify;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerSearchCallback extends CallbackAdapter {
  public final SearchActivity activity;

  public PlayerSearchCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    activity.dialogProgressBar.setVisibility(View.GONE);
    // On error the existing list stays, and the ADD option labels itself with the stored
    // playerSearchText.
    if (err != null) {
      com.orhanobut.logger.Logger.d("err " + err);
      activity.isDataLoaded = true;
      activity.isLoading = false;
      activity.gotResponse = false;
      activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
      if (activity.hasAddOption) {
        activity.layNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setText("ADD \"" + activity.playerSearchText + "\"");
      } else {
        activity.layNoData.setVisibility(View.GONE);
        activity.tvAddNewNoData.setVisibility(View.GONE);
      }
      return;
    }
    // Stored before parsing so the paging checks below read this response.
    activity.playerResponse = response;
    com.orhanobut.logger.Logger.d("SearchActivity", "response: " + response);
    JsonArray playerArray = (JsonArray) response.getData();
    com.orhanobut.logger.Logger.d("JSON " + playerArray);
    try {
      // The no-data views are shown only when this response and the existing list are both empty;
      // the first-page branch below can change them again.
      if (activity.hasAddOption && playerArray.size() == 0 && activity.players.size() == 0) {
        activity.layNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setText("ADD \"" + activity.playerSearchText + "\"");
      } else {
        activity.tvAddNewNoData.setVisibility(View.GONE);
        activity.layNoData.setVisibility(View.GONE);
      }

      ArrayList<Player> playerList = new ArrayList<>();
      // The Gson array is turned into text and parsed again with org.json, since Player is built
      // from a JSONObject.
      JSONArray jsonArray = new JSONArray(playerArray.toString());
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        Player player = new Player(jsonObject, true);
        playerList.add(player);
      }

      // A null adapter marks the first page of a new search.
      if (activity.playerAdapter == null) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.players.addAll(playerList);

        activity.playerAdapter = new PlayerAdapter(R.layout.raw_player_search, activity.players, activity, true);
        activity.playerAdapter.setEnableLoadMore(true);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.recyclerView.setAdapter(activity.playerAdapter);
        activity.playerAdapter.setOnLoadMoreListener(activity, activity.recyclerView);

        if (activity.playerResponse != null) {
          // A response without page data is treated as the only page, so load-more ends at once.
          if (!activity.playerResponse.hasPage()) {
            activity.playerAdapter.loadMoreEnd(true);
          }
        }

        // The list is checked after the first page has been added, so an empty first page shows
        // the no-data state, here labelled with the live edtSearch text rather than
        // playerSearchText.
        if (activity.players.size() == 0) {
          activity.gotResponse = false;
          activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
          if (activity.hasAddOption) {
            activity.layNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setText("ADD \"" + activity.edtSearch.getText().toString() + "\"");
          } else {
            activity.layNoData.setVisibility(View.GONE);
            activity.tvAddNewNoData.setVisibility(View.GONE);
          }
        } else {
          activity.gotResponse = true;
          activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
        }
      } else {
        // For later pages, rows are appended and load-more completes; a next page of 0 marks the
        // last page, while for example 3 keeps loading enabled.
        activity.playerAdapter.addData(playerList);
        activity.playerAdapter.loadMoreComplete();
        if (activity.playerResponse != null) {
          if (activity.playerResponse.hasPage()) {
            if (activity.playerResponse.getPage().getNextPage() == 0) {
              activity.playerAdapter.loadMoreEnd(true);
            }
          }
        }
      }
    } catch (JSONException e) {
      // A parse failure leaves earlier rows in place and marks load-more as failed when an adapter
      // exists.
      e.printStackTrace();
      if (activity.playerAdapter != null) {
        activity.playerAdapter.loadMoreFail();
      }
    }
    // Reached after both success and a parse failure.
    activity.isLoading = false;
    activity.isDataLoaded = true;
  }
}
