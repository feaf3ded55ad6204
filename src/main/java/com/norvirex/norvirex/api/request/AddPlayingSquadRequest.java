/*
 * Carries one team's playing squad for one match as public fields set once by the constructor. The
 * chosen player ids stay a Gson JsonArray, not a Java list.
 */
package com.norvirex.norvirex.api.request;

import com.google.gson.JsonArray;

/**
 * Request body for the playing squad of a team in a match.
 */
public class AddPlayingSquadRequest {
    public int matchId;
    /**
     * Captain, keeper and substitute travel as separate int ids beside this array.
     */
    public JsonArray playerIds;
    public int teamId;
    public int captainId;
    public int keeperId;
    public int substituteId;

    public AddPlayingSquadRequest(int matchId, JsonArray playerIds, int teamId, int captainId, int keeperId, int substituteId) {
        this.matchId = matchId;
        this.playerIds = playerIds;
        this.teamId = teamId;
        this.captainId = captainId;
        this.keeperId = keeperId;
        this.substituteId = substituteId;
    }
}
