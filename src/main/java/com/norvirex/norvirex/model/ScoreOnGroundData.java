package com.norvirex.norvirex.model;

import java.util.List;



/**
 * The score on ground of the match and player insights screens, filled by its callers.
 */
public class ScoreOnGroundData {
    private List<TitleValueModel> data;
    private int highlightTeamId;
    private int matchId;
    private int matchInning;
    private String overPlayed;
    private int scoreInning;
    private int teamAId;
    private String teamAName;
    private int teamBId;
    private String teamBName;
    private String title;
    private int totalRun;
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
}
