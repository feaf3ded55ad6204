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
        // The percentage is hidden before the check mark is shown, so only one is visible.
        NewsFeedActivityOld.getLoadingView(activity).setVisibility(View.GONE);
        activity.checkView.setVisibility(View.VISIBLE);
        Animatable gifAnimation = (Animatable) activity.checkView.getDrawable();
        if (gifAnimation != null) {
            gifAnimation.start();
        }
    }
}
