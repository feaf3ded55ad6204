package com.norvirex.norvirex.model;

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
    private String badgesData;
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

    public String getAwardsDetails() {
        return awardsDetails;
    }

    public String getBadgesData() {
        return badgesData;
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
}
