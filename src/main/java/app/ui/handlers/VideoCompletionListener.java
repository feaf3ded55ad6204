/*
 * Closes the streaming screen as soon as the media player reports that playback is complete.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.norvirex.norvirex.VideoStreamingActivity;

/**
 * Finish activity when video streaming is completed
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoStreamingActivity activity;

    public VideoCompletionListener(VideoStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
