/*
 * Robolectric tests that render insight pages inside a bare FragmentActivity, answer their API
 * calls with canned JSON through the rule, and read the bound text back out of single RecyclerView
 * rows. Each test saves a logged-in user, attaches the fragment with commitNow so its view exists,
 * starts the page's own load, waits for the request, then idles the main looper so the adapters
 * bind before any row is read. The ground test also taps a score row's scorecard link and checks
 * the activity it starts. The badge test drives the fielding compare page through a host fragment
 * that is never attached.
 */
package app.insights.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.google.gson.Gson;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerInsights;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rows of the insights lists show what their adapters bind. */
@RunWith(RobolectricTestRunner.class)
public class InsightsRowsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Returns the item view at an adapter position. The lookup only finds holders that are already
     * laid out, which is why each test idles the looper first; a position with no holder makes the
     * itemView read throw a NullPointerException.
     */
    private static View row(View page, int list, int position) {
        RecyclerView rv = page.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The id must name a TextView, or the cast fails; the text comes back as a plain String for
     * assertEquals.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groundInsightsListsShowTheirRowsAndAScoreOpensItsScorecard() throws Exception {
        // A user with an access token is saved before the page loads, as each test in this file
        // does ahead of its API call.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // One answer feeds all four cards: score_on_ground carries one score row plus one grid,
        // highlights carries a type 1 single-player entry and a type 3 pair entry, and last
        // matches and spin vs pace carry one row each.
        api.standIn().stub("getTournamentGroundInsightsData", "{"
                + "\"score_on_ground\":{\"graph_config\":{\"name\":\"Scores\"},\"score_on_ground_grids\":[{\"title\":\"Average\",\"data\":[{\"title\":\"1st inn\",\"value\":\"142\"}]}],\"data\":[{\"title\":\"Highest\",\"match_id\":501,"
                + "\"over_played\":\"18.4\",\"total_run\":145,\"total_wicket\":6,\"team_a_id\":1,\"team_a_name\":\"Lions\",\"team_b_id\":2,\"team_b_name\":\"Tigers\",\"highlight_team_id\":1}]},"
                + "\"highlights\":{\"graph_config\":{\"name\":\"Highlights\",\"color\":[\"#112233\",\"#445566\"]},\"highlights_data\":["
                + "{\"type\":1,\"title\":\"Best batting\",\"extra_note\":\"Not out\",\"name\":\"Ravi\",\"team_name\":\"Lions\",\"runs\":54,\"balls\":32,\"sr\":\"168.75\"},"
                + "{\"type\":3,\"title\":\"Best pair\",\"player_a_name\":\"Ravi\",\"player_b_name\":\"Sam\",\"runs\":87,\"balls\":45,\"for_wicket\":\"3\",\"match_over\":\"20\"}]},"
                + "\"last_matches\":{\"graph_config\":{\"name\":\"Last\"},\"data\":[{\"match_date_time\":\"2020-01-05T10:00:00\",\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\","
                + "\"match_result\":\"Resulted\",\"winning_team_name\":\"Tigers\",\"win_by\":\"4 wickets\",\"overs\":\"-1\",\"toss_won_team_name\":\"Lions\"}]},"
                + "\"spin_vs_pace\":{\"graph_config\":{\"name\":\"Spin vs pace\"},\"data\":[{\"type\":\"Spin\",\"innings\":\"8\",\"overs\":\"30\",\"wickets\":\"12\","
                + "\"avg\":\"14.2\",\"s_r\":\"15.0\",\"economy\":\"5.7\"}]}}");
        // visible() attaches the activity's window, so the rows get laid out with real sizes for
        // the tap on the scorecard link further down.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        TournamentInsightsFragment page = new TournamentInsightsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.loadData(9, 31, "tournament");
        // await(1) holds the test until the single request has gone out; idleFor then runs the
        // main-looper work the answer queued, including the adapter binding, before any view is
        // read.
        api.await(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View view = page.requireView();

        View batting = row(view, R.id.rvHighlights, 0);
        assertEquals("Best batting", text(batting, R.id.tvTitle));
        assertEquals("Ravi", text(batting, R.id.tvPlayerName));
        assertEquals("Not out", text(batting, R.id.tvHighlightsExtraNote));
        // Position 1 of the highlights list is the type 3 pair entry, whose duo runs field shows
        // the pair's 87 runs.
        assertEquals("87", text(row(view, R.id.rvHighlights, 1), R.id.tvHighlightsDuoRuns));
        View last = row(view, R.id.rvLastMatches, 0);
        assertEquals("Lions", text(last, R.id.tvTossWonBy));
        // The match title joins team_a_name and team_b_name with " vs ".
        assertEquals("Lions vs Tigers", text(last, R.id.tvMatch));
        assertEquals("T", text(last, R.id.tvOvers));
        View spin = row(view, R.id.rvSpinVsPace, 0);
        assertEquals("Spin", text(spin, R.id.tvType));
        assertEquals("12", text(spin, R.id.tvWickets));
        assertEquals("15.0", text(spin, R.id.tvSr));

        // In the score list, position 0 is the match row and position 1 holds the average grid,
        // itself a RecyclerView, so the grid cell is found by a row lookup inside a row.
        View grid = row(row(view, R.id.rvScoreOnGround, 1), R.id.rvAverageScore, 0);
        assertEquals("142", text(grid, R.id.tvValue));
        assertEquals("1st inn", text(grid, R.id.tvTitle));
        View score = row(view, R.id.rvScoreOnGround, 0);
        // The score joins total_run and total_wicket with a slash: 145 and 6 give "145/6".
        assertEquals("145/6", text(score, R.id.tvScore));
        RecyclerView list = view.findViewById(R.id.rvScoreOnGround);
        View link = score.findViewById(R.id.tvMatchScoreCard);
        // The two window positions turn the link's position into the list's own coordinates. A
        // link at window x 300 in a list at x 20 with width 100 gives x = 300 - 20 + 50 = 330, the
        // link's centre.
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        link.getLocationInWindow(c);
        float x = c[0] - l[0] + link.getWidth() / 2f, y = c[1] - l[1] + link.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap is sent as a raw DOWN then UP pair, 50 ms apart, through the list itself, so it
        // passes through the list's touch handling instead of calling the link's click directly.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets any work the click posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is only the default read back when the extra is absent; the row's match_id of 501 must
        // arrive.
        assertEquals(501, opened.getIntExtra("match_id", 0));
    }

    @Test
    public void comparedBadgesShowEachPlayersCount() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        PlayerInsightsFragment host = new PlayerInsightsFragment();
        // The host fragment is never added to the activity. It only carries the player, the
        // compared player and the team ids that loadComparison is handed.
        host.playerInsights = new Gson().fromJson("{\"player_id\":11,\"name\":\"Ravi\"}", PlayerInsights.class);
        host.comparePlayer = new Player(22, "Kiran");
        host.teamIds = "5";
        FieldingComparisonFragment page = new FieldingComparisonFragment();
        // The page is attached before its answer is registered, which works because the request
        // only goes out at loadComparison.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String config = "{\"name\":\"%s\",\"color\":[\"#112233\",\"#445566\"]}";
        api.standIn().stub("getPlayerCompareFieldingInsight", "{\"data\":{"
                + "\"matches\":{\"graph_config\":" + String.format(config, "Matches") + ",\"data\":{\"player_a_count\":\"14\",\"player_b_count\":\"9\"}},"
                + "\"out_type_graph_data\":{\"graph_config\":" + String.format(config, "Dismissals") + ",\"data\":[]},"
                + "\"badges_data\":{\"graph_config\":" + String.format(config, "Badges") + ",\"data\":[{\"name\":\"Safe hands\","
                + "\"is_all_matches\":0,\"player_a_count\":\"3\",\"player_b_count\":\"0\"}]}}}");
        // The badge row must show each player's count as given: player A 3, player B 0.
        page.loadComparison(host);
        api.await(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View badge = row(page.requireView(), R.id.rvBadges, 0);
        assertEquals("Safe hands", text(badge, R.id.tvBadgeName));
        assertEquals("3", text(badge, R.id.tvPlayerABadge));
        assertEquals("0", text(badge, R.id.tvPlayerBBadge));
    }
}
