/*
 * Handles the reply of the ground location check on the match scorecard screen. An error reply
 * opens a confirmation dialog asking the user to set the ground location now or later. Its button
 * listener holds this callback, so a yes can reach the activity. A successful reply changes no
 * state and is only logged.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class GroundLatLongCallback extends CallbackAdapter {
    public final MatchScoreCardActivity activity;

    public GroundLatLongCallback(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Only an error reply leads to the prompt.
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d(" checkGroundLatLong err " + errorResponse);
            // The click listener reaches the activity through this callback's public activity
            // field.
            GroundLatLongClickListener listener = new GroundLatLongClickListener(this);
            AppUtils.showConfirmDialog(activity, activity.getString(R.string.ground_lat_long_title), activity.getString(R.string.ground_lat_long_msg), "", activity.getString(R.string.btn_yes_sure), activity.getString(R.string.btn_ask_later), "", true, listener, true);
        } else {
            try {
                // The data is parsed into a JSONObject only so it can be logged; a parse failure
                // is printed and otherwise ignored.
                com.orhanobut.logger.Logger.d("checkGroundLatLong " + new JSONObject(baseResponse.getData().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
