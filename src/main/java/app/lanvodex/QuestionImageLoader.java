/*
 * Runnable that loads the current question's photo into the quiz activity's question image view
 * through AppUtils.loadImage, so the load can be posted and run later.
 */
package app.lanvodex;

import com.norvirex.norvirex.model.QuizQuestion;
import com.norvirex.norvirex.quiz.QuizActivity;

import com.norvirex.android.util.AppUtils;

public class QuestionImageLoader implements Runnable {

    public final QuizActivity activity;
    public final QuizQuestion question;

    public QuestionImageLoader(QuizActivity activity, QuizQuestion question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void run() {
        // The photo is read from the question when run() executes, not when the loader is built.
        AppUtils.loadImage(activity, question.getPhoto(), activity.ivQuestion, true, true,
                -1, false, null, "", "question/");
    }
}
