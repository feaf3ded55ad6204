/*
 * Names a match, a player and a hero type as Strings. isRemove is also a String, so the
 * add-or-remove choice travels as text.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body updating the heroes of a match.
 */
public class UpdateNorviRexRequest {
    public String matchId;
    public String playerId;
    public String heroType;
    public String isRemove;

    public UpdateNorviRexRequest(String matchId, String playerId, String heroType, String isRemove) {
        this.matchId = matchId;
        this.playerId = playerId;
        this.heroType = heroType;
        this.isRemove = isRemove;
    }
}
