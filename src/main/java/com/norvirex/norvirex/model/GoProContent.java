package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The go pro content of the match and player insights screens, read from the API's JSON by Gson.
 */
public class GoProContent {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("popup")
    @Expose
    private String popup;
    @SerializedName("subscribe_button_text")
    @Expose
    private String subscribeButtonText;
    @SerializedName("testimonial_title")
    @Expose
    private String testimonialTitle;
    @SerializedName("testimonials")
    @Expose
    private String testimonials;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;

    public int getId() {
        return id;
    }

    public String getPopup() {
        return popup;
    }

    public String getSubscribeButtonText() {
        return subscribeButtonText;
    }

    public String getTestimonialTitle() {
        return testimonialTitle;
    }

    public String getTestimonials() {
        return testimonials;
    }

    public String getTournamentName() {
        return tournamentName;
    }
}
