/*
 * Checks that a quiz can only advance once an answer is chosen, and that the last Next submits
 * every question with its isAnswered flags. It also checks that the activity hands the played quiz
 * back as its result, and that the result screen counts correct answers. The result intent is fed
 * straight into QuizResultActivity to cover that second screen. Waiting uses the same
 * sleep-and-idle await helper.
 */
package com.norvirex.norvirex.quiz;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Runs at most 500 rounds of 10 ms, stopping early once the condition is true. On timeout it
     * returns without failing.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answeredQuizIsSubmittedAndItsResultCountsTheRightAnswers() throws Exception {
        // Slots are question id, question number, right answer id and wrong answer id. The right
        // answer always comes first.
        String question = "{\"question_id\":%d,\"question\":\"Q%d\",\"photo\":null,\"answers\":["
                + "{\"answer_id\":%d,\"answer\":\"Right\",\"isCorrect\":1},{\"answer_id\":%d,\"answer\":\"Wrong\",\"isCorrect\":0}]}";
        // Question 1 has answers 11 and 12, and question 2 has answers 21 and 22.
        api.standIn().stub("getQuizDetail", "{\"data\":{\"type_id\":5,\"title\":\"Rules\",\"user_engagement_id\":9,\"is_applied\":0,\"newsfeed_id\":\"77\",\"questions\":["
                + String.format(question, 1, 1, 11, 12) + "," + String.format(question, 2, 2, 21, 22) + "]}}");
        api.standIn().stub("submitQuizData", "{\"data\":{\"newsfeed_id\":\"77\"}}");
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("extra_quiz_id", 5)).setup().get();
        await(() -> activity.answerAdapter != null);
        // The load request carries the extra_quiz_id value as quiz_id=5.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("quiz_id=5"));

        // Next without a chosen answer stays on the first question.
        activity.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.currentQuestion);

        // Picks position 0, the right answer, on question 1.
        activity.answerAdapter.selectAnswer(0, activity.answerAdapter.getData().get(0));
        activity.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // currentQuestion is zero-based, so 1 means the second question.
        assertEquals(1, activity.currentQuestion);
        // Picks position 1, the wrong answer, on the last question. The following Next submits the
        // quiz instead of advancing.
        activity.answerAdapter.selectAnswer(1, activity.answerAdapter.getData().get(1));
        activity.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/submitQuizData", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("QUIZ", body.getString("type"));
        // Each entry in answers holds one question's answers. The first question's chosen Right
        // answer is flagged 1 and Wrong is flagged 0.
        JSONArray firstAnswers = body.getJSONArray("answers").getJSONObject(0).getJSONArray("answers");
        assertEquals(1, firstAnswers.getJSONObject(0).getInt("isAnswered"));
        assertEquals(0, firstAnswers.getJSONObject(1).getInt("isAnswered"));

        // Waits until the screen either starts another activity or is finishing.
        await(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        QuizModel played = (QuizModel) result.getSerializableExtra("extra_quiz_data");
        // The returned quiz is marked as applied after the submit.
        assertEquals(1, played.getIsApplied());

        QuizResultActivity resultScreen = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        // One of two right: question 1 was answered correctly and question 2 was not.
        assertEquals("You got 1 of 2 right", resultScreen.tvScore.getText().toString());
        resultScreen.btnViewQuestions.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, resultScreen.layQuestions.getVisibility());
    }
}
