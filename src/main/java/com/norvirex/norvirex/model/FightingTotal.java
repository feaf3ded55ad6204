package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The fighting-total insight of an upcoming match: the cards of the ground and both teams, and the
 * overs it can be filtered by. Read from the API's JSON by Gson.
 */
public class FightingTotal {
    /** The overs the insight can be shown for. */
    public static class FilterData {
        @SerializedName("overs")
        @Expose
        private List<Integer> overs = new ArrayList<>();

        public List<Integer> getOvers() {
            return overs;
        }
    }

    /** The cards of the ground and of each team. */
    public static class GraphData {
        @SerializedName("ground")
        @Expose
        private FightingTotalTeamGround ground;
        @SerializedName("team_a")
        @Expose
        private FightingTotalTeamGround teamA;
        @SerializedName("team_b")
        @Expose
        private FightingTotalTeamGround teamB;

        public FightingTotalTeamGround getGround() {
            return ground;
        }

        public FightingTotalTeamGround getTeamA() {
            return teamA;
        }

        public FightingTotalTeamGround getTeamB() {
            return teamB;
        }
    }

    @SerializedName("filter_data")
    @Expose
    private FilterData filterData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("graph_data")
    @Expose
    private GraphData graphData;
    @SerializedName("match_info")
    @Expose
    private MatchInfo matchInfo;

    public FilterData getFilterData() {
        return filterData;
    }

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public GraphData getGraphData() {
        return graphData;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
