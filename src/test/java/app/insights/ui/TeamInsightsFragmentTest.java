package app.insights.ui;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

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
public class TeamInsightsFragmentTest {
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
    public void teamFiguresLoadForTheCheckedTournamentsAndAnErrorShowsItsMessage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamInsightsFragment fragment = new TeamInsightsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        standIn.stub("getTeamProfileInsightStat", "{\"data\":[{\"title\":\"Matches\",\"value\":\"12\"},{\"title\":\"Won\",\"value\":\"8\"}]}");
        fragment.updateData("44", "12,40", null);
        await(1);
        String body = standIn.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("team_id=44"));
        assertTrue(body.contains("tournament_ids=12%2C40"));
        RecyclerView list = fragment.requireView().findViewById(R.id.rvStats);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.tvEmpty).getVisibility());

        standIn.stub("getTeamProfileInsightStat", "{\"error\":{\"code\":400,\"message\":\"No insights for this team\"}}");
        fragment.updateData("45", null, null);
        await(2);
        android.widget.TextView empty = fragment.requireView().findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No insights for this team", empty.getText().toString());
    }
}
