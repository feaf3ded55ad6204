/*
 * Opens the badge leaderboard with gamification_id 3 against stubbed replies to
 * getGamificationDeail. One test checks the loaded players, the badge name and the help text. The
 * other checks that an error reply shows the empty view with the server's message as its title.
 * open keeps polling until the activity's loading flag goes false.
 */
package com.norvirex.norvirex.badges;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeLederboardActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private BadgeLederboardActivity open() throws InterruptedException {
        BadgeLederboardActivity activity = Robolectric.buildActivity(BadgeLederboardActivity.class,
                new Intent().putExtra("gamification_id", 3)).setup().get();
        // The loop runs at most 500 times with a 10 ms sleep, so it waits about five seconds. Each
        // sleep gives the request time to complete, and idle then runs whatever it posted to the
        // main thread. If loading never clears, open returns anyway and the assertions report the
        // failure.
        for (int i = 0; i < 500 && activity.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void leaderboardOfTheBadgeLoadsItsPlayersAndHelpText() throws Exception {
        api.standIn().stub("getGamificationDeail", "{\"data\":{\"detail\":{\"name\":\"Six Machine\",\"icon\":\"six.png\",\"help_text\":\"Hit 10 sixes\"},"
                + "\"leaderboard\":[{\"player_id\":4,\"name\":\"Asha\",\"total_badge_values\":3},{\"player_id\":8,\"name\":\"Ravi\",\"total_badge_values\":1}]}}");
        BadgeLederboardActivity activity = open();

        // The request body is expected to be form-encoded and to carry the gamification_id taken
        // from the intent extra.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("gamification_id=3"));
        assertEquals(2, activity.playerList.size());
        // Index 1 is expected to be the second leaderboard entry, which shows that the reply's
        // order is kept.
        assertEquals("Ravi", activity.playerList.get(1).getName());
        assertEquals("Six Machine", BadgeLederboardActivity.getBadgeName(activity));
        assertEquals("Hit 10 sixes", activity.infoText);
        assertEquals(View.GONE, activity.viewEmpty.getVisibility());
    }

    @Test
    public void failedFirstPageShowsTheServerMessage() throws Exception {
        // An error object with no data takes the failure path. Its message becomes the title of
        // the empty view.
        api.standIn().stub("getGamificationDeail", "{\"error\":{\"code\":404,\"message\":\"No leaderboard yet\"}}");
        BadgeLederboardActivity activity = open();

        assertEquals(View.VISIBLE, activity.viewEmpty.getVisibility());
        assertEquals("No leaderboard yet", activity.tvTitle.getText().toString());
    }
}
