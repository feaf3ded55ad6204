/*
 * Robolectric tests of the filter screen built from a tab map. Each Location tab loads ground
 * cities from the stubbed getGroundCities call into its fragment. Apply finishes with RESULT_OK
 * and returns the checked city ids of every tab as a comma-separated string under
 * filter_team_data, and Reset clears the checks in every tab. Each test saves a logged-in user
 * before launching the screen.
 */
package com.norvirex.norvirex.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void groundCitiesAreListedByNameWithPreselectedOnesFirstAndApplied() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The cities arrive unsorted: Pune (3), Agra (1), Surat (9).
        api.standIn().stub("getGroundCities", "{\"data\":[{\"id\":3,\"text\":\"Pune\"},{\"id\":1,\"text\":\"Agra\"},{\"id\":9,\"text\":\"Surat\"}]}");
        HashMap<Integer, String> filterMap = new HashMap<>();
        // One map entry gives one tab, keyed 0, of the Location kind.
        filterMap.put(0, "Location");
        java.util.ArrayList<Integer> selected = new java.util.ArrayList<>();
        // Surat's id 9 is passed as already selected.
        selected.add(9);
        Intent intent = new Intent().putExtra("filterMap", filterMap).putExtra("type", "0").putExtra("title", "Grounds")
                .putIntegerArrayListExtra("filter_team_data", selected);
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        FilterActivity activity = controller.get();
        // Advancing the looper by 500 ms runs delayed posts as well as immediate ones, so the tab
        // fragments are created before the request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        api.await(1);

        assertEquals("/api/getGroundCities", api.standIn().takeRequest().getPath());
        FilterFragment page = (FilterFragment) activity.pagerAdapter.getCachedFragment(0);
        // All three cities are listed, including the preselected one.
        assertEquals(3, page.filterModels.size());
        // Surat leads because it is preselected; Agra follows as the first of the rest by name,
        // ahead of Pune.
        assertEquals("Surat", page.filterModels.get(0).getName());
        assertEquals("Agra", page.filterModels.get(1).getName());

        activity.btnApply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Only the preselected id comes back, so Apply keeps selections given in the intent even
        // when nothing is clicked.
        assertEquals("9", shadowOf(activity).getResultIntent().getStringExtra("filter_team_data"));
    }

    @Test
    public void applyReturnsTheSelectionsOfEveryTab() throws Exception {
        // Two tabs with no preselection list the cities by name as Agra (1), Pune (3), Surat (9).
        FilterActivity activity = openTwoLocationTabs();

        FilterFragment first = (FilterFragment) activity.pagerAdapter.getCachedFragment(0);
        FilterFragment second = (FilterFragment) activity.pagerAdapter.getCachedFragment(1);
        assertEquals(3, first.filterModels.size());
        assertEquals(3, second.filterModels.size());
        // Checking index 0 in the first tab picks Agra (1) and index 1 in the second picks Pune
        // (3). The ids are joined in tab order, giving "1,3".
        first.filterModels.get(0).setCheck(true);
        second.filterModels.get(1).setCheck(true);

        activity.btnApply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1,3", shadowOf(activity).getResultIntent().getStringExtra("filter_team_data"));
    }

    @Test
    public void resetClearsTheSelectionsOfEveryTab() throws Exception {
        FilterActivity activity = openTwoLocationTabs();

        FilterFragment second = (FilterFragment) activity.pagerAdapter.getCachedFragment(1);
        assertEquals(3, second.filterModels.size());
        second.filterModels.get(1).setCheck(true);

        // Reset runs before Apply, so the result must reflect the cleared state.
        activity.btnReset.performClick();
        activity.btnApply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With nothing checked the joined string is empty rather than missing.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("filter_team_data"));
    }

    /**
     * Opens the screen with two Location tabs and no preselected ids; each tab asks for cities, so
     * two requests are awaited before the activity is returned.
     */
    private FilterActivity openTwoLocationTabs() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getGroundCities", "{\"data\":[{\"id\":3,\"text\":\"Pune\"},{\"id\":1,\"text\":\"Agra\"},{\"id\":9,\"text\":\"Surat\"}]}");
        HashMap<Integer, String> filterMap = new HashMap<>();
        filterMap.put(0, "Location");
        filterMap.put(1, "Location");
        Intent intent = new Intent().putExtra("filterMap", filterMap).putExtra("type", "0").putExtra("title", "Grounds");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        api.await(2);
        return activity;
    }
}
