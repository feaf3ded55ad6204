/*
 * Checks ProfileActivity's save flow for a new user. Each test stores a signed-in user, seeds the
 * local city table, stubs the profile-update endpoint and builds the screen from the intent a new
 * user reaches it with. It then fills the city and hidden PIN fields and taps Save. The first test
 * also stubs the media upload and sets a stored photo path, then checks that the uploaded URL ends
 * up on the current_user JSON in prefs and that AssociationMainActivity opens next. The second
 * checks which city id the update request carries when a picked suggestion is typed over.
 */
package com.norvirex.norvirex.login;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.google.gson.JsonParser;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.standin.ApiStandInRule;

import app.db.CityTable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * A new rule instance per test gives each test its own stubbed API and request log.
     */
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** A new user's completed profile uploads the chosen photo, and the stored user keeps its address for the next start. */
    @Test
    public void theUploadedPhotoIsKeptOnTheStoredUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha Rao\",\"access_token\":\"t\"}").getAsJsonObject());
        // Seeds the local city table with Pune under id 7, the city typed into the form below.
        NorviRex.appManager.bulkInsert(CityTable.cityTable, new ContentValues[]{
                new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue()});
        File photo = new File(app.getCacheDir(), "profile.jpg");
        // Three bytes are enough for the file to exist and be uploaded; its content is never
        // checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Stores the photo's path in the profile prefs under PROFILE_PHOTO_PATH, where the test
        // expects the screen to find the chosen photo.
        PrefsHelper.getPrefs(app, PrefKeys.PROFILE_PREFS).putString(PrefKeys.PROFILE_PHOTO_PATH, photo.getPath());
        // The update reply carries only a name, so a profile_photo on the stored user can come
        // only from the upload reply.
        api.standIn().stub("updateUserProfile", "{\"data\":{\"name\":\"Asha Rao\"}}");
        api.standIn().stub("uploadMedia", "{\"data\":{\"url\":\"https://cdn.example/players/7.jpg\"}}");
        // the intent VerificationActivity builds for a new user
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("phone_no", "9876543210").putExtra("country_code", "+91")
                .putExtra("new_user", true).putExtra("is_campaign_start", false);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        activity.acCityOrTown.setText("Pune");
        activity.hiddenPinField.setText("1234");
        activity.findViewById(R.id.btnSave).performClick();
        // Two requests are expected here: the profile update and the photo upload.
        api.await(2);
        // Up to 100 rounds of a 10 ms sleep plus a looper idle, stopping once the next screen has
        // been started.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(AssociationMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String stored = PrefsHelper.getInstance(app, PrefKeys.PREF_NAME).getString("current_user");
        // current_user is stored as JSON text, so it is parsed again to read profile_photo.
        assertEquals("https://cdn.example/players/7.jpg", JsonParser.parseString(stored).getAsJsonObject().get("profile_photo").getAsString());
    }

    /** A city picked from the suggestions and then typed over is saved as the typed city. */
    @Test
    public void aCityTypedOverAPickedSuggestionIsTheOneSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha Rao\",\"access_token\":\"t\"}").getAsJsonObject());
        // Two cities are seeded: Pune as 7 and Mumbai as 8. The test picks one and saves the
        // other.
        NorviRex.appManager.bulkInsert(CityTable.cityTable, new ContentValues[]{
                new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue(),
                new City(new JSONObject().put(CityTable.cityPrimaryKey, 8).put(CityTable.cityName, "Mumbai")).getContentValue()});
        api.standIn().stub("updateUserProfile", "{\"data\":{\"name\":\"Asha Rao\"}}");
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("phone_no", "9876543210").putExtra("country_code", "+91")
                .putExtra("new_user", true).putExtra("is_campaign_start", false);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        activity.acCityOrTown.setText("Pune");
        ListAdapter suggestions = activity.acCityOrTown.getAdapter();
        // Finds Pune among the autocomplete suggestions and fires the item-click listener
        // directly. The parent and view are null, and both position and id are the row index.
        for (int i = 0; i < suggestions.getCount(); i++) {
            if ("Pune".equals(suggestions.getItem(i))) {
                activity.acCityOrTown.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        // Typing over the picked suggestion must replace Pune's id with the typed city's id.
        activity.acCityOrTown.setText("Mumbai");
        activity.hiddenPinField.setText("1234");
        activity.findViewById(R.id.btnSave).performClick();
        // No photo path is set in this test, so only the update request is waited for.
        api.await(1);

        String sent = api.standIn().requests().stream().filter(r -> r.getPath().endsWith("updateUserProfile"))
                .findFirst().get().getBody().readUtf8();
        // Mumbai's id 8 must be sent, as a JSON string; Pune's 7 from the earlier pick must not
        // be. The body is passed as the failure message, so a failing run shows what was sent.
        assertTrue(sent, sent.contains("\"city_id\":\"8\""));
    }
}
