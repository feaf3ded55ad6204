package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tournament insights of the insights screens, read from the API's JSON by Gson.
 */
public class TournamentInsights {
    @SerializedName("extras")
    @Expose
    private Extras extras;
    @SerializedName("highlights")
    @Expose
    private String highlights;
    @SerializedName("last_matches")
    @Expose
    private LastMatches lastMatches;
    @SerializedName("score_on_ground")
    @Expose
    private String scoreOnGround;
    @SerializedName("spin_vs_pace")
    @Expose
    private String spinVsPace;
    @SerializedName("total_boundaries")
    @Expose
    private String totalBoundaries;
    @SerializedName("types_of_wickets")
    @Expose
    private int typesOfWickets;

    public Extras getExtras() {
        return extras;
    }

    public String getHighlights() {
        return highlights;
    }

    public LastMatches getLastMatches() {
        return lastMatches;
    }

    public String getScoreOnGround() {
        return scoreOnGround;
    }

    public String getSpinVsPace() {
        return spinVsPace;
    }

    public String getTotalBoundaries() {
        return totalBoundaries;
    }

    public int getTypesOfWickets() {
        return typesOfWickets;
    }
}
