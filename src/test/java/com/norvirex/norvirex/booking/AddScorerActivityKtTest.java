package com.norvirex.norvirex.booking;

import android.os.Looper;
import android.widget.EditText;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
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
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    @Test
    public void aNewScorersPhotoIsUploadedUnderTheServiceIdTheReplyGives() throws Exception {
        standIn.stub("addUmpire", "{\"data\":{\"service_id\":9}}");
        standIn.stub("uploadMedia", "{\"data\":{}}");
        AddScorerActivityKt activity = Robolectric.buildActivity(AddScorerActivityKt.class).setup().get();
        activity.setPhotoPath(File.createTempFile("scorer", ".jpg").getAbsolutePath());
        ((EditText) activity.findViewById(R.id.edt_playerName)).setText("Asha Rao");
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.atCity)).setText("Pune");
        ((EditText) activity.findViewById(R.id.edtMonths)).setText("400");
        ((EditText) activity.findViewById(R.id.edtDay)).setText("800");
        activity.setCityId(5);

        activity.findViewById(R.id.btnDone).performClick();
        RecordedRequest created = standIn.takeRequest();
        assertEquals("/api/addUmpire", created.getPath());
        assertTrue(created.getBody().readUtf8().contains("\"service_id\":0"));
        RecordedRequest upload = null;
        for (int i = 0; i < 300 && upload == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            upload = standIn.requests().size() > 1 ? standIn.takeRequest() : null;
            Thread.sleep(10);
        }
        assertNotNull(upload);
        assertTrue(upload.getPath(), upload.getPath().startsWith("/api/uploadMedia") && upload.getPath().contains("type=9"));
    }
}
