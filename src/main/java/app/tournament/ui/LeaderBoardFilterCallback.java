/*
 * Handles the leaderboard filter API reply for a LeaderBoardFragment. The fragment's progress
 * dialog is dismissed first in every case. An error is logged and shown as a toast, while a
 * non-null JsonObject payload is converted to an org.json JSONObject and handed to the fragment's
 * updateFragmentsWithData.
 */
package app.tournament.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardFilterCallback extends CallbackAdapter {
    public final LeaderBoardFragment fragment;

    public LeaderBoardFilterCallback(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        AppUtils.dismissProgressDialog(fragment.progressDialog);
        if (err != null) {
            Logger.d("getLeaderboardFilter err " + err);
            AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }

        // The cast requires the payload to be a JsonObject; a null payload is logged and then
        // skipped with no update.
        JsonObject jsonObject = (JsonObject) response.getData();
        Logger.d("getLeaderboardFilter " + jsonObject);

        if (jsonObject != null) {
            try {
                // The Gson object is converted through its string form because the fragment takes
                // an org.json object; a parse failure is only printed, leaving the fragment
                // unchanged.
                JSONObject json = new JSONObject(jsonObject.toString());
                fragment.updateFragmentsWithData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
