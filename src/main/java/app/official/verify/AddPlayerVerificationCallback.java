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
      if (errorResponse != null) {
         Logger.d("OTP in response: %s", errorResponse.getCode());
         AppUtils.showToast(addPlayerFragment.getActivity(), errorResponse.getMessage(), 1, false);
      } else {
         Logger.d("OTP in response: %s", baseResponse);
         JsonObject object = (JsonObject) baseResponse.getData();
         try {
            JSONObject jsonObject = new JSONObject(object.toString());
            AppUtils.showToast(addPlayerFragment.getActivity(), jsonObject.optString("message"), 2, true);
            // Auto-fill the five-digit code contained in the message
            String pin = AppUtils.findPattern(jsonObject.optString("message"), "\\d{5}");
            if (pin != null) {
               addPlayerFragment.etCode.setText(pin);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

      }
   }
}
