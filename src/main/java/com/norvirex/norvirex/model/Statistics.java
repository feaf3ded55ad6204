/*
 * Holds an insights statistics block parsed by Gson: the graph settings, face-off figures,
 * per-player and per-team lists of title/value figures, and statement texts. It is read back only
 * through getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of the insights screens, read from the API's JSON by Gson.
 */
public class Statistics {
    /**
     * List fields without an initializer stay null when their key is absent, so callers must test
     * them before iterating.
     */
    @SerializedName("face_off_data")
    @Expose
    private List<TitleValueModel> faceOffData;
    @SerializedName("graph_config")
    @Expose
    private GraphConfig graphConfig;
    @SerializedName("player_a")
    @Expose
    private List<TitleValueModel> playerA;
    @SerializedName("player_b")
    @Expose
    private List<TitleValueModel> playerB;
    /**
     * Starts as an empty list, so a missing statements key leaves it empty rather than null.
     */
    @SerializedName("statements")
    @Expose
    private List<String> statements = new ArrayList<>();
    @SerializedName("team_a")
    @Expose
    private List<TitleValueModel> teamA;
    @SerializedName("team_b")
    @Expose
    private List<TitleValueModel> teamB;

    public List<TitleValueModel> getFaceOffData() {
        return faceOffData;
    }

    public GraphConfig getGraphConfig() {
        return graphConfig;
    }

    public List<TitleValueModel> getPlayerA() {
        return playerA;
    }

    public List<TitleValueModel> getPlayerB() {
        return playerB;
    }

    public List<String> getStatements() {
        return statements;
    }

    public List<TitleValueModel> getTeamA() {
        return teamA;
    }

    public List<TitleValueModel> getTeamB() {
        return teamB;
    }
}
