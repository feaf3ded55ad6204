package com.norvirex.norvirex.api.request;

/**
 * Request body setting an official of a match; type is the official's role.
 */
public class SetMatchOfficialRequest {
    public int matchId;
    public int type;
    public int serviceId;

    public SetMatchOfficialRequest(int matchId, int type, int serviceId) {
        this.matchId = matchId;
        this.type = type;
        this.serviceId = serviceId;
    }
}
