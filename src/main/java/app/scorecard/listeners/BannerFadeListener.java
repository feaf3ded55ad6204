package app.scorecard.listeners;

import android.view.animation.Animation;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

/**
 * Fade-in of the next sponsor banner: the activity's bannerAnimating flag is set while it runs.
 */
public class BannerFadeListener implements Animation.AnimationListener {
    private final ScoreBoardActivity activity;

    public BannerFadeListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animation animation) {
        activity.bannerAnimating = true;
    }

    @Override public void onAnimationEnd(Animation animation) {
        activity.bannerAnimating = false;
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
