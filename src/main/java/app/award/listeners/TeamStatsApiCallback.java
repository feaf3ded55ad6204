/*
 * Appends team statistics from an API reply to TeamStatsFragment's states list and refreshes the
 * list, working with the fragment's adapter for loading more. On an error it reports the load-more
 * as failed, and hides the batsmen list only if no states were loaded before.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.TeamStatsFragment;
import com.norvirex.norvirex.model.StatesModel;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamStatsApiCallback
        extends CallbackAdapter
{
  public final TeamStatsFragment fragment;

  public TeamStatsApiCallback(TeamStatsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response)
  {
    // Shown up front. Only the error path, and only when the states list is still empty, hides it
    // again.
    this.fragment.recyclerBatsmen.setVisibility(View.VISIBLE);
    JsonArray data;

    if (errorResponse != null)
    {
      Logger.d("getTeam Stat err " + errorResponse);
      // The adapter is null-checked, because it may not exist yet when an error arrives.
      if (TeamStatsFragment.getAdapter(this.fragment) != null)
        TeamStatsFragment.getAdapter(this.fragment).loadMoreFail();
      // Rows loaded earlier stay visible after a later failure. Only an empty list is hidden.
      if (this.fragment.states.size() > 0)
        return;
      this.fragment.recyclerBatsmen.setVisibility(View.GONE);
      return;
    }
    data = (JsonArray)response.getData();
    try
    {
      // Each item is parsed in its own try, so one bad entry is logged and skipped. If the whole
      // array fails to parse, the refresh below is skipped.
      JSONArray statesArray = new JSONArray(data.toString());
      Logger.d("getTeam " + data);
      for (int i = 0;i < statesArray.length();i ++)
        try
        {
          StatesModel state = new StatesModel(statesArray.getJSONObject(i));
          this.fragment.states.add(state);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      // Called once after the loop, even when the array held no items.
      TeamStatsFragment.refreshStates(this.fragment);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
