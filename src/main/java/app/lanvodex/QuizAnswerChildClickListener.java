/*
 * Row-click handler for quiz answers that passes the tapped answer to the activity's answer
 * adapter as the new selection.
 */
package app.lanvodex;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.quiz.QuizActivity;

public class QuizAnswerChildClickListener extends OnItemClickListener {
    public final QuizActivity activity;

    public QuizAnswerChildClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After the quiz is attempted, taps are ignored so the chosen answer can no longer change.
        if (QuizActivity.isQuizAttempted(activity)) {
            return;
        }

        activity.answerAdapter.selectAnswer(position, activity.
                answerAdapter.getData().get(position));
    }
}
