package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterAcademyActivityKtTest {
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
    public void editingASavedAcademyFillsTheFormFromItsDetail() throws Exception {
        standIn.stub("getCoachingDetail", "{\"data\":{\"center_name\":\"Green Park Academy\",\"price\":\"1500\","
                + "\"address\":\"MG Road\",\"contact_number\":\"9876543210\",\"contact_person_name\":\"Vikram\",\"city_id\":4,"
                + "\"academy_fees\":[{\"price\":900,\"months\":3}],\"coaches\":[{\"contact_person_name\":\"Coach One\"}],"
                + "\"media\":[{\"media_id\":2,\"media_type\":\"image\",\"media\":\"a.jpg\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAcademyActivityKt.class)
                .putExtra("extra_academy_id", 3);
        RegisterAcademyActivityKt activity = Robolectric.buildActivity(RegisterAcademyActivityKt.class, intent).setup().get();

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getCoachingDetail", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("center_id=3"));
        EditText name = activity.findViewById(R.id.etAcademyName);
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Green Park Academy", name.getText().toString());
        assertEquals(4, activity.getCityId());
        assertEquals(1, activity.getAcademyFees().size());
        assertEquals(1, activity.getCoachList().size());
        assertEquals(1, activity.getMediaList().size());
    }
}
