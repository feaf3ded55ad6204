package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * A partnership bar of a match's graph, as the API sends it; the screen that draws it reads its
 * values.
 */
public class MatchGraphPartnership {
    private final JSONObject data;

    public MatchGraphPartnership(JSONObject data) {
        this.data = data;
    }
}
