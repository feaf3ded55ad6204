/*
 * Checks that MatchesActivity fetches a tab's matches only on its first visit, and that its empty
 * states show. The before step signs a user in and answers getMatches with an empty list; the
 * after step clears the user again. Requests are counted by path from the ApiStandInRule's record.
 * Each tab switch idles the main looper and then polls until the expected count is reached or time
 * runs out.
 */
package com.norvirex.norvirex;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Matches screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchesActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // A saved user with an access token is in place before any activity starts.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getMatches", "{\"data\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        // Removes the saved user so the next test starts signed out.
        NorviRex.getInstance().clearUserData();
    }

    private long matchRequests() {
        // Counts only getMatches calls, so other requests the screen makes do not disturb the
        // totals.
        return api.standIn().requests().stream().filter(r -> "/api/getMatches".equals(r.getPath())).count();
    }

    private void select(MatchesActivity activity, int tab, long expectedRequests) throws InterruptedException {
        activity.tabLayoutMatches.getTabAt(tab).select();
        // Idles one second of main looper time so delayed work posted by the tab switch runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Polls for up to 300 × 10 ms, about 3 seconds, stopping early once the expected count is
        // reached.
        for (int i = 0; i < 300 && matchRequests() < expectedRequests; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachTabLoadsItsMatchesOnItsFirstVisit() throws Exception {
        MatchesActivity activity = Robolectric.buildActivity(MatchesActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        api.await(1);
        // The tab shown on start has loaded; its count is the baseline for the later tabs.
        long myMatches = matchRequests();

        select(activity, 2, myMatches + 1);
        assertEquals(myMatches + 1, matchRequests());
        select(activity, 1, myMatches + 2);
        assertEquals(myMatches + 2, matchRequests());
        // Tab 2 was already visited, so the expected +3 is never reached. select polls for its
        // full time, giving a late duplicate request every chance to show, and the count must stay
        // at +2.
        select(activity, 2, myMatches + 3);
        assertEquals(myMatches + 2, matchRequests());
        // On the tab at index 1, neither action button may be shown.
        View live = activity.pagerAdapter.getFragmentAt(1).requireView();
        assertFalse(live.findViewById(R.id.btnAction).isShown() || live.findViewById(R.id.btnActionTwo).isShown());
    }

    @Test
    public void anEmptyMyMatchesTabSaysThereIsNoMatchYet() throws Exception {
        MatchesActivity activity = Robolectric.buildActivity(MatchesActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        api.await(1);

        // With the empty answer, the title of the tab at index 0 shows the blank-state text.
        TextView title = activity.pagerAdapter.getFragmentAt(0).requireView().findViewById(R.id.tvTitle);
        assertTrue(title.isShown());
        assertEquals(activity.getString(R.string.matches_blank_stat), title.getText().toString());
    }
}
