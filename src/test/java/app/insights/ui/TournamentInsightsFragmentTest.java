/*
 * Runs the tournament insights page against stubbed API responses. A signed-in user is saved, the
 * insights response is stubbed, and the fragment is attached to a bare activity and told to load.
 * The test then checks three things in turn: the wicket pie chart before and after a filter
 * change, that both cards are visible, and the share of the winning-count card through a chooser
 * intent.
 */
package app.insights.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentInsightsFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theWicketFilterShowsTheChosenInningsAndAShareIconSharesItsCard() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The stub carries two graphs. The wicket graph has an "all" list of three entries (9
        // bowled, 14 caught, 3 run out) and a "one" list holding a single entry. The win graph's
        // data is a plain map of two results. The chart starts on "all", so it shows 3 entries;
        // after filter 1 it shows only the "one" list, so it shows 1 entry.
        api.standIn().stub("getTournamentGroundInsightsData", "{\"types_of_wickets\":{\"graph_config\":{\"name\":\"Wickets\",\"share_text\":\"How they fell\"},"
                + "\"data\":{\"all\":[{\"title\":\"Bowled\",\"value\":\"9\"},{\"title\":\"Caught\",\"value\":\"14\"},{\"title\":\"Run out\",\"value\":\"3\"}],"
                + "\"one\":[{\"title\":\"Bowled\",\"value\":\"4\"}]}},"
                + "\"winning_counts\":{\"graph_config\":{\"name\":\"Wins\",\"share_text\":\"Who won\"},\"data\":{\"Batting first\":5,\"Chasing\":7}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TournamentInsightsFragment page = new TournamentInsightsFragment();
        // commitNow creates the fragment's view synchronously, so requireView() and the chart
        // lookups below work once the load has answered.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.loadData(9, 31, "tournament");
        api.await(1);
        PieChart wickets = page.requireView().findViewById(R.id.chartTypeOfWickets);
        assertEquals(3, wickets.getData().getEntryCount());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.cardTypeOfWickets).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.cardWinningCount).getVisibility());

        page.requireView().findViewById(R.id.ivFilterTypeOfWickets).performClick();
        // The click's dialog transaction is posted, so the main looper is drained before the child
        // fragment manager is searched for the "fragment_alert" tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentByTag("fragment_alert") instanceof InsightsFilterDialogFragment);
        // The dialog is not clicked through; its result callback is called directly with filter 1
        // and the fragment's own filter type.
        page.onResult(1, page.getFilterType());
        assertEquals(1, wickets.getData().getEntryCount());

        // Storage permission is held before the share tap, so the share runs with it granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View card = page.requireView().findViewById(R.id.cardWinningCount);
        // The card is given an exact 300 by 300 size by hand, since the bare activity gives its
        // views no size; the share icon on this card is tapped next.
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 300, 300);
        View share = page.requireView().findViewById(R.id.ivShareWinningCount);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share text and title come from the win graph's config: share_text "Who won" and name
        // "Wins".
        assertEquals("Who won", page.getShareText());
        assertEquals("Wins", page.getShareTitle());
        assertEquals(View.VISIBLE, share.getVisibility());
        // The share goes out as a chooser; its wrapped intent carries the graph's share text as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Who won", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
