/*
 * Opens the older feed screen against a stubbed getNewsFeedsMain answer holding a NEWS card and a
 * card of type UNKNOWN. It checks that the feed request was sent, and that both the screen's feeds
 * list and its adapter hold exactly one card.
 */
package com.norvirex.norvirex.newsfeed;

import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedActivityOldTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** The old feed screen lists the cards of the feed's first page; a card of no known type is dropped. */
    @Test
    public void listsTheFirstPageOfTheFeed() throws Exception {
        api.standIn().stub("getNewsFeedsMain", "[{\"id\":\"1\",\"type\":\"NEWS\",\"data\":{\"title\":\"Final tonight\"}},"
                + "{\"id\":\"2\",\"type\":\"UNKNOWN\"}]");
        NewsFeedActivityOld feed = Robolectric.buildActivity(NewsFeedActivityOld.class).setup().get();
        // The rule's await is given 1, the one feed request this screen is expected to send,
        // before the counts are read.
        api.await(1);

        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getNewsFeedsMain".equals(r.getPath())));
        assertEquals(1, feed.feeds.size());
        assertEquals(1, feed.newsFeedAdapter.getData().size());
    }
}
