package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The summary of an over in the commentary, as the API sends it; the screen that draws it reads its values.
 */
public class CommentaryMatchOverSummaryModel {
    private final JSONObject data;

    public CommentaryMatchOverSummaryModel(JSONObject data) {
        this.data = data;
    }
}
