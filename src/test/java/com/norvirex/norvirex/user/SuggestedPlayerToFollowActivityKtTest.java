/*
 * Opens SuggestedPlayerToFollowActivityKt with two stubbed popular players and a saved user, then
 * calls toggleFollow on the first player. The test checks that a followPlayer request went out and
 * that the player's is_follow became 1.
 */
package com.norvirex.norvirex.user;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestedPlayerToFollowActivityKtTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** The popular players are listed, and following one marks that player followed. */
    @Test
    public void listsPopularPlayersAndFollowsOne() throws Exception {
        api.standIn().stub("getPopularCricketers", "[{\"player_id\":7,\"name\":\"Ravi\",\"is_follow\":0},{\"player_id\":8,\"name\":\"Mia\",\"is_follow\":1}]");
        api.standIn().stub("followPlayer", "{\"data\":{}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        SuggestedPlayerToFollowActivityKt activity = Robolectric.buildActivity(SuggestedPlayerToFollowActivityKt.class).setup().get();
        api.await(1);
        assertEquals(2, activity.getPlayers().size());

        // Player 7 starts at is_follow 0, so this toggle is a follow; the second awaited request
        // is its followPlayer call.
        activity.toggleFollow(activity.getPlayers().get(0), 0);
        api.await(2);

        // anyMatch keeps the check independent of the order of the two requests.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/followPlayer".equals(r.getPath())));
        assertEquals(1, activity.getPlayers().get(0).getIsFollow());
    }
}
