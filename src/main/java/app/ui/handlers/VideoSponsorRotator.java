/*
 * Advances the activity's banner index to the next sponsor, wrapping past the end, and shows that
 * sponsor.
 */
package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;

public class VideoSponsorRotator implements Runnable {

    public final VideoYouTubePlayerActivity activity;

    public VideoSponsorRotator(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerIndex++;
        // For example, with 3 sponsors, index 2 becomes 3 and wraps to 0. The list must not be
        // empty, because get(0) would throw.
        if (activity.bannerIndex >= activity.sponsors.size()) {
            activity.bannerIndex = 0;
        }
        activity.showBannerSponsor(activity.sponsors.size(), true, activity.sponsors, activity.sponsors.get(activity.bannerIndex));
    }
}
