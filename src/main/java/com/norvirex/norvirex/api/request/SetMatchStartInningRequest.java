package com.norvirex.norvirex.api.request;

/**
 * Request body starting or ending an inning; isInningEnd is "1" or "0".
 */
public class SetMatchStartInningRequest {
    public String matchId;
    public String teamId;
    public String inning;
    public String isInningEnd;

    public SetMatchStartInningRequest(String matchId, String teamId, String inning, String isInningEnd) {
        this.matchId = matchId;
        this.teamId = teamId;
        this.inning = inning;
        this.isInningEnd = isInningEnd;
    }
}
