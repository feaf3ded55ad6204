/*
 * A Robolectric test of the tournament ground insights screen. Attaching the fragment to an
 * activity started with a tournament id sends the ground list request, then an insights request
 * for the ground it picks. The test checks both request bodies in order. It checks that the ground
 * list gains a leading all-grounds entry, that the first real ground is chosen and named, and that
 * the embedded page fills its boundary and extras cards while hiding highlights.
 */
package app.insights.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
public class TournamentGroundInsightsFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void groundsLoadThenTheFirstGroundsTournamentInsightsFillTheirCards() throws Exception {
        api.standIn().stub("getTournamentInsightsGroundData", "[{\"ground_id\":31,\"name\":\"Oval\",\"city_name\":\"Pune\",\"description\":\"Flat\"},"
                + "{\"ground_id\":32,\"name\":\"Park\",\"city_name\":\"Pune\",\"description\":\"Slow\"}]");
        // The answer has only total_boundaries and extras sections; with no highlights section,
        // that card must stay hidden.
        api.standIn().stub("getTournamentGroundInsightsData", "{\"total_boundaries\":{\"graph_config\":{\"name\":\"Boundaries\"},"
                + "\"data\":[{\"title\":\"Fours\",\"value\":\"40\"},{\"title\":\"Sixes\",\"value\":\"12\"}]},"
                + "\"extras\":{\"graph_config\":{\"name\":\"Extras\"},\"data\":[{\"title\":\"Wides\",\"value\":\"20\"},{\"title\":\"No balls\",\"value\":\"5\"}]}}");
        // The tournament id comes from the activity's intent, and 9 must appear in the ground
        // request body.
        Intent intent = new Intent().putExtra("tournament_id", 9);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        TournamentGroundInsightsFragment fragment = new TournamentGroundInsightsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Attaching the fragment alone sends both requests, grounds and then insights, with no
        // explicit load call.
        api.await(2);

        // takeRequest returns requests in the order they arrived, so the ground list comes first
        // and the insights request second.
        RecordedRequest grounds = api.standIn().takeRequest();
        assertEquals("/api/getTournamentInsightsGroundData", grounds.getPath());
        assertTrue(grounds.getBody().readUtf8().contains("tournament_id=9"));
        // two grounds: "All Grounds" heads the list and the first real ground is chosen
        assertEquals(3, fragment.getGroundList().size());
        // Ground 31 is chosen: the first real ground after the all-grounds entry at the head of
        // the list.
        assertEquals(31, fragment.getGroundId());
        assertEquals("Oval", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tvGroundName)).getText().toString());
        // With two real grounds to pick from, the change-ground link is shown.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.tvChangeGround).getVisibility());

        String insights = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(insights.contains("ground_id=31"));
        // The insights request must carry the chosen ground 31 and the type "tournament".
        assertTrue(insights.contains("type=tournament"));
        TournamentInsightsFragment page = fragment.getBattingInsightsFragment();
        View cardBoundaries = page.requireView().findViewById(R.id.cardTotalBoundaries);
        assertEquals(View.VISIBLE, cardBoundaries.getVisibility());
        // The two boundary rows, fours and sixes, fill the list.
        assertEquals(2, ((RecyclerView) page.requireView().findViewById(R.id.rvTotalBoundaries)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.cardHighlights).getVisibility());
        // The extras total adds the rows: 20 wides + 5 no balls = "25".
        assertEquals("25", ((android.widget.TextView) page.requireView().findViewById(R.id.tvExtrasTotalRuns)).getText().toString());
        // the ground's insights show on the window under its header
        assertTrue(fragment.requireView().findViewById(R.id.viewPager).getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
