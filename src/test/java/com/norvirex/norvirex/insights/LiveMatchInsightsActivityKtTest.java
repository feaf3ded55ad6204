/*
 * Tests the live match insights screen in the first innings and in a chase. setUp stubs every card
 * endpoint, using one players template for the four top-player cards. open() stubs the match
 * detail with the innings and overs it is given, launches the screen for match 12, and polls until
 * the best bowler and best batsman adapters for team A exist. The tests then check which cards
 * load, how the required rate is worked out for a typed target, and the storage-permission prompt
 * for sharing.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchInsightsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // A template with %s for the card title; team_a has one player and team_b none, so only
        // team A's adapters get data.
        String players = "{\"graph_config\":{\"name\":\"%s\"},\"graph_data_best_batsman\":{\"team_a\":[{\"player_id\":4,\"player_name\":\"Asha\"}],\"team_b\":[]}}";
        api.standIn().stub("getLiveActualBattingOrder", "{\"graph_config\":{\"name\":\"Batting so far\"}}");
        api.standIn().stub("getTopThreeBattingPerformance", String.format(players, "Best batsmen"));
        api.standIn().stub("getTopThreeBowlingPerformance", String.format(players, "Best bowlers"));
        api.standIn().stub("getManageableBowlers", String.format(players, "Bowlers to attack"));
        api.standIn().stub("getAttackingBatsman", String.format(players, "Attacking batsmen"));
        api.standIn().stub("getTargetScore", "{\"graph_config\":{\"name\":\"Set a target\"}}");
        // Three fighting totals (ground, team A, team B) become the three rows of the fighting
        // total list.
        api.standIn().stub("getFightingTotal", "{\"graph_config\":{\"name\":\"Fighting total\"},\"graph_data\":{\"ground\":{\"fighting_total\":\"150\"},"
                + "\"team_a\":{\"fighting_total\":\"160\"},\"team_b\":{\"fighting_total\":\"140\"}},\"match_info\":{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\"}}");
    }

    /**
     * Defaults to 10 overs completed of 20.
     */
    private LiveMatchInsightsActivityKt open(int inning) throws InterruptedException {
        return open(inning, "10");
    }

    private LiveMatchInsightsActivityKt open(int inning, String oversCompleted) throws InterruptedException {
        // current_score 80 and overs 20 are the figures the required-rate assertions work from.
        api.standIn().stub("getLiveMatchDetail", "{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\",\"current_inning\":" + inning
                + ",\"current_score\":\"80\",\"overs\":\"20\",\"overs_completed\":\"" + oversCompleted + "\"}");
        LiveMatchInsightsActivityKt activity = Robolectric.buildActivity(LiveMatchInsightsActivityKt.class,
                new Intent().putExtra("match_id", 12)).setup().get();
        // Polls every 10 ms for up to 600 rounds, about six seconds, idling the main looper each
        // time; it returns even if the adapters never appear.
        for (int i = 0; i < 600 && (activity.getBestBowlerAdapterTeamA() == null || activity.getBestBatsmanAdapterTeamA() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theRateForATargetCountsTheBallsOfAnUnfinishedOver() throws Exception {
        LiveMatchInsightsActivityKt activity = open(1, "12.3");

        // 200 to win from 80 after 12.3 of 20 overs: 45 balls (7.5 overs) left need 16 an over.
        ((android.widget.EditText) activity.findViewById(com.norvirex.norvirex.R.id.edtTargetScore)).setText("200");
        // The rate is shown with one decimal place.
        assertEquals("16.0", ((android.widget.TextView) activity.findViewById(com.norvirex.norvirex.R.id.tvTargetScoreRRR)).getText().toString());
    }

    @Test
    public void firstInningsLoadsEachCardInTurnAndWorksOutTheRateForATarget() throws Exception {
        LiveMatchInsightsActivityKt activity = open(1);

        // The first recorded request carries the match id from the intent.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("match_id=12"));
        assertEquals(1, activity.getBestBatsmanAdapterTeamA().getData().size());
        // team_b is an empty list, so no adapter is created for it.
        assertNull(activity.getBestBatsmanAdapterTeamB());
        assertEquals(1, activity.getManageableBowlerAdapterTeamA().getData().size());
        assertEquals(1, activity.getAttackingPlayerAdapterTeamA().getData().size());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(
                com.norvirex.norvirex.R.id.recycleFightingTotal)).getAdapter().getItemCount());
        // In the first innings the screen must never ask for the over comparison.
        for (RecordedRequest request : api.standIn().requests()) {
            assertTrue(!request.getPath().endsWith("getOverWiseRunComparision"));
        }

        // 200 to win from 80 with 10 of 20 overs left needs 12 an over.
        android.widget.EditText target = activity.findViewById(com.norvirex.norvirex.R.id.edtTargetScore);
        target.setText("200");
        // 200 minus 80 is 120 runs over 10 overs, which is 12.0.
        assertEquals("12.0", ((android.widget.TextView) activity.findViewById(com.norvirex.norvirex.R.id.tvTargetScoreRRR)).getText().toString());

        // Sharing a card without the storage permission asks for it with the icons hidden; "not now" brings them back.
        View share = activity.findViewById(com.norvirex.norvirex.R.id.ivShareBestBatsman);
        share.performClick();
        assertEquals(View.GONE, share.getVisibility());
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The prompt's "not now" button comes from the com.norvirex.fcl resources.
        ask.findViewById(com.norvirex.fcl.R.id.btnNegative).performClick();
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    @Test
    public void aChaseAlsoAsksForTheOverComparison() throws Exception {
        // Stubbed before opening, since in the second innings the screen asks for both the over
        // comparison and the suggested batting order.
        api.standIn().stub("getOverWiseRunComparision", "{\"graph_config\":{\"name\":\"Over by over\"},\"graph_data\":[]}");
        api.standIn().stub("getLiveSuggestedBattingOrder", "{\"graph_config\":{\"name\":\"Suggested order\",\"titles\":[\"Openers\"]}}");
        LiveMatchInsightsActivityKt activity = open(2);

        // In a chase the over comparison section is shown.
        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.layOverComparision).getVisibility());
        boolean asked = false;
        for (RecordedRequest request : api.standIn().requests()) {
            // Any request ending with the suggested batting order path counts.
            asked |= request.getPath().endsWith("getLiveSuggestedBattingOrder");
        }
        assertTrue(asked);
    }
}
