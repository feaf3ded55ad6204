/*
 * Carries the texts of a pop-up dialog: a title, a description and two button labels. Gson fills
 * them from JSON, or code sets them through the setters. As a Parcelable the object can travel
 * between Android components, and the parcel constructor reads the four strings in the same order
 * writeToParcel writes them: description, negative button, positive button, title.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pro pop ups of the booking screens, read from the API's JSON by Gson.
 */
public class ProPopUps implements Parcelable {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("negative_button")
    @Expose
    private String negativeButton;
    @SerializedName("positive_button")
    @Expose
    private String positiveButton;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The read order must match writeToParcel exactly; swapping two lines would swap those texts
     * after unparcelling.
     */
    protected ProPopUps(Parcel in) {
        description = in.readString();
        negativeButton = in.readString();
        positiveButton = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(negativeButton);
        dest.writeString(positiveButton);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<ProPopUps> CREATOR = new Creator<ProPopUps>() {
        @Override
        public ProPopUps createFromParcel(Parcel in) {
            return new ProPopUps(in);
        }

        @Override
        public ProPopUps[] newArray(int size) {
            return new ProPopUps[size];
        }
    };

    /**
     * Needed for building a pop-up by hand through the setters.
     */
    public ProPopUps() {
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getTitle() {
        return title;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
