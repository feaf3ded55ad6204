/*
 * Two tests of the umpire form. In the first, a typed city with no picked city id sends nothing;
 * once setCityId supplies an id, the same click sends addUmpire. In the second, a form given a
 * BookGroundModel with service id 31 sends updateUmpire and then uploads the photo with type=31.
 */
package com.norvirex.norvirex.booking;

import android.os.Looper;
import android.widget.EditText;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddUmpireActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aCityNotPickedFromTheListSendsNothingAndAPickedOneRegistersTheUmpire() throws Exception {
        api.standIn().stub("addUmpire", "{\"data\":{\"service_id\":7}}");
        AddUmpireActivityKt activity = Robolectric.buildActivity(AddUmpireActivityKt.class).setup().get();
        File photo = File.createTempFile("umpire", ".jpg");
        activity.setPhotoPath(photo.getAbsolutePath());
        ((EditText) activity.findViewById(R.id.edt_playerName)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.atCity)).setText("Pune");
        ((EditText) activity.findViewById(R.id.edtMonths)).setText("500");
        ((EditText) activity.findViewById(R.id.edtDay)).setText("900");

        // On this first click no city id has been set, so after idling the request list must still
        // be empty.
        activity.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.standIn().requests().isEmpty());

        // With city id 12 set, the second click must send addUmpire with the typed name and
        // city_id 12 in its JSON body.
        activity.setCityId(12);
        activity.findViewById(R.id.btnDone).performClick();
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/addUmpire", sent.getPath());
        String body = sent.getBody().readUtf8();
        // The body is the failure message, so a failing check prints what was actually sent.
        assertTrue(body, body.contains("\"name\":\"Ravi Kumar\"") && body.contains("\"city_id\":12"));
    }

    @Test
    public void updatingAnUmpireWithAPhotoUploadsThePhotoForItsService() throws Exception {
        api.standIn().stub("updateUmpire", "{\"data\":{\"message\":\"Updated\"}}");
        api.standIn().stub("uploadMedia", "{\"data\":{\"media_id\":3}}");
        AddUmpireActivityKt activity = Robolectric.buildActivity(AddUmpireActivityKt.class).setup().get();
        BookGroundModel umpire = new BookGroundModel();
        umpire.setServiceId(31);
        // Giving the activity a model with a service id makes done send updateUmpire instead of
        // addUmpire.
        activity.setGroundModel(umpire);
        activity.setPhotoPath(File.createTempFile("umpire", ".jpg").getAbsolutePath());
        ((EditText) activity.findViewById(R.id.edt_playerName)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.atCity)).setText("Pune");
        activity.setCityId(12);
        ((EditText) activity.findViewById(R.id.edtMonths)).setText("500");
        ((EditText) activity.findViewById(R.id.edtDay)).setText("900");

        activity.findViewById(R.id.btnDone).performClick();
        // The test waits for both requests before reading them by index. Index 0 must be the
        // update and index 1 the upload.
        api.await(2);
        assertEquals("/api/updateUmpire", api.standIn().requests().get(0).getPath());
        String upload = api.standIn().requests().get(1).getPath();
        // The upload's type must be the model's service id 31, not the media_id 3 from the stubbed
        // upload reply.
        assertTrue(upload, upload.startsWith("/api/uploadMedia") && upload.contains("type=31"));
    }
}
