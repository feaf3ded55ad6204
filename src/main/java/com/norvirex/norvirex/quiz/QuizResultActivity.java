/*
 * Shows a finished quiz's score and lets the user review or share it. onCreate reads the QuizModel
 * from the intent, closes at once if there is none, and counts right answers with countCorrect.
 * btnViewQuestions builds a review list on demand. btnShare opens a permission or confirm dialog
 * whose listener carries the flow on, and shareCard renders a view to an image and shares it with
 * the title and shareUrl. The views are filled by ButterKnife through
 * QuizResultActivity_ViewBinding, so they can only be used after bind in onCreate.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.QuizQuestion;

import app.lanvodex.QuizAnswerAdapter;
import app.lanvodex.QuizResultPermissionListener;
import app.lanvodex.QuizResultShareListener;

/**
 * Result of a quiz (the "extra_quiz_data" extra): how many questions were answered right, the
 * questions with the right and the chosen answers on demand, and sharing of the result card.
 */
public class QuizResultActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LinearLayout layShare;
    public TextView tvQuizTitle;
    public TextView tvScore;
    public LinearLayout layQuestions;
    public Button btnShare;
    public Button btnViewQuestions;

    /**
     * Set from the "extra_quiz_data" extra. The review list relies on it being non-null, which
     * onCreate ensures by finishing when it is missing.
     */
    public QuizModel quizModel;
    public String newsfeedId;
    /**
     * Both start empty. shareUrl stays empty until setShareUrl gives it a value, and feedTitle is
     * replaced by the quiz title in onCreate.
     */
    public String feedTitle = "";
    public String shareUrl = "";
    /**
     * Set once in onCreate from countCorrect.
     */
    public int correctCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        ButterKnife.bind(this);
        // setSupportActionBar must come before getSupportActionBar, which would otherwise return
        // null here. The toolbar field is already filled by the bind call just before.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        quizModel = (QuizModel) getIntent().getSerializableExtra("extra_quiz_data");
        newsfeedId = getIntent().getStringExtra("extra_news_feed_id");
        // Finishing and returning before quizModel is used keeps the rest of onCreate from
        // dereferencing null, and the screen closes with nothing shown.
        if (quizModel == null) {
            finish();
            return;
        }
        feedTitle = quizModel.getTitle();
        setTitle(feedTitle);
        tvQuizTitle.setText(feedTitle);
        correctCount = countCorrect(quizModel);
        // The format receives the correct count and then the number of questions, for example 2
        // and 5 for a five-question quiz with two right answers.
        tvScore.setText(getString(R.string.quiz_result_score, correctCount, quizModel.getListQuestions().size()));
        // Starting hidden means the first tap on the view-questions button builds and shows the
        // list.
        layQuestions.setVisibility(View.GONE);
    }

    /** A question counts when the answer the user chose is a correct one. */
    public static int countCorrect(QuizModel quiz) {
        // Example: take three questions where the first has a correct chosen answer, the second a
        // wrong chosen answer and the third no chosen answer; the count is 1. The break makes a
        // question count once even if several of its answers are both answered and correct.
        int correct = 0;
        for (QuizQuestion question : quiz.getListQuestions()) {
            for (QuizAnswer answer : question.getListAnswers()) {
                if (answer.getIsAnswered() == 1 && answer.getIsCorrect() == 1) {
                    correct++;
                    break;
                }
            }
        }
        return correct;
    }

    /** Shows or hides every question with its answers marked right (green) or wrongly chosen (red). */
    public void btnViewQuestions(View view) {
        // A visible list means this tap only hides it; the built views are kept until the next
        // show.
        if (layQuestions.getVisibility() == View.VISIBLE) {
            layQuestions.setVisibility(View.GONE);
            return;
        }
        // The list is rebuilt on every show. Clearing first keeps questions from being added
        // twice.
        layQuestions.removeAllViews();
        for (QuizQuestion question : quizModel.getListQuestions()) {
            android.widget.TextView tvQuestion = new android.widget.TextView(this);
            tvQuestion.setText(question.getQuestion());
            layQuestions.addView(tvQuestion);
            RecyclerView rvAnswers = new RecyclerView(this);
            // Each answer list is its own RecyclerView, which draws nothing without a layout
            // manager.
            rvAnswers.setLayoutManager(new LinearLayoutManager(this));
            QuizAnswerAdapter adapter = new QuizAnswerAdapter(this, question.getListAnswers());
            // showResult is set before the adapter is attached, so the first draw already uses the
            // result marking.
            adapter.showResult = true;
            rvAnswers.setAdapter(adapter);
            layQuestions.addView(rvAnswers);
        }
        layQuestions.setVisibility(View.VISIBLE);
    }

    /** Asks for storage access first when needed, then confirms the share. */
    public void btnShare(View view) {
        // Before API 23, storage access is granted at install, so only newer devices can reach the
        // explanation dialog. With access already held, the user goes straight to the share
        // confirmation, whose message is the score text.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new QuizResultPermissionListener(this));
        } else {
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.share),
                    tvScore.getText().toString(), getString(R.string.share), getString(R.string.not_now),
                    new QuizResultShareListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for request code 102 runs btnShare again, which now takes the confirmation
        // branch. Denials and other codes go to the default handling.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            btnShare(btnShare);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void shareCard(View view) {
        try {
            // The bitmap matches the view's current size. A view not yet laid out has zero width
            // or height, which makes createBitmap throw; that error, like any other share failure,
            // is caught and printed instead of crashing the screen.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The share text is the title, a line break and shareUrl, so with no URL set it is
            // just the title followed by a line break.
            AppUtils.shareImage(this, bitmap, feedTitle + "\n" + shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way the back action does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        AppUtils.applyTransition(this, false);
    }

    // Static forms the share listeners call.
    public static void setShareUrl(QuizResultActivity a, String url) { a.shareUrl = url; }
    public static String getShareUrl(QuizResultActivity a) { return a.shareUrl; }
    /**
     * Goes through shareCard, so its errors are caught in the same way.
     */
    public static void shareView(QuizResultActivity a, View view) { a.shareCard(view); }
}
