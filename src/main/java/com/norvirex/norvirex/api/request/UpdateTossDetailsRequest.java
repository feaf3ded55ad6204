package com.norvirex.norvirex.api.request;

/**
 * Request body with the toss of a match.
 */
public class UpdateTossDetailsRequest {
    public int matchId;
    public int tossWonTeamId;
    public String decision;

    public UpdateTossDetailsRequest(int matchId, int tossWonTeamId, String decision) {
        this.matchId = matchId;
        this.tossWonTeamId = tossWonTeamId;
        this.decision = decision;
    }
}
