/*
 * Robolectric tests of the ground registration screen. The first test fills the form, checks that
 * the ground type spinner and Save button are fully on screen at a phone size, then saves twice:
 * with the select row, which must toast and send nothing, and with a real type, which must post
 * JSON with that type. The second test opens a saved ground that has no media and checks that the
 * add-photos entry starts the photos screen.
 */
package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterGroundActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGroundIsRegisteredWithTheGroundTypePicked() throws Exception {
        // ground_id 9 is the only field of the stubbed save answer; no assertion reads it back.
        api.standIn().stub("groundRegistration", "{\"data\":{\"ground_id\":9}}");
        // No extras are passed, so the screen opens for a new ground.
        RegisterGroundActivityKt activity = Robolectric.buildActivity(RegisterGroundActivityKt.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAcademyName)).setText("Oval Nets");
        ((EditText) activity.findViewById(R.id.etAcademyAddress)).setText("4 Park Street");
        ((EditText) activity.findViewById(R.id.atCity)).setText("Pune");
        activity.setCityId(4); // as picking Pune from the city suggestions does
        ((EditText) activity.findViewById(R.id.etContactName)).setText("Vikram");
        ((EditText) activity.findViewById(R.id.etAcademyNumber)).setText("9876543210");
        // The spinner is read once and used both for the on-screen check and for the selection
        // later.
        Spinner groundType = activity.findViewById(R.id.spinGroundType);

        // on the phone the form scrolls to the ground type, 48dp high, and Save stays on the window under the form
        androidx.core.widget.NestedScrollView form = activity.findViewById(R.id.tournamentScrollView);
        // The form is scrolled so the spinner's top edge sits at the top of the scroll view.
        form.scrollTo(0, groundType.getTop());
        // Idling lets the scroll and any layout pass it triggers finish before the view bounds are
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownAtLeast48dp(groundType));
        assertTrue(shownAtLeast48dp(activity.findViewById(R.id.btnSave)));
        // The edit text sits in the TextInputLayout's inner frame, so its grandparent is the
        // layout whose hint is the field label.
        assertTrue(((TextInputLayout) activity.findViewById(R.id.edtFeeDay).getParent().getParent()).getHint().length() > 0); // its label

        // the select row is no ground type
        activity.findViewById(R.id.btnSave).performClick();
        // Position 0 is the select row, so saving must show this toast.
        assertEquals(activity.getString(R.string.error_Please_select_ground_type), ShadowToast.getTextOfLatestToast());
        // No recorded request proves the validation stopped the save before any network call.
        assertTrue(api.standIn().requests().isEmpty());

        // Position 2 must map to the "Matting" value expected in the body below.
        groundType.setSelection(2);
        activity.findViewById(R.id.btnSave).performClick();
        // Waits until one request has reached the rule's server before the request is taken.
        api.await(1);
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/groundRegistration", sent.getPath());
        String body = sent.getBody().readUtf8();
        // The body is passed as the assertion message, so a failure prints the JSON that was
        // actually sent.
        assertTrue(body, body.contains("\"ground_type\":\"Matting\"") && body.contains("\"ground_name\":\"Oval Nets\""));
    }

    @Test
    public void editingASavedGroundWithoutPhotosOffersAddPhotos() throws Exception {
        // The answer names the ground and gives city 4 with an empty media list, which is the case
        // in which add-photos must show.
        api.standIn().stub("getGroundDetail", "{\"data\":{\"name\":\"Oval Nets\",\"city_id\":4,\"media\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterGroundActivityKt.class)
                .putExtra("extra_ground_id", 9).putExtra("extra_is_active", 1);
        RegisterGroundActivityKt activity = Robolectric.buildActivity(RegisterGroundActivityKt.class, intent).setup().visible().get();
        api.standIn().takeRequest();
        EditText name = activity.findViewById(R.id.etAcademyName);
        // Same wait as in the academy tests: up to 300 rounds of 10 ms, stopping once the name is
        // filled.
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View addPhotos = activity.findViewById(R.id.tvAddPhoto);
        assertTrue(addPhotos.isShown());
        addPhotos.performClick();
        assertEquals(ServicesImagesActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * At xxhdpi one dp is 3 px, so 48dp is 144 px and the 640dp screen height is 1920 px. The view
     * must be shown, visible on the window, at least 144 px tall and end above the screen bottom.
     */
    private static boolean shownAtLeast48dp(View view) {
        Rect onWindow = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(onWindow) && onWindow.height() >= 144 && onWindow.bottom <= 1920;
    }
}
