package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The runs of an over in a match's over-summary graph, as the API sends it; the screen that draws
 * it reads its values.
 */
public class MatchGraphData {
    private final JSONObject data;

    public MatchGraphData(JSONObject data) {
        this.data = data;
    }
}
