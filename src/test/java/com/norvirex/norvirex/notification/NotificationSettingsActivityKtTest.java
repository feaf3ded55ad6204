package com.norvirex.norvirex.notification;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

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
public class NotificationSettingsActivityKtTest {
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
    public void aToggledSettingIsSentWithTheOthersOnDone() throws Exception {
        standIn.stub("getNotificationsSettingsByCategory", "{\"data\":[{\"sub_category_id\":5,\"sub_category_name\":\"Wickets\",\"is_active\":1},"
                + "{\"sub_category_id\":6,\"sub_category_name\":\"Boundaries\",\"is_active\":0}]}");
        Intent start = new Intent().putExtra("categoryId", 3);
        NotificationSettingsActivityKt activity = Robolectric.buildActivity(NotificationSettingsActivityKt.class, start).setup().get();
        await(1);
        assertTrue(standIn.takeRequest().getBody().readUtf8().contains("category_id=3"));
        assertEquals(2, activity.getCategoryAdapter().getData().size());

        activity.getCategoryAdapter().toggleItem(0);
        standIn.stub("updateNotificationForUser", "{\"data\":{}}");
        activity.findViewById(R.id.btnDone).performClick();
        await(2);
        String body = standIn.takeRequest().getBody().readUtf8();
        assertEquals(JsonParser.parseString("{\"notification_setting_data\":[{\"subcategory_id\":5,\"is_active\":0},{\"subcategory_id\":6,\"is_active\":0}]}"),
                JsonParser.parseString(body));
    }
}
