package com.norvirex.norvirex.api.request;

/**
 * Request body naming a match (id as a String) and its tournament.
 */
public class CheckUserTokenRequest {
    public String matchId;
    public int tournamentId;

    public CheckUserTokenRequest(String matchId, int tournamentId) {
        this.matchId = matchId;
        this.tournamentId = tournamentId;
    }
}
