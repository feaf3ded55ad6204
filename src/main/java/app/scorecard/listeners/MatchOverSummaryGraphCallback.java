/*
 * Handles the over-summary graph response for the graph screen. It hides the progress bar and
 * copies the team names, ids and current inning from match_info onto the fragment. While the
 * fragment is attached, it also fills the ball data list and draws the charts that fit the inning.
 * On success it then asks the fragment to refresh partnership data and passes the refresh flag on.
 * Failures only log and, during a pull-to-refresh, stop the spinner.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchGraphData;
import com.norvirex.norvirex.scorecard.GraphFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchOverSummaryGraphCallback extends CallbackAdapter {
    private final boolean refreshing;
    private final GraphFragment fragment;

    public MatchOverSummaryGraphCallback(GraphFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Hidden first, so the bar goes away on error, on parse failure and on success alike.
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            if (refreshing) {
                fragment.swipeLayout.setRefreshing(false);
            }
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("get_match_over_summary_graph " + jsonObject.toString());
            try {
                // The Gson object is reparsed through its string form into org.json; a missing
                // match_info, team name or team id throws JSONException and lands in the catch.
                JSONObject result = new JSONObject(jsonObject.toString());
                JSONObject jsonObjectMatchInfo = result.getJSONObject("match_info");

                fragment.team_a_name = jsonObjectMatchInfo.getString("team_a_name");
                fragment.team_b_name = jsonObjectMatchInfo.getString("team_b_name");
                fragment.team_a_id = jsonObjectMatchInfo.getInt("team_a_id");
                fragment.team_b_id = jsonObjectMatchInfo.getInt("team_b_id");
                // optInt gives 0 when inning is absent, which takes the non-first-inning branch
                // below.
                fragment.current_inning = jsonObjectMatchInfo.optInt("inning");

                // The team fields are written before this check, so they change even when the
                // fragment is detached; only the views and the follow-up request wait for it.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    fragment.showGraphViews();

                    JSONArray jsonArray = result.getJSONArray("graph_data");
                    // An empty array keeps the previous list and charts instead of clearing them.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        fragment.graphBallDataArrayList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            MatchGraphData matchGraphData = new MatchGraphData(jsonArray.getJSONObject(i));
                            fragment.graphBallDataArrayList.add(matchGraphData);
                        }

                        // Inning 1 draws the batsman run rate, ball run rate and Manhattan charts;
                        // any other value hides those two panels and draws only the ball run rate.
                        if (fragment.current_inning == 1) {
                            fragment.layRunRate.setVisibility(View.VISIBLE);
                            fragment.layManhattan.setVisibility(View.VISIBLE);
                            fragment.setBatsmanRunRateData();
                            fragment.setBallRunRateData();
                            fragment.setManhattanData();
                        } else {
                            fragment.layRunRate.setVisibility(View.GONE);
                            fragment.layManhattan.setVisibility(View.GONE);
                            fragment.setBallRunRateData();
                        }
                    }

                    // Reached whether or not there was graph data, so the refresh chain continues;
                    // a JSONException above skips it.
                    fragment.refreshPartnerShipData(refreshing);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (refreshing) {
                    fragment.swipeLayout.setRefreshing(false);
                }
            }
        }
    }
}
