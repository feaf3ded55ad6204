/*
 * Fills in the add-scorer form, taps done and checks two requests in order. The first is the
 * addUmpire create, whose JSON body carries service_id 0. The second is uploadMedia for the photo,
 * whose path must carry type=9, the service_id from the stubbed create reply. The upload only
 * starts after that reply, so the test polls for it.
 */
package com.norvirex.norvirex.booking;

import android.os.Looper;
import android.widget.EditText;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddScorerActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aNewScorersPhotoIsUploadedUnderTheServiceIdTheReplyGives() throws Exception {
        api.standIn().stub("addUmpire", "{\"data\":{\"service_id\":9}}");
        api.standIn().stub("uploadMedia", "{\"data\":{}}");
        AddScorerActivityKt activity = Robolectric.buildActivity(AddScorerActivityKt.class).setup().get();
        // The photo path points to an empty temp file. Only the path matters to the form.
        activity.setPhotoPath(File.createTempFile("scorer", ".jpg").getAbsolutePath());
        ((EditText) activity.findViewById(R.id.edt_playerName)).setText("Asha Rao");
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.atCity)).setText("Pune");
        ((EditText) activity.findViewById(R.id.edtMonths)).setText("400");
        ((EditText) activity.findViewById(R.id.edtDay)).setText("800");
        // The city id is set directly, as if a city had been picked from the list.
        activity.setCityId(5);

        activity.findViewById(R.id.btnDone).performClick();
        RecordedRequest created = api.standIn().takeRequest();
        assertEquals("/api/addUmpire", created.getPath());
        assertTrue(created.getBody().readUtf8().contains("\"service_id\":0"));
        RecordedRequest upload = null;
        // Polls at most 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // each time. It takes the next request only once the recorded list holds more than the
        // create call.
        for (int i = 0; i < 300 && upload == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            upload = api.standIn().requests().size() > 1 ? api.standIn().takeRequest() : null;
            Thread.sleep(10);
        }
        assertNotNull(upload);
        // The path is passed as the failure message, so a mismatch shows the actual request.
        assertTrue(upload.getPath(), upload.getPath().startsWith("/api/uploadMedia") && upload.getPath().contains("type=9"));
    }
}
