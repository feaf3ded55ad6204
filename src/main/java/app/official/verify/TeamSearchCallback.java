/*
 * Handles one page of a team search response for SearchActivity, following the same pattern as the
 * player search callback. Parsed teams fill the activity's teams list and a new TeamSelectAdapter
 * on the first page, or are appended on later pages. Teams whose id equals the activity's teamId
 * are dropped, so that team is never listed. Paging ends when the response has no page data or its
 * next page is 0. The loading flags are reset after an error, after success and after a parse
 * failure.
 */
package app.official.verify;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSearchCallback extends CallbackAdapter {
  public final SearchActivity activity;

  public TeamSearchCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    activity.dialogProgressBar.setVisibility(View.GONE);
    // On error the current list stays, and the ADD option, when enabled, shows the stored
    // teamSearchText.
    if (err != null) {
      activity.isDataLoaded = true;
      activity.isLoading = false;
      com.orhanobut.logger.Logger.d("err " + err);
      TeamSearchCallback.this.activity.gotResponse = false;
      activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
      if (TeamSearchCallback.this.activity.hasAddOption) {
        activity.layNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setVisibility(View.VISIBLE);
        activity.tvAddNewNoData.setText("ADD \"" + TeamSearchCallback.this.activity.teamSearchText + "\"");
      } else {
        // Without an ADD option only the ADD text is hidden; layNoData keeps its earlier
        // visibility.
        activity.tvAddNewNoData.setVisibility(View.GONE);
      }
      return;
    }
    // Kept on the activity so the paging checks below read this response.
    activity.teamResponse = response;
    JsonArray teamArray = (JsonArray) response.getData();
    com.orhanobut.logger.Logger.d("JSON " + teamArray);
    try {
      ArrayList<Team> teamList = new ArrayList<>();
      JSONArray jsonArray = new JSONArray(teamArray.toString());
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        Team team = new Team(jsonObject);
        // Example: with teamId 7, a page holding teams 5, 7 and 9 adds only 5 and 9.
        if (TeamSearchCallback.this.activity.teamId != team.getPk_teamID()) teamList.add(team);
      }

      // A null adapter marks the first page of a new search, which builds the adapter over the
      // shared teams list.
      if (TeamSearchCallback.this.activity.teamAdapter == null) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerView.setLayoutManager(layoutManager);
        TeamSearchCallback.this.activity.teams.addAll(teamList);

        TeamSearchCallback.this.activity.teamAdapter = new TeamSelectAdapter(R.layout.raw_team_search, TeamSearchCallback.this.activity.teams, activity, true);
        TeamSearchCallback.this.activity.teamAdapter.setEnableLoadMore(true);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.recyclerView.setAdapter(TeamSearchCallback.this.activity.teamAdapter);
        TeamSearchCallback.this.activity.teamAdapter.setOnLoadMoreListener(activity, activity.recyclerView);
        if (TeamSearchCallback.this.activity.teamResponse != null) {
          // No page data means a single page, so load-more ends at once.
          if (!TeamSearchCallback.this.activity.teamResponse.hasPage()) {
            TeamSearchCallback.this.activity.teamAdapter.loadMoreEnd(true);
          }
        }

        // Checked after filtering, so a first page that held only the excluded team still shows
        // the no-data state, labelled with the live edtSearch text.
        if (TeamSearchCallback.this.activity.teams.size() == 0) {
          TeamSearchCallback.this.activity.gotResponse = false;
          activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
          if (TeamSearchCallback.this.activity.hasAddOption) {
            activity.layNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setVisibility(View.VISIBLE);
            activity.tvAddNewNoData.setText("ADD \"" + activity.edtSearch.getText().toString() + "\"");
          } else {
            activity.tvAddNewNoData.setVisibility(View.GONE);
          }
        } else {
          TeamSearchCallback.this.activity.gotResponse = true;
          activity.layNoData.setVisibility(View.GONE);
          activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
        }
      } else {
        // Later pages are appended and load-more completes; a next page of 0 marks the end, while
        // for example 2 keeps loading on.
        TeamSearchCallback.this.activity.teamAdapter.addData(teamList);
        TeamSearchCallback.this.activity.teamAdapter.loadMoreComplete();
        if (TeamSearchCallback.this.activity.teamResponse != null) {
          if (TeamSearchCallback.this.activity.teamResponse.hasPage()) {
            if (TeamSearchCallback.this.activity.teamResponse.getPage().getNextPage() == 0) {
              TeamSearchCallback.this.activity.teamAdapter.loadMoreEnd(true);
            }
          }
        }
      }
    } catch (JSONException e) {
      // A parse failure keeps earlier rows and flags load-more as failed when an adapter exists.
      e.printStackTrace();
      if (TeamSearchCallback.this.activity.teamAdapter != null) {
        TeamSearchCallback.this.activity.teamAdapter.loadMoreFail();
      }
    }
    activity.isLoading = false;
    activity.isDataLoaded = true;
  }
}
