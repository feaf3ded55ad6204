/*
 * Robolectric tests that build the insights dialog fragment from a JSON payload, show it in a
 * themed activity and read the text and visibility its views end up with. Each test creates its
 * own activity, then sets the theme, shows the fragment and idles the main looper, in that order,
 * before calling getView. The first test sends a full payload and checks how nested values are
 * combined into single lines. The second sends only a partnership and checks that the missing keys
 * hide the target instead of failing.
 */
package app.scorecard.listeners;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InsightsDataFragmentTest {

    @Test
    public void showsPartnershipWithRunRateAndHidesAMissingTarget() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is applied before the fragment inflates its layout, so theme attributes its
        // views read can resolve.
        activity.setTheme(R.style.AppTheme);
        // A target of "-" is expected to hide the target row, and the three last5_over fields are
        // expected to merge into one line.
        JSONObject data = new JSONObject("{\"current_partnership\":\"45 (30)\",\"current_partnership_data\":{\"runRate\":\"9.00\"},"
                + "\"last_wicket\":\"Ravi 12 (9)\",\"recent_over\":\"1 4 0 W 2 6\",\"match_summary\":{\"target\":\"-\"},"
                + "\"last5_over\":{\"runs\":\"42\",\"wickets\":\"1\",\"runrate\":\"8.40\"}}");
        InsightsDataFragment fragment = InsightsDataFragment.Factory.create(data);
        fragment.show(activity.getSupportFragmentManager(), "insights");
        // show only commits the transaction, and idling the main looper runs it, so getView below
        // returns the inflated layout instead of null.
        ShadowLooper.idleMainLooper();

        View root = fragment.getView();
        // The partnership text and the nested runRate are joined by "RR:" with two spaces on each
        // side: "45 (30)" + "  RR:  " + "9.00".
        assertEquals("45 (30)  RR:  9.00", ((TextView) root.findViewById(R.id.tvPartnership)).getText().toString());
        // Runs and wickets are joined by a slash, with the run rate in brackets: 42, 1 and 8.40
        // give "42/1 (8.40)".
        assertEquals("42/1 (8.40)", ((TextView) root.findViewById(R.id.tvLastFiveOvers)).getText().toString());
        // Both the target value and its title must be hidden, not just the value.
        assertEquals(View.GONE, root.findViewById(R.id.tvTarget).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tvTargetTitle).getVisibility());
    }

    @Test
    public void aMatchWithoutASummaryHidesTheTarget() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The payload has no current_partnership_data and no match_summary key.
        InsightsDataFragment fragment = InsightsDataFragment.Factory.create(new JSONObject("{\"current_partnership\":\"12 (8)\"}"));
        fragment.show(activity.getSupportFragmentManager(), "insights");
        ShadowLooper.idleMainLooper();

        // With no runRate, the partnership shows alone, without the "RR:" suffix.
        assertEquals("12 (8)", ((TextView) fragment.getView().findViewById(R.id.tvPartnership)).getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tvTarget).getVisibility());
    }
}
