/*
 * Carries the player-of-the-match card for one match: the player's name and photo, both team
 * names, the match id, date-time and ground, and the player's batting and bowling lines as
 * TeamBatting and TeamBowling lists. Gson fills each field from its @SerializedName key, and only
 * getters are exposed.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The player of the match of the match and player insights screens, read from the API's JSON by
 * Gson.
 */
public class PlayerOfTheMatch {
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("player_name")
    @Expose
    private String playerName;
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("opposite_team_name")
    @Expose
    private String oppositeTeamName;
    /**
     * A primitive, so it reads as 0 when match_id is absent.
     */
    @SerializedName("match_id")
    @Expose
    private int matchId;
    /**
     * Text as sent; no date parsing happens here.
     */
    @SerializedName("match_date_time")
    @Expose
    private String matchDateTime;
    @SerializedName("ground_name")
    @Expose
    private String groundName;
    /**
     * Starts empty, so an absent batting key leaves an empty list rather than null; the same holds
     * for bowling below.
     */
    @SerializedName("batting")
    @Expose
    private List<TeamBatting> batting = new ArrayList<>();
    @SerializedName("bowling")
    @Expose
    private List<TeamBowling> bowling = new ArrayList<>();

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getOppositeTeamName() {
        return oppositeTeamName;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getGroundName() {
        return groundName;
    }

    /**
     * Returns the held list itself, so changes made by the caller show in this object.
     */
    public List<TeamBatting> getBatting() {
        return batting;
    }

    public List<TeamBowling> getBowling() {
        return bowling;
    }
}
