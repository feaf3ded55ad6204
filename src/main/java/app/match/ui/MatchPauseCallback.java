/*
 * API callback for a pause request from the start-match screen. It hides the progress dialog
 * first. On error it logs and toasts the server message and stops. Otherwise it toasts the
 * "message" field of the response data and calls confirmExit on the activity.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchPauseCallback extends CallbackAdapter {
   public final StartMatchActivityNew activity;
   public final Dialog dialog;

   public MatchPauseCallback(StartMatchActivityNew activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {

      AppUtils.hideProgress(dialog);
      if (errorResponse != null) {
         Logger.d("err " + errorResponse);
         AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
         return;
      }

      // With no error but null data nothing more happens: there is no toast and no exit.
      if (baseResponse.getData() != null) {
         JsonObject jsonObject = (JsonObject) baseResponse.getData();
         Logger.d("jsonObject " + jsonObject.toString());
         try {
            // The Gson object is turned into text and reparsed as an org.json object to read
            // "message". getString throws when the key is missing, which only skips the toast.
            JSONObject jsonRootObject = new JSONObject(jsonObject.toString());
            AppUtils.showToast(activity, jsonRootObject.getString("message"), 2, false);


         } catch (JSONException e) {
            e.printStackTrace();
         }

         // Sits outside the try, so the exit still happens when reading the message fails.
         activity.confirmExit();
      }
   }
}
