/*
 * Debounced click handler that forwards taps on the next-question control to the quiz activity's
 * btnNextQue, passing the clicked view.
 */
package app.lanvodex;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.quiz.QuizActivity_ViewBinding;

public class QuizNextClickListener extends DebouncingOnClickListener {
    public final QuizActivity_ViewBinding binding;
    public final QuizActivity activity;

    public QuizNextClickListener(QuizActivity_ViewBinding binding, QuizActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops a click that follows right after one it already handled,
        // so a double tap calls btnNextQue only once.
        activity.btnNextQue(view);
    }
}
