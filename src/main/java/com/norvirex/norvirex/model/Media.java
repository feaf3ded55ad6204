/*
 * Models a photo or video in one class with several ways in. Gson fills it through the
 * SerializedName keys, the JSONObject constructor reads the same keys by hand, and the parcel
 * constructor restores it between screens. Small constructors build a local picture, a typed item
 * or a gift-list photo. isPhoto is 1 for a picture and 0 for a video, and it is derived from the
 * media type when the server omits it. selected is state that the JSON constructor never reads but
 * that is still parceled.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video: of a match, tournament, ground, coach or shop, or a slide of a news feed
 * item (with its redirect and offer details).
 */
public class Media implements Parcelable {
    @SerializedName("media_id")
    private int mediaId;
    @SerializedName("type")
    private String type;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media")
    private String mediaUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_photo")
    private int isPhoto;
    @SerializedName("orientation")
    private String orientation;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("uploaded_by_id")
    private int uploadedById;
    @SerializedName("uploaded_by")
    private String uploadedBy;
    @SerializedName("uploaded_date")
    private String uploadedDate;
    @SerializedName("team_a")
    private String teamA;
    @SerializedName("team_b")
    private String teamB;
    @SerializedName("tournament_name")
    private String tournamentName;
    @SerializedName("redirect_type")
    private String redirectType;
    @SerializedName("redirect_id")
    private int redirectId;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("action_button_color")
    private String actionButtonColor;
    @SerializedName("action_button_text_color")
    private String actionButtonTextColor;
    /**
     * Kept as the server's int; in a parcel it travels as a single byte.
     */
    @SerializedName("is_sponsor")
    private int sponsor;
    /**
     * The JSON constructor never reads this field; it changes through setSelected and is carried
     * through parcels as one byte, 1 or 0.
     */
    private boolean selected;

    /**
     * Reads fields back in exactly the order writeToParcel writes them; the two must change
     * together, or every later value shifts.
     */
    protected Media(Parcel in) {
        mediaId = in.readInt();
        type = in.readString();
        mediaType = in.readString();
        mediaUrl = in.readString();
        videoUrl = in.readString();
        isPhoto = in.readInt();
        orientation = in.readString();
        title = in.readString();
        description = in.readString();
        uploadedById = in.readInt();
        uploadedBy = in.readString();
        uploadedDate = in.readString();
        teamA = in.readString();
        teamB = in.readString();
        tournamentName = in.readString();
        redirectType = in.readString();
        redirectId = in.readInt();
        couponCode = in.readString();
        redirectUrl = in.readString();
        actionButtonColor = in.readString();
        actionButtonTextColor = in.readString();
        // sponsor was written as a single byte, so readByte widens it back to the same int for 0
        // or 1.
        sponsor = in.readByte();
        // Any non-zero byte is read as selected, while writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaId);
        dest.writeString(type);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeString(videoUrl);
        dest.writeInt(isPhoto);
        dest.writeString(orientation);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(uploadedById);
        dest.writeString(uploadedBy);
        dest.writeString(uploadedDate);
        dest.writeString(teamA);
        dest.writeString(teamB);
        dest.writeString(tournamentName);
        dest.writeString(redirectType);
        dest.writeInt(redirectId);
        dest.writeString(couponCode);
        dest.writeString(redirectUrl);
        dest.writeString(actionButtonColor);
        dest.writeString(actionButtonTextColor);
        dest.writeByte((byte) sponsor);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild a Media from a parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public Media() {
    }

    /** A picture on this device, not uploaded yet (media id 0). */
    public Media(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        // Only the path and the photo flag are set; every other text field stays null.
        this.isPhoto = 1;
    }

    public Media(int mediaId, String mediaType, String mediaUrl, String uploadedBy, String uploadedDate, String orientation) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        // type gets the same value as mediaType, so getType and getMediaType agree for objects
        // built this way.
        this.type = mediaType;
        this.mediaUrl = mediaUrl;
        this.uploadedBy = uploadedBy;
        this.uploadedDate = uploadedDate;
        this.orientation = orientation;
        // A null media type counts as a photo; for example, "video/mp4" gives 0 and "image/jpeg"
        // gives 1.
        this.isPhoto = mediaType != null && mediaType.contains("video") ? 0 : 1;
    }

    public Media(JSONObject json) {
        mediaId = json.optInt("media_id");
        type = json.optString("type");
        // Must be read before isPhoto below, whose fallback depends on it; optString returns ""
        // for an absent key, so contains never sees null.
        mediaType = json.optString("media_type");
        mediaUrl = json.optString("media");
        videoUrl = json.optString("video_url");
        // The server's is_photo wins when present; otherwise a media type containing "video" gives
        // 0, and anything else, including "", gives 1.
        isPhoto = json.optInt("is_photo", mediaType.contains("video") ? 0 : 1);
        orientation = json.optString("orientation");
        title = json.optString("title");
        description = json.optString("description");
        uploadedById = json.optInt("uploaded_by_id");
        uploadedBy = json.optString("uploaded_by");
        uploadedDate = json.optString("uploaded_date");
        teamA = json.optString("team_a");
        teamB = json.optString("team_b");
        tournamentName = json.optString("tournament_name");
        redirectType = json.optString("redirect_type");
        redirectId = json.optInt("redirect_id");
        couponCode = json.optString("coupon_code");
        redirectUrl = json.optString("redirect_url");
        actionButtonColor = json.optString("action_button_color");
        actionButtonTextColor = json.optString("action_button_text_color");
        // optInt gives 0 for an absent key, which isSponsor reads as false.
        sponsor = json.optInt("is_sponsor");
    }

    /** A photo of an invitation's gift list. */
    public void setGiftDate(JSONObject json) {
        // Overwrites only these five fields; everything else keeps the value it had before the
        // call.
        mediaId = json.optInt("media_id");
        mediaUrl = json.optString("media");
        title = json.optString("title");
        description = json.optString("description");
        isPhoto = 1;
    }

    /** A premium feature offered under this media entry on the premium feature selection screen. */
    public static class Feature {
        @SerializedName("id")
        private String id;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Gson fills this list from the key feature; the JSONObject constructor does not read it, and
     * the initializer gives an empty list, not null, whenever the key is not read.
     */
    @SerializedName("feature")
    private List<Feature> feature = new ArrayList<>();

    public List<Feature> getFeature() {
        return feature;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getType() {
        return type;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(int isPhoto) {
        this.isPhoto = isPhoto;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getUploadedById() {
        return uploadedById;
    }

    public void setUploadedById(int uploadedById) {
        this.uploadedById = uploadedById;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public int getRedirectId() {
        return redirectId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getActionButtonColor() {
        return actionButtonColor;
    }

    public String getActionButtonTextColor() {
        return actionButtonTextColor;
    }

    /**
     * Only exactly 1 counts as a sponsor; 0, a missing key or any other number gives false.
     */
    public boolean isSponsor() {
        return sponsor == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
