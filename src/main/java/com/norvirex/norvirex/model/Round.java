/*
 * Holds one tournament round read from JSON: its id, name, master round id and has-group flag. It
 * also has a selected flag that only the app sets.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A round of a tournament, and whether it is split into groups.
 */
public class Round {
    private int roundId;
    private String roundName;
    /**
     * Kept as an int, as the JSON sends it; a missing key gives 0.
     */
    private int hasGroup;
    private int masterRoundId;
    /**
     * Not read from JSON; false until setSelected is called.
     */
    private boolean selected;

    /**
     * Builds a round by hand through the setters; masterRoundId has no setter and stays 0.
     */
    public Round() {
    }

    public Round(JSONObject json) {
        roundId = json.optInt("round_id");
        roundName = json.optString("round_name");
        hasGroup = json.optInt("has_group");
        masterRoundId = json.optInt("master_round_id");
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public int getHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(int hasGroup) {
        this.hasGroup = hasGroup;
    }

    public int getMasterRoundId() {
        return masterRoundId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
