/*
 * Holds one row of a score-on-ground list, filled by Gson through the SerializedName keys, with
 * data and title matched by their field names. The row has one of two shapes: a match score row
 * with team names, ids, innings, runs, wickets and overs, or a grid row carrying a list of
 * title/value figures. getItemType chooses between them only by whether data is set, which tells a
 * multi-type list adapter which layout to use.
 */
package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;



/**
 * The score on ground of the match and player insights screens, filled by its callers.
 */
public class ScoreOnGroundData implements MultiItemEntity {
    /** Row types of the score on ground list: one match score, or a grid of title/value figures. */
    public final transient int TYPE_LIST = 1;
    /**
     * Both type constants are instance fields marked transient, so Gson neither reads nor writes
     * them. Their values have to match the layouts the list adapter registers.
     */
    public final transient int TYPE_GRID = 2;

    private List<TitleValueModel> data;
    /**
     * The int fields default to 0 when their key is absent from the JSON.
     */
    @SerializedName("highlight_team_id")
    private int highlightTeamId;
    @SerializedName("match_id")
    private int matchId;
    @SerializedName("match_inning")
    private int matchInning;
    @SerializedName("over_played")
    private String overPlayed;
    @SerializedName("score_inning")
    private int scoreInning;
    @SerializedName("team_a_id")
    private int teamAId;
    @SerializedName("team_a_name")
    private String teamAName;
    @SerializedName("team_b_id")
    private int teamBId;
    @SerializedName("team_b_name")
    private String teamBName;
    private String title;
    @SerializedName("total_run")
    private int totalRun;
    @SerializedName("total_wicket")
    private int totalWicket;

    public List<TitleValueModel> getData() {
        return data;
    }

    public int getHighlightTeamId() {
        return highlightTeamId;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchInning() {
        return matchInning;
    }

    public String getOverPlayed() {
        return overPlayed;
    }

    public int getScoreInning() {
        return scoreInning;
    }

    public int getTeamAId() {
        return teamAId;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public int getTeamBId() {
        return teamBId;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public int getTotalWicket() {
        return totalWicket;
    }

    /**
     * Gives a row with every field null or zero. Because data is null, the row reports TYPE_LIST.
     */
    public static ScoreOnGroundData newInstance() {
        return new ScoreOnGroundData();
    }

    /** A row that carries its own figures is a grid row. */
    @Override
    public int getItemType() {
        // Only nullness counts here: an empty but non-null data list still gives TYPE_GRID.
        return data != null ? TYPE_GRID : TYPE_LIST;
    }
}
