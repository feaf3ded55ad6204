/*
 * Handles the API reply that loads a quiz. An error hides the main layout and shows the message.
 * Success rebuilds the activity's quiz model from the JSON and updates the applied flag, newsfeed
 * id and title. It then either opens the result screen and finishes, when the quiz was already
 * attempted, or shows the questions. Any failure while parsing falls back to a generic error.
 */
package app.lanvodex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.quiz.QuizResultActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizSubmitCallback extends CallbackAdapter {
    public final QuizActivity activity;

    public QuizSubmitCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
            activity.layMain.setVisibility(View.GONE);
            QuizActivity.showError(activity, true, err.getMessage());
        } else {
            // Shown and cleared before parsing, so a retry after an earlier error shows content
            // again; the catch below hides it again if parsing fails.
            activity.layMain.setVisibility(View.VISIBLE);
            QuizActivity.showError(activity, false, "");
            try {
                JSONObject jsonObject = response.getJsonObject();
                Logger.d("jsonObject " + jsonObject);
                // A null object skips the model update, leaving any earlier quiz model and title
                // in place.
                if (jsonObject != null) {
                    activity.quizModel = new QuizModel(jsonObject, false, activity);
                    QuizActivity.setQuizApplied(activity, activity.quizModel.getIsApplied() == 1);
                    activity.newsfeedId = jsonObject.optString("newsfeed_id");

                    activity.setTitle("QUIZ: " + activity.quizModel.getTitle());
                }

                if (QuizActivity.isQuizAttempted(activity)) {
                    Intent intent = new Intent(activity, QuizResultActivity.class);
                    intent.putExtra("extra_quiz_data", activity.quizModel);
                    intent.putExtra("extra_news_feed_id", activity.newsfeedId);
                    activity.startActivity(intent);
                    // Reports attempted=false to the caller, unlike QuizApplyCallback, which
                    // reports true.
                    intent.putExtra("attempted", false);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    QuizActivity.showQuestions(activity);
                }


            } catch (JSONException | RuntimeException e) {
                e.printStackTrace();
                activity.layMain.setVisibility(View.GONE);
                QuizActivity.showError(activity, true, activity.getString(com.norvirex.fcl.R.string.something_went_wrong_try_later));
            }
        }
    }
}
