package com.norvirex.norvirex.api.request;

/**
 * Request body for adding a coach to an academy or editing one; coachId 0 adds a new coach.
 */
public class AddCoachToAcademyRequest {
    public String name;
    public Integer cityId;
    public Integer academyId;
    public Integer coachId;
    public String mobile;
    public String about;

    public AddCoachToAcademyRequest(String name, Integer cityId, Integer academyId, Integer coachId, String mobile, String about) {
        this.name = name;
        this.cityId = cityId;
        this.academyId = academyId;
        this.coachId = coachId;
        this.mobile = mobile;
        this.about = about;
    }
}
