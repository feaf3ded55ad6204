/*
 * A Robolectric test of the team insights page. One updateData call sends both the stat request
 * and the insights request, and each must carry the team and the checked tournaments. The stat
 * list, the top batsmen card and the current form card must then follow the answers. A second
 * update for another team, with an error answer for the stats, must show the error's message in
 * the empty view.
 */
package app.insights.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamInsightsFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @Test
    public void teamFiguresLoadForTheCheckedTournamentsAndAnErrorShowsItsMessage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamInsightsFragment fragment = new TeamInsightsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Two stat rows, which the stats list must show as two items.
        api.standIn().stub("getTeamProfileInsightStat", "{\"data\":[{\"title\":\"Matches\",\"value\":\"12\"},{\"title\":\"Won\",\"value\":\"8\"}]}");
        // Both top_batsman and last_matches get a config, but last_matches has no rows, which is
        // what hides the current form card.
        api.standIn().stub("getTeamInsights", "{\"data\":{\"insights_graph_config_kt\":{\"top_batsman\":{\"name\":\"Top batsmen\",\"help_text\":\"Most runs\"},"
                + "\"last_matches\":{\"name\":\"Current form\"}},\"top_batsman\":[{\"player_id\":5,\"player_name\":\"Ravi\"}],\"last_matches\":[]}}");
        fragment.updateData("44", "12,40", null);
        // await counts requests across the whole test: 2 after this load, and 4 after the second
        // one below.
        api.await(2);
        for (okhttp3.mockwebserver.RecordedRequest request : api.standIn().requests()) {
            String body = request.getBody().readUtf8();
            assertTrue(body.contains("team_id=44"));
            // The tournament ids go out form-encoded, so the comma in "12,40" arrives as %2C.
            assertTrue(body.contains("tournament_ids=12%2C40"));
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.rvStats);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.tvEmpty).getVisibility());
        // a card shows when its config came and its list holds rows: top batsmen yes, current form (no matches) no
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.cardTopBatsman).getVisibility());
        assertEquals("Top batsmen", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tvTopBatsman)).getText().toString());
        assertEquals(1, ((RecyclerView) fragment.requireView().findViewById(R.id.rvTopBatsman)).getAdapter().getItemCount());
        // Its config came but its list is empty, so the current form card stays hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.cardCurrentForm).getVisibility());

        // Only the stat answer is replaced, here by an error body with code 400 and a message.
        api.standIn().stub("getTeamProfileInsightStat", "{\"error\":{\"code\":400,\"message\":\"No insights for this team\"}}");
        // Team 45 with no tournament ids; two more requests go out.
        fragment.updateData("45", null, null);
        api.await(4);
        android.widget.TextView empty = fragment.requireView().findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The error's message must show verbatim in the empty view.
        assertEquals("No insights for this team", empty.getText().toString());
    }
}
