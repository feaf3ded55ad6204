/*
 * Completes a remove-player request on the team profile screen for the row at position. It hides
 * progress and toasts on error. On success it toasts the server message and removes that row from
 * the adapter. It then leaves selection and edit mode and updates the menu, the empty view and the
 * add-player button from the remaining count.
 */
package app.match.ui;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemovePlayerCallback extends CallbackAdapter {
   public final TeamProfileActivity activity;
   public final Dialog dialog;
   public final int position;

   public RemovePlayerCallback(TeamProfileActivity activity, Dialog dialog, int position) {
      this.activity = activity;
      this.dialog = dialog;
      this.position = position;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      AppUtils.hideProgress(dialog);
      if (errorResponse != null) {
         Logger.d("err " + errorResponse);
         AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
         return;
      }

      // The data is cast to a Gson JsonObject and reparsed as org.json text. optString gives empty
      // text instead of throwing when "message" is missing.
      JsonObject jsonObject = (JsonObject) baseResponse.getData();
      Logger.d("JSON " + jsonObject);
      try {
         JSONObject jsonRootObject = new JSONObject(jsonObject.toString());
         AppUtils.showToast(activity, jsonRootObject.optString("message"), 2, false);

         // position must still point at the row chosen when the request was sent, since that index
         // is removed and notified here.
         activity.teamPlayerAdapter.remove(position);
         activity.teamPlayerAdapter.notifyItemRemoved(position);
         activity.teamPlayerAdapter.selectionMode = false;
         activity.isEditMode = false;

         // The menu stays visible only when players remain and canEditTeam allows editing.
         // invalidateOptionsMenu then redraws the menu.
         TeamProfileActivity.setMenuVisible(activity, activity.teamPlayerAdapter.getData().size() > 0 && TeamProfileActivity.canEditTeam(activity));

         activity.invalidateOptionsMenu();

         activity.btnAddPlayer.setVisibility(View.VISIBLE);
         // Removing the last player, e.g. the count going from 1 to 0, shows the empty view and
         // hides the add-player button. Otherwise the list stays and the button is shown.
         if (activity.teamPlayerAdapter.getData().size() == 0) {
            TeamProfileActivity.showEmptyView(activity, true, "");
            activity.btnAddPlayer.setVisibility(View.GONE);
         } else {
            TeamProfileActivity.showEmptyView(activity, false, "");
            activity.btnAddPlayer.setVisibility(View.VISIBLE);
         }

      } catch (JSONException e) {
         // A parse failure skips every list, mode and menu update above.
         e.printStackTrace();
      }
   }
}
