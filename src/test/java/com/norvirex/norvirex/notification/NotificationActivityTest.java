package com.norvirex.norvirex.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.standin.ApiStandInRule;

import app.notification.ui.NotificationListCallback;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen opens signed in as user 7.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void theUsersNotificationsAreListed() throws Exception {
        api.standIn().stub("getNotifications", "{\"data\":[{\"notification_id\":5,\"notification_msg\":\"You were endorsed\"},"
                + "{\"notification_id\":6,\"notification_msg\":\"Match starts\"}]}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        api.await(1);

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getNotifications", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("user_id=7"));
        assertEquals(2, activity.notifications.size());
        assertEquals(5, activity.notifications.get(0).getNotificationId());
        assertEquals(View.GONE, activity.viewEmpty.getVisibility());
        // each row wraps its content, so both show on the screen, and Done is not shown on the inbox
        RecyclerView list = activity.findViewById(R.id.recycle_notification);
        // An exact 1080 by 1920 px measure and layout is needed before the child count means
        // anything. Since each row wraps its content, both rows fit and two children are attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDone).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorInTheEmptyState() throws Exception {
        // An error object with a message in place of data. The adapter must stay null, and the
        // empty state's title must show the server's message.
        api.standIn().stub("getNotifications", "{\"error\":{\"code\":400,\"message\":\"Try again later\"}}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        api.await(1);

        assertNull(activity.adapter);
        assertEquals(View.VISIBLE, activity.viewEmpty.getVisibility());
        assertEquals("Try again later", activity.tvTitle.getText().toString());
    }

    @Test
    public void openedOfflineTheRetryInItsBlockLoadsTheListOnceOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info before it is cleared to null, so the screen opens offline
        // and the same info can be restored for the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        // The content root is measured and laid out so that isShown and getHeight describe a
        // laid-out screen; without layout, the height of the retry button would be 0.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // the block shows its message and a Retry of its own, with a size, and no empty state over it
        LinearLayout block = activity.layoutNoInternet;
        assertTrue(block.isShown());
        // The block's first child is its message text.
        assertEquals("No internet connection", ((TextView) block.getChildAt(0)).getText().toString());
        Button retry = block.findViewById(R.id.btnRetry);
        assertTrue(retry.isShown() && retry.getHeight() > 0);
        assertEquals("Try again", retry.getText().toString());
        assertEquals(View.GONE, activity.viewEmpty.getVisibility());

        // The stub is set only after the offline start, so the request checked below comes from
        // the retry. Restoring the network before the click lets the retry go out.
        api.standIn().stub("getNotifications", "{\"data\":[{\"notification_id\":5,\"notification_msg\":\"You were endorsed\"}]}");
        shadowOf(manager).setActiveNetworkInfo(online);
        retry.performClick();
        api.await(1);

        assertEquals("/api/getNotifications", api.standIn().takeRequest().getPath());
        assertEquals(1, activity.notifications.size());
        // After the retry the offline block is gone and the swipe layout is visible again.
        assertEquals(View.GONE, block.getVisibility());
        assertEquals(View.VISIBLE, activity.swipeLayout.getVisibility());
    }

    @Test
    public void aPageLoadedAfterARefreshJoinsTheRefreshedList() throws Exception {
        api.standIn().stub("getNotifications", "{\"data\":[{\"notification_id\":5,\"notification_msg\":\"You were endorsed\"}]}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        api.await(1);

        // The callback built with true brings notification 6 with next_page 2. The one built with
        // false then brings 7 with next_page 0.
        new NotificationListCallback(activity, true).onApiResponse(null, BaseResponse.fromJson(JsonParser.parseString(
                "{\"data\":[{\"notification_id\":6,\"notification_msg\":\"Match starts\"}],\"page\":{\"next_page\":2,\"datetime\":100}}").getAsJsonObject()));
        new NotificationListCallback(activity, false).onApiResponse(null, BaseResponse.fromJson(JsonParser.parseString(
                "{\"data\":[{\"notification_id\":7,\"notification_msg\":\"Match ended\"}],\"page\":{\"next_page\":0,\"datetime\":100}}").getAsJsonObject()));

        // The result is [6, 7]: notification 5 from the first load is replaced, and the page is
        // appended to the refreshed list. An appended refresh would give three items.
        assertEquals(2, activity.notifications.size());
        assertEquals(7, activity.notifications.get(1).getNotificationId());
    }
}
