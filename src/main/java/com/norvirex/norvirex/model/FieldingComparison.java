/*
 * Holds one fielding comparison as Gson builds it from the API's JSON. Each field is filled from
 * the key in its @SerializedName and is read back only through its getter, since the class has no
 * setters and no declared constructor. A key missing from the JSON leaves its field null.
 * badgesData and matches use the same generic InsightsGraphData wrapper with different type
 * arguments: one takes an ArrayList of Gamification, the other a single Gamification.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fielding comparison of the insights screens, read from the API's JSON by Gson.
 */
public class FieldingComparison {
    @SerializedName("awards_details")
    @Expose
    private String awardsDetails;
    @SerializedName("badges_data")
    @Expose
    private InsightsGraphData<ArrayList<Gamification>> badgesData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    @SerializedName("matches")
    @Expose
    private InsightsGraphData<Gamification> matches;
    @SerializedName("out_type_graph_data")
    @Expose
    private InsightsGraph<OutTypeGraph> outTypeGraphData;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public String getAwardsDetails() {
        return awardsDetails;
    }

    public InsightsGraphData<ArrayList<Gamification>> getBadgesData() {
        return badgesData;
    }

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public LastMatches getLastMatches() {
        return lastMatches;
    }

    public InsightsGraphData<Gamification> getMatches() {
        return matches;
    }

    public InsightsGraph<OutTypeGraph> getOutTypeGraphData() {
        return outTypeGraphData;
    }

    public Statistics getStatistics() {
        return statistics;
    }
}
