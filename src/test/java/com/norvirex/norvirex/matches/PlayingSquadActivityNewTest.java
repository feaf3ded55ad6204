package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayingSquadActivityNewTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void smallLocalTeamIsFetchedAndStored() throws Exception {
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},"
                + "{\"player_id\":32,\"name\":\"Arun\",\"player_skill\":\"Bowler\"},{\"player_id\":33,\"name\":\"Rahul\",\"player_skill\":\"\"}]}");
        Intent intent = new Intent().putExtra("selected_team_name", new Team(77, "Tigers"));
        PlayingSquadActivityNew activity = Robolectric.buildActivity(PlayingSquadActivityNew.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.allPlayers.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The team had no stored players, so its squad came from the server and was stored locally.
        assertEquals(3, NorviRex.appManager.getTeamPlayers(77).size());
        assertEquals(3, activity.allPlayers.size());
    }
}
