/*
 * Drives the YouTube player for the video screen. Once the player is ready it loads the activity's
 * video from its start time, and when the state becomes ENDED it closes the activity without a
 * transition. Every state change is logged.
 */
package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Loads the video into the player and closes the activity when playback has ended
 */
public class VideoYouTubeStateListener extends AbstractYouTubePlayerListener {
    public final VideoYouTubePlayerActivity activity;

    public VideoYouTubeStateListener(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChange(YouTubePlayer player, PlayerState state) {
        super.onStateChange(player, state);
        com.orhanobut.logger.Logger.d("state " + state);

        if (state == PlayerState.ENDED) {
            // Passing 0 for both animations before finishing suppresses the exit transition.
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }

    @Override
    public void onReady(YouTubePlayer player) {
        super.onReady(player);

        // Loading waits for onReady because the player accepts commands only from then on; the
        // start time is read from the activity at this moment.
        player.loadVideo(VideoYouTubePlayerActivity.getVideoId(activity), VideoYouTubePlayerActivity.getStartTime(activity));
    }
}
