/*
 * Opens the preview screen with a match id and a JSON array of edit notes passed as a string
 * extra. It checks for one list row per note, including the second note, which has no detail
 * field, and checks that Publish ends the screen with RESULT_OK.
 */
package com.norvirex.norvirex.scorecardedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PreviewScoreboardActivityTest {

    @Test
    public void listsTheEditNotesAndPublishAnswersOk() {
        Intent intent = new Intent().putExtra("match_id", 5).putExtra("filter_data_list",
                "[{\"title\":\"Ball 3.2\",\"detail\":\"Runs changed from 1 to 4\"},{\"title\":\"Ball 4.1\"}]");
        PreviewScoreboardActivity activity = Robolectric.buildActivity(PreviewScoreboardActivity.class, intent).setup().get();

        RecyclerView changes = activity.findViewById(R.id.recycleChanges);
        // Two notes in the extra give two rows.
        assertEquals(2, changes.getAdapter().getItemCount());
        activity.findViewById(R.id.btnPublish).performClick();
        // The result code is read from Robolectric's shadow, which records what the activity set
        // before finishing.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
