package com.norvirex.norvirex.api.request;

/**
 * Request body for registering or editing an official service (umpire, scorer, commentator); serviceId 0 registers a new one.
 */
public class AddUmpireRequest {
    public String name;
    public Integer cityId;
    public Integer serviceId;
    public String mobile;
    public String perMatch;
    public String perMonth;
    public String perDay;
    public String experience;
    public int type;

    public AddUmpireRequest(String name, Integer cityId, Integer serviceId, String mobile, String perMatch, String perMonth, String perDay, String experience, int type) {
        this.name = name;
        this.cityId = cityId;
        this.serviceId = serviceId;
        this.mobile = mobile;
        this.perMatch = perMatch;
        this.perMonth = perMonth;
        this.perDay = perDay;
        this.experience = experience;
        this.type = type;
    }
}
