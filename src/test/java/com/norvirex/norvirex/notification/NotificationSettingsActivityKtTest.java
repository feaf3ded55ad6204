package com.norvirex.norvirex.notification;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void aToggledSettingIsSentWithTheOthersOnDone() throws Exception {
        // Wickets (5) starts active and Boundaries (6) starts inactive.
        api.standIn().stub("getNotificationsSettingsByCategory", "{\"data\":[{\"sub_category_id\":5,\"sub_category_name\":\"Wickets\",\"is_active\":1},"
                + "{\"sub_category_id\":6,\"sub_category_name\":\"Boundaries\",\"is_active\":0}]}");
        Intent start = new Intent().putExtra("categoryId", 3);
        NotificationSettingsActivityKt activity = Robolectric.buildActivity(NotificationSettingsActivityKt.class, start).setup().get();
        api.await(1);
        // The load request is sent as a form body, so the categoryId extra shows up as
        // category_id=3.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("category_id=3"));
        assertEquals(2, activity.getCategoryAdapter().getData().size());

        // Done shows once a setting is tapped
        assertEquals(View.GONE, activity.findViewById(R.id.btnDone).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycle_notification);
        // Tapping position 0 flips Wickets from 1 to 0, which is why both entries are 0 in the
        // expected body.
        new app.notification.ui.SettingsItemClickListener(activity).onSimpleItemClick(activity.getCategoryAdapter(), list, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDone).getVisibility());
        // The update stub has to be in place before Done is clicked, because the click sends the
        // second request.
        api.standIn().stub("updateNotificationForUser", "{\"data\":{}}");
        activity.findViewById(R.id.btnDone).performClick();
        api.await(2);
        String body = api.standIn().takeRequest().getBody().readUtf8();
        // Both sides are compared as parsed JSON, so key order and spacing do not matter. The
        // untouched Boundaries setting must still be sent.
        assertEquals(JsonParser.parseString("{\"notification_setting_data\":[{\"subcategory_id\":5,\"is_active\":0},{\"subcategory_id\":6,\"is_active\":0}]}"),
                JsonParser.parseString(body));
    }
}
