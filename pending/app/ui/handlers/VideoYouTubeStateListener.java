package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;

import d.p.a.a.a.a.a_2;
import d.p.a.a.a.d_2;
import d.p.a.a.a.e_2;

/**
 * Loads the video into the player and closes the activity when playback has ended
 */
public class VideoYouTubeStateListener extends a_2 {
    public final VideoYouTubePlayerActivity activity;

    public VideoYouTubeStateListener(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 player, d_2 state) {
        super.a(player, state);
        d.n.a.e_2.a((Object) ("state " + state));

        if (state == d_2.ENDED) {
            // Zero for both animations closes the screen with no transition.
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }

    @Override
    public void b(e_2 player) {
        super.b(player);

        // The video id and start time are read from the activity each time this runs.
        player.b(VideoYouTubePlayerActivity.getVideoId(activity), VideoYouTubePlayerActivity.getStartTime(activity));
    }
}
