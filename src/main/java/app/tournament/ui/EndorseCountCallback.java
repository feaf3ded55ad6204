/*
 * Applies an endorsement API response to one hero row. It writes the returned total endorse count
 * and the logged-in endorse state into the Player at the given position of the fragment's heroes
 * list, then refreshes only that adapter item. The progress overlay is hidden first, on both the
 * success and the error path.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class EndorseCountCallback extends CallbackAdapter {
  public final TournamentHeroesFragment fragment;
  /**
   * Index into fragment.heroes captured when the request was made; it must still point at the same
   * player when the response arrives.
   */
  public final int position;

  public EndorseCountCallback(TournamentHeroesFragment fragment,
      int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse,
      BaseResponse baseResponse) {
    fragment.rel_progress.setVisibility(View.GONE);
    if (errorResponse != null) {
      Logger.d("err " + errorResponse);
    } else {
      JsonObject jsonObject = (JsonObject) baseResponse.getData();

      if (jsonObject != null) {
        Logger.d("jsonObject " + jsonObject.toString());

        try {
          // optInt yields 0 for a missing key, so an absent field sets the count or the flag to 0.
          JSONObject object = new JSONObject(jsonObject.toString());
          ((Player) fragment.heroes.get(position)).setEndorse(object.optInt("total_endorse_count"));
          ((Player) fragment.heroes.get(position)).setIsEndorsed(object.optInt("is_loggedin_endorse"));
          fragment.heroesAdapter.notifyItemChanged(position);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
