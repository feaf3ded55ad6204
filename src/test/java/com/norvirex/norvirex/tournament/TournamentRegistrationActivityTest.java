/*
 * Drives the tournament registration screen as a signed-in organiser. Empty date pickers open on
 * today. A full form on a 1080x1920 phone sends the registration, the ground call and two media
 * uploads, then moves on to premium feature selection. The edit flow, reopened from a tournament
 * page, shows the saved category. Helpers scroll a view into reach and check its on-screen size
 * before tapping it, answer the gallery's result directly, and confirm dates through the picker's
 * positive button.
 */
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
import org.robolectric.annotation.Config;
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
        // setup() runs create, start and resume, and visible() attaches the window, so isShown()
        // and getGlobalVisibleRect() in tap() report real on-screen state.
        return Robolectric.buildActivity(TournamentRegistrationActivity.class, new Intent()).setup().visible().get();
    }

    @Test
    public void emptyDatesOpenThePickerAtTodayAndNoLoginPromptShows() {
        TournamentRegistrationActivity activity = open();
        // With a user saved in setUp, the login button must not be shown.
        assertFalse(activity.btnLogin.isShown());

        Calendar today = Calendar.getInstance();
        activity.tvStartDate.performClick();
        // With no date chosen yet, each picker is expected to open on today's date; the dialog
        // checked is whichever one the click opened last.
        DatePicker start = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(today.get(Calendar.YEAR), start.getYear());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), start.getDayOfMonth());

        activity.tvEndDate.performClick();
        DatePicker end = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(today.get(Calendar.MONTH), end.getMonth());
    }

    /** Picks the image through the dialog's gallery entry, as the gallery screen hands it back. */
    private void pickImage(TournamentRegistrationActivity activity, android.view.View opener, String name) throws Exception {
        tap(activity, opener);
        ShadowDialog.getLatestDialog().findViewById(com.norvirex.norvirex.R.id.rel_gallery).performClick();
        // The gallery entry starts an activity for result. The test answers it directly with
        // RESULT_OK and the path of an empty temp file under PrefKeys.EXTRA_SERIALIZABLE, without
        // running the gallery screen.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File image = folder.newFile(name);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(PrefKeys.EXTRA_SERIALIZABLE, image.getAbsolutePath()));
    }

    /** Scrolls the form to the view, checks a finger can reach it on a 1080x1920 phone, and taps it. */
    private static void tap(TournamentRegistrationActivity activity, android.view.View view) {
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // btnSave is tapped where it is, without scrolling. Any other view is first mapped into
        // the scroll view's coordinates and scrolled so that its top sits 200 px below the scroll
        // view's top.
        if (view != activity.btnSave) {
            activity.tournamentScrollView.offsetDescendantRectToMyCoords(view, onScreen);
            activity.tournamentScrollView.scrollTo(0, onScreen.top - 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.isShown() && view.getGlobalVisibleRect(onScreen));
        // At w360dp-h640dp-xxhdpi (density 3) the screen is 1080x1920 px. So 144 px is a 48 dp
        // touch target, and the view's bottom must stay on screen.
        assertTrue(onScreen.height() >= 144 && onScreen.bottom <= 1920);
        view.performClick();
    }

    private static void pickDate(TournamentRegistrationActivity activity, android.view.View field, int year, int month, int day) {
        tap(activity, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 4 is the fifth month; the positive button fires
        // the dialog's date listener as a user's confirm would.
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTournamentIsRegisteredOnAPhoneByItsFieldsDatesLogoAndCover() throws Exception {
        // Inserts a city row with primary key 7, so the city name typed later resolves to the id 7
        // that the ground request is checked for.
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        // The tournament_id 41 in the registration answer is expected to reach both the ground
        // request and the intent for the next screen.
        api.standIn().stub("tournamentRegistration", "[{\"tournament_id\":41}]");
        api.standIn().stub("addTournamentGroundAndCity", "[]");
        api.standIn().stub("uploadMedia", "{}");
        TournamentRegistrationActivity activity = open();

        pickImage(activity, activity.imgCircleIcon, "logo.jpg");
        pickImage(activity, activity.llCover, "cover.jpg");
        tap(activity, activity.ettournamenName);
        activity.ettournamenName.setText("Pune T20 Cup");
        tap(activity, activity.atCity);
        activity.atCity.setText("Pune");
        tap(activity, activity.atGround);
        // The ground field holds a comma-separated list with a trailing separator; the ground
        // request is checked only for the second name.
        activity.atGround.setText("Shivaji Ground, Nehru Stadium, ");
        pickDate(activity, activity.tvStartDate, 2031, 4, 1);
        pickDate(activity, activity.tvEndDate, 2031, 4, 9);
        tap(activity, activity.chipCloud.getChildAt(0));
        tap(activity, activity.rbTennis);
        tap(activity, activity.btnSave);
        // Waits for four requests: the registration, the ground and city call, and one upload each
        // for the logo and the cover.
        api.await(4);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest registration = api.standIn().takeRequest();
        assertEquals("/api/tournamentRegistration", registration.getPath());
        String body = registration.getBody().readUtf8();
        // The dates were picked with month index 4, on days 1 and 9. The body must carry the start
        // at 00:00:00 and the end at 23:59:59 of those days, with the month written as 05.
        assertTrue(body, body.contains("\"ball_type\":\"Tennis\"") && body.contains("2031-05-01T00:00:00") && body.contains("2031-05-09T23:59:59"));
        String grounds = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(grounds.contains("\"tournament_id\":41") && grounds.contains("\"city_id\":7") && grounds.contains("\"ground_name\":\"Nehru Stadium\""));
        // One uploadMedia request per picked image; startsWith allows a query string after the
        // path.
        assertTrue(api.standIn().takeRequest().getPath().startsWith("/api/uploadMedia"));
        assertTrue(api.standIn().takeRequest().getPath().startsWith("/api/uploadMedia"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumFeatureSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("tournament_id", 0));
    }

    /** Edit tournament, opened from the tournament page's drawer, shows the category the tournament was saved with ("OPEN"). */
    @Test
    public void editTournamentShowsTheSavedCategoryPicked() throws Exception {
        api.standIn().stub("getTournamentDetail", "{\"tournament_id\":12,\"name\":\"Monsoon Cup\",\"tournament_logo\":\"\",\"tournament_cover\":\"\",\"organizer_name\":\"Asha\","
                + "\"organizer_contact_number\":\"9876543210\",\"organizer_country_code\":\"+91\",\"creator_id\":7,\"category\":\"OPEN\"}");
        // The matches page loads the stubbed detail before the drawer's edit item is triggered;
        // that detail's creator_id 7 equals the saved user's id.
        TournamentMatchesActivity page = Robolectric.buildActivity(TournamentMatchesActivity.class, new Intent().putExtra("tournamentId", 12)).setup().visible().get();
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();

        page.navigationView.getMenu().performIdentifierAction(com.norvirex.norvirex.R.id.navEditTournament, 0);
        // The edit screen is built from the exact intent the page started for result, so it
        // receives whatever extras the page passes for tournament 12.
        TournamentRegistrationActivity edit = Robolectric.buildActivity(TournamentRegistrationActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue(edit.chipCloud.getChildAt(0).isSelected());
    }
}
