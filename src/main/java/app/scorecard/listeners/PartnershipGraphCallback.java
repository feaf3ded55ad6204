/*
 * Handles the partnership graph response. It hides the progress bar and copies the team names and
 * ids from match_info onto the fragment. It then rebuilds the partnership list in reverse of the
 * received order and draws it. A successful response asks for a Manhattan refresh when parsing
 * succeeds and for an over-summary refresh in every case, each with the refresh flag.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchGraphPartnership;
import com.norvirex.norvirex.scorecard.GraphFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnershipGraphCallback extends CallbackAdapter {
    private final GraphFragment fragment;
    private final boolean refreshing;

    public PartnershipGraphCallback(GraphFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Hidden before branching, so both error and success clear it.
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            if (refreshing) {
                fragment.swipeLayout.setRefreshing(false);
            }
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("get-match-partnership-data " + jsonObject.toString());
            try {
                JSONObject result = new JSONObject(jsonObject.toString());
                // A missing match_info or team field throws here, which skips the list and the
                // Manhattan refresh.
                JSONObject jsonObjectMatchInfo = result.getJSONObject("match_info");
                fragment.team_a_name = jsonObjectMatchInfo.getString("team_a_name");
                fragment.team_b_name = jsonObjectMatchInfo.getString("team_b_name");
                fragment.team_a_id = jsonObjectMatchInfo.getInt("team_a_id");
                fragment.team_b_id = jsonObjectMatchInfo.getInt("team_b_id");

                JSONArray jsonArray = result.getJSONArray("graph_data");
                // An empty graph_data array keeps the previous list and chart.
                if (jsonArray != null && jsonArray.length() > 0) {
                    fragment.matchGraphPartnerships = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MatchGraphPartnership mgbd = new MatchGraphPartnership(jsonArray.getJSONObject(i));
                        fragment.matchGraphPartnerships.add(mgbd);
                    }

                    // Reversed in place after parsing, so the chart gets the last received entry
                    // first.
                    Collections.reverse(fragment.matchGraphPartnerships);
                    fragment.setPartnershipGraphData();
                }

                // Called even when the array was empty.
                fragment.refreshManhattanData(refreshing);
            } catch (JSONException e) {
                e.printStackTrace();
                if (refreshing) {
                    fragment.swipeLayout.setRefreshing(false);
                }
            }
            // Outside the try block, so it also runs after a parse failure.
            fragment.refreshOverSummary(refreshing);
        }
    }
}
