/*
 * Gson fills one go-pro offer from the API's JSON: its id, popup entries, subscribe button text,
 * and the testimonials with their title. The two lists start empty. An absent popup or
 * testimonials key keeps the empty list, but a JSON null replaces it with null, because Gson sets
 * the field to what the JSON holds. An absent id stays 0.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The go pro content of the match and player insights screens, read from the API's JSON by Gson.
 */
public class GoProContent {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Callers get this list itself from getPopup, not a copy.
     */
    @SerializedName("popup")
    @Expose
    private List<ProPopUps> popup = new ArrayList<>();
    @SerializedName("subscribe_button_text")
    @Expose
    private String subscribeButtonText;
    @SerializedName("testimonial_title")
    @Expose
    private String testimonialTitle;
    @SerializedName("testimonials")
    @Expose
    private List<Testimonials> testimonials = new ArrayList<>();
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;

    public int getId() {
        return id;
    }

    public List<ProPopUps> getPopup() {
        return popup;
    }

    public String getSubscribeButtonText() {
        return subscribeButtonText;
    }

    public String getTestimonialTitle() {
        return testimonialTitle;
    }

    public List<Testimonials> getTestimonials() {
        return testimonials;
    }

    public String getTournamentName() {
        return tournamentName;
    }
}
