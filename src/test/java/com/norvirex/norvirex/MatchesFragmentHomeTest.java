/*
 * Checks that MatchesFragmentHome, after loading its filter data, marks the signed-in user's city
 * as checked in its location filters. The user is saved with city_id 12, and the stubbed answer
 * lists cities 1 and 12 with one ball type and one inning type. The fragment is added to a bare
 * AppCompatActivity with no container view, and commitNow attaches it before loadMatches is
 * called.
 */
package com.norvirex.norvirex;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchesFragmentHomeTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theUsersCityIsPreCheckedInTheLoadedLocationFilter() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\",\"city_id\":12}").getAsJsonObject());
        api.standIn().stub("getMatchesFilterData", "{\"data\":{\"cities\":[{\"city_id\":\"1\",\"city_name\":\"Agra\"},{\"city_id\":\"12\",\"city_name\":\"Pune\"}],"
                + "\"ball_type\":[\"Tennis\"],\"inning\":[{\"inning_type_id\":\"1\",\"inning_type\":\"Limited\"}]}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MatchesFragmentHome home = new MatchesFragmentHome();
        activity.getSupportFragmentManager().beginTransaction().add(home, "matches").commitNow();

        // Loading with 1 sends the filter-data request that the rest of the test waits for.
        home.loadMatches(1);
        api.await(1);

        // The first recorded request must be the filter data.
        assertEquals("/api/getMatchesFilterData", api.standIn().takeRequest().getPath());
        // Both cities arrive in the answer's order. Only the city whose string id "12" matches the
        // user's numeric city_id 12 is checked.
        assertEquals(2, home.liveLocationFilters.size());
        assertEquals("1", home.liveLocationFilters.get(0).getId());
        assertFalse(home.liveLocationFilters.get(0).isCheck());
        assertEquals("12", home.liveLocationFilters.get(1).getId());
        assertTrue(home.liveLocationFilters.get(1).isCheck());
    }
}
