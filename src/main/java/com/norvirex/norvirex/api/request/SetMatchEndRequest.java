/*
 * Holds a finished match's result as four Strings set by the constructor. The margin and win type
 * are text here, not numbers or enums.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body ending a match with its result.
 */
public class SetMatchEndRequest {
    public String matchId;
    public String wonTeamId;
    public String winMargin;
    public String winType;

    public SetMatchEndRequest(String matchId, String wonTeamId, String winMargin, String winType) {
        this.matchId = matchId;
        this.wonTeamId = wonTeamId;
        this.winMargin = winMargin;
        this.winType = winType;
    }
}
