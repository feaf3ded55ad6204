package com.norvirex.norvirex.model;



/**
 * The highlights player of the match and player insights screens, filled by its callers.
 */
public class HighlightsPlayerData {
    private int balls;
    private String economy;
    private String extraNote;
    private String extras;
    private int forWicket;
    private int fours;
    private String fromOver;
    private int fromRun;
    private boolean isPlayerAPro;
    private boolean isPlayerBPro;
    private boolean isPlayerPro;
    private String logo;
    private String maidens;
    private String matchOver;
    private String name;
    private String overs;
    private int playerABalls;
    private String playerAName;
    private String playerAProfilePhoto;
    private int playerARuns;
    private int playerBBalls;
    private String playerBName;
    private String playerBProfilePhoto;
    private int playerBRuns;
    private String profilePhoto;
    private int runs;
    private int sixes;
    private String sr;
    private String teamAName;
    private String teamBName;
    private String teamName;
    private String title;
    private String toOver;
    private int toRun;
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

    public int getForWicket() {
        return forWicket;
    }

    public int getFours() {
        return fours;
    }

    public String getFromOver() {
        return fromOver;
    }

    public int getFromRun() {
        return fromRun;
    }

    public boolean isPlayerAPro() {
        return isPlayerAPro;
    }

    public boolean isPlayerBPro() {
        return isPlayerBPro;
    }

    public boolean isPlayerPro() {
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

    public int getToRun() {
        return toRun;
    }

    public int getWickets() {
        return wickets;
    }
}
