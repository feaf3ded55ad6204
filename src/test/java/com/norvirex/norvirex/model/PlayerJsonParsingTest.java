/*
 * Checks that one Player JSON constructor reads two key sets. The first is API entries using
 * player_id, profile_photo, is_follow and is_player_pro; the second is table rows using pk_userID,
 * photo and isPro.
 */
package com.norvirex.norvirex.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerJsonParsingTest {

    @Test
    public void onePlayerReaderTakesAnApiPlayerAndATableRow() throws Exception {
        // A liked-users or mini-profile entry of the API: the follow button sends this id.
        Player liked = new Player(new JSONObject("{\"player_id\":8,\"name\":\"Ravi\",\"profile_photo\":\"r.png\",\"is_follow\":1,\"is_player_pro\":1}"));
        assertEquals(8, liked.getPkPlayerId());
        assertEquals("r.png", liked.getPhoto());
        assertEquals(1, liked.getIsFollow());
        assertEquals(1, liked.getIsPlayerPro());

        // With both pk_userID 5 and player_id 9 present, the id read is 5, so the table-row key
        // takes precedence.
        Player synced = new Player(new JSONObject("{\"pk_userID\":5,\"name\":\"Asha\",\"photo\":\"a.png\",\"isPro\":0,\"player_id\":9}"));
        assertEquals(5, synced.getPkPlayerId());
        assertEquals("a.png", synced.getPhoto());
        assertEquals(0, synced.getIsPlayerPro());
    }
}
