/*
 * Checks the upcoming match insights screen for match 31: the match detail, then the toss and
 * suggested batting order cards, then the fighting total card, whose overs filter reloads it. Four
 * endpoints are stubbed before the screen starts. Because the cards fill in as their answers
 * arrive, the waitFor helper idles the main looper until a condition holds. The second test taps
 * the toss share icon before any toss answer exists and checks that the screen stays open.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMatchInsightsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 600 times at 10 ms, about six seconds, and returns quietly on timeout,
        // leaving the assertions to fail.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void detailThenTossAndBattingOrderAreShownAndTheOversFilterReloadsTheFightingTotal() throws Exception {
        api.standIn().stub("getUpcomingMatchDetail", "{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\",\"city_name\":\"Pune\","
                + "\"overs\":\"20\",\"start_datetime\":\"2026-12-20T10:00:00\"}");
        api.standIn().stub("getUpcomingMatchTossInsights", "{\"graph_config\":{\"name\":\"Toss\"},\"match_info\":{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\"},"
                + "\"graph_data\":{\"team_a\":{\"toss_won_bat_first\":3},\"team_b\":{\"toss_won_bat_first\":5}}}");
        api.standIn().stub("getSuggestedBattingOrder", "{\"graph_config\":{\"name\":\"Suggested batting\",\"titles\":[\"Openers\"]},"
                + "\"match_info\":{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\"},"
                + "\"graph_data_suggested_batting\":{\"team_a\":{\"Openers\":[{\"player_id\":4,\"player_name\":\"Asha\"}]},\"team_b\":{}}}");
        // The filter_data overs list gives the options in order, 20 first and -1 second; the
        // ground and both teams each carry a fighting total.
        api.standIn().stub("getFightingTotal", "{\"graph_config\":{\"name\":\"Fighting total\"},\"filter_data\":{\"overs\":[20,-1]},"
                + "\"graph_data\":{\"ground\":{\"fighting_total\":\"150\"},\"team_a\":{\"fighting_total\":\"160\"},\"team_b\":{\"fighting_total\":\"140\"}},"
                + "\"match_info\":{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\"}}");
        UpcomingMatchInsightsActivityKt activity = Robolectric.buildActivity(UpcomingMatchInsightsActivityKt.class,
                new Intent().putExtra("match_id", 31)).setup().get();
        View battingOrder = activity.findViewById(R.id.layBattingOrder);
        TextView tossA = activity.findViewById(R.id.tvTeamAWonBatFirst);
        // Waits for both cards, since they come from separate answers: the batting order layout
        // turning visible and team A's toss count of 3.
        waitFor(() -> battingOrder.getVisibility() == View.VISIBLE && "3".contentEquals(tossA.getText()));

        assertEquals("Lions", ((TextView) activity.findViewById(R.id.tvTeamAName)).getText().toString());
        assertEquals("3", tossA.getText().toString());
        // Team B's toss_won_bat_first of 5 lands in its own text view.
        assertEquals("5", ((TextView) activity.findViewById(R.id.tvTeamBWonBatFirst)).getText().toString());
        assertEquals(View.VISIBLE, battingOrder.getVisibility());

        // The fighting-total card, then the second overs option (two innings, sent as -1).
        activity.runLoadFightingTotal("0");
        waitFor(() -> activity.findViewById(R.id.layFightingTotal).getVisibility() == View.VISIBLE);
        // Option index 1 picks the second overs entry, -1, and reloads the card.
        activity.onResult(1, "0");
        waitFor(() -> api.standIn().requests().stream().filter(r -> r.getPath().endsWith("getFightingTotal")).count() >= 2);
        // Takes the second fighting total request, the reload, from the recorded list; its body
        // must carry overs=-1.
        RecordedRequest last = api.standIn().requests().stream().filter(r -> r.getPath().endsWith("getFightingTotal")).skip(1).findFirst().get();
        assertTrue(last.getBody().readUtf8().contains("overs=-1"));
    }

    @Test
    public void tappingTheTossShareBeforeTheTossCameKeepsTheScreen() throws Exception {
        UpcomingMatchInsightsActivityKt activity = Robolectric.buildActivity(UpcomingMatchInsightsActivityKt.class,
                new Intent().putExtra("match_id", 31)).setup().get();

        // No toss answer is stubbed, so the share tap meets an empty toss card.
        activity.findViewById(R.id.ivShareTossInsights).performClick();

        assertTrue(!activity.isFinishing());
        // The share icon is still visible after the tap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivShareTossInsights).getVisibility());
    }
}
