/*
 * Holds one ranked player of a match's MVP list: name, team, photo, pro flag and association tag,
 * with the batting, bowling and fielding parts, the total and the rank. Gson fills it from the
 * API's JSON, and the class has only getters.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The mvpplayer of the scorecard screens, read from the API's JSON by Gson.
 */
public class MVPPLayerModel {
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("player_id")
    @Expose
    private int playerId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The three part scores are strings read as sent, while total and rank are ints; nothing here
     * adds the parts up into total.
     */
    @SerializedName("batting")
    @Expose
    private String batting;
    @SerializedName("bowling")
    @Expose
    private String bowling;
    @SerializedName("fielding")
    @Expose
    private String fielding;
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * The rank comes from the API, not from the player's position in any list.
     */
    @SerializedName("rank")
    @Expose
    private int rank;
    /**
     * The pro flag is a number, 0 when the key is missing.
     */
    @SerializedName("is_player_pro")
    @Expose
    private int isPlayerPro;
    @SerializedName("association_tag")
    @Expose
    private String associationTag;

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }

    public String getBatting() {
        return batting;
    }

    public String getBowling() {
        return bowling;
    }

    public String getFielding() {
        return fielding;
    }

    public int getTotal() {
        return total;
    }

    public int getRank() {
        return rank;
    }

    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getAssociationTag() {
        return associationTag;
    }
}
