package com.norvirex.norvirex.marketplace.model;

import org.json.JSONObject;

/**
 * The tag of the marketplace screens, read from the API's JSON.
 */
public class TagModel {
    private String tagName;

    public TagModel(JSONObject json) {
        tagName = json.optString("tag_name");
    }

    public String getTagName() {
        return tagName;
    }
}
