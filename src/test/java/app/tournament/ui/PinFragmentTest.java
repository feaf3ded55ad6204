/*
 * Robolectric test of the PIN dialog against a server whose replies the rule supplies: the
 * "setUserPin" reply is fixed before the dialog opens. A plain fragment is added and set as the
 * dialog's target so it receives the callback. The test types into the dialog's EditText and
 * clicks submit twice. A three-digit PIN must send nothing. A four-digit PIN must post, pass the
 * reply to the target and close the dialog.
 */
package app.tournament.ui;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Rule;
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
    /**
     * The rule's server is stubbed before the dialog is shown, because the request goes out as
     * soon as a valid PIN is submitted.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The fragment that opens the PIN dialog, as the tournament teams page does. */
    public static class Opener extends Fragment implements PinFragment.PinCallback {
        /**
         * Stays null until the reply has been handled; the polling loop below waits on this field.
         */
        JSONObject told;

        @Override
        public void onPinSubmitted(JSONObject data) {
            told = data;
        }
    }

    @Test
    public void onlyAFourDigitPinIsSentAndTheOpenerIsTold() throws Exception {
        api.standIn().stub("setUserPin", "{\"data\":{\"pin_set\":1}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Opener opener = new Opener();
        // commitNow attaches the opener at once, so it is already added when it becomes the
        // dialog's target.
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        PinFragment dialog = PinFragment.Companion.newInstance();
        dialog.setTargetFragment(opener, 0);
        dialog.show(activity.getSupportFragmentManager(), "pin");
        // show commits asynchronously, and idling the looper makes getDialog() non-null for the
        // view lookups below.
        shadowOf(Looper.getMainLooper()).idle();

        EditText pin = dialog.getDialog().findViewById(R.id.edtTournamentPin);
        pin.setText("123");
        dialog.getDialog().findViewById(R.id.btnPinSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "123" has three digits, so no request may be recorded.
        assertTrue(api.standIn().requests().isEmpty());

        pin.setText("1234");
        dialog.getDialog().findViewById(R.id.btnPinSubmit).performClick();
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/setUserPin", sent.getPath());
        // The body must carry the PIN as a JSON string field, not as a number.
        assertTrue(sent.getBody().readUtf8().contains("\"pin\":\"1234\""));
        // The reply is handled asynchronously, so this loop polls up to 300 times at 10 ms
        // intervals, about 3 seconds in all, idling the main looper each time so a posted callback
        // can run.
        for (int i = 0; i < 300 && opener.told == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(opener.told);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if the dialog is gone or is no longer showing.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
