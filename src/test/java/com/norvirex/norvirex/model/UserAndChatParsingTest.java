/*
 * Round-trips a user and a match chat message through their serialized forms. The user is read
 * from sign-in JSON with the access token added as its own property, then edited, written with
 * toJson, read again and turned into a table row. The chat message is read, printed with toString
 * and parsed again, keeping its topic and its null photo.
 */
package com.norvirex.norvirex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.UserMasterTable;

@RunWith(RobolectricTestRunner.class)
public class UserAndChatParsingTest {

    @Test
    public void signInDataBecomesUserAndSurvivesStoreAndRow() {
        JsonObject data = JsonParser.parseString("{\"user_id\":42,\"name\":\"Asha\",\"mobile\":\"9800011122\","
                + "\"country_code\":\"+91\",\"city_id\":7,\"is_pro\":1,\"is_valid_device\":0,\"seller_id\":5}").getAsJsonObject();
        // The token is added to the parsed object instead of the JSON string, and fromJson must
        // still pick it up.
        data.addProperty("access_token", "tok-1");
        User user = User.fromJson(data);
        assertEquals(42, user.getUserId());
        assertEquals("tok-1", user.getAccessToken());
        assertEquals("9800011122", user.getMobile());
        assertEquals("+91", user.getCountryCode());

        // A value set after parsing must survive toJson and fromJson, and so must the token and
        // the city id.
        user.setIsValidDevice(1);
        User reloaded = User.fromJson(JsonParser.parseString(user.toJson().toString()).getAsJsonObject());
        assertEquals(1, reloaded.getIsValidDevice());
        assertEquals("tok-1", reloaded.getAccessToken());
        assertEquals(7, reloaded.getCityId());

        ContentValues row = reloaded.getContentValue();
        // The table row is keyed by the user table's column names.
        assertEquals(42, (int) row.getAsInteger(UserMasterTable.userPrimaryKey));
        assertEquals("Asha", row.getAsString(UserMasterTable.name));
    }

    @Test
    public void chatMessageRoundTripsThroughItsPublishedJson() throws Exception {
        MatchChat chat = new MatchChat(new JSONObject("{\"match_id\":301,\"user_id\":4,\"user_name\":\"Ravi\","
                + "\"photo_url\":null,\"text_msg\":\"Well played\",\"created_date\":\"10:15\"}"));
        // The topic is built from match_id, so 301 gives chat-match-301.
        assertEquals("chat-match-301", chat.getTopic());
        // A JSON null photo_url must come back as a Java null, not as a string, both here and
        // after the round trip.
        assertNull(chat.getPhotoUrl());
        MatchChat copy = new MatchChat(new JSONObject(chat.toString()));
        assertEquals("Well played", copy.getTextMsg());
        assertEquals("chat-match-301", copy.getTopic());
        assertNull(copy.getPhotoUrl());
    }
}
