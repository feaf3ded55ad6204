/*
 * Robolectric tests of static helpers and preference access, run under the plain Application class
 * instead of the app's own. They cover rewriting dates between patterns, cricket rate arithmetic,
 * text checks, shared preferences through the several PrefsHelper factories, the photo source
 * dialogs and the guide language toggle. The preference test shows that different PrefKeys file
 * names reach one store, so a clear through one name empties what every other name sees.
 */
package com.norvirex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Test
    public void datesAreRewrittenBetweenPatterns() {
        // "2019-05-04T10:30:00" is parsed with SERVER_DATE_FORMAT and rewritten: "dd MMM, yyyy"
        // gives "04 May, 2019", and "hh:mm aa" gives the 12-hour "10:30 AM".
        assertEquals("04 May, 2019", AppUtils.formatDate("2019-05-04T10:30:00", AppUtils.SERVER_DATE_FORMAT, "dd MMM, yyyy"));
        assertEquals("04-May-19 10:30 AM", AppUtils.changeDateFormat("2019-05-04T10:30:00", AppUtils.SERVER_DATE_FORMAT, "dd-MMM-yy hh:mm aa"));
        // text that doesn't parse is shown as it came, nothing becomes ""
        assertEquals("soon", AppUtils.formatDate("soon", AppUtils.SERVER_DATE_FORMAT, "dd MMM"));
        // Null input gives an empty string, unlike unparseable text, which comes back unchanged.
        assertEquals("", AppUtils.formatDate(null, AppUtils.SERVER_DATE_FORMAT, "dd MMM"));
        // Converts the other way, from a display date to the server form on a 24-hour clock: 10:05
        // PM becomes 22:05.
        assertEquals("2019-05-04T22:05:00", AppUtils.toServerDate("Sat, May 04 2019 10:05 PM"));
        // A range is invalid when the end date comes before the start; equal dates are valid.
        assertTrue(AppUtils.isInvalidDateRange("10-05-2019", "09-05-2019"));
        assertFalse(AppUtils.isInvalidDateRange("10-05-2019", "10-05-2019"));
    }

    @Test
    public void oversRatesAndCounts() {
        // 4.3 overs are 27 balls
        assertEquals(6f, AppUtils.getRunRate(4.3f, 27), 0.001f);
        // Zero overs give 0 instead of dividing by zero.
        assertEquals(0f, AppUtils.getRunRate(0f, 10), 0f);
        // 30 runs over 4 overs give 7.5. The text "4.3" means 4.5 overs, and 36 runs over 4.5
        // overs give 8.
        assertEquals(7.5f, AppUtils.calculateEconomy(30, "4"), 0.001f);
        assertEquals(8f, AppUtils.calculateEconomy(36, "4.3"), 0.001f);
        // 30 runs needed in 4 overs give 7.5, and 0 overs left give 0.
        assertEquals(7.5f, AppUtils.calculateRequiredRunRate(30, 4f), 0.001f);
        assertEquals(0f, AppUtils.calculateRequiredRunRate(30, 0f), 0f);
        // Both helpers name the inning one below the number passed: 2 gives "1st", and 3 gives
        // "2nd".
        assertEquals("1st Inning", AppUtils.getInningName(2));
        assertEquals("2nd Inning", AppUtils.getInningText(3));
        // Counts below 1000 are shown as they are; larger ones are abbreviated to one decimal with
        // K or M, so 1200 gives "1.2K" and 3400000 gives "3.4M".
        assertEquals("999", AppUtils.formatCount(999));
        assertEquals("1.2K", AppUtils.formatCount(1200));
        assertEquals("3.4M", AppUtils.formatCount(3400000));
        // Unparseable text gives 0, and spaces around a number are trimmed before parsing.
        assertEquals(0f, AppUtils.toFloatSafe("abc"), 0f);
        assertEquals(12.5f, AppUtils.toFloatSafe(" 12.5 "), 0f);
    }

    @Test
    public void textChecksAndExtraction() {
        // A string of only spaces counts as empty.
        assertTrue(AppUtils.isEmptyString("   "));
        assertTrue(AppUtils.isEmpty(Collections.emptyList()));
        assertFalse(AppUtils.isEmpty(Arrays.asList("a")));
        // Names may contain letters, spaces and dots, while ", " is rejected.
        assertTrue(AppUtils.isValidName("Rahul K. Dravid"));
        assertFalse(AppUtils.isValidName(", "));
        // A leading + followed by digits passes, and the dashed "98-76" fails.
        assertTrue(AppUtils.isValidMobileNumber("+919876543210"));
        assertFalse(AppUtils.isValidMobileNumber("98-76"));
        // An address with no domain suffix after the host fails.
        assertFalse(AppUtils.isValidEmail("name@host"));
        // Returns the first match of the regex, or null when nothing matches.
        assertEquals("12345", AppUtils.findMatch("Your code is 12345.", "\\d{5}"));
        assertNull(AppUtils.findMatch("no code", "\\d{5}"));
        // The country code, spaces and dashes are all removed, leaving the 10 digits.
        assertEquals("9876543210", AppUtils.getMobileNumberByRemovingCountryCode("+91 98765-43210"));
        // Blank entries are skipped. The string overload splits on commas and rejoins the parts
        // with ", ".
        assertEquals("A, C", AppUtils.joinNames(Arrays.asList("A", " ", "C")));
        assertEquals("A, B", AppUtils.joinNames("A,B"));
        // The profile link carries the id and the percent-encoded name, with the space becoming
        // %20.
        assertEquals("https://teamscore.example/player-profile/7/Ravi%20S", AppUtils.getQrText("player", 7, "Ravi S"));
    }

    @Test
    public void preferencesRoundTripAndSharedStore() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getInstance(context, PrefKeys.PREF_NAME);
        // Missing keys read back as "" and 0, not as null.
        assertEquals("", prefs.getString("missing"));
        assertEquals(0, prefs.getInteger("missing"));
        prefs.put("key_eco_latitude", 18.5204303d);
        prefs.putValue("pref_city_id", 42);
        prefs.putLong("sync_date_time", 99L);
        // The double is stored and read back exactly, with a delta of 0.
        assertEquals(18.5204303d, prefs.getDouble("key_eco_latitude"), 0d);
        // what one screen writes under one file name another reads under its own name
        assertEquals(42, PrefsHelper.getPrefs(context, PrefKeys.APP_PREFS).getInt("pref_city_id"));
        assertEquals(99L, PrefsHelper.with(context, PrefKeys.PREF_FEED_DETAILS_KEY).getLong("sync_date_time", 0));
        // A removal through one name is seen through another, so the default 0 comes back.
        PrefsHelper.getInstance(context, PrefKeys.PREF_FEED_DETAILS_KEY).remove("sync_date_time");
        assertEquals(0L, prefs.getLong("sync_date_time", 0));
        // the splash reads the profile flag by its constant and by its literal name
        PrefsHelper.getPrefs(context, PrefKeys.APP_PREFS).putBoolean("profile_flow_started", true);
        // The value written under the literal "profile_flow_started" is read through
        // KEY_PROFILE_FLOW_STARTED, so the literal and the constant must stay equal.
        assertTrue(PrefsHelper.getInstance(context, PrefKeys.PREF_APP_NAME).getBoolean(PrefKeys.KEY_PROFILE_FLOW_STARTED, false));
        // the rating prompt reads what the rating dialog wrote
        PrefsHelper.getPrefs(context, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_APP_RATED, true);
        // The flag written as KEY_APP_RATED is read as IS_APP_RATED, so the two keys must name the
        // same entry.
        assertTrue(PrefsHelper.getPreferences(context, PrefKeys.APP_PREFS).getBoolean(PrefKeys.IS_APP_RATED, false));
        PrefsHelper.getInstance(context, PrefKeys.APP_PREFS).clear();
        // A clear through APP_PREFS also wipes the flag seen through the first instance.
        assertFalse(prefs.getBoolean(PrefKeys.KEY_APP_RATED, false));
    }

    @Test
    public void pictureSourcesRouteToTheirHooks() {
        // Each callback appends its own word, so the final string records which callback each
        // dialog item reached, in order.
        final StringBuilder calls = new StringBuilder();
        app.ui.handlers.LoadCallbacks callbacks = new app.ui.handlers.LoadCallbacks() {
            public void onLoadStart() { calls.append("gallery "); }
            public void onSuccess() { calls.append("video "); }
            public void onFailure() { calls.append("pictures "); }
            public void onFinish() { calls.append("camera "); }
        };
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppUtils.showPhotoSourceDialog(activity, callbacks, false, "Photo");
        // Item 1 of the photo dialog reaches onLoadStart, which appends "gallery".
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // The chooser is opened with the flag set to true, and its items are then tapped at
        // positions 1, 2 and 0.
        AppUtils.showChooser(activity, callbacks, true, "Photo or video");
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The photo dialog's item 1, then the chooser's items 1, 2 and 0, reach onLoadStart,
        // onFailure, onSuccess and onFinish in that order.
        assertEquals("gallery pictures video camera ", calls.toString());
    }

    @Test
    public void guideLanguageToggles() {
        Context context = RuntimeEnvironment.getApplication();
        // Toggling from the default stores "hi", and switching again stores "en", both under
        // pref_key_app_guide_language in PREFS_NAME.
        AppUtils.toggleShowcaseLanguage(context);
        assertEquals("hi", PrefsHelper.getInstance(context, PrefKeys.PREFS_NAME).getString("pref_key_app_guide_language"));
        AppUtils.switchShowcaseLanguage(context);
        assertEquals("en", PrefsHelper.getInstance(context, PrefKeys.PREFS_NAME).getString("pref_key_app_guide_language"));
    }
}
