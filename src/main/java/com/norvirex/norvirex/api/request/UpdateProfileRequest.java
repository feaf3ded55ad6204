/*
 * Holds a user's profile fields for an update, keyed by userId. Each of the three constructors
 * fills a different subset and leaves the rest null or 0.
 */
package com.norvirex.norvirex.api.request;

public class UpdateProfileRequest {
    public String name, playerSkill, email, dob, cityId, bowlingTypeId, battingHand,
            playingRoleId,promoCode, pin;
    public int gender;
    public int userId;

    /**
     * Fills the playing details but leaves gender at 0 and playerSkill, promoCode and pin null.
     */
    public UpdateProfileRequest(int userId, String name, String cityId, String email, String playingRoleId, String battingHand,
                                String bowlingTypeId, String dob) {
        this.userId = userId;
        this.name = name;
        this.cityId = cityId;
        this.email = email;
        this.bowlingTypeId = bowlingTypeId;
        this.battingHand = battingHand;
        this.dob = dob;
        this.playingRoleId = playingRoleId;
    }

    /**
     * Same as the first constructor, plus gender.
     */
    public UpdateProfileRequest(int userId, String name, String cityId, String email, String playingRoleId, String battingHand,
                                String bowlingTypeId, String dob,int gender) {
        this.userId = userId;
        this.name = name;
        this.cityId = cityId;
        this.email = email;
        this.bowlingTypeId = bowlingTypeId;
        this.battingHand = battingHand;
        this.dob = dob;
        this.playingRoleId = playingRoleId;
        this.gender=gender;
    }

    /**
     * Sets name, city, skill, gender, promo code and pin; email, dob, playing role, batting hand
     * and bowling type stay null.
     */
    public UpdateProfileRequest(int userId,String name,String cityId,String playerSkill,int gender,String promoCode,String pin) {
        this.userId=userId;
        this.name=name;
        this.cityId=cityId;
        this.playerSkill=playerSkill;
        this.gender=gender;
        this.promoCode=promoCode;
        this.pin=pin;
    }
}
