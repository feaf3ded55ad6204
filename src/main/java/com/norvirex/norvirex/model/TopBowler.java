/*
 * Holds one bowler's figures as Gson fills them from an API object. The name and photo are for
 * display; overs, maidens and economy stay as the API's text; runs, wickets and player id are
 * ints. Each getter returns its field as stored.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The top bowler of the premium plans screens, read from the API's JSON by Gson.
 */
public class TopBowler {
    @SerializedName("player_name")
    @Expose
    private String playerName;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("maidens")
    @Expose
    private String maidens;
    /**
     * An int stays 0 when its key is missing, so a 0 here cannot tell a bowler with no runs from
     * an absent value.
     */
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("total_wickets")
    @Expose
    private int totalWickets;
    @SerializedName("economy")
    @Expose
    private String economy;
    @SerializedName("player_id")
    @Expose
    private int playerId;

    public String getPlayerName() {
        return playerName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public int getRuns() {
        return runs;
    }

    public int getTotalWickets() {
        return totalWickets;
    }

    public String getEconomy() {
        return economy;
    }

    public int getPlayerId() {
        return playerId;
    }
}
