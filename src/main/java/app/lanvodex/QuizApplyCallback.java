/*
 * Handles the API reply after a quiz is applied. On success it marks the local quiz model as
 * applied and stores the returned newsfeed id. It then opens the result screen, sets an OK result,
 * finishes the quiz activity and saves the attempt flag through AppUtils. On error it only logs.
 */
package app.lanvodex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.quiz.QuizResultActivity;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizApplyCallback extends CallbackAdapter {
    public final QuizActivity activity;

    public QuizApplyCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Hidden on both paths, so the spinner never stays visible after a reply.
        activity.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
        } else {
            try {
                JSONObject jsonObject = response.getJsonObject();
                Logger.d("jsonObject " + jsonObject.toString());

                activity.quizModel.setIsApplied(1);
                // optString yields an empty string when the key is absent, so the result screen
                // may receive "".
                activity.newsfeedId = jsonObject.optString("newsfeed_id");
                Intent intent = new Intent(activity, QuizResultActivity.class);
                intent.putExtra("extra_quiz_data", activity.quizModel);
                intent.putExtra("extra_news_feed_id", activity.newsfeedId);
                activity.startActivity(intent);
                // The result intent tells the caller the quiz was attempted; QuizSubmitCallback
                // puts false here instead.
                intent.putExtra("attempted", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                AppUtils.saveQuizAttempt(activity, true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
