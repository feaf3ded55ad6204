/*
 * Tests the tournaments list screen on a fixed 360x640dp xxhdpi screen, so tab positions in the
 * window are predictable. Each test signs user 7 in with saveCurrentUser, marks the search guide
 * as seen in shared prefs, builds and shows the activity, and waits for its first API request.
 * tearDown clears the user so the singleton does not carry a signed-in state into later tests. One
 * test checks that no filter guide overlays the Favourite tab and that a real touch reaches
 * another tab. The other calls fetchFilterData directly and inspects the filter activity it
 * starts.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The tournaments list, opened as the news feed's Tournaments entry opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TournamentActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Search's guide seen before: on the Favourite tab, where the Filter is hidden, no Filter guide covers the page and the Upcoming tab beside it takes a tap. */
    @Test
    public void theFavouriteTabShowsNoFilterGuideAndTakesATap() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // With the search guide already seen, it cannot appear. Any overlay still present would
        // then be the filter guide this test is about.
        PrefsHelper.getInstance(NorviRex.getInstance(), PrefKeys.PREF_FILE).putBoolean("pref_key_search_help", true);
        TournamentActivity activity = Robolectric.buildActivity(TournamentActivity.class, new Intent()).setup().visible().get();
        api.await(1);
        activity.tabLayoutTournament.getTabAt(3).select();
        // Two seconds of looper time lets delayed posts run, so a null showcaseView means no guide
        // was scheduled, not merely that none had shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(activity.showcaseView);
        // A TabLayout's first child is its strip of tab views; child 2 of that strip is the
        // Upcoming tab.
        View upcomingTab = ((ViewGroup) activity.tabLayoutTournament.getChildAt(0)).getChildAt(2);
        int[] at = new int[2];
        upcomingTab.getLocationInWindow(at);
        // The DOWN/UP pair is dispatched through the decor view rather than to the tab itself. An
        // overlay covering the window would therefore swallow it, and the pager would stay on tab
        // 3.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pagerTournament.getCurrentItem());
    }

    /** A filter reply without ball types still opens the filter, listing the reply's cities. */
    @Test
    public void aFilterReplyWithoutBallTypesStillOpensTheFilterWithItsCities() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        PrefsHelper.getInstance(NorviRex.getInstance(), PrefKeys.PREF_FILE).putBoolean("pref_key_search_help", true);
        // The reply carries statuses and cities but no ball type list, which is the case under
        // test.
        api.standIn().stub("getTournamentFilterData", "{\"status\":[{\"status_id\":\"1\",\"type\":\"Ongoing\"}],\"cities\":[{\"city_id\":\"3\",\"city_name\":\"Pune\"}]}");
        TournamentActivity activity = Robolectric.buildActivity(TournamentActivity.class, new Intent()).setup().visible().get();
        api.await(1);
        // Counting requests first lets the next await wait for exactly one more, the filter-data
        // call, however many the screen made at start.
        int sent = api.standIn().requests().size();
        activity.fetchFilterData(-1, "mytournaments");
        api.await(sent + 1);

        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(TournamentFilterActivity.class.getName(), filter.getComponent().getClassName());
        // Cities from the reply are expected under extra_location as FilterModels named by
        // city_name.
        ArrayList<FilterModel> cities = filter.getParcelableArrayListExtra("extra_location");
        assertEquals("Pune", cities.get(0).getName());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }
}
