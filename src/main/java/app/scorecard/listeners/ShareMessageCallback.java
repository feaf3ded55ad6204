/*
 * Handles the server reply carrying the scorecard share message. It passes the share_message text
 * to MatchScoreCardActivity, which shows the share dialog.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMessageCallback extends CallbackAdapter {

    public final MatchScoreCardActivity activity;

    public ShareMessageCallback(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // An error is only logged, and no dialog opens.
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
        } else {
            JsonObject jsonObject = (JsonObject) response.getData();

            // A reply without a data object also ends here, and no dialog opens.
            if (jsonObject == null) {

                return;
            }
            com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
            JSONObject data;
            try {
                data = new JSONObject(jsonObject.toString());
                // optString does not throw when share_message is missing, so the dialog still
                // opens in that case.
                final String msg = data.optString("share_message");

                activity.showShareScoreDialog(msg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
