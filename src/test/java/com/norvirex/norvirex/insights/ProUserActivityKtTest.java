/*
 * Checks the pro user screen. It loads the payment details for the saved user and shows the plan,
 * the expiry, the renew card and the registered devices, then removes a device. The user is saved
 * with is_pro set before the screen starts. The details call is awaited first; removeDevice then
 * sends a second call whose answer replaces the device list.
 */
package com.norvirex.norvirex.insights;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProUserActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void thePlanAndTheRegisteredDevicesAreShownAndADeviceCanBeRemoved() throws Exception {
        // The user id 7 saved here is what the details request sends as user_id=7.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\",\"is_pro\":1}").getAsJsonObject());
        String details = "{\"data\":{\"price\":\"499\",\"plan_name\":\"Yearly\",\"title\":\"Two devices\",\"is_renew\":1,"
                + "\"plan_activated_date\":\"2026-01-05T10:00:00\",\"plan_expiry_date\":\"2027-01-05T10:00:00\","
                + "\"match_insights_plan\":{\"title\":\"Match insights\",\"price\":\"99\",\"period\":\"match\",\"description\":\"Per match\",\"button_text1\":\"My matches\",\"button_text2\":\"Orders\"},"
                + "\"devices\":[{\"device_id\":1,\"device_info\":\"Pixel\",\"tracker_id\":11},{\"device_id\":2,\"device_info\":\"Tab\",\"tracker_id\":12}]}}";
        api.standIn().stub("getUserPaymentDetails", details);
        ProUserActivityKt activity = Robolectric.buildActivity(ProUserActivityKt.class).setup().get();
        api.await(1);

        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("user_id=7"));
        // The plan name is shown after a slash, so a plan_name of Yearly reads "/Yearly".
        assertEquals("/Yearly", ((TextView) activity.findViewById(R.id.tvProCardPeriod)).getText().toString());
        // The expiry timestamp is shown as day/month/year with two-digit day and month, and the
        // time is dropped.
        assertEquals("05/01/2027", ((TextView) activity.findViewById(R.id.tvExpiryDate)).getText().toString());
        // is_renew 1 makes the renew card visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardRenew).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        // One row per device in the answer, two here.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvDevices)).getAdapter().getItemCount());

        api.standIn().stub("removeRegisteredDevice", "{\"data\":{\"devices\":[{\"device_id\":1,\"device_info\":\"Pixel\",\"tracker_id\":11}]}}");
        // Passes 12, the second device's tracker id, and the request sends it as device_id1, not
        // its device_id of 2.
        activity.removeDevice(12);
        api.await(2);
        RecordedRequest removal = api.standIn().takeRequest();
        assertEquals("/api/removeRegisteredDevice", removal.getPath());
        assertTrue(removal.getBody().readUtf8().contains("device_id1=12"));
        // The device list is replaced by the removal answer, which lists one device.
        assertEquals(1, activity.getDevices().size());
        // After the removal the current user's valid-device flag reads 1.
        assertEquals(1, NorviRex.getInstance().getCurrentUser().getIsValidDevice());
    }
}
