package com.norvirex.norvirex.scorecard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt;

/**
 * Cricket trivia opened from the scoring screen: the trivia questions are the app's cricket
 * quizzes, so this hands over to the quizzes list in quiz mode and closes itself.
 */
public class CricketTriviaActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AllLanvoDexActivityKt.class);
        intent.putExtra("extra_is_quiz", true);
        startActivity(intent);
        AppUtils.applyTransition(this, true);
        finish();
    }
}
