/*
 * Updates the notification badge on NewsFeedActivity from a count fixed at construction. Zero
 * hides the badge; any other value shows it and plays the shake_view animation on ballLayout.
 */
package app.newsfeed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

public class ShakingBadgeRunnable implements Runnable {
    public final NewsFeedActivity activity;
    public final int count;

    public ShakingBadgeRunnable(NewsFeedActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (count == 0) {
            activity.notificationCountText.setVisibility(View.GONE);
        } else {
            activity.notificationCountText.setVisibility(View.VISIBLE);
            activity.notificationCountText.setText(Integer.toString(count));
            // The animation runs on ballLayout rather than on the count text, and only in this
            // branch, so a count of zero never shakes.
            Animation startAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_view);
            activity.ballLayout.startAnimation(startAnimation);
        }
    }
}
