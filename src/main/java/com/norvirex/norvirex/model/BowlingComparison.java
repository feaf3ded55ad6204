/*
 * Holds one bowling comparison response as Gson fills it from JSON. Each field is tied to its
 * server key by @SerializedName, and the generic wrappers take their element types from the
 * declared field types. Apart from matches, nothing has an initializer, so any missing key leaves
 * its field null.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The bowling comparison of the insights screens, read from the API's JSON by Gson.
 */
public class BowlingComparison {
    /**
     * Gson reads the nested type argument, an ArrayList of Gamification, from this declaration;
     * awards and badges have the same shape but come from separate keys.
     */
    @SerializedName("awards_details")
    @Expose
    private InsightsGraphData<ArrayList<Gamification>> awardsDetails;
    @SerializedName("badges_data")
    @Expose
    private InsightsGraphData<ArrayList<Gamification>> badgesData;
    @SerializedName("bowling_position_graph_data")
    @Expose
    private ComparisonGraph<PlayingPositionGraph> bowlingPositionGraphData;
    @SerializedName("compare_wagon_wheel_data")
    @Expose
    private InsightsGraph<WagonWheelDataItem> compareWagonWheelData;
    /**
     * Here the extras come wrapped in ComparisonGraph, while the single-player bowling insights
     * read a bare ExtrasGraphData.
     */
    @SerializedName("extras_graph_data")
    @Expose
    private ComparisonGraph<ExtrasGraphData> extrasGraphData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    /**
     * A primitive int, so a missing key leaves 0 rather than null, and callers cannot tell an
     * absent value from zero.
     */
    @SerializedName("matches")
    @Expose
    private int matches;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private ComparisonGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;
    @SerializedName("types_of_wickets")
    @Expose
    private InsightsGraphData<PlayerTypeOfWicketGraph> typesOfWickets;
    /**
     * The key repeats graph_ and the field name copies it; the field may be renamed, but the
     * SerializedName string must stay as the server sends it.
     */
    @SerializedName("wicket_match_info_graph_graph_data")
    @Expose
    private InsightsGraph<TitleValueModel> wicketMatchInfoGraphGraphData;

    public InsightsGraphData<ArrayList<Gamification>> getAwardsDetails() {
        return awardsDetails;
    }

    public InsightsGraphData<ArrayList<Gamification>> getBadgesData() {
        return badgesData;
    }

    public ComparisonGraph<PlayingPositionGraph> getBowlingPositionGraphData() {
        return bowlingPositionGraphData;
    }

    public InsightsGraph<WagonWheelDataItem> getCompareWagonWheelData() {
        return compareWagonWheelData;
    }

    public ComparisonGraph<ExtrasGraphData> getExtrasGraphData() {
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

    public ComparisonGraph<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }

    public InsightsGraphData<PlayerTypeOfWicketGraph> getTypesOfWickets() {
        return typesOfWickets;
    }

    public InsightsGraph<TitleValueModel> getWicketMatchInfoGraphGraphData() {
        return wicketMatchInfoGraphGraphData;
    }
}
