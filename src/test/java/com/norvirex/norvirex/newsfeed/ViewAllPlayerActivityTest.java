/*
 * Opens the liked-players screen for feed f12 against a stubbed getAllLikedUser answer listing
 * three players. It polls up to 500 times at 10 ms until the adapter field is set, then checks
 * three things: the request body names the feed, the players list keeps the answer's order, and
 * the action bar title is the peaple_reacted string filled with the count.
 */
package com.norvirex.norvirex.newsfeed;

import android.content.Intent;
import android.os.Looper;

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
public class ViewAllPlayerActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void playersWhoLikedTheFeedAreListedAndCountedInTheTitle() throws Exception {
        api.standIn().stub("getAllLikedUser", "{\"data\":[{\"player_id\":4,\"name\":\"Asha\"},{\"player_id\":8,\"name\":\"Ravi\"},{\"player_id\":9,\"name\":\"Meera\"}]}");
        ViewAllPlayerActivity activity = Robolectric.buildActivity(ViewAllPlayerActivity.class,
                new Intent().putExtra("extra_news_feed_id", "f12")).setup().get();
        for (int i = 0; i < 500 && activity.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The request's form body must contain the feed id that came in through the intent extra.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("f12"));
        assertEquals(3, activity.players.size());
        // Index 1 must hold the second player of the answer, so the list is not reordered.
        assertEquals("Ravi", activity.players.get(1).getName());
        // The count goes into the string resource as the text "3", so the expected title is built
        // the same way.
        assertEquals(activity.getString(R.string.peaple_reacted, "3"), activity.getSupportActionBar().getTitle().toString());
    }
}
