/*
 * Callback for loading a team's players on the team profile screen. It hides progress and toasts
 * on error. On success it logs the data and refills the activity's player list from the players
 * list given at construction. It then hands that refilled list to the adapter.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayersCallback extends CallbackAdapter {
   public final TeamProfileActivity activity;
   public final List players;
   public final Dialog dialog;

   public TeamPlayersCallback(TeamProfileActivity activity, Dialog dialog, List players) {
      this.activity = activity;
      this.dialog = dialog;
      this.players = players;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      AppUtils.hideProgress(dialog);
      if (errorResponse != null) {
         Logger.d("err " + errorResponse);
         AppUtils.showToast(activity, errorResponse.getMessage(), 1, true);
         return;
      }

      // The response data is only logged. The rows come from the players list passed to the
      // constructor, not from this JSON.
      JsonObject jsonObject = (JsonObject) baseResponse.getData();
      Logger.d("JSON " + jsonObject);
      // The existing list is cleared before the players are added, so a repeated response
      // does not duplicate them. The adapter then receives that list.
      List<TeamPlayers> newPlayers = new ArrayList<TeamPlayers>(players);
      TeamProfileActivity.getPlayers(activity).clear();
      TeamProfileActivity.getPlayers(activity).addAll(newPlayers);
      // The adapter receives the activity's list itself, not the copy.
      activity.teamPlayerAdapter.setNewData(TeamProfileActivity.getPlayers(activity));
   }
}
