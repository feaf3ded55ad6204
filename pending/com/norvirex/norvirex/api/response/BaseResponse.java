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

/**
 * Common envelope of API responses. data keeps the raw element under "data" for callers to map.
 */
public class BaseResponse {
    /**
     * Serialised names use lower case with underscores, e.g. isChatEnable becomes is_chat_enable.
     */
    public static Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).a();

    public Object data;
    public Page page = null;
    public String accessToken = null;
    public String helpLink;
    public String message;
    public int totalCount = 0;
    public JsonObject filter = null;
    public int isUserIsTournamentScorer = 0;
    public int isChatEnable = 0;

    public JSONArray jsonArray;
    public JSONObject jsonObject;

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
     * Filter form. Leaves message null and totalCount 0.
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

    /**
     * Every optional key falls back to null or 0 when absent.
     */
    public static BaseResponse fromJson(JsonObject object) {
        JsonElement data = object.a("data");

        String accessToken = null;
        // Both spellings of the token key are accepted. When both are present, the hyphenated one
        // wins.
        if (object.d("access-token")) {
            accessToken = object.a("access-token").k();
        } else if (object.d("access_token")) {
            accessToken = object.a("access_token").k();
        }

        Page page = null;
        if (object.d("page")) {
            page = Page.fromJson(object.c("page"));
        }

        int isUserIsTournamentScorer = 0;
        if (object.d("is_user_is_tournament_scorer")) {
            isUserIsTournamentScorer = object.a("is_user_is_tournament_scorer").f();
        }

        int isChat = 0;
        // Read from "is_match_chat_enable", though toString writes this field back out as
        // "is_chat_enable".
        if (object.d("is_match_chat_enable")) {
            isChat = object.a("is_match_chat_enable").f();
        }

        String helpLink = null;
        if (object.d("help_link")) {
            helpLink = object.a("help_link").k();
        }

        String message = null;
        if (object.d("message")) {
            message = object.a("message").k();
        }
        int totalCount = 0;
        if (object.d("total_count")) {
            totalCount = object.a("total_count").f();
        }

        // When a filter is present, message and total_count are not kept, even if the response
        // carries them.
        if (object.d("filter")) {
            JsonObject filter = object.a("filter").h();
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

    /**
     * data must hold a JSON array, or the cast throws. Null data throws NullPointerException. Each
     * call converts again and replaces the cached field.
     */
    public JSONArray getJsonArray() throws JSONException {
        jsonArray = new JSONArray(((JsonArray) getData()).toString());
        return jsonArray;
    }

    /**
     * Same rules as getJsonArray, but data must hold a JSON object.
     */
    public JSONObject getJsonObject() throws JSONException {
        jsonObject = new JSONObject(((JsonObject) getData()).toString());
        return jsonObject;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return gson.a(this);
    }
}
