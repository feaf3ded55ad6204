/*
 * Tests that the match official selection screen asks the server for the officials of match 12 and
 * puts them into the umpire and referee slots. ApiStandInRule provides the server for the test.
 * The loop waits for matchOfficials to fill, for up to 500 rounds of 10 ms.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchOfficialSelectionActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void officialsOfTheMatchFillTheirSlotsInOrder() throws Exception {
        // Two officials have match_service_id 1 and one has 6; the ids decide which slot each
        // official takes.
        api.standIn().stub("getMatchOfficial", "{\"data\":[{\"name\":\"Ravi\",\"match_service_id\":1,\"match_official_id\":7},"
                + "{\"name\":\"Arun\",\"match_service_id\":1,\"match_official_id\":8},{\"name\":\"Dev\",\"match_service_id\":6,\"match_official_id\":9}]}");
        Intent intent = new Intent().putExtra("match_id", 12).putExtra("extra_ground_id", 3);
        // Match 12 and ground 3 are passed as extras, and the screen is never made visible.
        MatchOfficialSelectionActivity activity = Robolectric.buildActivity(MatchOfficialSelectionActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.matchOfficials.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The match id from the intent is sent in the form body as match_id=12.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("match_id=12"));
        // Two umpires take the first and second slots; the referee has its own slot.
        assertEquals("Ravi", activity.umpire1Name.getText().toString());
        assertEquals("Arun", activity.umpire2Name.getText().toString());
        assertEquals("Dev", activity.refereeName.getText().toString());
        // Each slot's tag holds the official's id next to the name shown, here 7 for the first
        // umpire.
        assertEquals(7, (int) activity.umpire1Name.getTag());
    }
}
