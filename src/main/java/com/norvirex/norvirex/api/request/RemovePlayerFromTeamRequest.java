package com.norvirex.norvirex.api.request;

/**
 * Request body for removing a player from a team.
 */
public class RemovePlayerFromTeamRequest {
    public String teamId;
    public String playerId;

    public RemovePlayerFromTeamRequest(String teamId, String playerId) {
        this.teamId = teamId;
        this.playerId = playerId;
    }
}
