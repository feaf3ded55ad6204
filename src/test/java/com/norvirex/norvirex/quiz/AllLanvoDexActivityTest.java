/*
 * Checks that opening the all-items screen in quiz mode asks for non-attempted quizzes and shows
 * the single returned page. The main looper is advanced, then polled until a request appears, then
 * drained briefly. The test then searches the fragment manager for the tab that received data.
 */
package com.norvirex.norvirex.quiz;

import android.content.Intent;
import android.os.Looper;

import app.lanvodex.LanvoDexFragment;
import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllLanvoDexActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theOpenQuizzesTabLoadsItsQuizzesOnePageAtATime() throws Exception {
        // next_page 0 marks this as the last page of two quizzes.
        api.standIn().stub("getAllLanvoDexData", "{\"data\":[{\"type_id\":3,\"title\":\"Rules quiz\"},{\"type_id\":4,\"title\":\"Legends quiz\"}],"
                + "\"page\":{\"next_page\":0,\"datetime\":5}}");
        // The extra_is_quiz flag selects the quiz tabs, and those tabs send type=quiz.
        AllLanvoDexActivityKt activity = Robolectric.buildActivity(AllLanvoDexActivityKt.class, new Intent().putExtra("extra_is_quiz", true)).setup().get();
        // Moves the main looper clock forward 600 ms, so tasks posted with a delay up to that
        // length run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits up to about three seconds for the first request, then idles about 300 ms more so
        // the page is bound.
        for (int i = 0; i < 300 && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String body = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("type=quiz&quiz_type=nonattempted"));
        LanvoDexFragment open = null;
        // Several tabs of the same fragment type can exist. The one kept is the last whose list is
        // non-empty.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LanvoDexFragment && ((LanvoDexFragment) f).getQuizList().size() > 0) {
                open = (LanvoDexFragment) f;
            }
        }
        // Both quizzes from the one page are present, in response order.
        assertEquals(2, open.getQuizList().size());
        assertEquals("Legends quiz", open.getAdapter().getData().get(1).getTitle());
        // next_page 0 is the last page, so no further page is asked for
        assertTrue(open.getLoading());
    }
}
