package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The batting comparison of the insights screens, read from the API's JSON by Gson.
 */
public class BattingComparison {
    @SerializedName("awards_details")
    @Expose
    private String awardsDetails;
    @SerializedName("badges_data")
    @Expose
    private String badgesData;
    @SerializedName("compare_wagon_wheel_data")
    @Expose
    private String compareWagonWheelData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    @SerializedName("matches")
    @Expose
    private int matches;
    @SerializedName("out_between_balls_graph_data")
    @Expose
    private List<OutBetweenBallsGraph> outBetweenBallsGraphData = new ArrayList<>();
    @SerializedName("out_between_graph_data")
    @Expose
    private InsightsGraph<OutBetweenGraph> outBetweenGraphData;
    @SerializedName("out_type_graph_data")
    @Expose
    private InsightsGraph<OutTypeGraph> outTypeGraphData;
    @SerializedName("playing_position_graph_data")
    @Expose
    private InsightsGraph<PlayingPositionGraph> playingPositionGraphData;
    @SerializedName("playing_style_graph_data")
    @Expose
    private InsightsGraph<PlayingStyleGraph> playingStyleGraphData;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private InsightsGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;

    public String getAwardsDetails() {
        return awardsDetails;
    }

    public String getBadgesData() {
        return badgesData;
    }

    public String getCompareWagonWheelData() {
        return compareWagonWheelData;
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

    public List<OutBetweenBallsGraph> getOutBetweenBallsGraphData() {
        return outBetweenBallsGraphData;
    }

    public InsightsGraph<OutBetweenGraph> getOutBetweenGraphData() {
        return outBetweenGraphData;
    }

    public InsightsGraph<OutTypeGraph> getOutTypeGraphData() {
        return outTypeGraphData;
    }

    public InsightsGraph<PlayingPositionGraph> getPlayingPositionGraphData() {
        return playingPositionGraphData;
    }

    public InsightsGraph<PlayingStyleGraph> getPlayingStyleGraphData() {
        return playingStyleGraphData;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public InsightsGraph<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }
}
