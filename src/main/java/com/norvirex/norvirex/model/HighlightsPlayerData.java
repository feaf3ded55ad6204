/*
 * One row of a highlights list, read through its @SerializedName keys when Gson builds it and
 * shown in a multi-type list. getItemType returns the server's type number, so each kind of
 * highlight can get its own view. The class carries fields for every kind at once: single player,
 * the player_a and player_b pair, and team. A row fills only the fields its JSON has, and the rest
 * stay null or 0. getItemTypeName folds all kinds into two labels.
 */
package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;



/**
 * The highlights player of the match and player insights screens, filled by its callers.
 */
public class HighlightsPlayerData implements MultiItemEntity {
    /** Highlight kinds; the server names each row's kind in "type". */
    public final transient int TYPE_BATTING = 1;
    /**
     * transient makes Gson skip these constants, so the JSON never sets them. They are instance
     * fields, not static ones, so code reads them through an object.
     */
    public final transient int TYPE_BOWLING = 2;
    public final transient int TYPE_DUO = 3;
    public final transient int TYPE_FASTEST_FIFTY = 4;
    public final transient int TYPE_FASTEST_CENTURY = 5;
    public final transient int TYPE_TEAM_FASTEST_FIFTY = 6;
    public final transient int TYPE_TEAM_FASTEST_CENTURY = 7;
    public final transient int TYPE_MOST_RUNS_GIVEN = 8;
    public final transient int TYPE_MOST_RUNS_SCORED = 9;
    public final transient int TYPE_TEAM_MOST_RUNS_SCORED = 10;

    /**
     * A missing type key leaves 0, which matches none of the constants above and counts as
     * "batting" in getItemTypeName.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("player_id")
    private int playerId;
    private int balls;
    private String economy;
    @SerializedName("extra_note")
    private String extraNote;
    private String extras;
    @SerializedName("for_wicket")
    private String forWicket;
    private int fours;
    @SerializedName("from_over")
    private String fromOver;
    @SerializedName("from_run")
    private String fromRun;
    /**
     * Integer instead of int, so an absent pro flag stays null and can be told apart from 0.
     */
    @SerializedName("is_player_a_pro")
    private Integer isPlayerAPro;
    @SerializedName("is_player_b_pro")
    private Integer isPlayerBPro;
    @SerializedName("is_player_pro")
    private Integer isPlayerPro;
    private String logo;
    private String maidens;
    @SerializedName("match_over")
    private String matchOver;
    private String name;
    private String overs;
    /**
     * The player_a and player_b fields hold the two players of a pair row. A single-player row
     * leaves them at null or 0.
     */
    @SerializedName("player_a_balls")
    private int playerABalls;
    @SerializedName("player_a_name")
    private String playerAName;
    @SerializedName("player_a_profile_photo")
    private String playerAProfilePhoto;
    @SerializedName("player_a_runs")
    private int playerARuns;
    @SerializedName("player_b_balls")
    private int playerBBalls;
    @SerializedName("player_b_name")
    private String playerBName;
    @SerializedName("player_b_profile_photo")
    private String playerBProfilePhoto;
    @SerializedName("player_b_runs")
    private int playerBRuns;
    @SerializedName("profile_photo")
    private String profilePhoto;
    private int runs;
    private int sixes;
    private String sr;
    @SerializedName("team_a_name")
    private String teamAName;
    @SerializedName("team_b_name")
    private String teamBName;
    @SerializedName("team_name")
    private String teamName;
    private String title;
    @SerializedName("to_over")
    private String toOver;
    @SerializedName("to_run")
    private String toRun;
    private int wickets;

    public int getBalls() {
        return balls;
    }

    public String getEconomy() {
        return economy;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public String getExtras() {
        return extras;
    }

    public String getForWicket() {
        return forWicket;
    }

    public int getFours() {
        return fours;
    }

    public String getFromOver() {
        return fromOver;
    }

    public String getFromRun() {
        return fromRun;
    }

    public Integer getIsPlayerAPro() {
        return isPlayerAPro;
    }

    public Integer getIsPlayerBPro() {
        return isPlayerBPro;
    }

    public Integer getIsPlayerPro() {
        return isPlayerPro;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getMatchOver() {
        return matchOver;
    }

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public int getPlayerABalls() {
        return playerABalls;
    }

    public String getPlayerAName() {
        return playerAName;
    }

    public String getPlayerAProfilePhoto() {
        return playerAProfilePhoto;
    }

    public int getPlayerARuns() {
        return playerARuns;
    }

    public int getPlayerBBalls() {
        return playerBBalls;
    }

    public String getPlayerBName() {
        return playerBName;
    }

    public String getPlayerBProfilePhoto() {
        return playerBProfilePhoto;
    }

    public int getPlayerBRuns() {
        return playerBRuns;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getRuns() {
        return runs;
    }

    public int getSixes() {
        return sixes;
    }

    public String getSr() {
        return sr;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return title;
    }

    public String getToOver() {
        return toOver;
    }

    public String getToRun() {
        return toRun;
    }

    public int getWickets() {
        return wickets;
    }

    /**
     * Returns an object whose fields are all null, 0 or false. Nothing in this class sets them
     * afterwards.
     */
    public static HighlightsPlayerData newInstance() {
        return new HighlightsPlayerData();
    }

    /**
     * Returns type unchanged. For example, a row with type 2 reports view type 2, which equals
     * TYPE_BOWLING.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Missing from the JSON for team rows, where it stays 0.
     */
    public int getPlayerId() {
        return playerId;
    }

    /** The kind of figure the row shows, "bowling" for a bowler's, else "batting". */
    public String getItemTypeName() {
        // Types 2 and 8 give "bowling". Every other value gives "batting", including 3, 10 and a
        // missing 0.
        return type == TYPE_BOWLING || type == TYPE_MOST_RUNS_GIVEN ? "bowling" : "batting";
    }
}
