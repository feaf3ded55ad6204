/*
 * Updates the notification badge on the association screen with the count captured at
 * construction.
 */
package app.tournament.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

public class ShakeCountRunnable implements Runnable {

    public final AssociationMainActivity activity;
    public final int count;

    public ShakeCountRunnable(AssociationMainActivity activity, int count) {

        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {

        // A count of zero hides the badge. Any other value, including a negative one, shows that
        // number and plays shake_view on ballLayout; for example, 3 shows "3" and shakes the
        // layout.
        if (count == 0) {
            activity.notificationCountText.setVisibility(View.GONE);
        } else {
            activity.notificationCountText.setVisibility(View.VISIBLE);
            activity.notificationCountText.setText(Integer.toString(count));
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_view);
            activity.ballLayout.startAnimation(shake);
        }
    }
}
