/*
 * When the observed sponsor logo animation ends, this listener starts the stored animation on the
 * same image view and loads the stored sponsor's logo into it. The logo therefore changes as the
 * next animation begins. The start and repeat callbacks do nothing.
 */
package app.ui.handlers;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.model.SponsorModel;

public class SponsorLogoAnimationListener implements Animation.AnimationListener {

    public final VideoYouTubePlayerActivity activity;
    public final ImageView imageView;
    /**
     * The animation that is started once the observed one ends.
     */
    public final Animation animation;
    public final SponsorModel model;

    public SponsorLogoAnimationListener(VideoYouTubePlayerActivity activity, ImageView imageView, Animation animation, SponsorModel model) {
        this.activity = activity;
        this.imageView = imageView;
        this.animation = animation;
        this.model = model;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            imageView.startAnimation(this.animation);
            AppUtils.loadImage(activity, model.getLogo(), imageView,false,false,-1,false,null,"","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
};
