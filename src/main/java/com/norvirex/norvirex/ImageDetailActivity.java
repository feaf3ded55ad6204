package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.GlideApp;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public PhotoView photoView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        photoView = (PhotoView) findViewById(R.id.iv_preview_image);

        // The launching intent must carry an extras bundle. A missing userPicUrl falls back to "".
        String url = getIntent().getExtras().getString("userPicUrl", "");


        // An empty URL shows the bundled drawable and hides the progress bar. A Glide load leaves
        // the progress bar as it is.
        if (AppUtils.isEmptyString(url)){
            photoView.setImageResource(R.drawable.about);
            progressBar.setVisibility(View.GONE);

        }else
            GlideApp.with(this).load(url).into(photoView);

    }

}
