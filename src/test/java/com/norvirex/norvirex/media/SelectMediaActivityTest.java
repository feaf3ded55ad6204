/*
 * Runs SelectMediaActivity for a photo and answers the gallery pick it starts. A picked file URI
 * must come back as a path with RESULT_OK, and a cancelled pick must finish with RESULT_CANCELED.
 * openPicker grants the storage read permission before building the activity, and returns the
 * built activity through a one-element array alongside its shadow.
 */
package com.norvirex.norvirex.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.norvirex.model.PlayerMediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectMediaActivityTest {

    private ShadowActivity openPicker(SelectMediaActivity[] out) {
        // The permission is granted before setup, and the tests then expect the next activity
        // started for result to be the pick itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent start = new Intent().putExtra(PrefKeys.EXTRA_TYPE, PlayerMediaModel.MEDIA_TYPE_PHOTO);
        out[0] = Robolectric.buildActivity(SelectMediaActivity.class, start).setup().get();
        return shadowOf(out[0]);
    }

    @Test
    public void aPickedPhotoComesBackAsItsPath() {
        SelectMediaActivity[] activity = new SelectMediaActivity[1];
        ShadowActivity shadow = openPicker(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The path of this file URI, /sdcard/DCIM/logo.jpg, is what must come back under
        // EXTRA_SERIALIZABLE.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/logo.jpg")));
        assertTrue(activity[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/sdcard/DCIM/logo.jpg", shadow.getResultIntent().getStringExtra(PrefKeys.EXTRA_SERIALIZABLE));
    }

    @Test
    public void aCancelledPickReturnsNothing() {
        SelectMediaActivity[] activity = new SelectMediaActivity[1];
        ShadowActivity shadow = openPicker(activity);
        // A cancel carries no data intent at all, and the activity must still finish.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity[0].isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
