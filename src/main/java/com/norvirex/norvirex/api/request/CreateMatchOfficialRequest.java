/*
 * Holds the details sent to add an official to a match: the match, tournament, type and city IDs
 * plus the person's name and phone, all copied as given.
 */
package com.norvirex.norvirex.api.request;

public class CreateMatchOfficialRequest {
    public int matchId,tournamentId,type,cityId;
    public String countryCode,mobile,name;

    public CreateMatchOfficialRequest(int matchId, int tournamentId, int type, int cityId, String countryCode, String mobile, String name) {
        this.matchId = matchId;
        this.tournamentId = tournamentId;
        this.type = type;
        this.cityId = cityId;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.name = name;
    }
}
