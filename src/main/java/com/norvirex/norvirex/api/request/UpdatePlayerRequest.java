/*
 * Holds a player's new name and, optionally, phone details, keyed by playerId.
 */
package com.norvirex.norvirex.api.request;

public class UpdatePlayerRequest {
    public String countryCode,mobile,name,playerId;

    public UpdatePlayerRequest(String countryCode, String mobile, String name, String playerId) {
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.name = name;
        this.playerId = playerId;
    }

    /**
     * Name-only update: countryCode and mobile stay null.
     */
    public UpdatePlayerRequest(String name, String playerId) {
        this.name = name;
        this.playerId = playerId;
    }
}
