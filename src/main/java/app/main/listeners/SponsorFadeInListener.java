package app.main.listeners;

import android.view.animation.Animation;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;

/**
 * Listener of a sponsor banner's fade-in. The next banner is already scheduled by
 * showBannerSponsor and the image was loaded when the fade-out ended, so the fade-in needs no
 * further step.
 */
public class SponsorFadeInListener implements Animation.AnimationListener {
    public final VideoYouTubePlayerActivity activity;

    public SponsorFadeInListener(VideoYouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
