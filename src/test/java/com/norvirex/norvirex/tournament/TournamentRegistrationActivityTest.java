package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;

import com.google.gson.JsonParser;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

import app.db.CityTable;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in organiser registers a new tournament from the registration screen. */
@RunWith(RobolectricTestRunner.class)
public class TournamentRegistrationActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"mobile\":\"9876543210\",\"country_code\":\"+91\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    private static TournamentRegistrationActivity open() {
        return Robolectric.buildActivity(TournamentRegistrationActivity.class, new Intent()).setup().visible().get();
    }

    @Test
    public void emptyDatesOpenThePickerAtTodayAndNoLoginPromptShows() {
        TournamentRegistrationActivity activity = open();
        assertFalse(activity.btnLogin.isShown());

        Calendar today = Calendar.getInstance();
        activity.tvStartDate.performClick();
        DatePicker start = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(today.get(Calendar.YEAR), start.getYear());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), start.getDayOfMonth());

        activity.tvEndDate.performClick();
        DatePicker end = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(today.get(Calendar.MONTH), end.getMonth());
    }

    /** Picks the image through the dialog's gallery entry, as the gallery screen hands it back. */
    private void pickImage(TournamentRegistrationActivity activity, android.view.View opener, String name) throws Exception {
        opener.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.norvirex.norvirex.R.id.rel_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File image = folder.newFile(name);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(PrefKeys.EXTRA_SERIALIZABLE, image.getAbsolutePath()));
    }

    @Test
    public void aTournamentNamedWithADigitIsCreatedWithItsCityTwoGroundsLogoAndCoverAndTheNextScreenOpens() throws Exception {
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        api.standIn().stub("tournamentRegistration", "[{\"tournament_id\":41}]");
        api.standIn().stub("addTournamentGroundAndCity", "[]");
        api.standIn().stub("uploadMedia", "{}");
        TournamentRegistrationActivity activity = open();

        activity.ettournamenName.setText("Pune T20 Cup");
        activity.atCity.setText("Pune");
        activity.atGround.setText("Shivaji Ground, Nehru Stadium, ");
        activity.tvStartDate.setText("2031-05-01");
        activity.tvEndDate.setText("2031-05-09");
        activity.chipCloud.getChildAt(0).performClick();
        activity.rbTennis.setChecked(true);
        pickImage(activity, activity.imgCircleIcon, "logo.jpg");
        pickImage(activity, activity.llCover, "cover.jpg");
        activity.btnSave.performClick();
        api.await(4);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest registration = api.standIn().takeRequest();
        assertEquals("/api/tournamentRegistration", registration.getPath());
        assertTrue(registration.getBody().readUtf8().contains("\"ball_type\":\"Tennis\""));
        RecordedRequest grounds = api.standIn().takeRequest();
        assertEquals("/api/addTournamentGroundAndCity", grounds.getPath());
        String sent = grounds.getBody().readUtf8();
        assertTrue(sent.contains("\"tournament_id\":41") && sent.contains("\"city_id\":7") && sent.contains("\"ground_name\":\"Shivaji Ground\"") && sent.contains("\"ground_name\":\"Nehru Stadium\""));
        assertTrue(api.standIn().takeRequest().getPath().startsWith("/api/uploadMedia"));
        assertTrue(api.standIn().takeRequest().getPath().startsWith("/api/uploadMedia"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumFeatureSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("tournament_id", 0));
        assertTrue(activity.isFinishing());
    }
}
