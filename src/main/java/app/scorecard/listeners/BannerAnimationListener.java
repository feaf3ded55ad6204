/*
 * Keeps a sponsor banner moving: when the watched animation ends, the stored animation is started
 * again on the same image view and the sponsor's banner image is loaded into it. The start and
 * repeat callbacks do nothing.
 */
package app.scorecard.listeners;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import com.norvirex.android.util.AppUtils;

public class BannerAnimationListener implements Animation.AnimationListener {

    private final ScoreBoardActivity activity;
    private final ImageView view;
    private final Animation animation;
    private final SponsorModel sponsor;

    public BannerAnimationListener(ScoreBoardActivity activity, ImageView view, Animation animation, SponsorModel sponsor) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
        this.sponsor = sponsor;
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    /**
     * Restarts the animation given to the constructor, not necessarily the one that just ended;
     * any exception from the restart or the image load is printed and swallowed, so this callback
     * never throws.
     */
    @Override public void onAnimationEnd(Animation animation) {
        try {
            view.startAnimation(this.animation);
            AppUtils.loadImage(activity, sponsor.getBanner(), view, false, false, -1, false, null, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
}
