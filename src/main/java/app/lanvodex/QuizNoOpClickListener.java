/*
 * Click listener whose onClick does nothing, so attaching it consumes a click without any action.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.QuizActivity;

public class QuizNoOpClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizNoOpClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing to see here
    }
}
