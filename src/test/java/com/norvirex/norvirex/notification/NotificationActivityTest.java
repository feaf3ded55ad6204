package com.norvirex.norvirex.notification;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    private void await(int requests) throws InterruptedException {
        for (int i = 0; i < 500 && standIn.requests().size() < requests; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theUsersNotificationsAreListed() throws Exception {
        standIn.stub("getNotifications", "{\"data\":[{\"notification_id\":5,\"notification_msg\":\"You were endorsed\"},"
                + "{\"notification_id\":6,\"notification_msg\":\"Match starts\"}]}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(1);

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getNotifications", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("user_id=7"));
        assertEquals(2, activity.notifications.size());
        assertEquals(5, activity.notifications.get(0).getNotificationId());
        assertEquals(View.GONE, activity.viewEmpty.getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorInTheEmptyState() throws Exception {
        standIn.stub("getNotifications", "{\"error\":{\"code\":400,\"message\":\"Try again later\"}}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(1);

        assertNull(activity.adapter);
        assertEquals(View.VISIBLE, activity.viewEmpty.getVisibility());
        assertEquals("Try again later", activity.tvTitle.getText().toString());
    }
}
