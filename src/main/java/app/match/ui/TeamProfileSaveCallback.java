/*
 * Finishes a save on the team profile screen, and progress is hidden in both branches. On error
 * the server message is toasted and the screen stays open. On success the response's "message"
 * text is toasted and the activity closes.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamProfileSaveCallback extends CallbackAdapter {
   public final TeamProfileActivity activity;
   public final Dialog dialog;

   public TeamProfileSaveCallback(TeamProfileActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      if (errorResponse != null) {
         AppUtils.hideProgress(dialog);
         Logger.d("err " + errorResponse);
         AppUtils.showToast(activity, errorResponse.getMessage(), 1, true);
      } else {
         AppUtils.hideProgress(dialog);
         try {
            // getJsonObject can throw JSONException. The toast is then skipped, but finish still
            // runs because it sits after the try.
            JSONObject jsonObject = baseResponse.getJsonObject();
            Logger.d("jsonObject " + jsonObject.toString());
            // optString yields empty text when "message" is absent.
            AppUtils.showToast(activity, jsonObject.optString("message"), 2, true);
         } catch (JSONException e) {
            e.printStackTrace();
         }
         activity.finish();
      }
   }
}
