/*
 * Carries one tip card: seven strings filled by Gson from the API names, plus a playback position
 * in seconds that the screens update through setCurrentTime. As a Parcelable, it writes and reads
 * all eight fields in one fixed order. The position therefore survives being passed between the
 * feed and the player.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cricket tip or video card of the news feed (a YouTube video id), read from the API's JSON by
 * Gson, with where playback stopped so the full-screen player resumes there.
 */
public class CricketTips implements Parcelable {
    @SerializedName("action_text")
    @Expose
    private String actionText;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("action_button_color")
    @Expose
    private String actionButtonColor;
    @SerializedName("action_button_text_color")
    @Expose
    private String actionButtonTextColor;
    /**
     * The video id as the API sends it; this class neither checks it nor builds a URL from it.
     */
    @SerializedName("video_id")
    @Expose
    private String videoId;
    /** Seconds played, kept while the card moves between the feed and the player. */
    private float currentTime;

    /**
     * Reads the seven strings and then the float in the order writeToParcel writes them, so a new
     * field must go at the same position in both methods.
     */
    protected CricketTips(Parcel in) {
        actionText = in.readString();
        redirectUrl = in.readString();
        title = in.readString();
        description = in.readString();
        actionButtonColor = in.readString();
        actionButtonTextColor = in.readString();
        videoId = in.readString();
        // currentTime comes last, after the strings, matching the writeFloat at the end of
        // writeToParcel.
        currentTime = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionText);
        dest.writeString(redirectUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(actionButtonColor);
        dest.writeString(actionButtonTextColor);
        dest.writeString(videoId);
        dest.writeFloat(currentTime);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Lets Android rebuild cards from Intents and Bundles; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<CricketTips> CREATOR = new Creator<CricketTips>() {
        @Override
        public CricketTips createFromParcel(Parcel in) {
            return new CricketTips(in);
        }

        @Override
        public CricketTips[] newArray(int size) {
            return new CricketTips[size];
        }
    };

    public String getActionText() {
        return actionText;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionButtonColor() {
        return actionButtonColor;
    }

    public String getActionButtonTextColor() {
        return actionButtonTextColor;
    }

    public String getVideoId() {
        return videoId;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    /**
     * Stores the position as given, with no range check, so a negative value is kept as is.
     */
    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }
}
