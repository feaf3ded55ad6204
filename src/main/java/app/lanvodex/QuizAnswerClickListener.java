/*
 * Forwards a tap on a quiz answer row to the answer adapter, which selects the answer at that
 * position.
 */
package app.lanvodex;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.quiz.QuizActivity;

public class QuizAnswerClickListener extends OnItemClickListener {
    public final QuizActivity activity;

    public QuizAnswerClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Once the activity reports the quiz as attempted, selection is locked and the tap does
        // nothing.
        if (QuizActivity.isQuizAttempted(activity)) {
            return;
        }

        activity.answerAdapter.selectAnswer(position, activity.answerAdapter.getData().get(position));

    }
}
