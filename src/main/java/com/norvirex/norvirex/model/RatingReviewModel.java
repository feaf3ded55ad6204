package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The rating review of the booking screens, read from the API's JSON.
 */
public class RatingReviewModel {
    private String rating;
    private String comment;
    private String color;
    private String createdDate;
    private boolean isReview;
    private String playerName;
    private String profilePhoto;
    private int ratingCount;
    private int ratingId;
    private String replyComment;

    /** A rating summary bar. */
    public RatingReviewModel(JSONObject json) {
        this(json, false);
    }

    public RatingReviewModel(JSONObject json, boolean isReview) {
        this.isReview = isReview;
        rating = json.optString("rating");
        comment = json.optString("comment");
        color = json.optString("color");
        createdDate = json.optString("created_date");
        playerName = json.optString("player_name");
        profilePhoto = json.optString("profile_photo");
        ratingCount = json.optInt("rating_count");
        ratingId = json.optInt("rating_id");
        replyComment = json.optString("reply_comment");
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getColor() {
        return color;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isReview() {
        return isReview;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getRatingId() {
        return ratingId;
    }

    public String getReplyComment() {
        return replyComment;
    }
}
