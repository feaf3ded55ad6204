package com.norvirex.norvirex.insights;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerInsighsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void theBoundHeaderShowsThePlayersProfile() throws Exception {
        api.standIn().stub("getPlayerProfileInsight", "{\"player_id\":5,\"name\":\"Ravi\",\"dob\":\"2001-02-03\",\"age\":\"23\",\"batting_hand\":\"Right hand\"}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerInsighsActivity.class).putExtra("playerId", 5);
        PlayerInsighsActivity activity = Robolectric.buildActivity(PlayerInsighsActivity.class, intent).setup().get();
        api.await(1);

        RecordedRequest profile = api.standIn().takeRequest();
        assertEquals("/api/getPlayerProfileInsight", profile.getPath());
        assertTrue(profile.getBody().readUtf8().contains("player_id=5"));
        assertEquals("Ravi", activity.tvTitle.getText().toString());
        assertEquals("2001-02-03 [23]", activity.txtDOB.getText().toString());
    }
}
