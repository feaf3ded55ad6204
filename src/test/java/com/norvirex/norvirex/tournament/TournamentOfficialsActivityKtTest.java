/*
 * Checks that the tournament officials screen, opened for tournament 5 by a signed-in user,
 * requests that tournament's officials and shows them on its first pager page behind an add tile.
 * The api rule answers getTournamentOfficials with two officials. The test waits for requests to
 * be recorded and pumps the main looper so the answers reach the UI. It then reads the sent
 * request and the first fragment's adapter.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import app.tournament.ui.OfficialsFragment;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentOfficialsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // A user with an id and access token is saved before each test, and tearDown clears it so
        // no test inherits the session.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void umpiresOfTheTournamentLoadBehindAnAddTile() throws Exception {
        api.standIn().stub("getTournamentOfficials", "{\"data\":[{\"name\":\"R. Rao\",\"url\":\"\"},{\"name\":\"K. Das\",\"url\":\"\"}]}");
        Intent intent = new Intent().putExtra("tournament_id", 5);
        TournamentOfficialsActivityKt activity = Robolectric.buildActivity(TournamentOfficialsActivityKt.class, intent).setup().get();
        // Polls for up to about 3 s (300 × 10 ms) until at least two requests are recorded. Then
        // 50 rounds of a 10 ms sleep plus a looper idle let answers delivered off the main thread
        // post their UI updates.
        for (int i = 0; i < 300 && api.standIn().requests().size() < 2; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getTournamentOfficials", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("tournament_id=5"));
        OfficialsFragment umpires = (OfficialsFragment) activity.getPagerAdapter().getCachedFragment(0);
        assertEquals(1, umpires.getOfficialType());
        // the add tile comes first for a signed-in organiser
        assertEquals(3, umpires.getAdapter().getData().size());
        // Index 1 holds the first official returned because index 0 is the add tile: 1 tile plus 2
        // officials gives the 3 rows asserted above.
        assertEquals("R. Rao", umpires.getAdapter().getData().get(1).getName());
    }
}
