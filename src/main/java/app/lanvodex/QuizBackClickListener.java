/*
 * Click handler that passes a back-button tap to QuizActivity.goBack for the activity it holds.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.QuizActivity;

public class QuizBackClickListener implements View.OnClickListener{

    public final QuizActivity activity;
    public QuizBackClickListener(QuizActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuizActivity.goBack(activity);
    }
}
