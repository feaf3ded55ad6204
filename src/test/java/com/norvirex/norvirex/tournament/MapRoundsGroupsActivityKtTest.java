package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An upcoming tournament match's "Add rounds", as its menu opens it, on a round that has groups. */
@RunWith(RobolectricTestRunner.class)
public class MapRoundsGroupsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aRoundWithGroupsSavesTheMatchInThePickedGroup() throws Exception {
        api.standIn().stub("getTournamentRound", "[{\"round_id\":5,\"round_name\":\"League\",\"has_group\":1}]");
        api.standIn().stub("getRoundWiseTournamentGroups", "[{\"group_id\":8,\"group_name\":\"Group A\",\"round_id\":5}]");
        api.standIn().stub("mapRoundsGroupsToMatch", "{}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("matchId", 40).putExtra("tournament_round_id", 5);
        MapRoundsGroupsActivityKt activity = Robolectric.buildActivity(MapRoundsGroupsActivityKt.class, intent).setup().get();
        api.await(2);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layKnockOut).getVisibility());
        activity.findViewById(R.id.btnDone).performClick();
        api.await(3);
        List<RecordedRequest> sent = api.standIn().requests();
        assertEquals("/api/mapRoundsGroupsToMatch", sent.get(2).getPath());
        assertTrue(sent.get(2).getBody().readUtf8().contains("\"group_id\":8"));
    }

    @Test
    public void aRoundWhoseGroupsAnswerIsEmptyAfterOneWithGroupsSavesTheMatchWithNoGroup() throws Exception {
        api.standIn().stub("getTournamentRound", "[{\"round_id\":5,\"round_name\":\"League\",\"has_group\":1},{\"round_id\":6,\"round_name\":\"Final\",\"has_group\":1}]");
        api.standIn().stub("getRoundWiseTournamentGroups", "[{\"group_id\":8,\"group_name\":\"Group A\",\"round_id\":5}]");
        api.standIn().stub("mapRoundsGroupsToMatch", "{}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("matchId", 40).putExtra("tournament_round_id", 5);
        MapRoundsGroupsActivityKt activity = Robolectric.buildActivity(MapRoundsGroupsActivityKt.class, intent).setup().get();
        api.await(2);
        api.standIn().stub("getRoundWiseTournamentGroups", "[]");
        activity.selectRound(1, false);
        api.await(3);

        activity.findViewById(R.id.btnDone).performClick();
        api.await(4);
        String body = api.standIn().requests().get(3).getBody().readUtf8();
        assertTrue(body.contains("\"round_id\":6"));
        assertTrue(body.contains("\"group_id\":0"));
    }
}
