/*
 * Runs SignUpActivity under Robolectric against the sign-in endpoint of a stubbed API. The
 * signInWithOtp helper reads the request the API received straight after the taps, so a test can
 * check its body before the reply is handled. awaitMainLooper then pumps the main looper until the
 * reply has caused either a screen start or a toast. The last test never reaches the API, because
 * the number is refused on the screen.
 */
package com.norvirex.norvirex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandIn;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-up job: a phone number goes to the sign-in API and the OTP it answers with is handed to
 * the verification screen; an answered error keeps the user on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = api.standIn();
    }

    /** Types the number, taps next and picks the OTP option; returns the request the API got. */
    private RecordedRequest signInWithOtp(SignUpActivity activity, String number) throws Exception {
        activity.etPhoneNumber.setText(number);
        activity.findViewById(R.id.btnNext).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.btnSignInOtp).performClick();
        // The request is read before the main looper is pumped; the reply is handled later, in
        // awaitMainLooper.
        return standIn.takeRequest();
    }

    private void awaitMainLooper(SignUpActivity activity, int rounds) throws InterruptedException {
        // Stops at the first sign of either outcome: a started screen on success or a toast on an
        // answered error. Otherwise it gives up after the given number of rounds, each one a 10 ms
        // sleep and a looper idle.
        for (int i = 0; i < rounds && shadowOf(activity).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void numberSignsInAndOtpGoesToVerification() throws Exception {
        // The OTP comes only inside the message text; the verification intent must carry just its
        // digits, 48213. is_campaign_start is sent as 1 and must arrive as a boolean true.
        standIn.stub("signin", "{\"data\":{\"is_new\":true,\"is_campaign_start\":1,\"is_pin\":false,\"message\":\"Your OTP is 48213\"}}");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        RecordedRequest sent = signInWithOtp(activity, "9876543210");
        assertEquals("/api/signin", sent.getPath());
        JsonObject body = JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject();
        assertEquals("9876543210", body.get("mobile").getAsString());
        // The test never sets a country code, so +91 is the one the screen starts with.
        assertEquals("+91", body.get("country_code").getAsString());

        awaitMainLooper(activity, 500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("phone_no"));
        assertEquals("+91", next.getStringExtra("country_code"));
        assertEquals("48213", next.getStringExtra("otp_from_api_response"));
        assertTrue(next.getBooleanExtra("new_user", false));
        assertTrue(next.getBooleanExtra("is_campaign_start", false));
    }

    @Test
    public void refusedNumberStaysOnScreenWithTheMessage() throws Exception {
        // The answer is an error object with no data; its message is what the user must see.
        standIn.stub("signin", "{\"error\":{\"code\":401,\"message\":\"Number blocked\"}}");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        signInWithOtp(activity, "9876543210");
        awaitMainLooper(activity, 500);
        assertEquals("Number blocked", ShadowToast.getTextOfLatestToast());
        // Null means no screen was started, so the user stays on sign-up.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidIndianNumberSendsNothing() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Five digits is too short for a ten-digit Indian mobile number, so Next must send no
        // request at all.
        activity.etPhoneNumber.setText("12345");
        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(standIn.requests().isEmpty());
    }
}
