/*
 * Holds one player's bowling insights as Gson fills them: a stats list, the sentences in
 * BowlingInsightsStatements, the card configs in BowlingGraphConfigs, and the graph data for each
 * card. No field is initialised, so a key missing from the JSON leaves that field null. The
 * getters hand back the fields directly.
 */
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
    private List<TitleValueModel> bowling;
    @SerializedName("bowling_insights_statements")
    @Expose
    private BowlingInsightsStatements bowlingInsightsStatements;
    @SerializedName("bowling_position_graph_data")
    @Expose
    private InsightsGraph<PlayingPositionGraph> bowlingPositionGraphData;
    /**
     * A bare ExtrasGraphData whose four counts default to 0. Wides, no balls, byes and leg byes
     * read 0 when their own keys are absent, but the whole object is null when extras_graph_data
     * itself is absent.
     */
    @SerializedName("extras_graph_data")
    @Expose
    private ExtrasGraphData extrasGraphData;
    /**
     * Same key as the batting insights use, but bound here to BowlingGraphConfigs, so the two
     * responses differ in the card names they carry.
     */
    @SerializedName("insights_graph_config_kt")
    @Expose
    private BowlingGraphConfigs insightsGraphConfigKt;
    @SerializedName("last_matches")
    @Expose
    private List<LastMatch> lastMatches;
    @SerializedName("player_type_of_wicket_graph_data")
    @Expose
    private PlayerTypeOfWicketGraph playerTypeOfWicketGraphData;
    @SerializedName("position_wise_wickets_data")
    @Expose
    private InsightsGraph<TitleValueModel> positionWiseWicketsData;
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private InsightsGraph<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;
    /**
     * A single WagonWheelData object here, whereas the batting insights read a list of
     * WagonWheelDataItem under the same key.
     */
    @SerializedName("wagon_wheel_data")
    @Expose
    private WagonWheelData wagonWheelData;
    @SerializedName("wicket_match_info_graph_data")
    @Expose
    private InsightsGraph<TitleValueModel> wicketMatchInfoGraphData;

    public List<TitleValueModel> getBowling() {
        return bowling;
    }

    public BowlingInsightsStatements getBowlingInsightsStatements() {
        return bowlingInsightsStatements;
    }

    public InsightsGraph<PlayingPositionGraph> getBowlingPositionGraphData() {
        return bowlingPositionGraphData;
    }

    public ExtrasGraphData getExtrasGraphData() {
        return extrasGraphData;
    }

    public BowlingGraphConfigs getInsightsGraphConfigKt() {
        return insightsGraphConfigKt;
    }

    public List<LastMatch> getLastMatches() {
        return lastMatches;
    }

    public PlayerTypeOfWicketGraph getPlayerTypeOfWicketGraphData() {
        return playerTypeOfWicketGraphData;
    }

    public InsightsGraph<TitleValueModel> getPositionWiseWicketsData() {
        return positionWiseWicketsData;
    }

    public InsightsGraph<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }

    public WagonWheelData getWagonWheelData() {
        return wagonWheelData;
    }

    public InsightsGraph<TitleValueModel> getWicketMatchInfoGraphData() {
        return wicketMatchInfoGraphData;
    }
}
