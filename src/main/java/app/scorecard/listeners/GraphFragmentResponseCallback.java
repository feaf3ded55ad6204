/*
 * Reads the server reply that feeds a match's wickets graph. The progress bar hides first. On
 * error, the swipe spinner stops if a refresh started this load, and the fragment is still told
 * that loading ended. On success, the JSON fills the fragment's team names, team ids and a fresh
 * list of wicket entries, then the graph is drawn and completion is reported.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchGraphWickets;
import com.norvirex.norvirex.scorecard.GraphFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class GraphFragmentResponseCallback extends CallbackAdapter {
    public final GraphFragment fragment;
    /**
     * True when a swipe refresh started the request, so the swipe spinner has to be stopped here.
     */
    public final boolean showRefresh;

    public GraphFragmentResponseCallback(GraphFragment graphFragment, boolean showRefresh) {
        this.fragment = graphFragment;
        this.showRefresh = showRefresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            if (showRefresh) {
                fragment.swipeLayout.setRefreshing(false);
            }
            Logger.d("err " + errorResponse);
            GraphFragment.onWicketsLoaded(this.fragment, showRefresh);
            return;
        }
        JsonObject data = (JsonObject) baseResponse.getData();
        Logger.d("get-match-how-to-out-data " + data.toString());
        try {
            // The Gson object is parsed again as org.json, so missing keys throw JSONException and
            // end up in the catch.
            JSONObject jsonObject = new JSONObject(data.toString());
            JSONObject matchInfo = jsonObject.getJSONObject("match_info");
            GraphFragment.setTeamAName(fragment, matchInfo.getString("team_a_name"));
            GraphFragment.setTeamBName(fragment, matchInfo.getString("team_b_name"));
            GraphFragment.setTeamAId(fragment, matchInfo.getInt("team_a_id"));
            GraphFragment.setTeamBId(fragment, matchInfo.getInt("team_b_id"));
            JSONArray graphData = jsonObject.getJSONArray("graph_data");
            // An empty graph_data array leaves the earlier wicket list and graph in place, and
            // only onWicketsLoaded runs.
            if (graphData != null && graphData.length() > 0) {
                GraphFragment.setGraphWickets(this.fragment, new ArrayList());
                for (int i = 0; i < graphData.length(); i++) {
                    GraphFragment.getGraphWickets(this.fragment).add(new MatchGraphWickets(graphData.getJSONObject(i)));
                }
                GraphFragment.drawWicketsGraph(this.fragment);
            }
            GraphFragment.onWicketsLoaded(this.fragment, showRefresh);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse failure, onWicketsLoaded is not called; only the refresh spinner is
            // stopped.
            if (showRefresh) {
                fragment.swipeLayout.setRefreshing(false);
            }
        }
    }
}
