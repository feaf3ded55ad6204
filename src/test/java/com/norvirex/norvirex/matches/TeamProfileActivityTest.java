/*
 * Opens TeamProfileActivity for team 5 as user 31, whom the stubbed team player list marks as
 * admin, and checks the first-use Player role guide. The test waits for tourGuide to be set,
 * clicks the guide's Got it view, and expects the guide to be detached with no run-type sheet
 * fragment added. tearDown clears the saved user after the test.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team page as its admin opens it from the teams list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TeamProfileActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /** On first use the Player role guide points at the first player; its Got it closes the guide and opens no player sheet. */
    @Test
    public void thePlayerRoleGuidesGotItClosesTheGuideOnly() throws Exception {
        // User id 31 matches the first listed player, whose is_admin is 1.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":31,\"name\":\"Ravi\",\"access_token\":\"t\"}").getAsJsonObject());
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi Kumar\",\"player_skill\":\"Batsman\",\"is_admin\":1},"
                + "{\"player_id\":32,\"name\":\"Dev Shah\",\"player_skill\":\"Bowler\"}]}");
        Intent team = new Intent(NorviRex.getInstance(), TeamProfileActivity.class).putExtra("team_name", new Team(5, "Pune Warriors"));
        TeamProfileActivity activity = Robolectric.buildActivity(TeamProfileActivity.class, team).setup().get();
        api.await(1);
        // Waits up to 300 rounds, each sleeping 10 ms of real time and advancing the main looper
        // by 10 ms, until tourGuide is set. This covers a delay on either clock.
        for (int i = 0; i < 300 && activity.tourGuide == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        ArrayList<View> gotIt = new ArrayList<>();
        // Finds the button by its string resource text rather than by a view id.
        activity.tourGuide.findViewsWithText(gotIt, activity.getString(R.string.guide_got_it), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(gotIt.get(0).isShown());
        gotIt.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A null parent means the guide view was removed from the hierarchy. No fragment tagged
        // run_type_FIVEORSEVEN may exist after the same click.
        assertNull(activity.tourGuide.getParent());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("run_type_FIVEORSEVEN"));
    }
}
