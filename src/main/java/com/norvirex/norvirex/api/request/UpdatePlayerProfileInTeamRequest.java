package com.norvirex.norvirex.api.request;

import com.google.gson.JsonArray;

/**
 * Request body updating the players' roles in a team.
 */
public class UpdatePlayerProfileInTeamRequest {
    public String teamId;
    public String captainId;
    public JsonArray players;

    public UpdatePlayerProfileInTeamRequest(String teamId, String captainId, JsonArray players) {
        this.teamId = teamId;
        this.captainId = captainId;
        this.players = players;
    }
}
