/*
 * Holds one batting comparison response, mapped by Gson from the JSON keys named in each
 * @SerializedName. Gson reads each field's declared generic type, so lists and graph wrappers come
 * back typed by their item class. A key missing from the response leaves its object field null and
 * matches 0, so a caller reading a section must allow for null. Every getter returns the parsed
 * object itself.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The batting comparison of the insights screens, read from the API's JSON by Gson.
 */
public class BattingComparison {
    /**
     * Awards and badges share the same wrapped list type but come from separate keys.
     */
    @SerializedName("awards_details")
    @Expose
    private InsightsGraphData<ArrayList<Gamification>> awardsDetails;
    @SerializedName("badges_data")
    @Expose
    private InsightsGraphData<ArrayList<Gamification>> badgesData;
    @SerializedName("compare_wagon_wheel_data")
    @Expose
    private InsightsGraph<WagonWheelDataItem> compareWagonWheelData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    /**
     * A primitive, so it is 0 rather than null when the key is missing.
     */
    @SerializedName("matches")
    @Expose
    private int matches;
    /**
     * The two out-between sections share OutBetweenGraph items but come from separate keys and
     * hold separate lists.
     */
    @SerializedName("out_between_balls_graph_data")
    @Expose
    private InsightsGraph<OutBetweenGraph> outBetweenBallsGraphData;
    @SerializedName("out_between_graph_data")
    @Expose
    private InsightsGraph<OutBetweenGraph> outBetweenGraphData;
    @SerializedName("out_type_graph_data")
    @Expose
    private InsightsGraph<OutTypeGraph> outTypeGraphData;
    /**
     * Unlike the other graph sections, this one is typed as ComparisonGraph rather than
     * InsightsGraph.
     */
    @SerializedName("playing_position_graph_data")
    @Expose
    private ComparisonGraph<PlayingPositionGraph> playingPositionGraphData;
    @SerializedName("playing_style_graph_data")
    @Expose
    private InsightsGraph<PlayingStyleGraph> playingStyleGraphData;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private InsightsGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;

    public InsightsGraphData<ArrayList<Gamification>> getAwardsDetails() {
        return awardsDetails;
    }

    public InsightsGraphData<ArrayList<Gamification>> getBadgesData() {
        return badgesData;
    }

    public InsightsGraph<WagonWheelDataItem> getCompareWagonWheelData() {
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

    public InsightsGraph<OutBetweenGraph> getOutBetweenBallsGraphData() {
        return outBetweenBallsGraphData;
    }

    public InsightsGraph<OutBetweenGraph> getOutBetweenGraphData() {
        return outBetweenGraphData;
    }

    public InsightsGraph<OutTypeGraph> getOutTypeGraphData() {
        return outTypeGraphData;
    }

    public ComparisonGraph<PlayingPositionGraph> getPlayingPositionGraphData() {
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
