/*
 * Carries the fields of a match to be created or edited: the two teams, city and ground, start
 * time, overs, ball type, innings, match type and tournament placement. The two constructors fill
 * different ID fields, and toString gives a readable dump for logging.
 */
package com.norvirex.norvirex.api.request;

public class CreateMatchRequest {
    public String teamAId;
    public String teamBId;
    public String cityId;
    public String groundId;
    public String groundName;
    public String matchDatetime;
    public int overs;
    public String ballType;
    public int matchInning;
    public String matchType;
    public int tournamentId;
    public int roundId;
    public int mappingId;
    public String matchId;

    /**
     * Set only by the constructor that takes matchId; the other constructor leaves it 0.
     */
    public int groupId;
    /**
     * Used without a matchId: matchId stays null and groupId stays 0, while mappingId is set.
     */
    public CreateMatchRequest(String teamAId, String teamBId, String cityId, String groundId, String groundName,
                           String matchDatetime, int overs, String ballType, int matchInning, String matchType, int tournamentId,
                           int roundId, int mappingId) {
        this.teamAId = teamAId;
        this.teamBId = teamBId;
        this.cityId = cityId;
        this.groundId = groundId;
        this.groundName = groundName;
        this.matchDatetime = matchDatetime;
        this.overs = overs;
        this.ballType = ballType;
        this.matchInning = matchInning;
        this.matchType = matchType;
        this.tournamentId = tournamentId;
        this.roundId = roundId;
        this.mappingId = mappingId;
    }

    /**
     * Lists only the team, ground, time and format fields; the match, tournament, round, mapping
     * and group IDs are left out.
     */
    @Override
    public String toString() {
        return "teamAId = "+teamAId+" teamBId = "+teamBId+" cityId = "+cityId+" groundId = "+groundId+" groundName = "+groundName+" = "
                +matchDatetime+" overs = "+overs+" ballType = "+ballType+" matchInning = "+matchInning+" matchType = "+matchType;
    }

    /**
     * Takes matchId and groupId but not mappingId, which stays 0.
     */
    public CreateMatchRequest(String matchId, String teamAId, String teamBId, String cityId, String groundId, String groundName, String matchDatetime, int overs, String ballType, int matchInning, String matchType, int tournamentId, int roundId, int groupId) {
        this.matchId = matchId;
        this.teamAId = teamAId;
        this.teamBId = teamBId;
        this.cityId = cityId;
        this.groundId = groundId;
        this.groundName = groundName;
        this.matchDatetime = matchDatetime;
        this.overs = overs;
        this.ballType = ballType;
        this.matchInning = matchInning;
        this.matchType = matchType;
        this.tournamentId = tournamentId;
        this.roundId = roundId;
        this.groupId = groupId;
    }
}
