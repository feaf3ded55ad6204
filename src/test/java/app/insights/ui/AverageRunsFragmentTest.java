/*
 * Drives AverageRunsFragment inside a bare FragmentActivity, with each comparison endpoint's HTTP
 * reply stubbed through the api rule. The tests check which requests picking a second team sends,
 * how often, with which form fields, and how the cards and charts fill from the replies. The first
 * test covers the overall comparison, which is requested only once a second team exists and only
 * once after that. It also covers the runs-given chart and its batsman filter. The second covers
 * top bowlers, which a later team pick refetches only after a scroll brings them into view. Both
 * tests log in the same user first.
 */
package app.insights.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AverageRunsFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void afterATeamIsPickedEachSectionComparesBothTeamsOnceAndTheBatsmanFilterRedrawsTheRunsByType() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AverageRunsFragment fragment = new AverageRunsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Team A is id 44 and the tournament is "12"; both reappear as team_id=44 and
        // tournament_ids=12 in the request body checked below.
        fragment.updateData(new Team(44, "Lions"), "44", "12", "", "", "");

        // no second team yet: nothing is asked for
        fragment.loadOverAllInsights();
        // With only team A chosen, loading the overall comparison must not reach the network at
        // all.
        assertEquals(0, api.standIn().requests().size());

        // Replies are stubbed before the pick, because picking the team is what sets the section
        // requests off.
        api.standIn().stub("getTeamTypesOfRunsGivenComparison", "{\"data\":{\"graph_config\":{\"name\":\"Runs given\"},"
                + "\"team_a\":{\"all\":{\"dot_balls\":9,\"total_4s\":3},\"lhb\":{\"dot_balls\":2}},\"team_b\":{\"all\":{\"dot_balls\":7}}}}");
        api.standIn().stub("getTeamOverAllComparison", "{\"data\":{\"graph_config\":{\"name\":\"Overall\"},"
                + "\"team_a\":[{\"title\":\"Won\",\"value\":\"8\"}],\"team_b\":[{\"title\":\"Won\",\"value\":\"5\"}]}}");
        Intent picked = new Intent().putExtra("Selected Team", new Team(45, "Tigers"));
        // The pick arrives as a result carrying the fragment's own request code, the same way a
        // team picker screen would return it.
        fragment.onActivityResult(fragment.getRequestCode(), Activity.RESULT_OK, picked);
        assertEquals("Tigers", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tvTeamBName)).getText().toString());

        fragment.loadOverAllInsights();
        // The two direct loads after the pick must not add to the request already made for the
        // overall comparison.
        fragment.loadOverAllInsights();
        api.await(11);
        // the sections in view were asked for when the team was picked; the overall comparison once only
        okhttp3.mockwebserver.RecordedRequest overall = null;
        int count = 0;
        // Counts recorded requests whose path ends with the overall-comparison endpoint and keeps
        // the last one for its body.
        for (okhttp3.mockwebserver.RecordedRequest request : api.standIn().requests())
            if (request.getPath().endsWith("getTeamOverAllComparison")) {
                overall = request;
                count++;
            }
        assertEquals(1, count);
        String body = overall.getBody().readUtf8();
        // The body is passed as the failure message so a mismatch shows the form fields that were
        // actually sent.
        assertTrue(body, body.contains("team_id=44") && body.contains("compare_team_id=45") && body.contains("tournament_ids=12"));
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.cardOverAllInsights).getVisibility());
        assertEquals("Lions", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tvOverAllInsightsTeamA)).getText().toString());
        // One row, matching the single "Won" entry in each team's stubbed list.
        assertEquals(1, ((RecyclerView) fragment.requireView().findViewById(R.id.rvOverAllInsights)).getAdapter().getItemCount());

        // runs given by type: both teams' bars; the filter's left-handers redraw team A from its lhb figures (team B has none)
        fragment.loadTypesOfRunsGiven();
        api.await(3);
        com.github.mikephil.charting.charts.BarChart chart = fragment.requireView().findViewById(R.id.chartTypesOfRunsGiven);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.cardTypesOfRunsGiven).getVisibility());
        // One bar set per team; the first entry of team A's set is its 9 dot balls from the "all"
        // figures.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(9f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        AverageRunsFragment.prepareFilters(fragment);
        // Choosing filter 1 redraws with left-handers only. Team A's set now holds its lhb dot
        // balls, 2, and team B, which has no lhb figures, drops out, leaving one set.
        fragment.onResult(1, null);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(2f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals("Left-hand batsmen", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tvTypesOfRunsGivenFilter)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void topBowlersBelowTheBatsmenLoadOnAScrollForEachPickedTeam() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The bowler template takes a player name through %s; every bowler has 40 overs and 18
        // wickets.
        String bat = "{\"player_name\":\"Batsman\",\"total_runs\":412}", bowler = "{\"player_name\":\"%s\",\"overs\":\"40\",\"total_wickets\":18}";
        api.standIn().stub("getTeamTopBatsmanComparison", "{\"data\":{\"graph_config\":{\"name\":\"Top batsmen\"},\"team_a\":[" + bat + "," + bat + "," + bat
                + "],\"team_b\":[" + bat + "," + bat + "," + bat + "]}}");
        // Team A's bowler list is fixed, and team B's slot is filled in per stub, so each stub
        // differs only in team B's bowlers.
        String bowlers = "{\"data\":{\"graph_config\":{\"name\":\"Top bowlers\"},\"team_a\":[" + String.format(bowler, "Asif") + "],\"team_b\":[%s]}}";
        api.standIn().stub("getTeamTopBowlerComparison", String.format(bowlers, String.format(bowler, "Dev")));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AverageRunsFragment fragment = new AverageRunsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.updateData(new Team(44, "Lions"), "44", "12", "", "", "");
        View page = fragment.requireView();

        // picked, every section is asked for as it comes into view; the bowlers fill their own card
        fragment.onActivityResult(fragment.getRequestCode(), Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(45, "Tigers")));
        api.await(11);
        assertEquals("Tigers", ((android.widget.TextView) page.findViewById(R.id.tvTopBowlerTeamBName)).getText().toString());
        // Team A's single stubbed bowler gives one row in its list.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvTeamATopBowler)).getAdapter().getItemCount());

        // another team picked at the top of the page: the bowlers, below the batsmen, come again on the scroll to them
        api.standIn().stub("getTeamTopBowlerComparison", String.format(bowlers, String.format(bowler, "Zed") + "," + String.format(bowler, "Yan")));
        fragment.onActivityResult(fragment.getRequestCode(), Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(46, "Eagles")));
        api.await(0);
        // Still one request: the second pick does not refetch bowlers while their card is below
        // the visible part of the page.
        assertEquals(1, asked("getTeamTopBowlerComparison"));
        NestedScrollView scroll = page.findViewById(R.id.nestedScrollView);
        scroll.scrollTo(0, page.findViewById(R.id.lnrTopBowler).getTop());
        // The listener is called directly after scrollTo so the scroll position is checked
        // straight away.
        new AverageRunsScrollListener(fragment).onScrollChanged();
        // Polls up to 50 times for the second bowler request, then one more wait lets its reply
        // reach the views.
        for (int i = 0; i < 50 && asked("getTeamTopBowlerComparison") < 2; i++)
            api.await(0);
        api.await(0);
        assertEquals("Eagles", ((android.widget.TextView) page.findViewById(R.id.tvTopBowlerTeamBName)).getText().toString());
        RecyclerView teamB = page.findViewById(R.id.rvTeamBTopBowler);
        assertEquals(2, teamB.getAdapter().getItemCount());
        // A positive height and a shown card mean the refreshed list was laid out and visible, not
        // just given data.
        assertTrue(teamB.getHeight() > 0 && page.findViewById(R.id.cardTopBowler).isShown());
    }

    /**
     * Counts recorded requests whose path ends with the given endpoint name, across the whole test
     * so far.
     */
    private int asked(String endpoint) {
        int count = 0;
        for (okhttp3.mockwebserver.RecordedRequest request : api.standIn().requests())
            if (request.getPath().endsWith(endpoint))
                count++;
        return count;
    }
}
