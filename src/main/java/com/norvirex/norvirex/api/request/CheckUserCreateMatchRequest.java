package com.norvirex.norvirex.api.request;

/**
 * Request body asking whether the user may create a match with a team.
 */
public class CheckUserCreateMatchRequest {
    public Integer matchId;
    public Integer teamId;
    public Integer tournamentId;

    public CheckUserCreateMatchRequest(Integer matchId, Integer teamId, Integer tournamentId) {
        this.matchId = matchId;
        this.teamId = teamId;
        this.tournamentId = tournamentId;
    }
}
