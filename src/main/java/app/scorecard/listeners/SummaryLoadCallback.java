/*
 * Handles the match-summary API reply for a SummaryFragment. It first hides the progress bar and,
 * for a load that is not a pull-to-refresh, makes sure live match updates arrive over MQTT; then
 * it either shows the error message or converts the Gson reply to org.json and hands it to
 * bindMatchDetailsFor.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.FloatingViewService;
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService;
import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SummaryLoadCallback extends CallbackAdapter {

    public final SummaryFragment fragment;
    public final boolean fromRefresh;

    public SummaryLoadCallback(SummaryFragment fragment, boolean fromRefresh) {
        this.fragment = fragment;
        this.fromRefresh = fromRefresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        fragment.progressBar.setVisibility(View.GONE);

        // Subscribe to match updates unless a live service is already connected
        if (fragment.getActivity() != null) {
            // Net effect when not refreshing: subscribe by match id only when one of the two score
            // services runs and MQTT is already connected; otherwise open a fresh connection for
            // the match. A refresh does neither.
            if (!fromRefresh && !AppUtils.isServiceRunning(fragment.getActivity(), FloatingViewService.class) && !AppUtils.isServiceRunning(fragment.getActivity(), MatchScoreNotificationService.class)) {
                NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, SummaryFragment.getMatchId(fragment), false, -1);
            } else if (!fromRefresh && NorviRex.getInstance().isMqttConnected()) {
                NorviRex.getInstance().subscribeMatchTopicsById(SummaryFragment.getMatchId(fragment));
            } else if (!fromRefresh) {
                NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, SummaryFragment.getMatchId(fragment), false, -1);
            }
        }

        if (errorResponse != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            Logger.d("err " + errorResponse);
            // On error the message goes into txt_error; relError is left as it was.
            fragment.txt_error.setVisibility(View.VISIBLE);
            fragment.txt_error.setText(errorResponse.getMessage());
        } else {
            fragment.relError.setVisibility(View.GONE);
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // Binding is skipped when the reply has no data or the fragment has lost its activity.
            if (jsonObject != null && fragment.getActivity() != null) {
                Logger.d("jsonObject " + jsonObject.toString());

                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    SummaryFragment.bindMatchDetailsFor(fragment, jsonObj, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached even after a JSONException, so a bad payload still stops the refresh
                // spinner.
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
