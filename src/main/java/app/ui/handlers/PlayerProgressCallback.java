/*
 * Handles the player progress response for the main activity. It stores the returned percent on
 * the activity, then either hides the progress layout or redraws the bar. Errors and JSON failures
 * are only logged or printed.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerProgressCallback extends CallbackAdapter {
    public final MainActivity activity;
    public final boolean forceRefresh;

    public PlayerProgressCallback(MainActivity activity, boolean forceRefresh) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        if (error != null) {
            Logger.d("err " + error);
            return;
        }
        try {
            JSONObject data = baseResponse.getJsonObject();
            Logger.d("player progress " + data.toString());
            // optInt gives 0 when progress is missing or not numeric, so such a response still
            // goes on to updateProgressBar.
            activity.progressPercent = data.optInt("progress");
            // Example: progress 100 with forceRefresh false hides the layout. With forceRefresh
            // true, or any value below 100, the bar is redrawn.
            if (!forceRefresh && activity.progressPercent == 100) {
                MainActivity.getProgressLayout(activity).setVisibility(View.GONE);
            } else {
                MainActivity.updateProgressBar(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
