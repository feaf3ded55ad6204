/*
 * Shows one picture full screen in a zoomable PhotoView, with the picture's URL taken from the
 * intent extra "userPicUrl". An empty URL shows a bundled drawable instead. Otherwise Glide loads
 * the URL into the view, and a listener hides the progress bar on both success and failure.
 */
package com.norvirex.norvirex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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

        // getExtras() must be non-null or this line throws. A missing key gives the empty default,
        // which takes the bundled-image branch below.
        String url = getIntent().getExtras().getString("userPicUrl", "");


        // An empty URL shows the bundled drawable and hides the progress bar. A Glide load hides
        // it once the picture has loaded or failed.
        if (AppUtils.isEmptyString(url)){
            photoView.setImageResource(R.drawable.about);
            progressBar.setVisibility(View.GONE);

        }else
            GlideApp.with(this).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false leaves the failure to Glide's normal handling of the target;
                    // the listener only hides the progress bar.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the loaded drawable into the PhotoView
                    // itself.
                    return false;
                }
            }).into(photoView);

    }

}
