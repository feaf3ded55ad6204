/*
 * Handles the API response to a vote and switches PollActivity to its results view. On success the
 * JSON becomes the activity's QuizModel, and the applied and voted flags both follow its isApplied
 * value. Totals and remaining time are shown, and the first question's answers feed a new
 * PollResultAdapter. An error response only hides the spinner and logs, leaving the screen as it
 * was.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.QuizQuestion;
import com.norvirex.norvirex.quiz.PollActivity;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PollResultCallback extends CallbackAdapter{

    public final PollActivity activity;
    public PollResultCallback(PollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        if(errorResponse!=null) {
            Logger.d("err "+errorResponse);

            return;
        }

        try {
            JSONObject object = baseResponse.getJsonObject();
            Logger.d("jsonObject " + object);

            if (object != null) {
                QuizModel quizModel=new QuizModel(object,true,activity);
                PollActivity.setQuizModel(activity,quizModel);

                PollActivity.setApplied(activity, PollActivity.getQuizModel(activity).getIsApplied()==1?true:false);
                // Applied and voted are set from the same value, so isApplied equal to 1 makes
                // both true.
                PollActivity.setVoted(activity, PollActivity.getQuizModel(activity).getIsApplied()==1?true:false);
                int votes=object.optInt("total_votes");
                activity.tvVotes.setText(activity.getString(R.string.votes,String.valueOf(votes)));
                String remainingTime=object.optString("remaining_time");
                if(!AppUtils.isEmptyString(remainingTime.trim())) {
                    activity.tvLeftTIme.setText(activity.getString(R.string.time_left, remainingTime));
                }
                PollActivity.setNewsfeedId(activity,object.optString("newsfeed_id"));
            }

            // Unlike the detail callback, this shows the result view whatever isApplied holds.
            activity.layAnswer.setVisibility(View.GONE);
            activity.btnVote.setVisibility(View.GONE);
            activity.layResult.setVisibility(View.VISIBLE);
            activity.tvInfo.setVisibility(View.VISIBLE);
            activity.btnShare.setVisibility(View.VISIBLE);

            // When the body is null, this uses the model the activity already held.
            activity.resultAdapter = new PollResultAdapter(activity, PollActivity.getQuizModel(activity).getListQuestions().get(0).getListAnswers());
            activity.recycleAnswersResult.setAdapter(activity.resultAdapter);
        } catch (JSONException e) {
            // Only JSON errors are caught here, and any visibility changes made above stay in
            // effect.
            e.printStackTrace();
        }
    }
}
