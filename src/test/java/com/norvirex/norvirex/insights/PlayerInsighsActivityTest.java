/*
 * Drives the player insights screen under Robolectric against stubbed API answers keyed by
 * endpoint name, and checks both the requests it sends and what it shows. Each test starts the
 * screen with playerId 5, after setUp has saved a current user, then waits on the api rule while
 * the calls settle. The profile request goes first, its answer leads to the filter request, and
 * the filter answer loads the batting tab. The three tests cover the bound header, the out-between
 * card handing its runs to the insights chart screen, and a fresh profile load when the screen was
 * stopped before its answer came.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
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

import app.insights.ui.OutHowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerInsighsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // Saves a signed-in user before each test so every screen starts with the same current
        // user; the token plays no part in the assertions.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void theBoundHeaderShowsThePlayersProfile() throws Exception {
        api.standIn().stub("getPlayerProfileInsight", "{\"player_id\":5,\"name\":\"Ravi\",\"dob\":\"2001-02-03\",\"age\":\"23\",\"batting_hand\":\"Right hand\"}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerInsighsActivity.class).putExtra("playerId", 5);
        PlayerInsighsActivity activity = Robolectric.buildActivity(PlayerInsighsActivity.class, intent).setup().get();
        // Waits on the first call, the profile request, before reading the screen.
        api.await(1);

        RecordedRequest profile = api.standIn().takeRequest();
        assertEquals("/api/getPlayerProfileInsight", profile.getPath());
        // The player id from the intent extra appears in the request body as the pair player_id=5.
        assertTrue(profile.getBody().readUtf8().contains("player_id=5"));
        assertEquals("Ravi", activity.tvTitle.getText().toString());
        // The answer's dob and age are joined as "dob [age]", so the age 23 shows in brackets
        // after the birth date.
        assertEquals("2001-02-03 [23]", activity.txtDOB.getText().toString());
    }

    @Test
    public void theOutBetweenFilterOpensTheInsightsScreenWithTheRunsOfTheCard() throws Exception {
        api.standIn().stub("getPlayerProfileInsight", "{\"player_id\":5,\"name\":\"Ravi\"}");
        // An empty filter list is enough for the batting tab to load; only the batting answer's
        // shape matters in this test.
        api.standIn().stub("getPlayerFilterInsight", "[]");
        StringBuilder configs = new StringBuilder();
        // Builds one graph config entry per insight key, each named after its key, such as
        // "stats":{"name":"stats"}; a comma goes before every entry but the first so the JSON
        // stays valid.
        for (String key : new String[]{"stats", "current_form", "playing_style", "out_type", "out_between", "out_between_balls",
                "batting_position", "types_of_runs", "wagon_wheel"}) {
            configs.append(configs.length() == 0 ? "" : ",").append("\"").append(key).append("\":{\"name\":\"").append(key).append("\"}");
        }
        // The out-between data holds one row, 12 runs and 2 outs in the first innings; every other
        // section is an empty object.
        api.standIn().stub("getPlayerBattingInsight", "{\"insights_graph_config_kt\":{" + configs + "},\"batting_insights_statements\":{},"
                + "\"playing_style_graph_data_filter\":{},\"playing_position_graph_data\":{},"
                + "\"out_between_graph_data_filter\":[{\"runs\":12,\"out_count\":2,\"inning\":1}]}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerInsighsActivity.class).putExtra("playerId", 5);
        PlayerInsighsActivity activity = Robolectric.buildActivity(PlayerInsighsActivity.class, intent).setup().get();
        api.await(1);
        // The profile's answer asks for the filters 100 ms later; their answer loads the batting tab.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Three calls by now: profile, filters and batting.
        api.await(3);

        // Tapping the out-between filter icon inside the batting fragment starts the insights
        // chart screen rather than filtering in place.
        activity.battingFragment.requireView().findViewById(R.id.ivFilterOutBetween).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutHowActivity.class.getName(), next.getComponent().getClassName());
        // Builds the started screen from the exact intent the tap produced, so it gets the same
        // extras.
        OutHowActivity screen = Robolectric.buildActivity(OutHowActivity.class, next).setup().get();
        assertEquals("Out between runs", screen.getTitle().toString());
        // The first bar of the first data set comes from the only out-between row: runs give x
        // (12) and the out count gives y (2).
        Entry row = ((BarChart) screen.findViewById(R.id.chartCardDetail)).getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(12f, row.getX(), 0f);
        assertEquals(2f, row.getY(), 0f);
    }

    @Test
    public void leavingWhileTheProfileLoadsLoadsItAgainOnReturn() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerInsighsActivity.class).putExtra("playerId", 5);
        org.robolectric.android.controller.ActivityController<PlayerInsighsActivity> screen =
                Robolectric.buildActivity(PlayerInsighsActivity.class, intent).setup();
        // Stops the screen before any profile answer is stubbed, so the first load cannot fill the
        // header.
        screen.pause().stop();
        api.standIn().stub("getPlayerProfileInsight", "{\"player_id\":5,\"name\":\"Ravi\"}");

        // Restart and resume must ask for the profile again; the loop idles the main looper in 10
        // ms steps, up to 500 times, until the header shows the name.
        screen.restart().resume();
        for (int i = 0; i < 500 && !"Ravi".contentEquals(screen.get().tvTitle.getText()); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        assertEquals("Ravi", screen.get().tvTitle.getText().toString());
    }
}
