package app.newsfeed;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

/**
 * Animates the loading gif view.
 */
public class ProgressAnimationRunnable implements Runnable {

    public final NewsFeedActivityOld activity;

    public ProgressAnimationRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The static loading view is hidden before the gif is shown, so only one is visible.
        NewsFeedActivityOld.getLoadingView(activity).setVisibility(View.GONE);
        activity.loadingGif.setVisibility(View.VISIBLE);
        //Start the loading gif animation
        Animatable gifAnimation = (Animatable) activity.loadingGif.getDrawable();
        if (gifAnimation != null) {
            gifAnimation.start();
        }
    }
}
