/*
 * Robolectric tests of the academy registration screen. Two tests open it with an academy id
 * extra, answer the getCoachingDetail call from the rule's stubs and check both the request sent
 * and the form it fills. The third test checks the facilities text built from the checkboxes. The
 * edit tests take the recorded request first, then pump the main looper until the name field holds
 * text, because the form fills only after the answer has been handled on the main thread.
 */
package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterAcademyActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void editingASavedAcademyFillsTheFormFromItsDetail() throws Exception {
        // The answer holds one fee, one coach and one media item, so each of the list sizes
        // checked below is expected to be 1; city_id 4 is expected back from getCityId.
        api.standIn().stub("getCoachingDetail", "{\"data\":{\"center_name\":\"Green Park Academy\",\"price\":\"1500\","
                + "\"address\":\"MG Road\",\"contact_number\":\"9876543210\",\"contact_person_name\":\"Vikram\",\"city_id\":4,"
                + "\"academy_fees\":[{\"price\":900,\"months\":3}],\"coaches\":[{\"contact_person_name\":\"Coach One\"}],"
                + "\"media\":[{\"media_id\":2,\"media_type\":\"image\",\"media\":\"a.jpg\"}]}}");
        // The id 3 passed here must come back as center_id=3 in the form-encoded body of the
        // detail request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAcademyActivityKt.class)
                .putExtra("extra_academy_id", 3);
        RegisterAcademyActivityKt activity = Robolectric.buildActivity(RegisterAcademyActivityKt.class, intent).setup().get();

        // The request is read before the wait loop, so the path and body checks do not depend on
        // how long the form takes to fill.
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getCoachingDetail", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("center_id=3"));
        EditText name = activity.findViewById(R.id.etAcademyName);
        // This waits up to 300 rounds of 10 ms, about 3 seconds, running posted main-thread work
        // each round. It stops as soon as the name field is filled, so a slow answer fails the
        // assertion below instead of hanging.
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Green Park Academy", name.getText().toString());
        assertEquals(4, activity.getCityId());
        assertEquals(1, activity.getAcademyFees().size());
        assertEquals(1, activity.getCoachList().size());
        assertEquals(1, activity.getMediaList().size());
    }

    @Test
    public void editingASavedAcademyWithoutPhotosOffersAddPhotos() throws Exception {
        // An empty media list is the case in which the add-photos entry has to appear.
        api.standIn().stub("getCoachingDetail", "{\"data\":{\"center_name\":\"Green Park Academy\",\"city_id\":4,\"media\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAcademyActivityKt.class)
                .putExtra("extra_academy_id", 3);
        // visible() attaches the window; without it isShown() is false for every view, whatever
        // the screen decides.
        RegisterAcademyActivityKt activity = Robolectric.buildActivity(RegisterAcademyActivityKt.class, intent).setup().visible().get();
        // The detail request is taken only to drain it; its contents are already checked by the
        // first test.
        api.standIn().takeRequest();
        EditText name = activity.findViewById(R.id.etAcademyName);
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View addPhotos = activity.findViewById(R.id.tvAddPhoto);
        assertTrue(addPhotos.isShown());
        // The click must start the photos screen; the shadow records the started intent instead of
        // launching it.
        addPhotos.performClick();
        assertEquals(ServicesImagesActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherFacilitiesTextIsNotSentWhileOtherIsUnchecked() {
        // With no id extra and no stub, the screen opens for a new academy.
        RegisterAcademyActivityKt activity = Robolectric.buildActivity(RegisterAcademyActivityKt.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterAcademyActivityKt.class)).setup().get();
        ((CheckBox) activity.findViewById(R.id.cbTurfWicket)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edtOtherFacilities)).setText("Bowling machine");

        // Only the turf wicket label is expected, so the typed "Bowling machine" must be dropped
        // while the Other box stays unchecked.
        assertEquals(activity.getString(R.string.academy_facility_turf_wicket), activity.getFacilities());
    }
}
