/*
 * Opens DeviceListDialogFragment from its companion factory and checks the payment-details request
 * it sends, the list of registered devices, and its info title. It then removes one device and
 * checks the removal request and the valid-device flag left on the current user. A user is saved
 * before each test so that requests carry that user's id.
 */
package app.insights.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // User id 7 is what later appears as user_id=7 in the dialog's request.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void registeredDevicesLoadAndARemovalMarksTheDeviceValid() throws Exception {
        api.standIn().stub("getUserPaymentDetails", "{\"data\":{\"title\":\"Pro on 2 devices\",\"devices\":[{\"device_id\":11,\"device_info\":\"Pixel\"},{\"device_id\":12,\"device_info\":\"Tab\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListDialogFragment dialog = DeviceListDialogFragment.Companion.getFactory().create();
        dialog.show(activity.getSupportFragmentManager(), "devices");
        // Waits for the request sent when the dialog is shown, before it is taken from the queue
        // below.
        api.await(1);

        RecordedRequest sent = api.standIn().takeRequest();
        // The endpoint is reached under the /api/ prefix.
        assertEquals("/api/getUserPaymentDetails", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("user_id=7"));
        RecyclerView list = dialog.requireView().findViewById(R.id.rvDevices);
        // Two devices in the reply give two rows, and the reply's title goes to the info text.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Pro on 2 devices", ((android.widget.TextView) dialog.requireView().findViewById(R.id.tvInfo)).getText().toString());

        // Stubbed just before removal, since the dialog's first request was already answered.
        api.standIn().stub("removeRegisteredDevice", "{\"data\":{}}");
        dialog.removeDevice(12);
        api.await(2);
        // The next recorded request is the removal, which sends the device id under the field
        // device_id1.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("device_id1=12"));
        // After the removal succeeds, the stored current user is flagged as being on a valid
        // device.
        assertEquals(1, NorviRex.getInstance().getCurrentUser().getIsValidDevice());
    }
}
