/*
 * Names the player, tournament and match as Strings and the two kinds as int codes, all set by the
 * one constructor without checks.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body for endorsing a player for an award.
 */
public class EndorsePlayerRequest {
    public String playerId;
    public String tournamentId;
    public String matchId;
    /**
     * Plain int codes, with no allowed values defined in this class.
     */
    public int endorseType;
    public int awardType;

    public EndorsePlayerRequest(String playerId, String tournamentId, String matchId, int endorseType, int awardType) {
        this.playerId = playerId;
        this.tournamentId = tournamentId;
        this.matchId = matchId;
        this.endorseType = endorseType;
        this.awardType = awardType;
    }
}
