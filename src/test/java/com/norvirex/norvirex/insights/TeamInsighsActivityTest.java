/*
 * Checks the team insights screen. It loads the team header by the team id in its intent, its
 * insights page then asks for the team's figures, and the team compare tab shows a help icon once
 * another team is picked. setUp saves the current user before each test. The header request goes
 * first, and the stats and cards requests follow it in either order, so the first test looks for
 * the stats one. The second test moves the pager by hand, returns a picked team through the
 * activity result, and waits for the face-off answer before tapping the help icon.
 */
package com.norvirex.norvirex.insights;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamInsighsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // Saves a signed-in user before each test so every test starts from the same current user.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void theTeamHeaderLoadsThenTheInsightsPageAsksForThatTeam() throws Exception {
        api.standIn().stub("getTeamProfileInsight", "{\"team_id\":44,\"team_name\":\"Pune Strikers\",\"created_date\":\"2019-04-02T10:00:00\",\"total_matches\":\"31\",\"total_tournaments\":\"4\"}");
        api.standIn().stub("getTeamProfileInsightStat", "[{\"title\":\"Won\",\"value\":\"20\"}]");
        // The team id goes in as a string extra, yet the request still carries team_id=44.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamInsighsActivity.class).putExtra("teamId", "44");
        TeamInsighsActivity activity = Robolectric.buildActivity(TeamInsighsActivity.class, intent).setup().get();
        // Two calls by now: the header and at least one from the insights page.
        api.await(2);

        RecordedRequest header = api.standIn().takeRequest();
        assertEquals("/api/getTeamProfileInsight", header.getPath());
        assertTrue(header.getBody().readUtf8().contains("team_id=44"));
        assertEquals("Pune Strikers", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("31", ((android.widget.TextView) activity.findViewById(R.id.txtTotalMatches)).getText().toString());
        // The team built from the header answer is kept on the activity, not only shown in the
        // views.
        assertEquals("Pune Strikers", activity.getTeam().getName());

        // The page asks for its figures and its cards at once: they may come in either order.
        RecordedRequest stats = api.standIn().takeRequest();
        // If the second request taken is the cards call, the stats call is the next one.
        if (!"/api/getTeamProfileInsightStat".equals(stats.getPath())) stats = api.standIn().takeRequest();
        assertEquals("/api/getTeamProfileInsightStat", stats.getPath());
        assertTrue(stats.getBody().readUtf8().contains("team_id=44"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void teamComparesHelpIconShowsWithTheFaceOffAndATapShowsItsHelp() throws Exception {
        api.standIn().stub("getTeamProfileInsight", "{\"team_id\":44,\"team_name\":\"Pune Strikers\"}");
        // The face-off answer carries the help text the popup must show, plus figures for both
        // teams.
        api.standIn().stub("getTeamFaceOff", "{\"data\":{\"graph_config\":{\"name\":\"Face off\",\"help_text\":\"Matches against each other\"},"
                + "\"face_off_data\":[{\"title\":\"Won\",\"value\":\"4\"}],\"team_b\":[{\"title\":\"Won\",\"value\":\"2\"}]}}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamInsighsActivity.class).putExtra("teamId", "44");
        TeamInsighsActivity activity = Robolectric.buildActivity(TeamInsighsActivity.class, intent).setup().get();
        api.await(2);
        // the TEAM COMPARE tab (a tab's tap scrolls the pager there, which does not settle by itself here)
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // no team picked: no statistics, and no help icon to tap for them
        View help = activity.findViewById(R.id.ivInfoStats);
        // isShown is false unless the icon and all its parents are visible.
        assertFalse(help.isShown());

        activity.findViewById(R.id.btnSelectTeam).performClick();
        // The select team button starts a picker for a result; the test answers that intent
        // itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with a Team under "Selected Team" hands team 45 back to the screen, after
        // which the compare tab loads the face-off answer.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(45, "Tigers")));
        // Up to 20 rounds of await(0) while the face-off call finishes and the icon appears.
        for (int i = 0; i < 20 && !help.isShown(); i++)
            api.await(0);
        assertTrue(help.isShown());
        help.performClick();
        // The help is the most recent popup window, whose content view is a single TextView
        // holding help_text.
        android.widget.PopupWindow tip = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Matches against each other", ((android.widget.TextView) tip.getContentView()).getText().toString());
    }
}
