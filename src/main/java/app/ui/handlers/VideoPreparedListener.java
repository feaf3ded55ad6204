/*
 * Media player listener that dismisses the streaming activity's progress dialog once the player
 * reports it is prepared.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.norvirex.norvirex.VideoStreamingActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoStreamingActivity activity;

    public VideoPreparedListener(VideoStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressDialog.dismiss();
    }
}
