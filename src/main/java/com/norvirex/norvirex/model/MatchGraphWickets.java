package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A fall of wicket point of a match's graph, as the API sends it; the screen that draws it reads
 * its values.
 */
public class MatchGraphWickets {
    private final JSONObject data;

    public MatchGraphWickets(JSONObject data) {
        this.data = data;
    }
}
