/*
 * Loads one poll on create, shows its first question as selectable choices, and posts the chosen
 * answer back as a POLL submission. The detail request is tagged get_poll_detail: onStop cancels
 * it by that tag and onRestart repeats it while quizModel is still null. Sharing draws the
 * layShare view into a bitmap, first asking for storage permission on API 23 and later when it is
 * not granted. The static accessors at the end expose quizModel, applied, voted, newsfeedId and
 * the screen methods to code outside the class.
 */
package com.norvirex.norvirex.quiz;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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

import app.lanvodex.PollAnswerAdapter;
import app.lanvodex.PollBackClickListener;
import app.lanvodex.PollDetailCallback;
import app.lanvodex.PollItemClickListener;
import app.lanvodex.PollPermissionListener;
import app.lanvodex.PollResultAdapter;
import app.lanvodex.PollResultCallback;

/**
 * The poll in the "extra_poll_id" extra: its question and choices until the user votes, then the
 * share of votes of each choice, the total votes and the time left.
 */
public class PollActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through PollActivity_ViewBinding, which also attaches
     * the vote and share click listeners; null before that call.
     */
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RelativeLayout layMain;
    public LinearLayout layShare;
    public TextView tvQuestion;
    public TextView tvVotes;
    public TextView tvLeftTIme;
    public TextView tvInfo;
    public LinearLayout layAnswer;
    public RecyclerView recycleAnswers;
    public LinearLayout layResult;
    public RecyclerView recycleAnswersResult;
    public Button btnVote;
    public Button btnShare;
    public View viewEmpty;
    public TextView tvTitle;

    /**
     * Built in showPollQuestion; btnVote treats a negative selectedPosition, or no adapter at all,
     * as no choice made.
     */
    public PollAnswerAdapter answerAdapter;
    public PollResultAdapter resultAdapter;
    /**
     * Never assigned in this class except through setQuizModel; onRestart takes null to mean the
     * detail never arrived.
     */
    public QuizModel quizModel;
    /**
     * 0 when the intent lacks the extra, the default passed to getIntExtra.
     */
    public int pollId;
    /**
     * Empty unless the intent carries extra_news_feed_id; sent as is with every detail request.
     */
    public String newsfeedId = "";
    /**
     * Read and written only through isApplied and setApplied.
     */
    public boolean applied;
    /**
     * Written only through setVoted; onBackPressed turns it into RESULT_OK or RESULT_CANCELED.
     */
    public boolean voted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        // Must follow setContentView and come before any view field is used, since it assigns
        // them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PollBackClickListener(this));
        setTitle(getString(R.string.title_polls_activity));

        pollId = getIntent().getIntExtra("extra_poll_id", 0);
        if (getIntent().hasExtra("extra_news_feed_id")) {
            // Reading the raw extra and passing it to String.valueOf accepts any stored type, e.g.
            // an int 42 becomes "42".
            newsfeedId = String.valueOf(getIntent().getExtras().get("extra_news_feed_id"));
        }
        recycleAnswers.setLayoutManager(new LinearLayoutManager(this));
        recycleAnswers.addOnItemTouchListener(new PollItemClickListener(this));
        recycleAnswersResult.setLayoutManager(new LinearLayoutManager(this));
        // Before a vote, only the question part that showPollQuestion reveals is meant to be
        // visible.
        layResult.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        // Tagged get_poll_detail, the tag onStop cancels and onRestart reuses.
        ApiCallManager.enqueue("get_poll_detail", NorviRex.apiClient.getPollDetail(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), pollId, newsfeedId), new PollDetailCallback(this));
    }

    /** Shows the first question with its choices to vote on. */
    public final void showPollQuestion() {
        // Only the first question is used; quizModel must be set and its list non-empty, or get(0)
        // throws.
        QuizQuestion question = quizModel.getListQuestions().get(0);
        tvQuestion.setText(question.getQuestion());
        answerAdapter = new PollAnswerAdapter(this, question.getListAnswers());
        // Set before the adapter is attached, so the list takes a selection from the first tap.
        answerAdapter.selectable = true;
        recycleAnswers.setAdapter(answerAdapter);
        layAnswer.setVisibility(View.VISIBLE);
        btnVote.setVisibility(View.VISIBLE);
    }

    /** Sends the chosen answer; without a choice only a message is shown. */
    public void btnVote(View view) {
        // Stops a tap that comes before the question is shown or with no choice made.
        if (answerAdapter == null || answerAdapter.selectedPosition < 0) {
            AppUtils.showToast(this, getString(R.string.error_select_answer_poll), 1, false);
            return;
        }
        QuizQuestion question = quizModel.getListQuestions().get(0);
        JSONObject rootObject = new JSONObject();
        try {
            JSONArray answerArray = new JSONArray();
            int answerId = 0;
            // Marks exactly the chosen row with isAnswered 1 and the rest with 0, and keeps that
            // row's id; with three choices and selectedPosition 1 the flags are 0, 1, 0 and
            // answer_id is the second choice's id.
            for (int i = 0; i < question.getListAnswers().size(); i++) {
                QuizAnswer answer = question.getListAnswers().get(i);
                answer.setIsAnswered(i == answerAdapter.selectedPosition ? 1 : 0);
                if (answer.getIsAnswered() == 1) {
                    answerId = answer.getAnswerId();
                }
                JSONObject answerObject = new JSONObject();
                answerObject.put("question_id", question.getQuestionId());
                answerObject.put("answer", answer.getAnswer());
                answerObject.put("answer_id", answer.getAnswerId());
                answerObject.put("isAnswered", answer.getIsAnswered());
                answerArray.put(answerObject);
            }
            // The single question is nested with all its choices under answers, while answer_id
            // and question_id are also repeated at the top level.
            JSONObject questionObject = new JSONObject();
            questionObject.put("question_id", question.getQuestionId());
            questionObject.put("question", question.getQuestion());
            questionObject.put("answers", answerArray);
            rootObject.put("user_survey_id", quizModel.getUserEngagementId());
            rootObject.put("type", "POLL");
            rootObject.put("answer_id", answerId);
            rootObject.put("question_id", question.getQuestionId());
            rootObject.put("answers", new JSONArray().put(questionObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reparses the org.json text into a Gson JsonObject, the form submitQuizData takes here.
        JsonObject request = new GsonBuilder().create().fromJson(rootObject.toString(), JsonObject.class);
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("submit-quiz_data", NorviRex.apiClient.submitQuizData(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new PollResultCallback(this));
    }

    /** Shares the result card as an image once writing to storage is allowed. */
    public void btnShare(View view) {
        // Runtime permission checks exist only from API 23; on older versions the else branch
        // shares at once.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The listener receives the activity; a later grant shares only if it returns to
            // onRequestPermissionsResult with request code 102.
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new PollPermissionListener(this));
        } else {
            shareResult();
        }
    }

    /**
     * Renders layShare at its current laid-out size; before layout the width or height is 0,
     * createBitmap throws, and the catch only prints it.
     */
    public final void shareResult() {
        try {
            Bitmap bitmap = Bitmap.createBitmap(layShare.getWidth(), layShare.getHeight(), Bitmap.Config.ARGB_8888);
            layShare.draw(new Canvas(bitmap));
            AppUtils.shareImage(this, bitmap, tvQuestion.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shares only for code 102 with the first result granted; a denial, an empty result or
        // another code goes to the superclass.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareResult();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * false hides the error view and keeps its old title; true shows it with message as the title.
     */
    public final void showErrorView(boolean show, String message) {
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

    /** A caller waiting for a result learns whether the user voted here. */
    @Override
    public void onBackPressed() {
        setResult(voted ? RESULT_OK : RESULT_CANCELED);
        finish();
        AppUtils.applyTransition(this, false);
    }

    @Override
    public void onStop() {
        // Cancels the detail request by tag when the screen stops, which is why onRestart may
        // fetch again.
        ApiCallManager.cancelCall("get_poll_detail");
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refetches only when no model arrived, e.g. after onStop cancelled the first request; a
        // loaded poll is kept.
        if (quizModel == null) {
            progressBar.setVisibility(View.VISIBLE);
            ApiCallManager.enqueue("get_poll_detail", NorviRex.apiClient.getPollDetail(AppUtils.getDeviceId(this),
                    NorviRex.getInstance().getAuthToken(), pollId, newsfeedId), new PollDetailCallback(this));
        }
    }

    // Static forms the poll callbacks and listeners call.
    public static void setErrorView(PollActivity a, boolean show, String message) { a.showErrorView(show, message); }
    public static QuizModel getQuizModel(PollActivity a) { return a.quizModel; }
    public static void setQuizModel(PollActivity a, QuizModel model) { a.quizModel = model; }
    public static boolean isApplied(PollActivity a) { return a.applied; }
    public static void setApplied(PollActivity a, boolean applied) { a.applied = applied; }
    public static void setVoted(PollActivity a, boolean voted) { a.voted = voted; }
    public static void setNewsfeedId(PollActivity a, String id) { a.newsfeedId = id; }
    public static void showQuestion(PollActivity a) { a.showPollQuestion(); }
    public static void goBack(PollActivity a) { a.onBackPressed(); }
}
