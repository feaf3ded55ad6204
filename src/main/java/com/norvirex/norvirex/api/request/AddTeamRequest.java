package com.norvirex.norvirex.api.request;

/**
 * Request body for creating a team, optionally inside a tournament.
 */
public class AddTeamRequest {
    public String teamName;
    public String cityId;
    public String tournamentId;

    public AddTeamRequest(String teamName, String cityId, String tournamentId) {
        this.teamName = teamName;
        this.cityId = cityId;
        this.tournamentId = tournamentId;
    }
}
