/*
 * Wraps a server answer as an envelope: a raw data payload plus optional paging, access token,
 * flags, help link, message, total count and filter. fromJson reads each optional key from a Gson
 * JsonObject and falls back to null or 0 when it is absent, then picks a constructor by whether a
 * filter is present. Callers turn the data into org.json types through getJsonArray, getJsonObject
 * or getJsonRoot, and toString serializes the whole object with the shared Gson.
 */
package com.norvirex.norvirex.api.response;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseResponse {
    /**
     * Names fields in snake case, so toString writes keys such as access_token and total_count.
     */
    public static Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Holds the Gson element from fromJson; it is null when the answer has no data key.
     */
    public Object data;
    public Page page = null;
    public String accessToken = null;
    public String helpLink;
    public String message;
    public int totalCount = 0;
    public JsonObject filter = null;
    /**
     * Integer flags read from the answer; each is 0 when its key is absent.
     */
    public int isUserIsTournamentScorer = 0;
    public int isChatEnable = 0;

    /**
     * Overwritten by each call to getJsonArray or getJsonObject.
     */
    private JSONArray jsonArray;
    private JSONObject jsonObject;

    /**
     * Used when there is no filter; filter stays null.
     */
    public BaseResponse(Object data, Page page, String accessToken,
                        int isUserIsTournamentScorer, int isChatEnable, String helpLink, String message, int count) {
        this.data = data;
        this.page = page;
        this.accessToken = accessToken;
        this.isUserIsTournamentScorer = isUserIsTournamentScorer;
        this.isChatEnable = isChatEnable;
        this.helpLink = helpLink;
        this.message = message;
        totalCount = count;
    }

    /**
     * Used when a filter is present; message stays null and totalCount stays 0 even if the answer
     * had them.
     */
    public BaseResponse(Object data, Page page, String accessToken,
                        JsonObject filter, int isUserIsTournamentScorer, int isChatEnable, String helpLink) {
        this.data = data;
        this.page = page;
        this.accessToken = accessToken;
        this.filter = filter;
        this.isUserIsTournamentScorer = isUserIsTournamentScorer;
        this.isChatEnable = isChatEnable;
        this.helpLink = helpLink;
    }

    public static BaseResponse fromJson(JsonObject object) {
        JsonElement data = object.get("data");

        String accessToken = null;
        // Both the hyphen and the underscore key are accepted; the hyphen form is checked first
        // and wins when both appear.
        if (object.has("access-token")) {
            accessToken = object.get("access-token").getAsString();
        } else if (object.has("access_token")) {
            accessToken = object.get("access_token").getAsString();
        }

        Page page = null;
        if (object.has("page")) {
            page = Page.fromJson(object.getAsJsonObject("page"));
        }

        int isUserIsTournamentScorer = 0;
        if (object.has("is_user_is_tournament_scorer")) {
            isUserIsTournamentScorer = object.get("is_user_is_tournament_scorer").getAsInt();
        }

        int isChat = 0;
        if (object.has("is_match_chat_enable")) {
            isChat = object.get("is_match_chat_enable").getAsInt();
        }

        String helpLink = null;
        if (object.has("help_link")) {
            helpLink = object.get("help_link").getAsString();
        }

        String message = null;
        if (object.has("message")) {
            message = object.get("message").getAsString();
        }
        int totalCount = 0;
        if (object.has("total_count")) {
            totalCount = object.get("total_count").getAsInt();
        }

        // A filter selects the other constructor, so the message and total_count read above are
        // not kept.
        if (object.has("filter")) {
            JsonObject filter = object.get("filter").getAsJsonObject();
            return new BaseResponse(data, page, accessToken, filter, isUserIsTournamentScorer, isChat, helpLink);
        }

        return new BaseResponse(data, page, accessToken, isUserIsTournamentScorer, isChat, helpLink, message, totalCount);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public boolean hasPage() {
        return page != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getFilter() {
        return filter;
    }

    public void setFilter(JsonObject filter) {
        this.filter = filter;
    }

    public int getIsChatEnable() {
        return isChatEnable;
    }

    public void setIsChatEnable(int isChatEnable) {
        this.isChatEnable = isChatEnable;
    }

    public int getIsUserIsTournamentScorer() {
        return isUserIsTournamentScorer;
    }

    public void setIsUserIsTournamentScorer(int isUserIsTournamentScorer) {
        this.isUserIsTournamentScorer = isUserIsTournamentScorer;
    }

    public JSONArray getJsonArray() throws JSONException {
        // Converts the Gson data to org.json by way of its text; data that is not a JsonArray
        // causes a ClassCastException, and null data causes a NullPointerException.
        jsonArray = new JSONArray(((JsonArray) getData()).toString());
        return jsonArray;
    }

    public JSONObject getJsonObject() throws JSONException {
        // Same conversion for a Gson JsonObject payload.
        jsonObject = new JSONObject(((JsonObject) getData()).toString());
        return jsonObject;
    }

    /**
     * The envelope's data and message as one JSON object, for readers of keys of the whole answer.
     */
    public JSONObject getJsonRoot() {
        JSONObject root = new JSONObject();
        try {
            if (getData() != null) {
                // nextValue parses the text back into an array, object or plain value, so the data
                // keeps its shape under the data key.
                root.put("data", new JSONTokener(getData().toString()).nextValue());
            }
            // org.json removes the key when the value is null, so a missing message leaves no
            // message key.
            root.put("message", getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return gson.toJson(this);
    }
}
