package com.norvirex.norvirex.scorecard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;

/**
 * The match's photos and videos, opened from the scoring screen's "media of the match" item with
 * FromShare and match_id in its intent: MediaFragment reads both and lets the scorer pick a media
 * to share.
 */
public class ShareMediaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_media);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MediaFragment()).commit();
        }
    }
}
