/*
 * Decides where team selection goes after the tournament list loads. An API error, unparsable data
 * or an empty list each fall back to opening team selection directly. A non-empty list is parsed
 * into TournamentModel objects and sent as a parcelable list to the tournament selection screen,
 * started with request code 3.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.norvirex.matches.TournamentSelectionActivity;
import com.norvirex.norvirex.model.TournamentModel;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentListCallback extends CallbackAdapter {
   public final MyMatchTeamSelection selection;
   public final Dialog dialog;

   public TournamentListCallback(MyMatchTeamSelection selection, Dialog dialog) {
      this.selection = selection;
      this.dialog = dialog;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      // Progress is hidden before branching, so every path closes it.
      AppUtils.hideProgress(dialog);
      if (errorResponse != null) {
         Logger.d("err " + errorResponse);
         MyMatchTeamSelection.openTeamSelection(selection);
         return;
      }

      try {
         // The data is turned into text and reparsed as a JSON array. Data that is not an array,
         // or an element that is not an object, throws JSONException and goes to the catch.
         JSONArray data = new JSONArray(baseResponse.getData().toString());
         ArrayList<TournamentModel> tournaments = new ArrayList<>();

         for (int i = 0; i < data.length(); i++) {
            JSONObject jObj = data.getJSONObject(i);
            tournaments.add(new TournamentModel(jObj));
         }

         // For example, data "[]" gives size 0, so team selection opens just as if the request had
         // failed.
         if (tournaments.size() > 0) {
            Intent it = new Intent(selection, TournamentSelectionActivity.class);
            it.putParcelableArrayListExtra("tournaments", tournaments);
            selection.startActivityForResult(it, 3);
            AppUtils.applyActivityTransition(selection, true);
         } else {
            MyMatchTeamSelection.openTeamSelection(selection);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         // The catch also opens team selection, so a parse failure still leads to the next screen.
         MyMatchTeamSelection.openTeamSelection(selection);
      }
   }
}
