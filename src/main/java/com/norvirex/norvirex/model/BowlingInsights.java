package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The bowling insights of the insights screens, read from the API's JSON by Gson.
 */
public class BowlingInsights {
    @SerializedName("bowling")
    @Expose
    private String bowling;
    @SerializedName("bowling_insights_statements")
    @Expose
    private List<String> bowlingInsightsStatements = new ArrayList<>();
    @SerializedName("bowling_position_graph_data")
    @Expose
    private String bowlingPositionGraphData;
    @SerializedName("extras_graph_data")
    @Expose
    private String extrasGraphData;
    @SerializedName("insights_graph_config_kt")
    @Expose
    private String insightsGraphConfigKt;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    @SerializedName("player_type_of_wicket_graph_data")
    @Expose
    private List<PlayerTypeOfWicketGraph> playerTypeOfWicketGraphData = new ArrayList<>();
    @SerializedName("position_wise_wickets_data")
    @Expose
    private String positionWiseWicketsData;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private InsightsGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;
    @SerializedName("wagon_wheel_data")
    @Expose
    private WagonWheelData wagonWheelData;
    @SerializedName("wicket_match_info_graph_data")
    @Expose
    private String wicketMatchInfoGraphData;

    public String getBowling() {
        return bowling;
    }

    public List<String> getBowlingInsightsStatements() {
        return bowlingInsightsStatements;
    }

    public String getBowlingPositionGraphData() {
        return bowlingPositionGraphData;
    }

    public String getExtrasGraphData() {
        return extrasGraphData;
    }

    public String getInsightsGraphConfigKt() {
        return insightsGraphConfigKt;
    }

    public LastMatches getLastMatches() {
        return lastMatches;
    }

    public List<PlayerTypeOfWicketGraph> getPlayerTypeOfWicketGraphData() {
        return playerTypeOfWicketGraphData;
    }

    public String getPositionWiseWicketsData() {
        return positionWiseWicketsData;
    }

    public InsightsGraph<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }

    public String getWicketMatchInfoGraphData() {
        return wicketMatchInfoGraphData;
    }
}
