package app.insights.ui;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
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
public class DeviceListDialogFragmentTest {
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
    public void registeredDevicesLoadAndARemovalMarksTheDeviceValid() throws Exception {
        standIn.stub("getUserPaymentDetails", "{\"data\":{\"title\":\"Pro on 2 devices\",\"devices\":[{\"device_id\":11,\"device_info\":\"Pixel\"},{\"device_id\":12,\"device_info\":\"Tab\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListDialogFragment dialog = DeviceListDialogFragment.Companion.getFactory().create();
        dialog.show(activity.getSupportFragmentManager(), "devices");
        await(1);

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getUserPaymentDetails", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("user_id=7"));
        RecyclerView list = dialog.requireView().findViewById(R.id.rvDevices);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Pro on 2 devices", ((android.widget.TextView) dialog.requireView().findViewById(R.id.tvInfo)).getText().toString());

        standIn.stub("removeRegisteredDevice", "{\"data\":{}}");
        dialog.removeDevice(12);
        await(2);
        assertTrue(standIn.takeRequest().getBody().readUtf8().contains("device_id1=12"));
        assertEquals(1, NorviRex.getInstance().getCurrentUser().getIsValidDevice());
    }
}
