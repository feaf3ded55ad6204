/*
 * Checks that the change-log screen opened for a match fetches getEditMatchChangeLogData and shows
 * the note plus one list row per change. The stubbed message holds HTML bold tags, and the note is
 * expected to display without them.
 */
package com.norvirex.norvirex.scorecardedit;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class EditMatchScorecardNotificationTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theChangeLogShowsItsNoteAndChanges() throws Exception {
        // The answer holds two entries under change, so the list adapter should report two items.
        api.standIn().stub("getEditMatchChangeLogData", "{\"data\":{\"message\":\"The scorer edited <b>2</b> balls\","
                + "\"change\":[{\"title\":\"Over 3.2\",\"detail\":\"2 runs to 4\"},{\"title\":\"Over 5.1\",\"detail\":\"Bowled to Caught\"}]}}");
        // reachable through its manifest entry only
        Intent intent = new Intent(NorviRex.getInstance(), EditMatchScorecardNotification.class).putExtra("match_id", 12);
        // Resolving through the package manager proves the activity is declared in the manifest,
        // so an explicit intent can reach it.
        assertNotNull(NorviRex.getInstance().getPackageManager().resolveActivity(intent, 0));
        EditMatchScorecardNotification activity = Robolectric.buildActivity(EditMatchScorecardNotification.class, intent).setup().get();
        // Waits for the single API request before any view is read.
        api.await(1);

        // The missing <b> tags show the message is rendered as HTML rather than shown raw.
        assertEquals("The scorer edited 2 balls", ((TextView) activity.findViewById(R.id.tvNote)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycleChanges)).getAdapter().getItemCount());
    }
}
