package com.norvirex.norvirex.api.request;

/**
 * Request body for editing a team: its city, and its name when given.
 */
public class UpdateTeamRequest {
    public int teamId;
    public String teamName;
    public String cityId;

    public UpdateTeamRequest(int teamId, String cityId) {
        this.teamId = teamId;
        this.cityId = cityId;
    }

    public UpdateTeamRequest(int teamId, String teamName, String cityId) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.cityId = cityId;
    }
}
