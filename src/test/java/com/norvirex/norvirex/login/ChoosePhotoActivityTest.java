/*
 * Checks that the photo screen's choose button offers a list of sources in a dialog, and that the
 * second entry opens the system picker with ACTION_PICK.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoActivityTest {
    /** Choosing the photo asks camera or gallery; the gallery choice opens the system picker. */
    @Test
    public void galleryChoiceOpensThePicker() {
        Application app = RuntimeEnvironment.getApplication();
        // The storage read permission is granted before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();

        activity.findViewById(R.id.btnChoosePhoto).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1, the second row, is the gallery; its row view, position and id are passed as
        // a tap on the list would pass them.
        sources.performItemClick(sources.getChildAt(1), 1, 1);

        // The picker intent is the next one the activity started.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }
}
