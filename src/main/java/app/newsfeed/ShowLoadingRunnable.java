/*
 * Replaces the progress percentage text with the check image and starts the image's animation.
 */
package app.newsfeed;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class ShowLoadingRunnable implements Runnable {
    public final NewsFeedActivity activity;
    public ShowLoadingRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsFeedActivity.getProgressPercentText(activity).setVisibility(View.GONE);
        activity.checkImage.setVisibility(View.VISIBLE);
        // Start the animation
        Animatable animatable = (Animatable) activity.checkImage.getDrawable();
        // A null drawable leaves the image shown but not animated.
        if (animatable != null) {
            animatable.start();
        }
    }
}
