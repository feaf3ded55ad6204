/*
 * Click handler for QuizResultActivity's share button that forwards each tap to activity.btnShare.
 * It goes through butterknife's DebouncingOnClickListener, so repeated quick taps are filtered out
 * before doClick runs. The binding is stored with the activity.
 */
package app.lanvodex;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.quiz.QuizResultActivity;
import com.norvirex.norvirex.quiz.QuizResultActivity_ViewBinding;

public class QuizResultShareClickListener extends DebouncingOnClickListener {
    public final QuizResultActivity_ViewBinding binding;
    public final QuizResultActivity activity;

    public QuizResultShareClickListener(QuizResultActivity_ViewBinding binding, QuizResultActivity quizResultActivity) {
        this.binding = binding;
        this.activity = quizResultActivity;
    }

    @Override
    public void doClick(View view) {
        activity.btnShare(view);
    }
}
