/*
 * Fills the statistics fragment from the stats API response. The progress bar is hidden first on
 * every outcome. An error only logs and shows the view pager. A success clears the batting,
 * bowling, fielding and captain lists before passing the statistics object to the fragment's
 * parser.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.StateFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

public class StatisticsCallback extends CallbackAdapter {

    public final StateFragment fragment;

    public StatisticsCallback(StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.viewPager.setVisibility(View.VISIBLE);
        } else {
            JsonElement jsonResponse = (JsonObject) baseResponse.getData();
            Logger.log("JSON " + jsonResponse);
            try {
                JSONObject json = new JSONObject(jsonResponse.toString());
                // load stats
                StateFragment.getBattingList(fragment).clear();
                StateFragment.getBowlingList(fragment).clear();
                StateFragment.getFieldingList(fragment).clear();
                StateFragment.getCaptainList(fragment).clear();
                StateFragment.updateStatsFromJson(fragment, json.optJSONObject("statistics"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
