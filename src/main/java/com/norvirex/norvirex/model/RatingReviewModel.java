package com.norvirex.norvirex.model;



/**
 * The rating review of the booking screens, filled by its callers.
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
