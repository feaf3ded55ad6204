package com.norvirex.norvirex.notification;

import android.content.Intent;
import android.os.Looper;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationCategoriesActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // Saves a current user with an access token before the activity is built, so the screen
        // starts with a user already signed in.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void aCategoryOpensItsSettings() throws Exception {
        // Two categories, and only the first carries is_active, which is 1.
        api.standIn().stub("getNotificationsSettings", "{\"data\":[{\"category_id\":3,\"category_name\":\"Match\",\"is_active\":1},{\"category_id\":4,\"category_name\":\"Tournament\"}]}");
        NotificationCategoriesActivityKt activity = Robolectric.buildActivity(NotificationCategoriesActivityKt.class).setup().get();
        for (int i = 0; i < 500 && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // About 200 ms more of sleeping and idling after the request, so the response can be
        // parsed and posted back to the list.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.recycle_notification);
        assertEquals(2, list.getAdapter().getItemCount());
        // the category list shows no switch beside an active category
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without this measure and layout pass the RecyclerView has no child views, and
        // getChildAt(0) would return null.
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the Match category, whose is_active is 1.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.switchNotification).getVisibility());

        // Position 1 is the Tournament category, so the started intent must carry id 4 and that
        // name.
        new app.notification.ui.CategoryItemClickListener(activity).onSimpleItemClick((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter(), list, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationSettingsActivityKt.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("categoryId", 0));
        assertEquals("Tournament", opened.getStringExtra("categoryName"));
    }
}
