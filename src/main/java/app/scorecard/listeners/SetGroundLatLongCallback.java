/*
 * Handles the reply after ground coordinates are sent. A failure is only logged. On success, the
 * response data is parsed into a JSONObject, and its message field is shown as a toast on the
 * scoring activity.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SetGroundLatLongCallback extends CallbackAdapter {
    /**
     * The scoring activity serves as the context for the toast.
     */
    public final MatchScoreCardActivity activity;

    public SetGroundLatLongCallback(MatchScoreCardActivity matchScoreCardActivity) {
        this.activity = matchScoreCardActivity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Errors are only logged; the user sees nothing.
        if (errorResponse != null) {
            Logger.d(" setGroundLatLong err " + errorResponse);
            return;
        }
        try {
            // The data is converted to a string and parsed again, so a body that is not a JSON
            // object throws JSONException, which the catch below handles.
            JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
            Logger.d("setGroundLatLong " + jsonObject);
            // Shows the server's message field; optString does not throw when that field is
            // absent.
            AppUtils.showToast(this.activity, jsonObject.optString("message"), 2, false);
        } catch (JSONException e) {
            // After a parse failure no toast appears, and the stack trace is the only output.
            e.printStackTrace();
        }
    }
}
