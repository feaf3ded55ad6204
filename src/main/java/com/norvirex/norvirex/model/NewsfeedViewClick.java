package com.norvirex.norvirex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view or click of a news feed item, held until the batch is sent to the API.
 */
public class NewsfeedViewClick {
    private final String id;
    private final String clickType;

    public NewsfeedViewClick(String id, String clickType) {
        this.id = id;
        this.clickType = clickType;
    }

    /** The entry as the API takes it. */
    public JSONObject getJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("type", clickType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
