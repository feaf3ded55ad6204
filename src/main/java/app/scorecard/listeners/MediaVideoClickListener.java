/*
 * Opens the video for one pager page when its play button is tapped, rechecking that the entry at
 * the stored position is a video (isPhoto 0) before starting VideoStreamingActivity with its URL.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.VideoStreamingActivity;
import com.norvirex.norvirex.model.Media;

import com.norvirex.android.util.AppUtils;

public class MediaVideoClickListener implements View.OnClickListener {

    public final MediaPagerAdapter adapter;
    public final int position;

    public MediaVideoClickListener(MediaPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (((Media) MediaPagerAdapter.getMedia(adapter).get(position)).getIsPhoto() == 0) {
            Intent intent = new Intent(MediaPagerAdapter.getContext(adapter), VideoStreamingActivity.class);
            intent.putExtra("extra_video_url", ((Media) MediaPagerAdapter.getMedia(adapter).get(position)).getVideoUrl());
            MediaPagerAdapter.getContext(adapter).startActivity(intent);
            // The adapter's context must be an Activity, since it is cast here to run the
            // transition animation.
            AppUtils.startActivityAnimation((Activity) MediaPagerAdapter.getContext(adapter), true);
        }
    }
}
