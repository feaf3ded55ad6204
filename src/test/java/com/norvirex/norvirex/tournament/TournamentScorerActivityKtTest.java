/*
 * Checks that the tournament scorer screen lists the scorers found in the detail of tournament 12.
 * It also checks that removing every scorer switches the screen to the add-scorer message. The
 * test waits for the single detail request, pumps the main looper, and checks the request and the
 * list. It then removes the scorers through the static deleteScorer helper.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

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
public class TournamentScorerActivityKtTest {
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

    private void waitForAnswer() throws InterruptedException {
        // Polls for up to about 3 s until one request is recorded. Then 50 rounds of a 10 ms sleep
        // plus a looper idle let the answer reach the list.
        for (int i = 0; i < 300 && api.standIn().requests().size() < 1; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scorersComeWithTheTournamentAndTheLastOneRemovedLeavesTheAddMessage() throws Exception {
        api.standIn().stub("getTournamentDetail", "{\"data\":{\"scorers\":[{\"user_id\":7,\"name\":\"Asha\"},{\"user_id\":9,\"name\":\"Ravi\"}]}}");
        // scorerId 7 equals the saved user's id, and both scorers in the answer, that user
        // included, are expected in the list.
        Intent intent = new Intent().putExtra("tournament_id", 12).putExtra("scorerId", 7);
        TournamentScorerActivityKt activity = Robolectric.buildActivity(TournamentScorerActivityKt.class, intent).setup().get();
        waitForAnswer();

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getTournamentDetail", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("tournament_id=12"));
        assertEquals(2, activity.getScorerAdapter().getData().size());
        assertEquals("Ravi", activity.getScorerList().get(1).getName());

        // Index 1 is deleted before index 0 so that each index still points at a scorer when it is
        // removed. Once the list is empty, the message view must be visible and hold
        // add_scorer_msg.
        TournamentScorerActivityKtKt.deleteScorer(activity, 1);
        TournamentScorerActivityKtKt.deleteScorer(activity, 0);
        TextView message = activity.findViewById(R.id.tvScorerMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.add_scorer_msg), message.getText().toString());
    }
}
