/*
 * Models one chat message for a match and serves as a list item. It sorts itself into one of two
 * view types by comparing its sender with the signed-in user. The constructor parses a message
 * from JSON, and toString writes it back to the same keys, so text published on the topic from
 * getTopic can be read again by the constructor.
 */
package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norvirex.norvirex.NorviRex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a match's chat: read from the chat list API and the "chat-match-" MQTT topic,
 * published on that topic as the JSON that toString gives.
 */
public class MatchChat implements MultiItemEntity {
    public static final String TOPIC_PREFIX = "chat-match-";
    /** View types: the user's own message (right), and a message of someone else (left). */
    public static final int TYPE_MINE = 11;
    public static final int TYPE_OTHER = 22;

    private int matchId;
    private int userId;
    private String userName;
    private String photoUrl;
    private String textMsg;
    private String createdData;

    public MatchChat(JSONObject json) {
        matchId = json.optInt("match_id");
        userId = json.optInt("user_id");
        userName = json.optString("user_name");
        // isNull is checked first because optString would turn a JSON null into the text "null";
        // this way it stays a Java null.
        photoUrl = json.isNull("photo_url") ? null : json.optString("photo_url");
        textMsg = json.optString("text_msg");
        createdData = json.optString("created_date");
    }

    /**
     * For example, match 42 gives the topic "chat-match-42".
     */
    public String getTopic() {
        return TOPIC_PREFIX + matchId;
    }

    /**
     * Looks up the current user on every call. With no signed-in user, every message is
     * TYPE_OTHER.
     */
    @Override
    public int getItemType() {
        User user = NorviRex.getInstance().getCurrentUser();
        return user != null && user.getUserId() == userId ? TYPE_MINE : TYPE_OTHER;
    }

    public int getMatchId() { return matchId; }
    public int getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getPhotoUrl() { return photoUrl; }
    public String getTextMsg() { return textMsg; }
    public String getCreatedData() { return createdData; }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("match_id", matchId);
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("photo_url", photoUrl == null ? JSONObject.NULL : photoUrl);
            json.put("text_msg", textMsg);
            json.put("created_date", createdData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
