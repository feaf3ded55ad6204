/*
 * Holds the name, phone country code and number of a player to add to the team given by teamId.
 */
package com.norvirex.norvirex.api.request;

public class CreatePlayerRequest {
    public String teamId, countryCode, mobile, name;

    public CreatePlayerRequest(String countryCode, String mobile, String name, String teamId) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.name = name;
        this.teamId = teamId;
    }
}
