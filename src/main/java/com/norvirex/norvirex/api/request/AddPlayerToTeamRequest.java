package com.norvirex.norvirex.api.request;

import com.google.gson.JsonArray;

/**
 * Request body for adding players to a team.
 */
public class AddPlayerToTeamRequest {
    public JsonArray playerIds;
    public String teamId;

    public AddPlayerToTeamRequest(JsonArray playerIds, String teamId) {
        this.playerIds = playerIds;
        this.teamId = teamId;
    }
}
