/*
 * Checks the face-off player picker. It loads the players for the player id in its intent, narrows
 * them as search text is typed, and switches to an empty state when the list is empty. The open
 * helper starts the screen and idles the main looper until the players field is set, so each test
 * reads a loaded list.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private SelectPlayerActivity open() throws InterruptedException {
        SelectPlayerActivity activity = Robolectric.buildActivity(SelectPlayerActivity.class,
                new Intent().putExtra("playerId", 7)).setup().get();
        // Up to 500 tries at 10 ms; players stays null until the answer is handled.
        for (int i = 0; i < 500 && activity.players == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void faceOffPlayersLoadAndTheSearchNarrowsThem() throws Exception {
        api.standIn().stub("getPlayerFaceOffInsight", "{\"data\":[{\"player_id\":4,\"player_name\":\"Rohan\"},"
                + "{\"player_id\":5,\"player_name\":\"Aaron\"},{\"player_id\":6,\"player_name\":\"Kiran\"}]}");
        SelectPlayerActivity activity = open();

        String body = api.standIn().takeRequest().getBody().readUtf8();
        // The request carries the player from the intent and asks for the FaceOff insight type.
        assertTrue(body.contains("player_id=7") && body.contains("insight_type=FaceOff"));
        assertEquals(3, activity.playerAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.layoutTeamData.getVisibility());

        // Two of the three names contain "ro" when case is ignored, one at the start and one in
        // the middle, so the match is a case-insensitive substring; the clear icon shows once
        // there is text.
        activity.edtSearch.setText("ro");
        assertEquals(2, activity.playerAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.ivCross.getVisibility());

        // Done with nothing picked keeps the screen open.
        activity.playerSelected();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noPlayersShowsTheEmptyState() throws Exception {
        api.standIn().stub("getPlayerFaceOffInsight", "{\"data\":[]}");
        SelectPlayerActivity activity = open();

        // An empty data array shows the empty view and hides the team list layout.
        assertEquals(View.VISIBLE, activity.viewEmpty.getVisibility());
        assertEquals(View.GONE, activity.layoutTeamData.getVisibility());
    }
}
