/*
 * Checks two batting insight screens, the wagon wheel and the types of wickets, against stubbed
 * API answers; both start from the same player intent. The private await helper first waits for a
 * request to reach the api rule, then gives its answer a little longer to land on the main thread,
 * so assertions read a loaded screen. The wagon wheel test narrows the shots with the shot-type
 * buttons and with an innings picked through onResult. The wickets test checks that counts merge
 * by dismissal type. The last test checks that a wheel stopped before its data loaded asks again
 * on return.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.PieChart;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerWagonWheelActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private void await() throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, until the first request is
        // recorded.
        for (int i = 0; i < 300 && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then idles 30 more times at 10 ms so the answer can be parsed and shown; without this
        // the screen may still be empty.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent player() {
        // Player 9 of team 4 as a batsman; these extras become the fields
        // player_id=9&team_id=4&is_batsman=1, with the boolean sent as 1.
        return new Intent().putExtra("playerId", 9).putExtra("teamId", 4).putExtra("isBatsman", true).putExtra("playerName", "Asha");
    }

    @Test
    public void shotsLoadAndNarrowByShotTypeAndInnings() throws Exception {
        // Four shots: a four and a single in innings 1, a six and a dismissal for 0 runs in
        // innings 2.
        api.standIn().stub("getBatsmanWagonWheelData", "{\"data\":{\"wagon_wheel_data\":["
                + "{\"wagon_degrees\":\"30\",\"wagon_percentage\":\"80\",\"run\":4,\"is_boundary\":1,\"is_out\":0,\"inning\":1},"
                + "{\"wagon_degrees\":\"90\",\"wagon_percentage\":\"40\",\"run\":1,\"is_boundary\":0,\"is_out\":0,\"inning\":1},"
                + "{\"wagon_degrees\":\"200\",\"wagon_percentage\":\"90\",\"run\":6,\"is_boundary\":1,\"is_out\":0,\"inning\":2},"
                + "{\"wagon_degrees\":\"250\",\"wagon_percentage\":\"20\",\"run\":0,\"is_boundary\":0,\"is_out\":1,\"inning\":2}]}}");
        PlayerWagonWheelActivityKt activity = Robolectric.buildActivity(PlayerWagonWheelActivityKt.class, player()).setup().get();
        await();

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getBatsmanWagonWheelData", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("player_id=9&team_id=4&is_batsman=1"));
        assertEquals(4, activity.visibleShots().size());

        // The fours button keeps only the 4-run boundary; the six is a boundary as well but is not
        // counted among the fours.
        activity.findViewById(R.id.tvShotFours).performClick();
        assertEquals(1, activity.visibleShots().size());
        activity.findViewById(R.id.tvShotOut).performClick();
        // The out button leaves only the dismissal, whose run is 0.
        assertEquals(0, activity.visibleShots().get(0).getRun().intValue());

        // the second innings with every shot type
        activity.findViewById(R.id.tvShotAll).performClick();
        // With the shot type back to all, innings 2 leaves the six and the dismissal, and the
        // label shows the chosen innings.
        activity.onResult(2, "filterWagonWheel");
        assertEquals(2, activity.visibleShots().size());
        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.tvWagonWheelLabel)).getText().toString());
    }

    @Test
    public void dismissalsSumIntoOneSlicePerTypeForTheChosenInnings() throws Exception {
        // Bowled appears in both innings, 2 and then 1; caught only in innings 2, with 4.
        api.standIn().stub("getPlayerTypesOfWicketsData", "{\"data\":{\"all\":["
                + "{\"inning\":1,\"dismiss_id\":1,\"dismiss_type\":\"Bowled\",\"total_count\":2},"
                + "{\"inning\":2,\"dismiss_id\":1,\"dismiss_type\":\"Bowled\",\"total_count\":1},"
                + "{\"inning\":2,\"dismiss_id\":2,\"dismiss_type\":\"Caught\",\"total_count\":4}]}}");
        PlayerTypesOfWicketsActivityKt activity = Robolectric.buildActivity(PlayerTypesOfWicketsActivityKt.class, player()).setup().get();
        await();

        assertEquals("/api/getPlayerTypesOfWicketsData", api.standIn().takeRequest().getPath());
        PieChart chart = activity.findViewById(R.id.chartTypeOfWicket);
        // With no innings chosen, bowled from both innings sums into one slice of 2 + 1 = 3 beside
        // caught, giving two slices.
        assertEquals(2, chart.getData().getDataSet().getEntryCount());
        assertEquals(3f, chart.getData().getDataSet().getEntryForIndex(0).getY(), 0f);

        // Choosing innings 1 leaves only its bowled row, a single slice.
        activity.onResult(1, activity.getFilterType());
        assertEquals(1, chart.getData().getDataSet().getEntryCount());
    }

    @Test
    public void leavingWhileTheWheelLoadsLoadsItAgainOnReturn() throws Exception {
        org.robolectric.android.controller.ActivityController<PlayerWagonWheelActivityKt> screen =
                Robolectric.buildActivity(PlayerWagonWheelActivityKt.class, player()).setup();
        // Stopped before any stub exists, so the first load cannot have produced shots.
        screen.pause().stop();
        api.standIn().stub("getBatsmanWagonWheelData", "{\"data\":{\"wagon_wheel_data\":["
                + "{\"wagon_degrees\":\"30\",\"wagon_percentage\":\"80\",\"run\":4,\"is_boundary\":1,\"is_out\":0,\"inning\":1}]}}");

        // Idles up to 500 times at 10 ms for the load on return to fill in the shots.
        screen.restart().resume();
        for (int i = 0; i < 500 && screen.get().visibleShots().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, screen.get().visibleShots().size());
    }
}
