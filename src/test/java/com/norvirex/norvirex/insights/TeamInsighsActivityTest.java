package com.norvirex.norvirex.insights;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamInsighsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void theTeamHeaderLoadsThenTheInsightsPageAsksForThatTeam() throws Exception {
        api.standIn().stub("getTeamProfileInsight", "{\"team_id\":44,\"team_name\":\"Pune Strikers\",\"created_date\":\"2019-04-02T10:00:00\",\"total_matches\":\"31\",\"total_tournaments\":\"4\"}");
        api.standIn().stub("getTeamProfileInsightStat", "[{\"title\":\"Won\",\"value\":\"20\"}]");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamInsighsActivity.class).putExtra("teamId", "44");
        TeamInsighsActivity activity = Robolectric.buildActivity(TeamInsighsActivity.class, intent).setup().get();
        api.await(2);

        RecordedRequest header = api.standIn().takeRequest();
        assertEquals("/api/getTeamProfileInsight", header.getPath());
        assertTrue(header.getBody().readUtf8().contains("team_id=44"));
        assertEquals("Pune Strikers", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("31", ((android.widget.TextView) activity.findViewById(R.id.txtTotalMatches)).getText().toString());
        assertEquals("Pune Strikers", activity.getTeam().getName());

        // The page asks for its figures and its cards at once: they may come in either order.
        RecordedRequest stats = api.standIn().takeRequest();
        if (!"/api/getTeamProfileInsightStat".equals(stats.getPath())) stats = api.standIn().takeRequest();
        assertEquals("/api/getTeamProfileInsightStat", stats.getPath());
        assertTrue(stats.getBody().readUtf8().contains("team_id=44"));
    }
}
