/*
 * Checks that the tournament rounds screen, opened for tournament 7, requests getTournamentRound.
 * On a data answer it lists the returned rounds; on an error answer it creates no adapter and
 * shows the empty view. open() builds the activity, waits for the first request, then pumps the
 * main looper so the answer reaches the UI.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentRoundsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private TournamentRoundsActivityKt open() throws InterruptedException {
        Intent intent = new Intent().putExtra("tournament_id", 7);
        TournamentRoundsActivityKt activity = Robolectric.buildActivity(TournamentRoundsActivityKt.class, intent).setup().get();
        // Polls for up to about 3 s until the first request is recorded. Then 50 rounds of a 10 ms
        // sleep plus a looper idle let the answer's UI work be posted and run.
        for (int i = 0; i < 300 && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void roundsOfTheTournamentFillTheList() throws Exception {
        api.standIn().stub("getTournamentRound", "{\"data\":[{\"round_id\":1,\"round_name\":\"League\",\"has_group\":1},{\"round_id\":2,\"round_name\":\"Final\",\"has_group\":0}]}");
        TournamentRoundsActivityKt activity = open();

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getTournamentRound", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("tournament_id=7"));
        assertEquals(2, activity.getRounds().size());
        // Adapter row 1 matches the second round in the answer, so the list keeps the server's
        // order.
        assertEquals("Final", activity.getAdapter().getData().get(1).getRoundName());
    }

    @Test
    public void anErrorShowsTheAddRoundsMessage() throws Exception {
        api.standIn().stub("getTournamentRound", "{\"error\":{\"code\":500,\"message\":\"fail\"}}");
        TournamentRoundsActivityKt activity = open();

        // An error object in place of data leaves the adapter unset, and the empty view becomes
        // visible.
        assertNull(activity.getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.viewEmpty).getVisibility());
    }
}
