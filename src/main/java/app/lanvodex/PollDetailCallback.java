/*
 * Handles the poll detail API response for PollActivity. An error hides the main layout and shows
 * the error view. Otherwise the JSON body becomes a QuizModel stored on the activity, and the vote
 * count, remaining time and newsfeed id are written out. The applied flag then picks between
 * showing results for the first question and showing the question for voting through showQuestion.
 * Parse and runtime failures fall back to a generic error view.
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

public class PollDetailCallback extends CallbackAdapter{

    public final PollActivity activity;
    public PollDetailCallback(PollActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The spinner is hidden first so it goes away on both the error path and the success path.
        activity.progressBar.setVisibility(View.GONE);
        if(errorResponse!=null) {
            Logger.d("err "+errorResponse);
            activity.layMain.setVisibility(View.GONE);
            PollActivity.setErrorView(activity,true,errorResponse.getMessage());
            return;
        }

        activity.layMain.setVisibility(View.VISIBLE);
        // Clears any error left by an earlier load before the new content is shown.
        PollActivity.setErrorView(activity,false,"");
        try {
            JSONObject object = baseResponse.getJsonObject();
            Logger.d("jsonObject " + object);
            if (object != null) {

                QuizModel quizModel=new QuizModel(object,true,activity);
                PollActivity.setQuizModel(activity,quizModel);

                // Only an isApplied value of exactly 1 counts as applied; any other value, such as
                // 0, leads to the voting view.
                PollActivity.setApplied(activity, PollActivity.getQuizModel(activity).getIsApplied()==1?true:false);
                int votes=object.optInt("total_votes");
                activity.tvVotes.setText(activity.getString(R.string.votes,String.valueOf(votes)));
                String remainingTime=object.optString("remaining_time");
                PollActivity.setNewsfeedId(activity,object.optString("newsfeed_id"));
                // Trimming first means a blank value such as "  " leaves the time-left text
                // untouched.
                if(!AppUtils.isEmptyString(remainingTime.trim())) {
                    activity.tvLeftTIme.setText(activity.getString(R.string.time_left, remainingTime));
                }
            }

            // When the body was null, the applied flag and the model are whatever the activity
            // already held before this response.
            if(PollActivity.isApplied(activity)){
                activity.layResult.setVisibility(View.VISIBLE);
                activity.tvInfo.setVisibility(View.VISIBLE);
                activity.layAnswer.setVisibility(View.GONE);
                activity.btnVote.setVisibility(View.GONE);
                activity.btnShare.setVisibility(View.VISIBLE);

                if(PollActivity.getQuizModel(activity)!=null && PollActivity.getQuizModel(activity).getListQuestions()!=null) {
                    // Only the first question of the model is used, both for the title and for the
                    // result rows.
                    QuizQuestion question = PollActivity.getQuizModel(activity).getListQuestions().get(0);
                    activity.tvQuestion.setText(question.getQuestion());
                    activity.resultAdapter = new PollResultAdapter(activity, PollActivity.getQuizModel(activity).getListQuestions().get(0).getListAnswers());
                    activity.recycleAnswersResult.setAdapter(activity.resultAdapter);
                }
            }
            else{
                if(PollActivity.getQuizModel(activity)!=null && PollActivity.getQuizModel(activity).getListQuestions()!=null) {
                    PollActivity.showQuestion(activity);
                }
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            activity.layMain.setVisibility(View.GONE);
            // JSON errors and runtime errors both end here, so a malformed model also shows the
            // generic message instead of escaping the callback.
            PollActivity.setErrorView(activity,true,activity.getString(R.string.something_went_wrong_try_later));
        }
    }
}
