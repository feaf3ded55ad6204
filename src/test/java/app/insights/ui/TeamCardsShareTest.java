/*
 * A Robolectric test that the overall comparison card and the average runs card of the team
 * compare page each share their own help text. It sets the first team, hands the fragment a
 * compared team, loads both cards against canned answers and waits for the two requests. It then
 * clicks each share icon in turn and unwraps the chooser intent the click started to read the text
 * that was sent.
 */
package app.insights.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamCardsShareTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void eachSharedCompareCardCarriesItsOwnTextNotTheCardSharedBefore() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The storage permission is granted before any share click, so the share runs as though
        // the user had allowed it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AverageRunsFragment fragment = new AverageRunsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.updateData(new Team(44, "Lions"), "44", "12", "", "", "");

        api.standIn().stub("getTeamOverAllComparison", "{\"data\":{\"graph_config\":{\"name\":\"Overall\",\"help_text\":\"Overall help\"},"
                + "\"team_a\":[{\"title\":\"Won\",\"value\":\"8\"}],\"team_b\":[{\"title\":\"Won\",\"value\":\"5\"}]}}");
        api.standIn().stub("getAvgRunsScoredComparison", "{\"data\":{\"graph_config\":{\"name\":\"Average runs\",\"help_text\":\"Average help\"}}}");
        // The result is returned under the fragment's own request code with a "Selected Team"
        // extra, as a team picker would, and sets team 45 before either load runs.
        fragment.onActivityResult(fragment.getRequestCode(), Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(45, "Tigers")));
        fragment.loadOverAllInsights();
        fragment.loadAvgRunScored();
        // Two loads were started, so the rule waits for two requests.
        api.await(2);

        fragment.requireView().findViewById(R.id.ivShareOverAllInsights).performClick();
        assertEquals("Overall help", sharedText(activity));
        // the average runs given card's share sets its text as help text: that text is shared, not the overall one
        fragment.requireView().findViewById(R.id.ivShareAvgRunGiven).performClick();
        assertEquals("Average help", sharedText(activity));
    }

    /**
     * Idles the main looper so the click's work runs, takes the next started activity, which is
     * the chooser, and reads EXTRA_TEXT from the intent it wraps. Each call consumes one started
     * activity, so the second call sees only the second share.
     */
    private static String sharedText(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }
}
