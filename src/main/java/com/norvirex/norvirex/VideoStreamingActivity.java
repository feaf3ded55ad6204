/*
 * Builds a full-screen VideoView with system playback controls and opens an AppUtils progress
 * dialog. Preparation and completion events go to listener objects that receive this activity, and
 * onDestroy closes the dialog.
 */
package com.norvirex.norvirex;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.AppUtils;

import app.ui.handlers.VideoCompletionListener;
import app.ui.handlers.VideoPreparedListener;

/**
 * Streams the video at the "extra_video_url" extra full screen. A loading dialog shows until the
 * player is prepared, and the screen closes when playback ends.
 */
public class VideoStreamingActivity extends AppCompatActivity {

    public VideoView videoView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_streaming);
        // The view must exist before the MediaController anchors to it and before the listeners
        // are attached below.
        videoView = findViewById(R.id.videoView);

        String url = getIntent().getStringExtra("extra_video_url");
        // The dialog is kept in a public field so that code holding this activity can reach it,
        // and onDestroy dismisses it.
        progressDialog = AppUtils.showProgress(this, true);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // With no extra_video_url the player gets no source, so playback never starts and nothing
        // ends the screen.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left attached to a window
        // that is going away.
        AppUtils.dismissProgress(progressDialog);
        super.onDestroy();
    }
}
