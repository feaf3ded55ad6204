/*
 * Covers two poll screen flows. In the first, a vote is refused until an answer is chosen, the
 * chosen answer is sent and the results layout appears. In the second, a load still pending when
 * the user leaves is redone when they return. Each waits through the await helper, which sleeps
 * and idles the main looper until a condition holds.
 */
package com.norvirex.norvirex.quiz;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Runs at most 500 rounds of 10 ms, stopping early once the condition is true. On timeout it
     * returns quietly, so the assertions that follow report the failure.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void voteSendsTheChosenAnswerAndShowsTheResults() throws Exception {
        // Format template whose two %d slots are is_applied and total_votes.
        String poll = "{\"data\":{\"type_id\":6,\"title\":\"Best format\",\"user_engagement_id\":4,\"is_applied\":%d,\"total_votes\":%d,"
                + "\"remaining_time\":\"2 days\",\"questions\":[{\"question_id\":1,\"question\":\"Which format?\",\"answers\":["
                + "{\"answer_id\":31,\"answer\":\"T20\"},{\"answer_id\":32,\"answer\":\"Test\"}]}]}}";
        // The load returns an open poll with 10 votes. The submit response is applied with 11
        // votes, which is the count the results view must show.
        api.standIn().stub("getPollDetail", String.format(poll, 0, 10));
        api.standIn().stub("submitQuizData", String.format(poll, 1, 11));
        PollActivity activity = Robolectric.buildActivity(PollActivity.class, new Intent().putExtra("extra_poll_id", 6)).setup().get();
        // A non-null answer adapter means the poll has been bound to the screen.
        await(() -> activity.answerAdapter != null);
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("poll_id=6"));
        assertEquals("Which format?", activity.tvQuestion.getText().toString());

        // Without a choice nothing is sent.
        activity.btnVote.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the load request has been recorded, so the vote without an answer went nowhere.
        assertEquals(1, api.standIn().requests().size());

        // Position 1 is answer 32, "Test".
        activity.answerAdapter.setSelectedPosition(1);
        activity.btnVote.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest sent = api.standIn().takeRequest();
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("POLL", body.getString("type"));
        assertEquals(32, body.getInt("answer_id"));

        // The results layout appears only after the submit response is handled.
        await(() -> activity.layResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.btnVote.getVisibility());
        // The votes text is built from the submit response's total_votes of 11.
        assertEquals(activity.getString(com.norvirex.norvirex.R.string.votes, "11"), activity.tvVotes.getText().toString());
    }

    @Test
    public void aPollLeftWhileItLoadsLoadsAgainOnReturn() throws Exception {
        api.standIn().stub("getPollDetail", "{\"data\":{\"type_id\":6,\"title\":\"Best format\",\"user_engagement_id\":4,\"is_applied\":0,"
                + "\"total_votes\":10,\"questions\":[{\"question_id\":1,\"question\":\"Which format?\",\"answers\":["
                + "{\"answer_id\":31,\"answer\":\"T20\"},{\"answer_id\":32,\"answer\":\"Test\"}]}]}}");
        // Keeps the controller so that each lifecycle step can be driven separately.
        ActivityController<PollActivity> screen = Robolectric.buildActivity(PollActivity.class, new Intent().putExtra("extra_poll_id", 6));
        // The stand-in answers nothing while it is held, so the user leaves before the poll arrives.
        synchronized (api.standIn()) {
            // Create, start, resume, pause and stop all run while the lock is held, so the first
            // load cannot finish while the screen is showing.
            screen.setup().pause().stop();
        }
        // After the lock is released, idling lets any late response arrive while the activity is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();

        // The return path must start the load again, since the first result was not shown.
        screen.restart().start().resume();
        PollActivity activity = screen.get();
        await(() -> activity.answerAdapter != null);

        assertEquals("Which format?", activity.tvQuestion.getText().toString());
        // The progress bar is hidden once the reloaded poll is bound.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
