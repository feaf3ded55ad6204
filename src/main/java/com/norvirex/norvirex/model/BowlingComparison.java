package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bowling comparison of the insights screens, read from the API's JSON by Gson.
 */
public class BowlingComparison {
    @SerializedName("awards_details")
    @Expose
    private String awardsDetails;
    @SerializedName("badges_data")
    @Expose
    private String badgesData;
    @SerializedName("bowling_position_graph_data")
    @Expose
    private String bowlingPositionGraphData;
    @SerializedName("compare_wagon_wheel_data")
    @Expose
    private String compareWagonWheelData;
    @SerializedName("extras_graph_data")
    @Expose
    private String extrasGraphData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    @SerializedName("matches")
    @Expose
    private int matches;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private InsightsGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;
    @SerializedName("types_of_wickets")
    @Expose
    private int typesOfWickets;
    @SerializedName("wicket_match_info_graph_graph_data")
    @Expose
    private String wicketMatchInfoGraphGraphData;

    public String getAwardsDetails() {
        return awardsDetails;
    }

    public String getBadgesData() {
        return badgesData;
    }

    public String getBowlingPositionGraphData() {
        return bowlingPositionGraphData;
    }

    public String getCompareWagonWheelData() {
        return compareWagonWheelData;
    }

    public String getExtrasGraphData() {
        return extrasGraphData;
    }

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public LastMatches getLastMatches() {
        return lastMatches;
    }

    public int getMatches() {
        return matches;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public InsightsGraph<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }

    public int getTypesOfWickets() {
        return typesOfWickets;
    }

    public String getWicketMatchInfoGraphGraphData() {
        return wicketMatchInfoGraphGraphData;
    }
}
