package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The batting insights of the match and player insights screens, read from the API's JSON by Gson.
 */
public class BattingInsights {
    @SerializedName("playing_position_graph_data")
    @Expose
    private InsightsGraph<PlayingPositionGraph> playingPositionGraphData;
    @SerializedName("playing_style_graph_data_filter")
    @Expose
    private InsightsGraph<PlayingStyleGraph> playingStyleGraphDataFilter;

    public InsightsGraph<PlayingPositionGraph> getPlayingPositionGraphData() {
        return playingPositionGraphData;
    }

    public InsightsGraph<PlayingStyleGraph> getPlayingStyleGraphDataFilter() {
        return playingStyleGraphDataFilter;
    }
}
