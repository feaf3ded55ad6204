/*
 * Holds one association, read once from a JSON object; there are no setters, so every field stays
 * as parsed.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The association of the app screens, read from the API's JSON.
 */
public class AssociationModel {
    private String associationId;
    private int isUnderBCCI;
    private String name;
    private String cities;
    private String zone;
    private String coverPic;

    public AssociationModel(JSONObject json) {
        // optString and optInt never throw: a missing key gives "" for text and 0 for
        // is_under_bcci, and associationId stays a String even when the server sends a number.
        associationId = json.optString("association_id");
        isUnderBCCI = json.optInt("is_under_bcci");
        name = json.optString("name");
        cities = json.optString("cities");
        zone = json.optString("zone");
        coverPic = json.optString("cover_pic");
    }

    public String getAssociationId() {
        return associationId;
    }

    public int getIsUnderBCCI() {
        return isUnderBCCI;
    }

    public String getName() {
        return name;
    }

    public String getCities() {
        return cities;
    }

    public String getZone() {
        return zone;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
