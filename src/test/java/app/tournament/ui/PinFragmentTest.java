package app.tournament.ui;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinFragmentTest {
    private ApiStandIn standIn;

    /** The fragment that opens the PIN dialog, as the tournament teams page does. */
    public static class Opener extends Fragment implements PinFragment.PinCallback {
        JSONObject told;

        @Override
        public void onPinSubmitted(JSONObject data) {
            told = data;
        }
    }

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
    public void onlyAFourDigitPinIsSentAndTheOpenerIsTold() throws Exception {
        standIn.stub("setUserPin", "{\"data\":{\"pin_set\":1}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Opener opener = new Opener();
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        PinFragment dialog = PinFragment.Companion.newInstance();
        dialog.setTargetFragment(opener, 0);
        dialog.show(activity.getSupportFragmentManager(), "pin");
        shadowOf(Looper.getMainLooper()).idle();

        EditText pin = dialog.getDialog().findViewById(R.id.edtTournamentPin);
        pin.setText("123");
        dialog.getDialog().findViewById(R.id.btnPinSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(standIn.requests().isEmpty());

        pin.setText("1234");
        dialog.getDialog().findViewById(R.id.btnPinSubmit).performClick();
        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/setUserPin", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"pin\":\"1234\""));
        for (int i = 0; i < 300 && opener.told == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(opener.told);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
