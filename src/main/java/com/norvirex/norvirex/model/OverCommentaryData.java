package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The over commentary of the scorecard screens, read from the API's JSON by Gson.
 */
public class OverCommentaryData {
    /** A batsman or bowler of the over, and whether the scorer has changed him in the edit. */
    public static class OverPlayer {
        @SerializedName("player_id")
        @Expose
        private int playerId;
        @SerializedName("player_name")
        @Expose
        private String playerName;
        @SerializedName("team_id")
        @Expose
        private int teamId;
        private boolean edited;

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public int getTeamId() {
            return teamId;
        }

        public boolean isEdited() {
            return edited;
        }

        public boolean getEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }
    }

    @SerializedName("balls")
    @Expose
    private List<OverBall> balls = new ArrayList<>();
    @SerializedName("batsmen")
    @Expose
    private List<OverPlayer> batsmen = new ArrayList<>();
    @SerializedName("bowlers")
    @Expose
    private List<OverPlayer> bowlers = new ArrayList<>();
    @SerializedName("commentary")
    @Expose
    private String commentary;
    @SerializedName("over")
    @Expose
    private String over;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("innings")
    @Expose
    private String innings;
    @SerializedName("team_id")
    @Expose
    private int teamId;

    public List<OverBall> getBalls() {
        return balls;
    }

    public List<OverPlayer> getBatsmen() {
        return batsmen;
    }

    public List<OverPlayer> getBowlers() {
        return bowlers;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getOver() {
        return over;
    }

    public int getRuns() {
        return runs;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
