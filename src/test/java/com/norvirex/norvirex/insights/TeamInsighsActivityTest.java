package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamInsighsActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    private void await(int requests) throws InterruptedException {
        for (int i = 0; i < 500 && standIn.requests().size() < requests; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTeamHeaderLoadsThenTheInsightsPageAsksForThatTeam() throws Exception {
        standIn.stub("getTeamProfileInsight", "{\"team_id\":44,\"team_name\":\"Pune Strikers\",\"created_date\":\"2019-04-02T10:00:00\",\"total_matches\":\"31\",\"total_tournaments\":\"4\"}");
        standIn.stub("getTeamProfileInsightStat", "[{\"title\":\"Won\",\"value\":\"20\"}]");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamInsighsActivity.class).putExtra("teamId", "44");
        TeamInsighsActivity activity = Robolectric.buildActivity(TeamInsighsActivity.class, intent).setup().get();
        await(2);

        RecordedRequest header = standIn.takeRequest();
        assertEquals("/api/getTeamProfileInsight", header.getPath());
        assertTrue(header.getBody().readUtf8().contains("team_id=44"));
        assertEquals("Pune Strikers", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("31", ((android.widget.TextView) activity.findViewById(R.id.txtTotalMatches)).getText().toString());
        assertEquals("Pune Strikers", activity.getTeam().getName());

        RecordedRequest stats = standIn.takeRequest();
        assertEquals("/api/getTeamProfileInsightStat", stats.getPath());
        assertTrue(stats.getBody().readUtf8().contains("team_id=44"));
    }
}
