/*
 * Holds one batting insights response as Gson fills it from JSON. Each field is bound to its
 * server key by @SerializedName, so a field may be renamed but the key string must stay as the
 * server sends it. No field has an initializer or setter, so a key missing from the JSON leaves
 * its field null, and callers must check before use. The sentences and card configs arrive nested
 * as BattingInsightsStatements and BattingGraphConfigs, and the other fields carry graph rows.
 * @Expose only matters when the Gson instance is built to skip unexposed fields.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The batting insights of the match and player insights screens, read from the API's JSON by Gson.
 */
public class BattingInsights {
    /**
     * Gson takes the element class inside InsightsGraph from this declared generic type, so the
     * type argument must stay and the field must not become a raw type.
     */
    @SerializedName("playing_position_graph_data")
    @Expose
    private InsightsGraph<PlayingPositionGraph> playingPositionGraphData;
    @SerializedName("playing_style_graph_data_filter")
    @Expose
    private InsightsGraph<PlayingStyleGraph> playingStyleGraphDataFilter;
    /**
     * The JSON key is batting, not the field's name.
     */
    @SerializedName("batting")
    @Expose
    private List<TitleValueModel> titleValueModel;
    @SerializedName("batting_insights_statements")
    @Expose
    private BattingInsightsStatements battingInsightsStatements;
    @SerializedName("insights_graph_config_kt")
    @Expose
    private BattingGraphConfigs insightsGraphConfigKt;
    @SerializedName("last_matches")
    @Expose
    private List<LastMatch> lastMatches;
    @SerializedName("out_type_graph_data")
    @Expose
    private List<OutTypeGraph> outTypeGraphData;
    @SerializedName("out_between_graph_data_filter")
    @Expose
    private List<OutBetweenGraph> outBetweenGraphDataFilter;
    @SerializedName("out_between_balls_graph_data_filter")
    @Expose
    private List<OutBetweenGraph> outBetweenBallsGraphDataFilter;
    /**
     * Declared as ArrayList rather than List, so the getter hands out the concrete list class;
     * Gson builds an ArrayList for either declaration.
     */
    @SerializedName("types_of_runs_graph_data")
    @Expose
    private ArrayList<BatsmanTypeOfRunsGraph> typesOfRunsGraphData;
    @SerializedName("wagon_wheel_data")
    @Expose
    private ArrayList<WagonWheelDataItem> wagonWheelData;

    public InsightsGraph<PlayingPositionGraph> getPlayingPositionGraphData() {
        return playingPositionGraphData;
    }

    public InsightsGraph<PlayingStyleGraph> getPlayingStyleGraphDataFilter() {
        return playingStyleGraphDataFilter;
    }
    public List<TitleValueModel> getTitleValueModel() {
        return titleValueModel;
    }

    public BattingInsightsStatements getBattingInsightsStatements() {
        return battingInsightsStatements;
    }

    public BattingGraphConfigs getInsightsGraphConfigKt() {
        return insightsGraphConfigKt;
    }

    public List<LastMatch> getLastMatches() {
        return lastMatches;
    }

    public List<OutTypeGraph> getOutTypeGraphData() {
        return outTypeGraphData;
    }

    public List<OutBetweenGraph> getOutBetweenGraphDataFilter() {
        return outBetweenGraphDataFilter;
    }

    public List<OutBetweenGraph> getOutBetweenBallsGraphDataFilter() {
        return outBetweenBallsGraphDataFilter;
    }

    public ArrayList<BatsmanTypeOfRunsGraph> getTypesOfRunsGraphData() {
        return typesOfRunsGraphData;
    }

    public ArrayList<WagonWheelDataItem> getWagonWheelData() {
        return wagonWheelData;
    }
}
