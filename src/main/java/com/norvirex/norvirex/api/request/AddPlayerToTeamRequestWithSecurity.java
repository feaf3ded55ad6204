package com.norvirex.norvirex.api.request;

/**
 * Request body for adding a player to a team with the player's PIN or OTP.
 */
public class AddPlayerToTeamRequestWithSecurity {
    public String playerId;
    public String teamId;
    public String pin;
    public String countryCode;
    public String mobile;
    public String otp;

    public AddPlayerToTeamRequestWithSecurity(String playerId, String teamId, String pin, String countryCode, String mobile, String otp) {
        this.playerId = playerId;
        this.teamId = teamId;
        this.pin = pin;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.otp = otp;
    }
}
