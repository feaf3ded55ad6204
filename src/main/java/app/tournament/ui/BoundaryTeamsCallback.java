/*
 * Fills the fragment's boundaryTeams list from an API response holding a JSON array of teams and
 * asks the fragment to show them. Errors only hide the progress bar, clear the loading flag and
 * log.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

import com.orhanobut.logger.Logger;

public class BoundaryTeamsCallback extends CallbackAdapter {
  public final BoundaryTrackerFragment fragment;

  public BoundaryTeamsCallback(BoundaryTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
    if (errorResponse != null) {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loading = false;
      Logger.d("boundary teams err: %s", errorResponse);
    } else {
      JsonArray jsonArray = (JsonArray) baseResponse.getData();
      // The list is cleared before parsing, so an empty response or a parse failure leaves it
      // empty, and showTeams is not called in those cases.
      fragment.boundaryTeams.clear();

      try {
        Logger.d("boundary teams response: %s", jsonArray.toString());
        // The Gson array is re-parsed with org.json so each element can be handed to the
        // Team(JSONObject) constructor.
        JSONArray response = new JSONArray(jsonArray.toString());

        if (response.length() > 0) {
          for (int i = 0; i < response.length(); i++) {
            Team temp = new Team(response.getJSONObject(i));
            fragment.boundaryTeams.add(temp);
          }
          fragment.showTeams();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
