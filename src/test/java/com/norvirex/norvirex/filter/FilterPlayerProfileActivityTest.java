/*
 * Robolectric test of the player profile filter screen. It passes three match entries as the
 * filter_data extra, two of them for the same team, and checks that the pager has six tabs. Apply
 * must return each team once, with its checked flag, under "teams". A second activity built from
 * the same intent must return an empty team list after Reset then Apply.
 */
package com.norvirex.norvirex.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A player's profile filter: one tab per filter type, teams from the player's matches once each; Reset clears the choices. */
@RunWith(RobolectricTestRunner.class)
public class FilterPlayerProfileActivityTest {

    /**
     * Builds one match entry from JSON with the given team and checked flag; the tournament, overs
     * and year fields are fixed, so only the team varies between entries.
     */
    private static FilterPlayerProfile match(String teamId, String team, int checked) throws Exception {
        return new FilterPlayerProfile(new JSONObject().put("team_id", teamId).put("team_name", team).put("is_checked", checked)
                .put("tournament_id", "9").put("tournament_name", "Cup").put("overs", "20").put("year", "2019"));
    }

    @Test
    public void teamsComeBackOnceWithTheirChoice_resetClearsThem() throws Exception {
        ArrayList<FilterPlayerProfile> data = new ArrayList<>();
        // Lions appears twice, so the result must drop the repeat.
        data.add(match("3", "Lions", 1));
        data.add(match("3", "Lions", 1));
        data.add(match("4", "Bulls", 0));
        Intent intent = new Intent().putExtra("filter_data", data).putExtra("playerId", 7);
        FilterPlayerProfileActivity activity = Robolectric.buildActivity(FilterPlayerProfileActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Six tabs are expected from one list of matches, whatever filter types they hold.
        assertEquals(6, activity.pagerAdapter.getCount());

        activity.findViewById(R.id.btnApplyFilter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<FilterModel> teams = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("teams");
        // Two teams come back: Lions once and Bulls.
        assertEquals(2, teams.size());
        assertEquals("Lions", teams.get(0).getName());
        // Lions was passed with is_checked 1, so it must come back checked.
        assertTrue(teams.get(0).isCheck());

        // A fresh activity from the same intent starts again from the passed choices, so the Reset
        // test does not depend on the first run.
        activity = Robolectric.buildActivity(FilterPlayerProfileActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnResetFilter).performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        teams = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("teams");
        // After Reset, Apply returns no teams at all, rather than the same teams unchecked.
        assertTrue(teams.isEmpty());
    }
}
