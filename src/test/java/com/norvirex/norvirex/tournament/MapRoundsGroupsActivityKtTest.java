/*
 * Checks the round-and-group mapping screen for tournament match 40: which rounds and groups it
 * loads and what mapRoundsGroupsToMatch is sent. Requests are read by position in the recorded
 * list, so order matters: round list first, then each groups fetch, with the save last. The last
 * test holds the api server's lock while the activity is set up and stopped, so the rounds answer
 * can only arrive after the user has left.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An upcoming tournament match's "Add rounds", as its menu opens it, on a round that has groups. */
@RunWith(RobolectricTestRunner.class)
public class MapRoundsGroupsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aRoundWithGroupsSavesTheMatchInThePickedGroup() throws Exception {
        // One round with has_group 1, so its groups are fetched; its only group is 8, Group A.
        api.standIn().stub("getTournamentRound", "[{\"round_id\":5,\"round_name\":\"League\",\"has_group\":1}]");
        api.standIn().stub("getRoundWiseTournamentGroups", "[{\"group_id\":8,\"group_name\":\"Group A\",\"round_id\":5}]");
        api.standIn().stub("mapRoundsGroupsToMatch", "{}");
        // tournament_round_id 5 names the stubbed round.
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("matchId", 40).putExtra("tournament_round_id", 5);
        MapRoundsGroupsActivityKt activity = Robolectric.buildActivity(MapRoundsGroupsActivityKt.class, intent).setup().get();
        // Two requests: the round list and the groups for round 5.
        api.await(2);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layKnockOut).getVisibility());
        activity.findViewById(R.id.btnDone).performClick();
        // Done sends the third request, index 2 in the list, whose JSON body must name group 8.
        api.await(3);
        List<RecordedRequest> sent = api.standIn().requests();
        assertEquals("/api/mapRoundsGroupsToMatch", sent.get(2).getPath());
        assertTrue(sent.get(2).getBody().readUtf8().contains("\"group_id\":8"));
    }

    @Test
    public void aRoundWhoseGroupsAnswerIsEmptyAfterOneWithGroupsSavesTheMatchWithNoGroup() throws Exception {
        // Two rounds, both with has_group 1; the test later moves to the second, round 6.
        api.standIn().stub("getTournamentRound", "[{\"round_id\":5,\"round_name\":\"League\",\"has_group\":1},{\"round_id\":6,\"round_name\":\"Final\",\"has_group\":1}]");
        api.standIn().stub("getRoundWiseTournamentGroups", "[{\"group_id\":8,\"group_name\":\"Group A\",\"round_id\":5}]");
        api.standIn().stub("mapRoundsGroupsToMatch", "{}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("matchId", 40).putExtra("tournament_round_id", 5);
        MapRoundsGroupsActivityKt activity = Robolectric.buildActivity(MapRoundsGroupsActivityKt.class, intent).setup().get();
        api.await(2);
        // Restubbing before the switch gives round 6's groups fetch an empty array.
        api.standIn().stub("getRoundWiseTournamentGroups", "[]");
        // Selecting index 1, round 6, fetches groups again as the third request.
        activity.selectRound(1, false);
        api.await(3);

        activity.findViewById(R.id.btnDone).performClick();
        api.await(4);
        // The save is the fourth request, index 3; it must carry round 6 and group_id 0 though
        // group 8 had been loaded for round 5.
        String body = api.standIn().requests().get(3).getBody().readUtf8();
        assertTrue(body.contains("\"round_id\":6"));
        assertTrue(body.contains("\"group_id\":0"));
    }

    /** The user leaves while the rounds load and comes back: the rounds are there. */
    @Test
    public void roundsLoadingWhileTheUserIsAwayAreShownOnReturn() throws Exception {
        api.standIn().stub("getTournamentRound", "[{\"round_id\":5,\"round_name\":\"League\",\"has_group\":0}]");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("matchId", 40);
        ActivityController<MapRoundsGroupsActivityKt> screen;
        // The stand-in answers under its own lock, so holding it keeps the rounds loading until the user has left.
        synchronized (api.standIn()) {
            screen = Robolectric.buildActivity(MapRoundsGroupsActivityKt.class, intent).setup();
            screen.pause().stop();
        }
        // With the lock released, polls up to 300 times for getAllRounds to fill while the screen
        // is stopped.
        for (int i = 0; i < 300 && screen.get().getAllRounds().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.restart().resume();

        RecyclerView rounds = screen.get().findViewById(R.id.rvRoundRobin);
        // A missing adapter counts as zero, so the check reports a count of 0 instead of throwing.
        assertEquals(1, rounds.getAdapter() == null ? 0 : rounds.getAdapter().getItemCount());
    }
}
