/*
 * Fetches one quiz, walks its questions in order with currentQuestion as the cursor, and records
 * each pick as isAnswered flags on the model's answer objects. After the last pick, submitQuiz
 * sends every question with all its answers, including isCorrect and isAnswered, as a QUIZ
 * submission. The detail request is tagged get_quiz_detail, cancelled in onStop and repeated in
 * onRestart while quizModel is null. The static accessors at the end expose the screen to code
 * outside the class.
 */
package com.norvirex.norvirex.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.QuizQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lanvodex.QuestionImageLoader;
import app.lanvodex.QuizAnswerAdapter;
import app.lanvodex.QuizAnswerClickListener;
import app.lanvodex.QuizApplyCallback;
import app.lanvodex.QuizBackClickListener;
import app.lanvodex.QuizNoOpClickListener;
import app.lanvodex.QuizSubmitCallback;

/**
 * Plays the quiz in the "extra_quiz_id" extra one question at a time. Next needs a chosen answer;
 * after the last question the answers are submitted and the result screen opens. A quiz already
 * attempted goes straight to its result.
 */
public class QuizActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; null before that call.
     */
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RelativeLayout layMain;
    public TextView tvQuestionCount;
    public TextView tvQuestion;
    public ImageView ivQuestion;
    public RecyclerView rvAnswers;
    public Button btnNext;
    public View viewEmpty;
    public TextView tvTitle;

    /**
     * Never assigned inside this class; btnNextQue and onRestart treat null as not yet loaded.
     */
    public QuizModel quizModel;
    public String newsfeedId = "";
    public QuizAnswerAdapter answerAdapter;
    public int quizId;
    /**
     * 0-based index of the question on screen, changed only by showQuestion.
     */
    public int currentQuestion = 0;
    /**
     * Written and read only through setQuizApplied and isQuizAttempted.
     */
    public boolean quizAttempted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new QuizBackClickListener(this));

        quizId = getIntent().getIntExtra("extra_quiz_id", 0);
        if (getIntent().hasExtra("extra_news_feed_id")) {
            newsfeedId = String.valueOf(getIntent().getExtras().get("extra_news_feed_id"));
        }
        if (getIntent().hasExtra("activity_title")) {
            setTitle(getIntent().getStringExtra("activity_title"));
        }
        // Taps on the card background do nothing, so they do not reach views below it.
        layMain.setOnClickListener(new QuizNoOpClickListener(this));
        rvAnswers.setLayoutManager(new LinearLayoutManager(this));
        rvAnswers.addOnItemTouchListener(new QuizAnswerClickListener(this));
        loadQuiz();
    }

    public final void loadQuiz() {
        progressBar.setVisibility(View.VISIBLE);
        layMain.setVisibility(View.GONE);
        // Tagged get_quiz_detail so onStop can cancel it; the callback is given this activity.
        ApiCallManager.enqueue("get_quiz_detail", NorviRex.apiClient.getQuizDetail(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), quizId, newsfeedId), new QuizSubmitCallback(this));
    }

    public final void showQuestion(int index) {
        currentQuestion = index;
        QuizQuestion question = quizModel.getListQuestions().get(index);
        // The counter is 1-based: index 0 of 5 questions shows "1/5".
        tvQuestionCount.setText((index + 1) + "/" + quizModel.getListQuestions().size());
        tvQuestion.setText(question.getQuestion());
        if (AppUtils.isEmptyString(question.getPhoto())) {
            ivQuestion.setVisibility(View.GONE);
        } else {
            ivQuestion.setVisibility(View.VISIBLE);
            // Posting to this thread's Handler queue makes the image load start after showQuestion
            // returns rather than inline.
            new Handler().post(new QuestionImageLoader(this, question));
        }
        // A new adapter is built for each question, so btnNextQue checks the pick made on this
        // one.
        answerAdapter = new QuizAnswerAdapter(this, question.getListAnswers());
        rvAnswers.setAdapter(answerAdapter);
        // Only the last index gets the submit label, e.g. index 4 of 5; earlier ones show next.
        btnNext.setText(index == quizModel.getListQuestions().size() - 1 ? R.string.quiz_submit : R.string.next);
    }

    /**
     * Records the chosen answer of the question on screen, then shows the next question or, after
     * the last one, submits the quiz.
     */
    public void btnNextQue(View view) {
        // Ignores taps before the quiz and its first question are in place.
        if (quizModel == null || answerAdapter == null) {
            return;
        }
        if (answerAdapter.selectedAnswer == null) {
            AppUtils.showToast(this, getString(R.string.error_select_answer_poll), 1, false);
            return;
        }
        // Flags compare by identity: only the object the adapter holds as selectedAnswer gets 1,
        // every other answer of this question 0.
        for (QuizAnswer answer : answerAdapter.getData()) {
            answer.setIsAnswered(answer == answerAdapter.selectedAnswer ? 1 : 0);
        }
        // With 5 questions, indices 0 to 3 advance and index 4 submits.
        if (currentQuestion < quizModel.getListQuestions().size() - 1) {
            showQuestion(currentQuestion + 1);
        } else {
            submitQuiz();
        }
    }

    public final void submitQuiz() {
        JSONObject rootObject = new JSONObject();
        JSONArray questionArray = new JSONArray();
        try {
            // Every question goes out with all its answers, their isAnswered flags as btnNextQue
            // set them, and isCorrect as the model holds it.
            for (QuizQuestion question : quizModel.getListQuestions()) {
                JSONObject questionObject = new JSONObject();
                questionObject.put("question_id", question.getQuestionId());
                questionObject.put("question", question.getQuestion());
                questionObject.put("photo", question.getPhoto());
                JSONArray answerArray = new JSONArray();
                for (QuizAnswer answer : question.getListAnswers()) {
                    JSONObject answerObject = new JSONObject();
                    answerObject.put("question_id", question.getQuestionId());
                    answerObject.put("answer", answer.getAnswer());
                    answerObject.put("answer_id", answer.getAnswerId());
                    answerObject.put("isCorrect", answer.getIsCorrect());
                    answerObject.put("isAnswered", answer.getIsAnswered());
                    answerArray.put(answerObject);
                }
                questionObject.put("answers", answerArray);
                questionArray.put(questionObject);
            }
            rootObject.put("user_survey_id", quizModel.getUserEngagementId());
            rootObject.put("type", "QUIZ");
            rootObject.put("answers", questionArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reparses the org.json text into a Gson JsonObject, the form submitQuizData takes here.
        JsonObject request = new GsonBuilder().create().fromJson(rootObject.toString(), JsonObject.class);
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("submit-quiz_data", NorviRex.apiClient.submitQuizData(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new QuizApplyCallback(this));
    }

    public final void showErrorView(boolean show, String message) {
        // false hides the error view and keeps its old title; true shows it with message as the
        // title.
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            tvTitle.setText(message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unlike the poll screen, sets no activity result.
        finish();
        AppUtils.applyTransition(this, false);
    }

    @Override
    public void onStop() {
        // Cancels only the detail request; a submission tagged submit-quiz_data is left running.
        ApiCallManager.cancelCall("get_quiz_detail");
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches only while no quiz is stored, e.g. after onStop cancelled the first load.
        if (quizModel == null) {
            loadQuiz();
        }
    }

    // Static forms the quiz callbacks and listeners call.
    public static void goBack(QuizActivity a) { a.onBackPressed(); }
    public static void showError(QuizActivity a, boolean show, String message) { a.showErrorView(show, message); }
    public static void setQuizApplied(QuizActivity a, boolean applied) { a.quizAttempted = applied; }
    public static boolean isQuizAttempted(QuizActivity a) { return a.quizAttempted; }
    public static void showQuestions(QuizActivity a) {
        // An empty list shows the no_data error instead of calling showQuestion(0), whose get(0)
        // would throw.
        if (a.quizModel.getListQuestions().isEmpty()) {
            a.showErrorView(true, a.getString(R.string.no_data));
        } else {
            a.showQuestion(0);
        }
    }
}
