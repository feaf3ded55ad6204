package com.norvirex.norvirex.api.request;

/**
 * Request body for pausing a match with a reason and description.
 */
public class MatchPauseRequest {
    public String matchId;
    public String reason;
    public String description;

    public MatchPauseRequest(String matchId, String reason, String description) {
        this.matchId = matchId;
        this.reason = reason;
        this.description = description;
    }
}
