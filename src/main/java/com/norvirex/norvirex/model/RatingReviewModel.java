/*
 * Represents either a rating summary bar or a written review parsed from a JSON object, with an
 * optional reply that is itself a RatingReviewModel. The two-argument constructor marks which kind
 * it is, and the nested reply_comment is always built as a review. Instances can pass between
 * Android components as Parcelables, with the reply nested in the same parcel.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The rating review of the booking screens, read from the API's JSON.
 */
public class RatingReviewModel implements Parcelable {
    /**
     * An Integer, but both constructors set it; the JSON one uses optInt, so the value is 0 rather
     * than null when absent, and writeToParcel unboxes it.
     */
    private Integer rating;
    private String comment;
    private String color;
    private String createdDate;
    private boolean isReview;
    private String playerName;
    private String profilePhoto;
    /**
     * Also always set, because optDouble falls back to 0 before the value is narrowed to float.
     */
    private Float ratingCount;
    private int ratingId;
    private RatingReviewModel replyComment;

    protected RatingReviewModel(Parcel in) {
        // Reads must follow the exact order of writeToParcel, with matching types too, such as a
        // byte for isReview and a float for ratingCount.
        rating = in.readInt();
        comment = in.readString();
        color = in.readString();
        createdDate = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isReview = in.readByte() != 0;
        playerName = in.readString();
        profilePhoto = in.readString();
        ratingCount = in.readFloat();
        ratingId = in.readInt();
        // Reads the nested reply with this class's loader; it is null when none was written.
        replyComment = in.readParcelable(RatingReviewModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
        dest.writeString(comment);
        dest.writeString(color);
        dest.writeString(createdDate);
        dest.writeByte((byte) (isReview ? 1 : 0));
        dest.writeString(playerName);
        dest.writeString(profilePhoto);
        dest.writeFloat(ratingCount);
        dest.writeInt(ratingId);
        // Writes the reply recursively, so a reply that has its own reply nests again in the same
        // parcel.
        dest.writeParcelable(replyComment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatingReviewModel> CREATOR = new Creator<RatingReviewModel>() {
        @Override
        public RatingReviewModel createFromParcel(Parcel in) {
            return new RatingReviewModel(in);
        }

        @Override
        public RatingReviewModel[] newArray(int size) {
            return new RatingReviewModel[size];
        }
    };

    /** A rating summary bar. */
    public RatingReviewModel(JSONObject json) {
        this(json, false);
    }

    public RatingReviewModel(JSONObject json, boolean isReview) {
        this.isReview = isReview;
        rating = json.optInt("rating");
        comment = json.optString("comment");
        color = json.optString("color");
        createdDate = json.optString("created_date");
        playerName = json.optString("player_name");
        profilePhoto = json.optString("profile_photo");
        // rating_count may be fractional; for example, 4.5 stays 4.5f, and a missing key gives 0.
        ratingCount = (float) json.optDouble("rating_count", 0);
        ratingId = json.optInt("rating_id");
        // The reply is parsed with isReview true whatever the parent is, and any deeper
        // reply_comment inside it is parsed the same way.
        replyComment = json.optJSONObject("reply_comment") == null ? null : new RatingReviewModel(json.optJSONObject("reply_comment"), true);
    }

    public Integer getRating() {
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

    public Float getRatingCount() {
        return ratingCount;
    }

    public int getRatingId() {
        return ratingId;
    }

    public RatingReviewModel getReplyComment() {
        return replyComment;
    }
}
