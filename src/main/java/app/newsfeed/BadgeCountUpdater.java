/*
 * Runnable that applies a notification count to the activity's badge. Zero hides the badge. Any
 * other value shows the count as text and plays a shake animation on the surrounding ball layout.
 * It changes views, so it has to run on the UI thread.
 */
package app.newsfeed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

public class BadgeCountUpdater implements Runnable {
    public final NewsFeedActivityOld activity;
    public final int count;

    public BadgeCountUpdater(NewsFeedActivityOld activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Only exactly zero hides the badge; for example, a count of 5 shows "5" and shakes the
        // layout again on each run.
        if (count == 0) {
            activity.notificationCount.setVisibility(View.GONE);
        } else {
            activity.notificationCount.setVisibility(View.VISIBLE);
            activity.notificationCount.setText(Integer.toString(count));
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_view);
            activity.ballLayout.startAnimation(shake);
        }
    }
}
