package com.norvirex.norvirex.api.request;

/**
 * Request body changing the overs of a match.
 */
public class UpdateMatchOversRequest {
    public String matchId;
    public int overs;

    public UpdateMatchOversRequest(String matchId, int overs) {
        this.matchId = matchId;
        this.overs = overs;
    }
}
