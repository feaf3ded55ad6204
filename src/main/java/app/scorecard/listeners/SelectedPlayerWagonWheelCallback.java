/*
 * Handles the wagon wheel response for the graph screen. It hides the progress bar, maps the
 * response JSON into a WagonWheelData object on the fragment with Gson, and asks the fragment to
 * draw it. Errors are logged; during a pull-to-refresh, errors and parse failures also stop the
 * spinner.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.WagonWheelData;
import com.norvirex.norvirex.scorecard.GraphFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedPlayerWagonWheelCallback extends CallbackAdapter {
    private final GraphFragment fragment;
    private final boolean refreshing;

    public SelectedPlayerWagonWheelCallback(GraphFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            if (refreshing) {
                fragment.swipeLayout.setRefreshing(false);
            }
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("get-match-type-of-run-data" + jsonObject.toString());
            try {
                Gson gson = new Gson();
                // The mapped object comes from getJsonObject, not from the logged data; when that
                // call throws JSONException, the assignment and the redraw are both skipped and
                // the previous wheel data stays.
                JSONObject result = baseResponse.getJsonObject();
                com.orhanobut.logger.Logger.d("get-match-type-of-run-data" + result.toString());
                // Gson maps keys onto WagonWheelData's fields by name or annotation, and keys with
                // no matching field are ignored.
                fragment.wagonWheelData = gson.fromJson(result.toString(), WagonWheelData.class);
                fragment.showWagonWheel();
            } catch (JSONException e) {
                e.printStackTrace();
                if (refreshing) {
                    fragment.swipeLayout.setRefreshing(false);
                }
            }
        }
    }
}
