/*
 * Shows the outcome of a request started from an AddPlayerVerificationFragment as a toast. An
 * error reply shows its own message. A success reply has its data object converted back to JSON
 * text, its "message" field read, and any five-digit run in it masked. The fragment is used only
 * to supply the activity for the toasts.
 */
package app.official.verify;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.search.AddPlayerVerificationFragment;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPlayerVerificationCallback extends CallbackAdapter {
   public final AddPlayerVerificationFragment addPlayerFragment;

   public AddPlayerVerificationCallback(AddPlayerVerificationFragment addPlayerVerificationFragment) {
      addPlayerFragment = addPlayerVerificationFragment;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      // When errorResponse is null, baseResponse is dereferenced without a check, so the caller
      // must supply one of the two.
      if (errorResponse != null) {
         Logger.d("OTP in response: %s", errorResponse.getCode());
         AppUtils.showToast(addPlayerFragment.getActivity(), errorResponse.getMessage(), 1, false);
      } else {
         Logger.d("OTP in response: %s", baseResponse);
         JsonObject object = (JsonObject) baseResponse.getData();
         try {
            // The Gson tree is turned into text and parsed again with org.json, so optString
            // returns an empty string for a missing "message" key instead of throwing.
            JSONObject jsonObject = new JSONObject(object.toString());
            String message = jsonObject.optString("message");
            // Mask the five-digit code contained in the message; it is meant for the player
            String pin = AppUtils.findPattern(message, "\\d{5}");
            if (pin != null) {
               // replace swaps every occurrence of the matched run, so "Code 12345 sent" is shown
               // as "Code ***** sent".
               message = message.replace(pin, "*****");
            }
            AppUtils.showToast(addPlayerFragment.getActivity(), message, 2, true);
         } catch (JSONException e) {
            e.printStackTrace();
         }

      }
   }
}
