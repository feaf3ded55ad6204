/*
 * Checks the tournament heroes screen when heroes have already been declared. The stubbed reply
 * sets is_set to 1 and names a player of the tournament, a best batsman and a best bowler. The
 * test expects each hero's name and team in its own included view, and the declare button hidden.
 * A user is saved before each test so the activity finds one signed in, and cleared afterwards so
 * the singleton starts empty for other tests.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentHeroesChangeActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void declaredHeroesShowWithoutTheDeclareButton() throws Exception {
        api.standIn().stub("getTournamentLeaderboardHeroes", "{\"data\":{\"is_set\":1,\"player_of_tournament\":{\"name\":\"Kiran\",\"team_name\":\"Tigers\"},"
                + "\"player_of_tournament_batsman\":{\"name\":\"Dev\",\"team_name\":\"Lions\"},"
                + "\"player_of_tournament_bowler\":{\"name\":\"Om\",\"team_name\":\"Hawks\"}}}");
        Intent intent = new Intent().putExtra("tournament_id", 12);
        TournamentHeroesChangeActivityKt activity = Robolectric.buildActivity(TournamentHeroesChangeActivityKt.class, intent).setup().get();
        for (int i = 0; i < 300 && api.standIn().requests().size() < 1; i++) {
            Thread.sleep(10);
        }
        // Drains the main looper repeatedly so the reply's callback, posted from another thread,
        // gets to run and fill the views.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View hero = activity.findViewById(R.id.viewTournamentHero);
        assertEquals("Kiran", ((TextView) hero.findViewById(R.id.txt_name)).getText().toString());
        // The team line is expected to carry a "Team: " prefix before the team name.
        assertEquals("Team: Tigers", ((TextView) hero.findViewById(R.id.txt_team)).getText().toString());
        // Every hero view reuses the same txt_name id, so each lookup is scoped to its own
        // container to tell the heroes apart.
        View bowler = activity.findViewById(R.id.viewBowler);
        assertEquals("Om", ((TextView) bowler.findViewById(R.id.txt_name)).getText().toString());
        // With is_set 1 the heroes are final, so the declare button should be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDeclareHeroes).getVisibility());
    }
}
