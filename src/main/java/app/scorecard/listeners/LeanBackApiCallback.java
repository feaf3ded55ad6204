/*
 * Applies a match-data API response to LeanBackActivity. The progress bar is hidden first. An
 * error shows its message in the error layout. On success the layout is hidden, the Gson
 * JsonObject is converted to an org.json JSONObject, and it is handed to setMatchData with false.
 * The swipe-refresh indicator is stopped on every path.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.LeanBackActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LeanBackApiCallback extends CallbackAdapter {
    public final LeanBackActivity activity;

    public LeanBackApiCallback(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
            activity.mSwipeRefreshLayout.setRefreshing(false);
            activity.txt_error.setVisibility(View.VISIBLE);
            activity.relError.setVisibility(View.VISIBLE);
            activity.txt_error.setText(err.getMessage());
        } else {
            activity.relError.setVisibility(View.GONE);
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            // With no data the method returns here, after hiding the error layout and resetting the
            // refresh indicator.
            if (jsonObject == null) {
                activity.mSwipeRefreshLayout.setRefreshing(false);
                return;
            }

            Logger.d("jsonObject " + jsonObject.toString());

            try {
                // Going through toString converts between the two JSON libraries. A JSONException
                // skips setMatchData, but the refresh indicator below is still stopped.
                JSONObject response = new JSONObject(jsonObject.toString());
                LeanBackActivity.setMatchData(activity, response, false);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
